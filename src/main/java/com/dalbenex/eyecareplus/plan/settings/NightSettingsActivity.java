/*
 * Lets the user choose the night workout's sleep hour with a seek bar. The hour is stored as a
 * 24-hour value and shown as that value minus 12. The seek bar covers 8 to 12 after that shift, so
 * stored values run from 20 to 24. A shifted 12 (stored 24) is labelled 12 am; the others are
 * labelled pm. The label follows the drag live, and the value is saved when the touch ends.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;


import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.NightWorkoutSettings;

public class NightSettingsActivity extends BaseSettingsActivity {

    /**
     * This holds the shifted hour from 8 to 12, not the 24-hour value; 12 is added back when
     * saving.
     */
    public int sleepHour;

    public TextView nightTimeRangeText;
    public TextView trainingHoursText;
    public TextView trainingDetailsText;
    public SeekBar sleepTimeSeekBar;

    @Override
    public AppItem getAppItem() {
        return AppItem.NIGHT_WORKOUT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NightWorkoutSettings settings = new NightWorkoutSettings(preferences);

        final String amLabel = getString(R.string.settings_wp_am_time);
        final String pmLabel = getString(R.string.settings_wp_pm_time);

        nightTimeRangeText = findViewById(R.id.nightTimeRangeText);
        trainingDetailsText = findViewById(R.id.settingsTrainingDetails);
        trainingHoursText = findViewById(R.id.trainingHoursText);

        trainingDetailsText.setTypeface(titleTypeface);
        trainingHoursText.setTypeface(titleTypeface);

        int sleepTime = settings.getSleepTime();
        // For example, a stored 22 gives 10, shown as "10pm". A stored 24 gives 12, shown as
        // "12am".
        int h = sleepTime - 12;

        String sleepTimeString;
        if (h == 12) {
            sleepTimeString = getString(R.string.settings_wp_sleep_time_text) + " 12" + amLabel;
        } else {
            sleepTimeString = getString(R.string.settings_wp_sleep_time_text) + " " + h + pmLabel;
        }

        nightTimeRangeText.setText(sleepTimeString);

        sleepTimeSeekBar = findViewById(R.id.sNightTimeDeSeekbar);
        sleepTimeSeekBar.setMax(4);
        // Progress is h - 8 with a max of 4. SeekBar clamps a stored hour outside 20..24 to the
        // nearest end.
        sleepTimeSeekBar.setProgress(h - 8);

        sleepTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rebuilds the label during a drag with the same rule as the initial text, without
                // saving.
                sleepHour = progress + 8;
                String sleepTimeString;
                if (sleepHour == 12) {
                    sleepTimeString = getString(R.string.settings_wp_sleep_time_text) + " 12" + amLabel;
                } else {
                    sleepTimeString = getString(R.string.settings_wp_sleep_time_text) + " " + sleepHour + pmLabel;
                }
                nightTimeRangeText.setText(sleepTimeString);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The hour is read from the bar's final progress and converted back to 24-hour
                // form; for example, progress 2 gives 10, which is stored as 22.
                sleepHour = seekBar.getProgress() + 8;
                settings.setSleepTime(sleepHour + 12);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_night_workout_settings;
    }

    @Override
    public int getDefaultDuration() {
        return 15;
    }

    @Override
    public int getMinDuration() {
        return 5;
    }
}
