/*
 * Lists fifteen eye tests as tappable rows, each with an arrow that turns green once that test's
 * completion flag is set. onCreateView inflates the layout, stores the arrow views in fields,
 * applies fonts and registers this fragment as listener on every row. On each resume initiateViews
 * reads the flags from default SharedPreferences and marks the matching arrows. A tap on a row
 * maps its view id to a test type code and starts HintActivity with that code and a fromStatus
 * marker.
 */
package com.dalbenex.eyecareplus.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.HintActivity;
import com.dalbenex.eyecareplus.utils.Constants;
import com.dalbenex.eyecareplus.utils.ViewTracker;

public class TestsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Green-check targets, one per test row. The field number is not always the row: arr3 holds
	 * testArrow6, arr5 testArrow7, arr6 testArrow3 and arr7 testArrow5, and initiateViews pairs
	 * each preference flag with the field whose arrow sits on the matching row.
	 */
	private ImageView arr1, arr2, arr3, arr4, arr5, arr6, arr7, arr8, arr9, arr10, arr11, arr12, arr13, arr14, arr15;
	private Typeface opensansSemibold, opensansRegular;
	/**
	 * Default shared preferences, opened in onCreateView and read by initiateViews on each resume.
	 */
	private SharedPreferences preferences;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registers the host activity with ViewTracker as its current context before the view is
		// built.
		ViewTracker.getInstance().setCurrentContext(getActivity());
		View fragment = inflater.inflate(R.layout.tests_fragment, container, false);
		
		// Default preferences are the app-wide file, so the same flags are seen whichever context
		// asks.
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		
		// Font files are loaded from assets each time the view is created; a file name that does
		// not match an asset makes createFromAsset throw.
		opensansSemibold = Typeface.createFromAsset(getActivity().getAssets(), "opensans-semibold.ttf");
		opensansRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
		
		arr1 = (ImageView)fragment.findViewById(R.id.testArrow1);
		arr2 = (ImageView)fragment.findViewById(R.id.testArrow2);
		// testArrow6 goes into arr3; see the field comment for the full remapping.
		arr3 = (ImageView)fragment.findViewById(R.id.testArrow6);
		arr4 = (ImageView)fragment.findViewById(R.id.testArrow4);
		arr5 = (ImageView)fragment.findViewById(R.id.testArrow7);
		arr6 = (ImageView)fragment.findViewById(R.id.testArrow3);
		arr7 = (ImageView)fragment.findViewById(R.id.testArrow5);
		arr8 = (ImageView)fragment.findViewById(R.id.testArrow8);
		arr9 = (ImageView)fragment.findViewById(R.id.testArrow9);
		arr10 = (ImageView)fragment.findViewById(R.id.testArrow10);
		arr11 = (ImageView)fragment.findViewById(R.id.testArrow11);
		arr12 = (ImageView)fragment.findViewById(R.id.testArrow12);
		arr13 = (ImageView)fragment.findViewById(R.id.testArrow13);
		arr14 = (ImageView)fragment.findViewById(R.id.testArrow14);
		arr15 = (ImageView)fragment.findViewById(R.id.testArrow15);
		
		((TextView) fragment.findViewById(R.id.testDetails)).setTypeface(opensansSemibold);
		((TextView) fragment.findViewById(R.id.testNameStatus1)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus2)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus3)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus4)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus5)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus6)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus7)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus8)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus9)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus10)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus11)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus12)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus13)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus14)).setTypeface(opensansRegular);
		((TextView) fragment.findViewById(R.id.testNameStatus15)).setTypeface(opensansRegular);

		// Row containers stay local because only their clicks matter, and onClick tells them apart
		// by view id.
		RelativeLayout test1 = (RelativeLayout) fragment.findViewById(R.id.testLine1);
		RelativeLayout test2 = (RelativeLayout) fragment.findViewById(R.id.testLine2);
		RelativeLayout test3 = (RelativeLayout) fragment.findViewById(R.id.testLine3);
		RelativeLayout test4 = (RelativeLayout) fragment.findViewById(R.id.testLine4);
		RelativeLayout test5 = (RelativeLayout) fragment.findViewById(R.id.testLine5);
		RelativeLayout test6 = (RelativeLayout) fragment.findViewById(R.id.testLine6);
		RelativeLayout test7 = (RelativeLayout) fragment.findViewById(R.id.testLine7);
		RelativeLayout test8 = (RelativeLayout) fragment.findViewById(R.id.testLine8);
		RelativeLayout test9 = (RelativeLayout) fragment.findViewById(R.id.testLine9);
		RelativeLayout test10 = (RelativeLayout) fragment.findViewById(R.id.testLine10);
		RelativeLayout test11 = (RelativeLayout) fragment.findViewById(R.id.testLine11);
		RelativeLayout test12 = (RelativeLayout) fragment.findViewById(R.id.testLine12);
		RelativeLayout test13 = (RelativeLayout) fragment.findViewById(R.id.testLine13);
		RelativeLayout test14 = (RelativeLayout) fragment.findViewById(R.id.testLine14);
		RelativeLayout test15 = (RelativeLayout) fragment.findViewById(R.id.testLine15);
		
		// All fifteen rows share this fragment as listener, so onClick needs a case for each row
		// id.
		test1.setOnClickListener(this);
		test2.setOnClickListener(this);
		test3.setOnClickListener(this);
		test4.setOnClickListener(this);
		test5.setOnClickListener(this);
		test6.setOnClickListener(this);
		test7.setOnClickListener(this);
		test8.setOnClickListener(this);
		test9.setOnClickListener(this);
		test10.setOnClickListener(this);
		test11.setOnClickListener(this);
		test12.setOnClickListener(this);
		test13.setOnClickListener(this);
		test14.setOnClickListener(this);
		test15.setOnClickListener(this);
		
		return fragment;
	}
	
	/**
	 * Only ever sets the green arrow: a false flag leaves the arrow the layout drew, and nothing
	 * here turns a green arrow back. The null check lets a missing arrow view pass without a
	 * crash.
	 */
	private void setChecked(ImageView img){
		if(img != null){
			img.setBackgroundResource(R.drawable.green_arrow);
		}
	}
	
	private void initiateViews(){
    	// Each key must match exactly the name the finished test stores; a key never written reads
    	// as false, so its arrow stays unchecked. The keys do not all share one pattern:
    	// colorBlindnessFinish and quizCataractFinish lack the Pressed suffix.
    	boolean visualFinish = preferences.getBoolean("visualFinishPressed", false);
    	boolean astigmatisFinish = preferences.getBoolean("astigmatismFinishPressed", false);
    	boolean colorFinish = preferences.getBoolean("colorFinishPressed", false);
    	boolean centralFinish = preferences.getBoolean("centralFinishPressed", false);
    	boolean duochromeFinish = preferences.getBoolean("duochromeFinishPressed", false);
    	boolean contrastFinish = preferences.getBoolean("contrastFinishPressed", false);
    	boolean redFinish = preferences.getBoolean("redFinishPressed", false);
    	boolean quizFinish = preferences.getBoolean("quizFinishPressed", false);
    	boolean glassesFinish = preferences.getBoolean("glassesFinishPressed", false);
    	boolean accommodationFinish = preferences.getBoolean("accommodationFinishPressed", false);
    	boolean colorBlindnessFinish = preferences.getBoolean("colorBlindnessFinish", false);
    	boolean dryEyeFinish = preferences.getBoolean("dryEyeAccommodationFinishPressed", false);
    	boolean glaucomaAwarenessFinish = preferences.getBoolean("glaucomaQuizFinishPressed", false);
    	boolean quizCataractFinish = preferences.getBoolean("quizCataractFinish", false);
    	boolean quizCataractAwarenessFinish = preferences.getBoolean("cataractAwarenessFinishPressed", false);
    	
    	// Example: with only contrastFinishPressed true, just arr6 is set, which is testArrow3, on
    	// the row that onClick sends to the contrast test.
    	if(visualFinish)
    		setChecked(arr1);
    	if(astigmatisFinish)
    		setChecked(arr2);
		if(colorFinish)
			setChecked(arr3);
		if(centralFinish)
			setChecked(arr4);
		if(duochromeFinish)
			setChecked(arr5);
		if(contrastFinish)
			setChecked(arr6);
		if(redFinish)
			setChecked(arr7);
		if(quizFinish)
			setChecked(arr8);
		if(glassesFinish)
			setChecked(arr9);
		if(accommodationFinish)
			setChecked(arr10);
		if(colorBlindnessFinish)
			setChecked(arr11);
		if(dryEyeFinish)
			setChecked(arr12);
		if(glaucomaAwarenessFinish)
			setChecked(arr13);
		if(quizCataractFinish)
			setChecked(arr14);
		if(quizCataractAwarenessFinish)
			setChecked(arr15);
		
    }
	
	@Override
	public void onResume() {
		// Runs on every resume, so returning from a test started here shows its new check without
		// rebuilding the view; onCreateView has already filled the arrow fields by this point.
		initiateViews();
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		// Stays 0 only if a click comes from a view with no matching case; every registered row
		// has one.
		int testType = 0;
		switch(v.getId()){
		case R.id.testLine1:
			testType = Constants.VISUAL_ACUITY_TEST;
			break;
		case R.id.testLine2:
			testType = Constants.ASTIGMATISM_TEST;
			break;
		case R.id.testLine3:
			testType = Constants.CONTRAST_TEST;
			break;
		case R.id.testLine4:
			testType = Constants.CENTRAL_VISION_TEST;
			break;
		case R.id.testLine5:
			testType = Constants.RED_DESATURATION_TEST;
			break;
		case R.id.testLine6:
			testType = Constants.COLOR_BLINDNESS_TEST;
			break;
		case R.id.testLine7:
			testType = Constants.DUOCHROME_TEST;
			break;
		case R.id.testLine8:
			// Rows 8 and 10 to 15 pass literal type codes instead of named Constants fields.
			testType = 27;
			break;
		case R.id.testLine9:
			testType = Constants.GLASSESS_TEST;
			break;
		case R.id.testLine10:
			testType = 28;
			break;
		case R.id.testLine11:
			testType = 30;
			break;
		case R.id.testLine12:
			testType = 29;
			break;
		case R.id.testLine13:
			testType = 31;
			break;
		case R.id.testLine14:
			testType = 34;
			break;
		case R.id.testLine15:
			testType = 33;
			break;
		}
		// The type travels as the testType extra together with fromStatus, and the static
		// Constants.CALLED_FROM_STATUS is set as well, so code reading either one sees that the
		// launch came from this screen.
		Intent intent = new Intent(getActivity(), HintActivity.class);
		intent.putExtra("testType", testType);
		intent.putExtra("fromStatus", true);
		Constants.CALLED_FROM_STATUS = true;
		startActivity(intent);
	}

}
