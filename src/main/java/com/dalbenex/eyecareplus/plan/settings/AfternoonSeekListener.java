package com.dalbenex.eyecareplus.plan.settings;

import android.widget.SeekBar;

import com.dalbenex.eyecareplus.R;

/**
 * Moves the afternoon workout: the seek bar picks the hour (13 to 17 h), shown at once and stored when
 * the bar is let go; the reminder follows on leaving the screen.
 */
public class AfternoonSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final BasicSettingsActivity activity;

    public AfternoonSeekListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int hour = progress + 13;
        activity.afternoonReminderTime = hour;
        int shown = hour > 12 ? hour - 12 : hour;
        String label = hour >= 12 && hour < 24 ? activity.pmLabel : activity.amLabel;
        activity.afternoonTimeText.setText(activity.getString(R.string.settings_wp_afternoon_workout_text) + " " + shown + label);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.afternoonReminderTime = seekBar.getProgress() + 13;
        activity.workoutSettings.setAfternoonWorkoutTime(activity.afternoonReminderTime);
    }
}
