package com.dalbenex.eyecareplus.plan.settings;

import android.widget.SeekBar;

import com.dalbenex.eyecareplus.R;

/**
 * Moves the morning workout: the seek bar picks the hour (5 to 12 h), shown at once and stored when
 * the bar is let go; the reminder follows on leaving the screen.
 */
public class MorningSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final BasicSettingsActivity activity;

    public MorningSeekListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int hour = progress + 5;
        activity.morningReminderTime = hour;
        int shown = hour > 12 ? hour - 12 : hour;
        String label = hour >= 12 && hour < 24 ? activity.pmLabel : activity.amLabel;
        activity.morningTimeText.setText(activity.getString(R.string.settings_wp_morning_workout_text) + " " + shown + label);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.morningReminderTime = seekBar.getProgress() + 5;
        activity.workoutSettings.setMorningWorkoutTime(activity.morningReminderTime);
    }
}
