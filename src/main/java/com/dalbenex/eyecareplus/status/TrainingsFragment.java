/*
 * Lists eighteen training rows, each showing the minutes stored for that training in the app's
 * default shared preferences, and opens a hint screen for the training behind a row when it is
 * tapped. onCreateView inflates the layout, sets the fonts, registers the fragment as click
 * listener on all eighteen row layouts and keeps the eighteen time labels in fields. onResume then
 * calls initiateViews, which rewrites those labels from preferences each time the fragment comes
 * to the front, so times saved while another screen was open appear on return. onCreateView has to
 * run first, because initiateViews reads the preferences and label fields it fills. A tap reaches
 * onClick, which turns the row id into a training type number, sets a static flag in Constants and
 * starts HintActivity with that number.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.HintActivity;
import com.dalbenex.eyecareplus.utils.Constants;
import com.dalbenex.eyecareplus.utils.ViewTracker;

/**
 * Acts as its own click listener, so a single onClick handles every row and tells rows apart by
 * view id.
 */
public class TrainingsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and read in initiateViews; it stays null until the view has been
	 * created.
	 */
	private SharedPreferences preferences;
	/**
	 * Both typefaces are loaded from assets again on every onCreateView and used only for the
	 * labels styled there.
	 */
	private Typeface opensansSemibold;
	private Typeface opensansRegular;
	/**
	 * Filled by the second lookup block in onCreateView, not by the locals of the same names, and
	 * used by initiateViews to show the minutes.
	 */
	private TextView trainingTime1,trainingTime2,trainingTime3,trainingTime4,trainingTime5,trainingTime6,trainingTime7,
			trainingTime8,trainingTime9,trainingTime10,trainingTime11,trainingTime12,trainingTime13,trainingTime14,trainingTime15,
			trainingTime16,trainingTime17,trainingTime18;
	private int trainingDuration;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewTracker.getInstance().setCurrentContext(getActivity());

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would add it twice.
		final View trainingsFragment = inflater.inflate(R.layout.trainings_fragment, container,false);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		// Asset names are matched exactly, case included, and createFromAsset throws a
		// RuntimeException if the file cannot be turned into a font, which would stop the view
		// from being created.
		opensansSemibold = Typeface.createFromAsset(getActivity().getAssets(), "opensans-semibold.ttf");
		opensansRegular = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
		
		// Only the heading gets the semibold face; every name and time label below gets the
		// regular one.
		TextView trainingDetailsTitle = (TextView) trainingsFragment.findViewById(R.id.trainingDetails);
		trainingDetailsTitle.setTypeface(opensansSemibold);
		
		// These seven name labels are only restyled; none is kept in a field, because their text
		// is never changed.
		TextView trainingNameStatus1 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus1);
		trainingNameStatus1.setTypeface(opensansRegular);
		TextView trainingNameStatus2 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus2);
		trainingNameStatus2.setTypeface(opensansRegular);
		TextView trainingNameStatus3 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus3);
		trainingNameStatus3.setTypeface(opensansRegular);
		TextView trainingNameStatus4 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus4);
		trainingNameStatus4.setTypeface(opensansRegular);
		TextView trainingNameStatus5 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus5);
		trainingNameStatus5.setTypeface(opensansRegular);
		TextView trainingNameStatus6 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus6);
		trainingNameStatus6.setTypeface(opensansRegular);
		TextView trainingNameStatus7 = (TextView) trainingsFragment.findViewById(R.id.trainingNameStatus7);
		trainingNameStatus7.setTypeface(opensansRegular);
		
		// These locals shadow the fields of the same names, so this block only sets the font;
		// findViewById returns the same view objects, so the font still shows on the labels the
		// fields get later.
		TextView trainingTime1 = (TextView) trainingsFragment.findViewById(R.id.trainingTime1);
		trainingTime1.setTypeface(opensansRegular);
		TextView trainingTime2 = (TextView) trainingsFragment.findViewById(R.id.trainingTime2);
		trainingTime2.setTypeface(opensansRegular);
		TextView trainingTime3 = (TextView) trainingsFragment.findViewById(R.id.trainingTime3);
		trainingTime3.setTypeface(opensansRegular);
		TextView trainingTime4 = (TextView) trainingsFragment.findViewById(R.id.trainingTime4);
		trainingTime4.setTypeface(opensansRegular);
		TextView trainingTime5 = (TextView) trainingsFragment.findViewById(R.id.trainingTime5);
		trainingTime5.setTypeface(opensansRegular);
		TextView trainingTime6 = (TextView) trainingsFragment.findViewById(R.id.trainingTime6);
		trainingTime6.setTypeface(opensansRegular);
		TextView trainingTime7 = (TextView) trainingsFragment.findViewById(R.id.trainingTime7);
		trainingTime7.setTypeface(opensansRegular);
		TextView trainingTime8 = (TextView) trainingsFragment.findViewById(R.id.trainingTime8);
		trainingTime8.setTypeface(opensansRegular);
		TextView trainingTime9 = (TextView) trainingsFragment.findViewById(R.id.trainingTime9);
		trainingTime9.setTypeface(opensansRegular);
		TextView trainingTime10 = (TextView) trainingsFragment.findViewById(R.id.trainingTime10);
		trainingTime10.setTypeface(opensansRegular);
		TextView trainingTime11 = (TextView) trainingsFragment.findViewById(R.id.trainingTime11);
		trainingTime11.setTypeface(opensansRegular);
		TextView trainingTime12 = (TextView) trainingsFragment.findViewById(R.id.trainingTime12);
		trainingTime12.setTypeface(opensansRegular);
		TextView trainingTime13 = (TextView) trainingsFragment.findViewById(R.id.trainingTime13);
		trainingTime13.setTypeface(opensansRegular);
		TextView trainingTime14 = (TextView) trainingsFragment.findViewById(R.id.trainingTime14);
		trainingTime14.setTypeface(opensansRegular);
		TextView trainingTime15 = (TextView) trainingsFragment.findViewById(R.id.trainingTime15);
		trainingTime15.setTypeface(opensansRegular);
		TextView trainingTime16 = (TextView) trainingsFragment.findViewById(R.id.trainingTime16);
		trainingTime16.setTypeface(opensansRegular);
		TextView trainingTime17 = (TextView) trainingsFragment.findViewById(R.id.trainingTime17);
		trainingTime17.setTypeface(opensansRegular);
		TextView trainingTime18 = (TextView) trainingsFragment.findViewById(R.id.trainingTime18);
		trainingTime18.setTypeface(opensansRegular);
		
		// Every row id must exist in trainings_fragment, or findViewById returns null and the
		// setOnClickListener call below throws a NullPointerException.
		RelativeLayout trainingLine1 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine1);
		RelativeLayout trainingLine2 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine2);
		RelativeLayout trainingLine3 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine3);
		RelativeLayout trainingLine4 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine4);
		RelativeLayout trainingLine5 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine5);
		RelativeLayout trainingLine6 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine6);
		RelativeLayout trainingLine7 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine7);
		RelativeLayout trainingLine8 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine8);
		RelativeLayout trainingLine9 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine9);
		RelativeLayout trainingLine10 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine10);
		RelativeLayout trainingLine11 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine11);
		RelativeLayout trainingLine12 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine12);
		RelativeLayout trainingLine13 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine13);
		RelativeLayout trainingLine14 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine14);
		RelativeLayout trainingLine15 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine15);
		RelativeLayout trainingLine16 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine16);
		RelativeLayout trainingLine17 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine17);
		RelativeLayout trainingLine18 = (RelativeLayout)trainingsFragment.findViewById(R.id.trainingLine18);
		trainingLine1.setOnClickListener(this);
		trainingLine2.setOnClickListener(this);
		trainingLine3.setOnClickListener(this);
		trainingLine4.setOnClickListener(this);
		trainingLine5.setOnClickListener(this);
		trainingLine6.setOnClickListener(this);
		trainingLine7.setOnClickListener(this);
		trainingLine8.setOnClickListener(this);
		trainingLine9.setOnClickListener(this);
		trainingLine10.setOnClickListener(this);
		trainingLine11.setOnClickListener(this);
		trainingLine12.setOnClickListener(this);
		trainingLine13.setOnClickListener(this);
		trainingLine14.setOnClickListener(this);
		trainingLine15.setOnClickListener(this);
		trainingLine16.setOnClickListener(this);
		trainingLine17.setOnClickListener(this);
		trainingLine18.setOnClickListener(this);
		// The labels are looked up again to store them in fields for initiateViews; they belong to
		// this view tree and are replaced each time onCreateView inflates a new one.
		this.trainingTime1 = (TextView) trainingsFragment.findViewById(R.id.trainingTime1);
		this.trainingTime2 = (TextView) trainingsFragment.findViewById(R.id.trainingTime2);
		this.trainingTime3 = (TextView) trainingsFragment.findViewById(R.id.trainingTime3);
		this.trainingTime4 = (TextView) trainingsFragment.findViewById(R.id.trainingTime4);
		this.trainingTime5 = (TextView) trainingsFragment.findViewById(R.id.trainingTime5);
		this.trainingTime6 = (TextView) trainingsFragment.findViewById(R.id.trainingTime6);
		this.trainingTime7 = (TextView) trainingsFragment.findViewById(R.id.trainingTime7);
		this.trainingTime8 = (TextView) trainingsFragment.findViewById(R.id.trainingTime8);
		this.trainingTime9 = (TextView) trainingsFragment.findViewById(R.id.trainingTime9);
		this.trainingTime10 = (TextView) trainingsFragment.findViewById(R.id.trainingTime10);
		this.trainingTime11 = (TextView) trainingsFragment.findViewById(R.id.trainingTime11);
		this.trainingTime12 = (TextView) trainingsFragment.findViewById(R.id.trainingTime12);
		this.trainingTime13 = (TextView) trainingsFragment.findViewById(R.id.trainingTime13);
		this.trainingTime14 = (TextView) trainingsFragment.findViewById(R.id.trainingTime14);
		this.trainingTime15 = (TextView) trainingsFragment.findViewById(R.id.trainingTime15);
		this.trainingTime16 = (TextView) trainingsFragment.findViewById(R.id.trainingTime16);
		this.trainingTime17 = (TextView) trainingsFragment.findViewById(R.id.trainingTime17);
		this.trainingTime18 = (TextView) trainingsFragment.findViewById(R.id.trainingTime18);

		// The returned view becomes the fragment's view; the labels in the fields stay tied to it
		// until the next onCreateView.
		return trainingsFragment;
	}
	
	@Override
	public void onResume() {
		initiateViews();
		super.onResume();
	}
	
	/**
	 * Each stored value is in milliseconds, and 0 is used when the key is absent. The (int) cast
	 * binds to getLong before the division, so the long is cut to an int first (values above
	 * 2147483647 wrap) and the division then truncates: 150000 ms shows "2", and 59999 ms shows
	 * "0".
	 */
	private void initiateViews() {
		trainingTime1.setText((String.valueOf((int) preferences.getLong("randomTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime2.setText((String.valueOf((int) preferences.getLong("leftRightTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime3.setText((String.valueOf((int) preferences.getLong("circleTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime4.setText((String.valueOf((int) preferences.getLong("blinkingTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime5.setText((String.valueOf((int) preferences.getLong("closingTightTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime6.setText((String.valueOf((int) preferences.getLong("closedEyeTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime7.setText((String.valueOf((int) preferences.getLong("palmingTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime8.setText((String.valueOf((int) preferences.getLong("twoObjectsTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime9.setText((String.valueOf((int) preferences.getLong("tibetanTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime10.setText((String.valueOf((int) preferences.getLong("complex1TrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime11.setText((String.valueOf((int) preferences.getLong("complex2TrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime12.setText((String.valueOf((int) preferences.getLong("fiveMinuteTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime13.setText((String.valueOf((int) preferences.getLong("sevenMinuteTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime14.setText((String.valueOf((int) preferences.getLong("tenMinuteTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		// Lines 15 and 16 divide by 60000 like the other rows, so the same stored value shows the
		// same minutes here as on other rows: 120000 ms shows 2 here and on a row that divides by
		// 60000.
		trainingTime15.setText((String.valueOf((int) preferences.getLong("patternFocusTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime16.setText((String.valueOf((int) preferences.getLong("lightFlickerTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		trainingTime17.setText((String.valueOf((int) preferences.getLong("movingObjectTrainingTime", 0l) / 60000) + " " + getResources().getString(R.string.time_min)));
		// The hue row works differently from the others. A stored 0 shows "0", and any other value
		// shows the truncated minutes plus one, so 30000 ms shows "1" and 120000 ms shows "3".
		if((int) preferences.getLong("hueTrainingTime", 0l) == 0){
			trainingTime18.setText("0 " + getResources().getString(R.string.time_min));
		} else {
			// The same getLong call is made a second time here, and its result is cast to int
			// before the division, as on the other rows.
			trainingTime18.setText((String.valueOf(((int) preferences.getLong("hueTrainingTime", 0l) / 60000) + 1) + " " + getResources().getString(R.string.time_min)));
		}

	}
		
	/**
	 * trainingType starts at 0 and keeps that value only for an id not listed below; only the
	 * eighteen row layouts are registered with this listener, so each tap matches a case.
	 */
	public void onClick(View v) {
		int trainingType = 0;
		
		switch(v.getId()) {
		case R.id.trainingLine1:
			trainingType = Constants.RANDOM_MOVE_TRAINING;
			break;
		case R.id.trainingLine2:
			trainingType = Constants.LEFT_RIGHT_MOVE_TRAINING;
			break;
		case R.id.trainingLine3:
			trainingType = Constants.CIRCLE_FOCUS_TRAINING;
			break;
		case R.id.trainingLine4:
			trainingType = Constants.BLINKING_TRAINING;
			break;
		case R.id.trainingLine5:
			trainingType = Constants.CLOSING_TIGHT_TRAINING;
			break;
		case R.id.trainingLine6:
			trainingType = Constants.CLOSED_EYE_MOVE_TRAINING;
			break;
		case R.id.trainingLine7:
			trainingType = Constants.PALMING_TRAINING; 
			break;
		case R.id.trainingLine8:
			trainingType = Constants.TWO_OBJECTS; 
			break;
		case R.id.trainingLine9:
			trainingType = Constants.TIBETAN_TRAINING; 
			break;
		case R.id.trainingLine10:
			trainingType = Constants.COMPLEXONE;
			break;
		case R.id.trainingLine11:
			trainingType = Constants.COMPLEXTWO;
			break;
		case R.id.trainingLine12:
			trainingType = Constants.FIVE_MINUTE_TRAINING;
			break;
		case R.id.trainingLine13:
			// From row 13 on, the types are number literals, not Constants fields: rows 13 to 17
			// pass 21 to 25, and row 18 passes 32.
			trainingType = 21;
			break;
		case R.id.trainingLine14:
			trainingType = 22;
			break;
		case R.id.trainingLine15:
			trainingType = 23;
			break;
		case R.id.trainingLine16:
			trainingType = 24;
			break;
		case R.id.trainingLine17:
			trainingType = 25;
			break;
		case R.id.trainingLine18:
			trainingType = 32;
			break;
	}
		
		// The chosen type is sent as an int extra under "testType", together with a boolean
		// "fromStatus" set to true, to HintActivity.
		Intent startTestActivity = new Intent(getActivity(), HintActivity.class);
		
		startTestActivity.putExtra("testType", trainingType);
		startTestActivity.putExtra("fromStatus", true);
		
		// Unlike the extras, which only the started activity receives, this static field can be
		// read anywhere in the process and stays true until other code changes it. It is set
		// before startActivity, so it already holds true when the new activity starts.
		Constants.CALLED_FROM_STATUS = true;
		
		startActivity(startTestActivity);
		
	}

}
