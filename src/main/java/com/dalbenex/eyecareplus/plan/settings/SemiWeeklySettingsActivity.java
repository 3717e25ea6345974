/*
 * Lets the user pick two weekly workout slots, each a day of the week and an hour, using four seek
 * bars. onCreate reads the stored days and hours from a SemiWeeklyWorkoutSettings built on the
 * inherited appItemSettings and shows them as translated day names and 12-hour labels. It then
 * attaches listeners: while a bar moves, its listener only updates the matching field and label,
 * and the value is written to settings when the touch ends. The two days must differ, so a day
 * released onto the other slot's stored day is rolled back with a toast.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.SemiWeeklyWorkoutSettings;

public class SemiWeeklySettingsActivity extends BaseSettingsActivity {
	
	/**
	 * The day bars run from 0 to 6 and the time bars from 0 to 23; the ranges are set in onCreate.
	 */
	public SeekBar firstDaySeekBar, firstTimeSeekBar, secondDaySeekBar,secondTimeSeekBar;
	
	public TextView firstDayText, firstTimeText, firstDayHourText;
	public TextView secondDayText, secondTimeText, secondDayHourText, detailsText;
	
	/**
	 * Working values shared by onCreate and the listeners: days are 1..7 and times are hours
	 * 0..23. They are written to settings only on release, so during a drag they can differ from
	 * the stored values.
	 */
	public int firstDay, firstTime, secondDay, secondTime;

	@Override
	public int getLayoutId() {
		return R.layout.activity_semi_weekly_settings;
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.SEMI_WEEKLY_WORKOUT;
	}

	@Override
	public int getBaseValue() {
		return 15;
	}

	@Override
	public int getPlanValue() {
		return 10;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		firstDayHourText = (TextView) findViewById(R.id.trainingDayHourText);
		secondDayHourText = (TextView) findViewById(R.id.trainingSecondDayHourText);
		
		// Declared final so the anonymous listeners below can all read and write this one settings
		// object.
		final SemiWeeklyWorkoutSettings settings = new SemiWeeklyWorkoutSettings(appItemSettings);
		
		firstDayText = (TextView) findViewById(R.id.trainingDayText);
		secondDayText = (TextView) findViewById(R.id.trainingSecondDayText);
		
		firstTimeText = (TextView) findViewById(R.id.trainingTimeText);
		secondTimeText = (TextView) findViewById(R.id.trainingSecondTimeText);
		
		detailsText = (TextView) findViewById(R.id.settingsTrainingDetails);
		
		firstDayText.setTypeface(valueTypeface);
        secondDayText.setTypeface(valueTypeface);
        
        firstTimeText.setTypeface(valueTypeface);
        secondTimeText.setTypeface(valueTypeface);
        
        firstDayHourText.setTypeface(textTypeface);
        secondDayHourText.setTypeface(textTypeface);
        
        detailsText.setTypeface(textTypeface);
		
		firstDay = settings.getFirstWorkoutDay();
		firstTime = settings.getFirstWorkoutTime();
        secondDay = settings.getSecondWorkoutDay();
        secondTime = settings.getSecondWorkoutTime();
		
		final AppConfig config = AppConfig.getInstance();
		
		// Day names come from config.translate with a key built from the "day_of_week_full_"
		// prefix and the day number. The same lookup is repeated in the two day listeners, so a
		// change to how day names are keyed must be made everywhere it appears.
		firstDayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(firstDay).toString()));
		firstTimeText.setText(formatTime(firstTime));
		
		secondDayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(secondDay).toString()));
		secondTimeText.setText(formatTime(secondTime));
		
		firstDaySeekBar = (SeekBar) findViewById(R.id.trainingDaySeekbar);
		firstTimeSeekBar = (SeekBar) findViewById(R.id.trainingTimeSeekbar);
		secondDaySeekBar = (SeekBar) findViewById(R.id.trainingSecondDaySeekbar);
		secondTimeSeekBar = (SeekBar) findViewById(R.id.trainingSecondTimeSeekbar);
		
		// These maxima give 7 day positions and 24 hour positions. A stored day d maps to progress
		// d - 1, so day 7 sits at position 6.
		firstDaySeekBar.setMax(6);
		firstTimeSeekBar.setMax(23);
		secondDaySeekBar.setMax(6);
		secondTimeSeekBar.setMax(23);
		
		// Progress is set before any listener is attached, so this initial sync does not run the
		// handlers below.
		firstDaySeekBar.setProgress(firstDay - 1);
		firstTimeSeekBar.setProgress(firstTime);
		secondDaySeekBar.setProgress(secondDay - 1);
		secondTimeSeekBar.setProgress(secondTime);
		
		firstDaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				//starts with 0
				firstDay = progress + 1;
				firstDayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(firstDay).toString()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The check uses the second day as stored in settings, not the secondDay field.
				// The second bar stores its value only on release, so this is the committed
				// choice.
				if(firstDay == settings.getSecondWorkoutDay()){
					// During the rollback, setProgress calls onProgressChanged when the position
					// changes, which resets firstDay and the day label to the stored day.
					firstDay = settings.getFirstWorkoutDay();
					firstDaySeekBar.setProgress(firstDay - 1);
					String mes = getString(R.string.settings_wp_no_same_day);
					Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_LONG).show();
				} else {
					// The day is stored only here, after the check, so a rejected day is never
					// saved.
					settings.setFirstWorkoutDay(firstDay);
				}
			}
			
		});
		
		firstTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				firstTime = progress;
				firstTimeText.setText(formatTime(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Times have no conflict check, so both slots may share an hour.
				settings.setFirstWorkoutTime(firstTime);
			}
			
		});
		
		secondDaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				//starts with 0
				secondDay = progress + 1;
				secondDayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(secondDay).toString()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// This mirrors the first day's check and compares against the stored first day.
				if(secondDay == settings.getFirstWorkoutDay()){
					secondDay = settings.getSecondWorkoutDay();
					secondDaySeekBar.setProgress(secondDay - 1);
					String mes = getString(R.string.settings_wp_no_same_day);
					Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_LONG).show();
				} else {
					settings.setSecondWorkoutDay(secondDay);
				}
			}
			
		});
		
		secondTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				secondTime = progress;
				secondTimeText.setText(formatTime(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				settings.setSecondWorkoutTime(secondTime);
			}
			
		});
		
	}
	
	/**
	 * Converts an hour from 0 to 23 into a 12-hour label. Hours below 12 get the
	 * settings_wp_am_time suffix; other hours are reduced by 12 and get settings_wp_pm_time; a
	 * resulting 0 prints as 12. For example, 0 gives 12 with the am suffix, 12 gives 12 with pm,
	 * and 15 gives 3 with pm.
	 */
	public final String formatTime(int time){
		String suffix;
		if (time < 12) {
			suffix = getString(R.string.settings_wp_am_time);
		} else {
			time -= 12;
			suffix = getString(R.string.settings_wp_pm_time);
		}
		return (time != 0 ? time : 12) + suffix;
    }

}
