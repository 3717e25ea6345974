/*
 * Hosts the eye guide screen. After setting the layout it styles the action bar title with an
 * asset font, hides the icon, enables Up and forces the overflow button. It also creates the
 * FadingActionBarHelper that ListViewEyeGuideFragment fetches through getFadingActionBarHelper to
 * fade the bar while the list scrolls. showAttention and closeAttention build and dismiss a
 * title-less notice dialog in the same way as the tests screen.
 */
package com.dalbenex.eyecareplus.activity.actionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.achep.header2actionbar.FadingActionBarHelper;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.TypefaceSpan;

import java.lang.reflect.Field;

public class EyeGuideActionBarActivity extends Activity {

	/**
	 * Not read or written anywhere in this class.
	 */
	private boolean ATTENTION_FLAG;
	private Dialog attentionDialog;
	// the helper object
	private FadingActionBarHelper mFadingActionBarHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The layout is set first here, so R.id.container exists before the fragment transaction
		// below runs.
		setContentView(R.layout.activity_bar);
		
		// The span covers the whole title, from 0 to its length.
		SpannableString s = new SpannableString(getResources().getString(R.string.guide_title)); 
		s.setSpan(new TypefaceSpan(this, "OpenSans-Regular.ttf"), 0, s.length(),      
		         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		getActionBar().setTitle(s); 
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		getOverflowMenu();
		
		// init the helper with your actionbar instance and background drawable
		mFadingActionBarHelper = new FadingActionBarHelper(getActionBar(),
		getResources().getDrawable(R.drawable.header_test));
		
		// The transaction uses add, not replace, so it must run only on a fresh start; after
		// recreation the restored fragment is reused, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.container, new ListViewEyeGuideFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// NavUtils goes to the parent activity declared for this activity in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Reflection forces the overflow button by clearing sHasPermanentMenuKey; failures are printed
	 * and otherwise ignored.
	 */
	private void getOverflowMenu() {

	     try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyField != null) {
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	
	}
	
	public FadingActionBarHelper getFadingActionBarHelper() {
		return mFadingActionBarHelper;
	}
	
	public void showAttention(String attentionText){
		  
		  // A new Typeface is loaded from assets on every call.
		  Typeface opensansRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
			attentionDialog = new Dialog(this);
			// The title feature must be dropped before the content view is set.
			attentionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			attentionDialog.setContentView(getLayoutInflater().inflate(R.layout.attention_layout, null));
			// Outside taps do not close the dialog; the button calls closeAttention.
			attentionDialog.setCanceledOnTouchOutside(false);
			final TextView attentionHeader = (TextView) attentionDialog.findViewById(R.id.attention);
			attentionHeader.setTypeface(opensansRegular);
	       
			final TextView attentionText1 = (TextView) attentionDialog.findViewById(R.id.attentionText);
			attentionText1.setText(attentionText);
			attentionText1.setTypeface(opensansRegular);
	      
	       	       
			final TextView attentionBtn = (Button) attentionDialog.findViewById(R.id.buttonAttention);
			attentionBtn.setTypeface(opensansRegular);
			attentionBtn.setOnClickListener(new OnClickListener() {
	    	       
	               @Override
	               public void onClick(View v) {
	            	      closeAttention();
	               }
	          });
			 
	      attentionDialog.show();   
	  }
	  
	  public void closeAttention(){
		  // The dialog is null until showAttention has created one.
		  if(attentionDialog!=null)
			  attentionDialog.dismiss();
	  }
	  
	  
	  @Override
	 public void onBackPressed() {
		 super.onBackPressed();
	 }
}
