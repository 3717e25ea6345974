package com.dalbenex.eyecareplus.plan.settings;

import android.widget.SeekBar;

import com.dalbenex.eyecareplus.R;

/**
 * Moves the evening workout: the seek bar picks the hour (18 to 24 h), shown at once and stored when
 * the bar is let go; the reminder follows on leaving the screen.
 */
public class EveningSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final BasicSettingsActivity activity;

    public EveningSeekListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int hour = progress + 18;
        activity.eveningReminderTime = hour;
        int shown = hour > 12 ? hour - 12 : hour;
        String label = hour >= 12 && hour < 24 ? activity.pmLabel : activity.amLabel;
        activity.eveningTimeText.setText(activity.getString(R.string.settings_wp_evening_workout_text) + " " + shown + label);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.eveningReminderTime = seekBar.getProgress() + 18;
        activity.workoutSettings.setEveningWorkoutTime(activity.eveningReminderTime);
    }
}
