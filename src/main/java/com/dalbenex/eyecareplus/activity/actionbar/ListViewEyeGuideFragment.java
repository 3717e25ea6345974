/*
 * Shows the eye guide menu as a header-plus-content fragment: a header from
 * fragment_header_eyeguide above a list of tappable tiles from fragment_listview_eyeguide. On
 * attach it registers a scroll listener that turns the header scroll position into an action bar
 * alpha and pushes it through the host's FadingActionBarHelper, so the host must be an
 * EyeGuideActionBarActivity. Every tile routes through onClick, which starts the matching guide
 * activity and then sends a Google Analytics event labelled with that tile's section.
 */
package com.dalbenex.eyecareplus.activity.actionbar;

import static java.lang.Math.PI;
import static java.lang.Math.cos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.achep.header2actionbar.HeaderFragment;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.guide.askdoctor.QAActivity;
import com.dalbenex.eyecareplus.guide.blog.WebViewBlogActivity;
import com.dalbenex.eyecareplus.guide.eyefacts.EyeFactActivity;
import com.dalbenex.eyecareplus.guide.firstaid.FirstAidListActivity;
import com.dalbenex.eyecareplus.guide.nutrition.NutritionActivity;
import com.dalbenex.eyecareplus.guide.recipes.RecipesListActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class ListViewEyeGuideFragment extends HeaderFragment implements OnClickListener {

	private FrameLayout mContentOverlay;
	private LinearLayout mLayout;
	private FrameLayout mTrainFrameLayout;
	private Typeface type;
	/**
	 * Fetched again from the application context on every tile click, just before its event is
	 * sent.
	 */
	private EasyTracker easyTracker;
	
	/* eye guide relative layouts */
	private RelativeLayout egLayout1;
	/**
	 * Each tile field holds a clickable row whose id matches one case in onClick.
	 */
	private RelativeLayout egLayout2;
	private RelativeLayout egLayout5;
	private RelativeLayout egLayout7;
	private RelativeLayout egLayout8;
	private RelativeLayout egLayout9;
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This is set in onAttach, so it is in place before the fragment creates its header and
		// content views.
		setHeaderBackgroundScrollMode(1);

		setOnHeaderScrollChangedListener(new HeaderFragment.OnHeaderScrollChangedListener() {
			@Override
			public void onHeaderScrollChanged(float mHeaderHeight, int scrollHeight, int headerScroll) {
				// The fraction of the scroll range above the action bar that has been used. For
				// example, with scrollHeight 400, an action bar 100 high and headerScroll 150, the
				// ratio is 150 / 300 = 0.5.
				float ratio = (float) headerScroll / (scrollHeight - getActivity().getActionBar().getHeight());
				// Capped at 1, so the bar stays fully opaque once the header has scrolled past the
				// action bar; no lower bound is applied.
				ratio = ratio > 1 ? 1 : ratio;
				// Cosine easing maps ratio 0, 0.5 and 1 to alpha 0, 0.5 and 1, changing slowly at
				// both ends. The result is scaled to 0..255 and truncated, so 0.5 becomes 127. The
				// cast to EyeGuideActionBarActivity fails if the fragment has any other host.
				float alpha = (1 - (float) cos(ratio * PI)) * 0.5f;
				((EyeGuideActionBarActivity) getActivity()).getFadingActionBarHelper().setActionBarAlpha((int) (alpha * 0xFF)); 
			}

		});
		
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public View onCreateHeaderView(LayoutInflater inflater, ViewGroup container) {				
		// inflate does not attach the view to the container, because HeaderFragment places the
		// view it returns.
		mTrainFrameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_header_eyeguide, container, false);
		return mTrainFrameLayout;
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {

		mLayout = (LinearLayout) inflater.inflate(R.layout.fragment_listview_eyeguide, container, false);
		// Loads the bold face from assets once per content view.
		type = Typeface.createFromAsset(getActivity().getAssets(), "helvetica-neue-bold.ttf");
					
		// Applies the face to labels eg1, eg2 and eg4 to eg7.
		if(type!=null){
		 TextView time = (TextView) mLayout.findViewById(R.id.eg1);
  		   time.setTypeface(type);
  		 TextView time2 = (TextView) mLayout.findViewById(R.id.eg2);
  		  time2.setTypeface(type);
  		  TextView time4 = (TextView) mLayout.findViewById(R.id.eg4);
  		  time4.setTypeface(type);
  		  TextView time5 = (TextView) mLayout.findViewById(R.id.eg5);
  		  time5.setTypeface(type);
  		  TextView time6 = (TextView) mLayout.findViewById(R.id.eg6);
  		  time6.setTypeface(type);
  		  TextView time7 = (TextView) mLayout.findViewById(R.id.eg7);
  		  time7.setTypeface(type);
		}
           
		// All six tiles share this fragment as their listener, and onClick tells them apart by
		// view id.
		egLayout1 = (RelativeLayout) mLayout.findViewById(R.id.openNutrition1);
		egLayout1.setOnClickListener(this);
		egLayout2 = (RelativeLayout) mLayout.findViewById(R.id.openDailyTips2);
		egLayout2.setOnClickListener(this);
		egLayout5 = (RelativeLayout) mLayout.findViewById(R.id.openAskADoctor5);
		egLayout5.setOnClickListener(this);
		egLayout7 = (RelativeLayout) mLayout.findViewById(R.id.openBlog7);
		egLayout7.setOnClickListener(this);
		egLayout8 = (RelativeLayout) mLayout.findViewById(R.id.openRecipies);
		egLayout8.setOnClickListener(this);
		egLayout9 = (RelativeLayout) mLayout.findViewById(R.id.openFirstAid);
		egLayout9.setOnClickListener(this);
		
		return mLayout;
	}

	@Override
	public View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container) {
		return mContentOverlay;
	}
	  
	  @Override
	public void onClick(View v) {
		  
		  // Ids not listed here fall through with no action.
		  switch(v.getId()){
		  
		  case R.id.openNutrition1:
			     // The activity starts before tracking, and the analytics call is wrapped in
			     // try/catch, so navigation happens even if sending the event throws.
			     Intent openNutritinon = new Intent(getActivity(), NutritionActivity.class);
				 startActivity(openNutritinon);
				 
				 try {
						easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
						// Every tile sends the same category and action with a null value; only
						// the label changes.
						easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
											             "Eye_Guide",    		 // action
							                             "NUTRITION",    	// label
								                         null)           		 // value
			                            .build());
					} catch (Exception e) {
						e.printStackTrace();
					}
				 
			 break;
           
           case R.id.openDailyTips2:
        	   
        	   // Only this tile passes an extra: EyeFactActivity receives the fact type 0 under
        	   // this key.
        	   Intent openDailyTips = new Intent(getActivity(), EyeFactActivity.class).putExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", 0);
   			   startActivity(openDailyTips);
		   	   try {
		   		  easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
				  easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
						             			"Eye_Guide",    		 // action
						                           	"DAILY_TIPS",    	// label
									                    null)           		 // value
					              .build());
					 } catch (Exception e) {
						e.printStackTrace();
					 }
        	   
               break;
               
           case R.id.openAskADoctor5:
        	   
        	   // Opens the question-and-answer screen, then records the ASK_DOCTOR label.
        	   Intent openAskDoctor = new Intent(getActivity(), QAActivity.class);
  			   startActivity(openAskDoctor);
		   	   try {
		   		  easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
				  easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
						             			"Eye_Guide",    		 // action
						                           	"ASK_DOCTOR",    	// label
									                    null)           		 // value
					              .build());
					 } catch (Exception e) {
						e.printStackTrace();
					 }
        	   
        	   break;
        	   
           case R.id.openBlog7:
        	   
        	   // Opens the blog screen hosted in a WebView activity, then records the BLOG label.
        	   Intent openBlog = new Intent(getActivity(), WebViewBlogActivity.class);
     			   startActivity(openBlog);
 		   	   try {
 		   		  easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
 				  easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
 						             			"Eye_Guide",    		 // action
 						                           	"BLOG",    	// label
 									                    null)           		 // value
 					              .build());
 					 } catch (Exception e) {
 						e.printStackTrace();
 					 }
           		   
              break;
               
           case R.id.openRecipies:
        	   
        	   // Opens the recipes list, then records the RECIPIES label exactly as spelled here.
        	   Intent openRecipies = new Intent(getActivity(), RecipesListActivity.class);
     			   startActivity(openRecipies);
 		   	   try {
 		   		  easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
 				  easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
 						             			"Eye_Guide",    		 // action
 						                           	"RECIPIES",    	// label
 									                    null)           		 // value
 					              .build());
 					 } catch (Exception e) {
 						e.printStackTrace();
 					 }
           		   
              break;
              
           case R.id.openFirstAid:
        	   
        	   // Opens the first aid list, then records the FIRST_AID label; any exception from
        	   // tracking is printed and ignored.
        	   Intent openFirstAid = new Intent(getActivity(), FirstAidListActivity.class);
     			   startActivity(openFirstAid);
 		   	   try {
 		   		  easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
 				  easyTracker.send(MapBuilder.createEvent("Eye_Guide_Selection",    		 // category
 						             			"Eye_Guide",    		 // action
 						                           	"FIRST_AID",    	// label
 									                    null)           		 // value
 					              .build());
 					 } catch (Exception e) {
 						e.printStackTrace();
 					 }
           		   
              break;
              
		  }
		  
      }    
}
