/*
 * Lets the user pick one weekly workout day and hour using two seek bars. onCreate loads the
 * stored day and hour from a WeeklyWorkoutSettings built on the inherited appItemSettings and
 * shows them as a translated day name and a 12-hour label. It then attaches listeners that update
 * the field and label while dragging and write the value to settings only when the touch ends.
 * Unlike the two-slot screen, there is no conflict check.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.WeeklyWorkoutSettings;

public class WeeklySettingsActivity extends BaseSettingsActivity {
	
	public SeekBar daySeekBar, timeSeekBar;
	
	public TextView dayText, timeText, hoursText, detailsText;
	
	/**
	 * The day is 1..7 and the time is an hour from 0 to 23. Both are shared with the listeners and
	 * may run ahead of the stored values during a drag.
	 */
	public int workoutDay, workoutTime;

	@Override
	public int getLayoutId() {
		return R.layout.activity_weekly_settings;
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.WEEKLY_WORKOUT;
	}

	@Override
	public int getBaseValue() {
		return 15;
	}

	@Override
	public int getPlanValue() {
		return 5;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		hoursText = (TextView) findViewById(R.id.trainingHoursText);
		
		final WeeklyWorkoutSettings settings = new WeeklyWorkoutSettings(appItemSettings);
		
		dayText = (TextView) findViewById(R.id.trainingDayText);
		
		timeText = (TextView) findViewById(R.id.trainingTimeText);
		
		detailsText = (TextView) findViewById(R.id.settingsTrainingDetails);
		
		dayText.setTypeface(valueTypeface);
        timeText.setTypeface(valueTypeface);
        
        hoursText.setTypeface(textTypeface);
        
        detailsText.setTypeface(textTypeface);
		
		workoutDay = settings.getWorkoutDay();
		workoutTime = settings.getWorkoutTime();
		
		final AppConfig config = AppConfig.getInstance();
		
		// The day name is looked up through config.translate using a key built from the
		// "day_of_week_full_" prefix and the day number, the same as in the day listener.
		dayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(workoutDay).toString()));
		timeText.setText(formatTime(workoutTime));
		
		daySeekBar = (SeekBar) findViewById(R.id.trainingDaySeekbar);
		timeSeekBar = (SeekBar) findViewById(R.id.trainingTimeSeekbar);
		
		daySeekBar.setMax(6);
		timeSeekBar.setMax(23);
		
		// Day d maps to progress d - 1, so day 1 is at 0 and day 7 is at 6. Progress is set before
		// the listeners attach, so this sync does not trigger them.
		daySeekBar.setProgress(workoutDay - 1);
		timeSeekBar.setProgress(workoutTime);
		
		daySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				//starts with 0
				workoutDay = progress + 1;
				dayText.setText(config.translate(ResourceKeyFactory.prefixed("day_of_week_full_").append(workoutDay).toString()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Every released position is stored, since all 7 positions are valid days.
				settings.setWorkoutDay(workoutDay);
			}
			
		});
		
		timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				workoutTime = progress;
				timeText.setText(formatTime(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				settings.setWorkoutTime(workoutTime);
			}
			
		});
		
	}
	
	/**
	 * Uses the same 12-hour conversion as the two-slot screen: 0 gives 12 with the am suffix, 12
	 * gives 12 with pm, and 23 gives 11 with pm.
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
