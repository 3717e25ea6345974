/*
 * Lets the user choose the lazy-eye workout's daily start hour with a seek bar. It shows that hour
 * and, as the second part of the training, the hour after it. The chosen hour is held in
 * workoutTime as a 24-hour value; the text follows it live during a drag. It is written to
 * WeeklyWorkoutSettings only when the touch ends.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.WeeklyWorkoutSettings;

public class LazyEyeSettingsActivity extends BaseSettingsActivity {
    public TextView trainingHoursText;
    public TextView trainingTimeText;
    public SeekBar trainingTimeSeekBar;
    public TextView trainingDetailsText;
    public TextView secondPartTrainingHourText;

    /**
     * A 24-hour value, refreshed on every progress change and saved when the drag stops.
     */
    public int workoutTime;

    @Override
    public AppItem getAppItem() {
        return AppItem.LAZY_EYE_WORKOUT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trainingHoursText = (TextView) findViewById(R.id.trainingHoursText);
        final WeeklyWorkoutSettings settings = new WeeklyWorkoutSettings(preferences);
        trainingTimeText = (TextView) findViewById(R.id.trainingTimeText);
        trainingDetailsText = (TextView) findViewById(R.id.settingsTrainingDetails);
        secondPartTrainingHourText = (TextView) findViewById(R.id.secondPartTrainingHour);

        trainingTimeText.setTypeface(textTypeface);

        secondPartTrainingHourText.setTypeface(textTypeface);

        trainingHoursText.setTypeface(titleTypeface);
        trainingDetailsText.setTypeface(titleTypeface);

        settings.getWorkoutDay();
        workoutTime = settings.getWorkoutTime();
        AppConfig.load();
        trainingTimeText.setText(formatHour(workoutTime));
        // The second part is always one hour later; for example, a workoutTime of 9 shows "9am"
        // and then "10am".
        secondPartTrainingHourText.setText(getResources().getString(R.string.settings_wp_second_part_training_hour) + ' ' + formatHour(workoutTime + 1));

        trainingTimeSeekBar = (SeekBar) findViewById(R.id.trainingTimeSeekbar);
        // Progress is workoutTime - 7 with a max of 7, so the hours run from 7 to 14 (7am to 2pm).
        // SeekBar clamps a stored value outside that range.
        trainingTimeSeekBar.setMax(7);
        trainingTimeSeekBar.setProgress(workoutTime - 7);

        trainingTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This inverts the mapping above, so progress 0 is 7 and progress 7 is 14. It is
                // attached after setProgress, so it fires only for later changes.
                workoutTime = i + 7;
                trainingTimeText.setText(formatHour(workoutTime));
                secondPartTrainingHourText.setText(getResources().getString(R.string.settings_wp_second_part_training_hour) + ' ' + formatHour(workoutTime + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the hour from the latest progress change is persisted, once the touch ends.
                settings.setWorkoutTime(workoutTime);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lazy_eye_settings;
    }

    @Override
    public int getDefaultDuration() {
        return 15;
    }

    @Override
    public int getMinDuration() {
        return 5;
    }

    // Formats a 24-hour value as a 12-hour value with an am/pm suffix
    public final String formatHour(int hour) {
        // Worked cases: 0 stays 0 with am, and the zero check below turns it into "12am". 12
        // becomes 0 with pm, giving "12pm". 15 becomes "3pm".
        int noonHour = 12;
        String h;
        if (hour < 12) {
            h = getString(R.string.settings_wp_am_time);
        } else {
            hour -= 12;
            h = getString(R.string.settings_wp_pm_time);
        }
        return (hour != 0 ? hour : noonHour) + h;
    }
}
