/*
 * Lets the user pick a reminder time and the weekdays it applies to, and keeps both in the default
 * shared preferences. Each weekday ToggleButton is tagged with its preference key, and DAYS_COUTER
 * tracks how many are on. The time picker writes alarmHour and alarmMinute at once. Scheduling
 * happens only in onPause. There, BroadcastCreator broadcast 0 is replaced when something changed
 * and at least one day is selected, and removed when no day is selected.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.trainings.notif.BroadcastCreator;

import java.util.Calendar;

public class TodoActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	// open sans font
	private Typeface opensansRegular;

	// helvetica neue bold
	private Typeface helveticaBold;

	Button backBtn;
	Button mButton;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private ToggleButton MONDAY;
	private ToggleButton TUESDAY;
	private ToggleButton WEDNESDAY;
	private ToggleButton THURSDAY;
	private ToggleButton FRIDAY;
	private ToggleButton SATURDAY;
	private ToggleButton SUNDAY;

	private TextView displayTime, daysText;

	/**
	 * Number of checked weekday toggles. It is counted in initToggleButton and kept in step by
	 * onCheckedChanged, and zero cancels the reminder on pause.
	 */
	int DAYS_COUTER = 0;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	int DIALOG_TIME = 1;

	// selected hour, 24-hour clock
	int myHour = 0;

	// selected minute
	int myMinute = 0;
	
	// set once the time or the days have been changed
	private boolean IS_TIME_SELECTED = false;

	// stores the picked reminder time and shows it
	TimePickerDialog.OnTimeSetListener myCallBack = new TimePickerDialog.OnTimeSetListener() {

		// Saves the picked time, resets "lastTime" to 0, updates the display and marks a change so
		// onPause reschedules. For example, 7 and 5 display as "07:05".
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			editor.putInt("alarmHour", hourOfDay);
			editor.putInt("alarmMinute", minute);
			editor.putLong("lastTime", 0);
			editor.commit();
			myHour = hourOfDay;
			myMinute = minute;
			// sets the text on the time view
			displayTime.setText(new StringBuilder().append(pad(myHour))
					.append(":").append(pad(myMinute)));
			IS_TIME_SELECTED = true;
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_todo);

		opensansRegular = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");

		helveticaBold = Typeface.createFromAsset(getAssets(),
				"helvetica-neue-bold.ttf");

		((TextView) findViewById(R.id.headerTextTodo))
				.setTypeface(opensansRegular);
		((TextView) findViewById(R.id.todoText1)).setTypeface(helveticaBold);
		((TextView) findViewById(R.id.todoText2)).setTypeface(helveticaBold);

		findViewById(R.id.headerTextTodo).setOnClickListener(this);

		backBtn = (Button) findViewById(R.id.backButtonTodo);
		backBtn.setOnClickListener(this);

		mButton = (Button) findViewById(R.id.mButtonTodo);
		mButton.setOnClickListener(this);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();

		// With no saved time, the hour defaults to the current hour and the minute to 0. A first
		// visit at 14:37 therefore shows "14:00".
		myHour = prefs.getInt("alarmHour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		myMinute = prefs.getInt("alarmMinute", 0);

		daysText = (TextView) findViewById(R.id.todoText2);
		displayTime = (TextView) findViewById(R.id.timeDisplay);
		displayTime.setText(new StringBuilder().append(pad(myHour))
				.append(":").append(pad(myMinute)));
		displayTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// showDialog builds this dialog through onCreateDialog the first time, then reuses
				// it.
				showDialog(DIALOG_TIME);
			}
		});

		MONDAY = (ToggleButton) findViewById(R.id.mondayToggle);
		TUESDAY = (ToggleButton) findViewById(R.id.tuesdayToggle);
		WEDNESDAY = (ToggleButton) findViewById(R.id.wednesdayToggle);
		THURSDAY = (ToggleButton) findViewById(R.id.thursdayToggle);
		FRIDAY = (ToggleButton) findViewById(R.id.fridayToggle);
		SATURDAY = (ToggleButton) findViewById(R.id.saturdayToggle);
		SUNDAY = (ToggleButton) findViewById(R.id.sundayToggle);

		// Each saved day adds one to DAYS_COUTER, so the count text is set only after all seven
		// calls.
		initToggleButton(MONDAY, "monday");
		initToggleButton(TUESDAY, "tuesday");
		initToggleButton(WEDNESDAY, "wednesday");
		initToggleButton(THURSDAY, "thursday");
		initToggleButton(FRIDAY, "friday");
		initToggleButton(SATURDAY, "saturday");
		initToggleButton(SUNDAY, "sunday");

		daysText.setText(String.valueOf(DAYS_COUTER) + " " + getResources().getString(R.string.days_selected));

	}

	@Override
	protected void onPause() {
		// Needs both a change this session and at least one day. The old broadcast is removed
		// before a new one is created with myHour and myMinute.
		if ((IS_TIME_SELECTED) && (DAYS_COUTER > 0)) {
			BroadcastCreator.removeBroadcast(this, 0);
			BroadcastCreator.createBroadcast(this, 0, 0, 0, 0, myHour, myMinute, 0);
			editor.putBoolean("com.eyexamtest.todo.NOTSHOWWEEK", true);
			editor.commit();
		}
		// With no days selected, the reminder is cancelled and lastTime and NOTSHOWWEEK are reset,
		// whether or not anything changed.
		if (DAYS_COUTER == 0) {
			BroadcastCreator.removeBroadcast(this, 0);
			editor.putLong("lastTime", 0);
			editor.putBoolean("com.eyexamtest.todo.NOTSHOWWEEK", false);
			editor.commit();
		}
		super.onPause();
	}

	// initialize toggle buttons and do their design and tags
	private void initToggleButton(ToggleButton tb, String name) {
		// The listener is attached after setChecked, so restoring the saved state doesn't fire
		// onCheckedChanged, which would count the day twice and mark a change.
		boolean isChecked = prefs.getBoolean(name, false);
		if (isChecked) {
			DAYS_COUTER++;
			tb.setChecked(true);
			tb.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tb.setChecked(false);
			tb.setTextColor(Color.parseColor("#7b7b7b"));
		}
		tb.setOnCheckedChangeListener(this);
		// The tag holds the preference key that onCheckedChanged writes.
		tb.setTag(name.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButtonTodo:
			finish();
		case R.id.headerTextTodo:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_TIME) {
			// The final true makes the picker use a 24-hour clock, matching how myHour is stored.
			return new TimePickerDialog(this, myCallBack, myHour, myMinute,
					true);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any toggle counts as a change, so leaving the screen reschedules with the current time
		// even if no new time was picked. For example, with Monday and Friday on, turning Friday
		// off drops the count from 2 to 1 and writes false under "friday".
		IS_TIME_SELECTED = true;
		if (isChecked) {
			DAYS_COUTER++;
			daysText.setText(String.valueOf(DAYS_COUTER) + " " + getResources().getString(R.string.days_selected));
			buttonView.setTextColor(Color.parseColor("#ffffff"));
			editor.putBoolean(buttonView.getTag().toString(), true);
			editor.commit();
		} else {
			DAYS_COUTER--;
			daysText.setText(String.valueOf(DAYS_COUTER) + " " + getResources().getString(R.string.days_selected));
			buttonView.setTextColor(Color.parseColor("#7b7b7b"));
			editor.putBoolean(buttonView.getTag().toString(), false);
			editor.commit();
		}

	}

	// pads a number below 10 with a leading zero, e.g. 9 -> "09"
	private static String pad(int c) {
		// Hours 0–23 and minutes 0–59 always come out as two characters.
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

}
