/*
 * Hosts the tests screen. It styles the action bar title with an asset font, hides the icon behind
 * a transparent drawable, enables Up and forces the overflow button. It creates a
 * FadingActionBarHelper that hosted fragments reach through getFadingActionBarHelper, and places a
 * ListViewFragment in R.id.container. A boolean in the default shared preferences marks the first
 * launch, which shows a one-time notice built by showAttention; closeAttention dismisses it from
 * its button and again in onDestroy.
 */
package com.dalbenex.eyecareplus.activity.actionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.app.NavUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuInflater;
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

public class ActionBarTestActivity extends Activity {

	/**
	 * Mirrors "attentions_flag" as read in onCreate, where true means the notice has not been
	 * shown yet.
	 */
	private boolean ATTENTION_FLAG;
	private Dialog attentionDialog;
	// the helper object
	private FadingActionBarHelper mFadingActionBarHelper;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The span runs from 0 to the full length, so every character of the title uses the asset
		// font.
		SpannableString s = new SpannableString(getResources().getString(R.string.tests_title)); 
		s.setSpan(new TypefaceSpan(this, "OpenSans-Regular.ttf"), 0, s.length(),      
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		getActionBar().setTitle(s); 
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getOverflowMenu();
			
		// Built before setContentView; hosted fragments fetch it through getFadingActionBarHelper
		// to change the bar's alpha.
		mFadingActionBarHelper = new FadingActionBarHelper(getActionBar(),
		getResources().getDrawable(R.drawable.header_test));
		
		setContentView(R.layout.activity_bar);
		// On recreation the fragment manager restores the earlier fragment itself, so the
		// transaction runs only on a fresh start.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.container, new ListViewFragment()).commit();
		}
		
		SharedPreferences preferences = 
				  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				       Editor editor = preferences.edit();

		// The default of true makes a missing key count as a first launch.
		ATTENTION_FLAG = preferences.getBoolean("attentions_flag", true);
				       
				       
		if(ATTENTION_FLAG){
			   // The flag is cleared and committed synchronously before the dialog opens, so the
			   // notice appears at most once even if the app is closed while it is showing.
			   editor.putBoolean("attentions_flag", false);
			   				   	  editor.commit();
			   showAttention(getResources().getString(R.string.att_popup_text));
			   	   
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

  /**
   * Builds a new title-less dialog on each call; the window feature must be requested before
   * setContentView or the framework throws.
   */
  public void showAttention(String attentionText){
	  
	  Typeface opensansRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		attentionDialog = new Dialog(this);
		attentionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		attentionDialog.setContentView(getLayoutInflater().inflate(R.layout.attention_layout, null));
		// Taps outside the dialog leave it open, so the button is the intended way to close it.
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
	  // The dialog is null until showAttention has run, which is the case on every launch after
	  // the first.
	  if(attentionDialog!=null)
		  attentionDialog.dismiss();
  }

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
		closeAttention();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.test, menu);
		// Returning false tells the framework not to display the menu just inflated.
		return false;
	}

	/**
	 * Sets ViewConfiguration's private sHasPermanentMenuKey to false by reflection, so the action
	 * bar shows its overflow button even on devices with a hardware menu key. Any reflection
	 * failure is printed and ignored, which leaves the platform default.
	 */
	private void getOverflowMenu() {

	     try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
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
}
