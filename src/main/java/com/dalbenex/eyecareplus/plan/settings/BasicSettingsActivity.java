/*
 * Shows and edits the three daily basic-workout slots (morning, afternoon, evening) and keeps
 * their reminders in step with them. onCreate reads the stored hours from BasicWorkoutSettings,
 * turns them into 12-hour labels and seek-bar positions, and then attaches switch and seek
 * listeners. Each listener is built with this activity, so it can reach the public fields.
 * onBackPressed runs last. It schedules or cancels each slot's reminder from the current Settings
 * flags, using any reminder time held in the fields and otherwise the stored workout hour.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalbenex.eyecareplus.reminder.ReminderScheduler;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class BasicSettingsActivity extends BaseSettingsActivity {
    public TextView trainingHoursText;
    public TextView morningTimeText;
    public TextView afternoonTimeText;
    public TextView eveningTimeText;
    public SeekBar morningTimeSeekBar;
    public SeekBar afternoonTimeSeekBar;
    public SeekBar eveningTimeSeekBar;
    public TextView trainingDetailsText;
    public TextView afternoonNotificationText;
    public TextView morningNotificationText;
    public TextView eveningNotificationText;
    public SwitchCompat afternoonNotificationSwitch;
    public SwitchCompat eveningNotificationSwitch;
    public SwitchCompat morningNotificationSwitch;

    public BasicWorkoutSettings workoutSettings;

    /**
     * -1 is the "not set" value for each of these three fields. While a field stays -1,
     * onBackPressed schedules that slot with scheduleWorkoutReminder at the stored workout hour.
     * Any other value is passed to scheduleReminder instead.
     */
    public int morningReminderTime = -1;
    public int afternoonReminderTime = -1;
    public int eveningReminderTime = -1;
    public String amLabel;
    public String pmLabel;

    public AppService appService;
    public Settings settings;

    @Override
    public void onBackPressed() {
        // This local hides the settings field and is fetched again from the service at back-press
        // time, rather than using the object captured in onCreate.
        Settings settings = (appService.getSettings());

        // The master flag overrides the per-slot flags. When it is off, all three slot reminders
        // are cancelled, whatever each slot's own switch says.
        if(settings.isRemindWorkouts()) {

            if(settings.isRemindMorningWorkout()) {
                if(morningReminderTime != -1) {
                    ReminderScheduler.scheduleReminder(this, "morning", morningReminderTime);
                } else {
                    ReminderScheduler.scheduleWorkoutReminder(this, "morning", workoutSettings.getMorningWorkoutTime());
                }
            } else {
                ReminderScheduler.ReminderCanceller.cancelReminder(this, "morning");
            }
            if(settings.isRemindAfternoonWorkout()) {
                if(afternoonReminderTime != -1) {
                    ReminderScheduler.scheduleReminder(this, "afternoon", afternoonReminderTime);
                } else {
                    ReminderScheduler.scheduleWorkoutReminder(this, "afternoon", workoutSettings.getAfternoonWorkoutTime());
                }
            } else {
                ReminderScheduler.ReminderCanceller.cancelReminder(this, "afternoon");
            }
            if(settings.isRemindEveningWorkout()) {
                if(eveningReminderTime != -1) {
                    ReminderScheduler.scheduleReminder(this, "evening", eveningReminderTime);
                } else {
                    ReminderScheduler.scheduleWorkoutReminder(this, "evening", workoutSettings.getEveningWorkoutTime());
                }
            } else {
                ReminderScheduler.ReminderCanceller.cancelReminder(this, "evening");
            }
        } else {
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "morning");
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "afternoon");
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "evening");
        }

        // This runs after the scheduling, so the default back handling only happens once the
        // reminders match the current settings.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amLabel = getString(R.string.settings_wp_am_time);
        pmLabel = getString(R.string.settings_wp_pm_time);

        // preferences and the typefaces used below are inherited from BaseSettingsActivity, so
        // they are read only after super.onCreate has run.
        workoutSettings = new BasicWorkoutSettings(preferences);
        appService = AppService.getInstance();
        settings = AppService.getInstance().getSettings();

        trainingHoursText = (TextView) findViewById(R.id.trainingHoursText);
        morningTimeText = (TextView) findViewById(R.id.morningTimeRangeText);
        afternoonTimeText = (TextView) findViewById(R.id.afternoonTimeRangeText);
        eveningTimeText = (TextView) findViewById(R.id.eveningTimeRangeText);
        trainingDetailsText = (TextView) findViewById(R.id.settingsTrainingDetails);

        afternoonNotificationText = (TextView) findViewById(R.id.settingsShowAfternoonTrainingNotification);
        morningNotificationText = (TextView) findViewById(R.id.settingsShowMorningTrainingNotification);
        eveningNotificationText = (TextView) findViewById(R.id.settingsShowEveningTrainingNotification);

        morningTimeSeekBar = (SeekBar) findViewById(R.id.sMorningTimeDeSeekbar);
        afternoonTimeSeekBar = (SeekBar) findViewById(R.id.sAfternoonTimeDeSeekbar);
        eveningTimeSeekBar = (SeekBar) findViewById(R.id.sEveningTimeDeSeekbar);

        morningNotificationSwitch = (SwitchCompat) findViewById(R.id.morningTrainingNotificationSwitch);
        afternoonNotificationSwitch = (SwitchCompat) findViewById(R.id.afternoonNotificationSwitch);
        eveningNotificationSwitch = (SwitchCompat) findViewById(R.id.eveningTrainingNotificationSwitch);

        morningTimeText.setTypeface(textTypeface);
        afternoonTimeText.setTypeface(textTypeface);
        eveningTimeText.setTypeface(textTypeface);

        trainingHoursText.setTypeface(titleTypeface);
        trainingDetailsText.setTypeface(titleTypeface);

        afternoonNotificationText.setTypeface(textTypeface);
        morningNotificationText.setTypeface(textTypeface);
        eveningNotificationText.setTypeface(textTypeface);

        // Morning is used as stored. Afternoon and evening are stored as 24-hour values, so 12 is
        // subtracted; for example, a stored 17 becomes 5.
        int morningHour = workoutSettings.getMorningWorkoutTime();
        int afternoonHour = workoutSettings.getAfternoonWorkoutTime()-12;
        int eveningHour = workoutSettings.getEveningWorkoutTime()-12;

        String morningTimeRangeString = getString(R.string.settings_wp_morning_workout_text) + " "+ morningHour;
        // A morning value of 12 means noon, so it gets the pm label; every other morning hour gets
        // am.
        if (morningHour == 12) {
            morningTimeRangeString += pmLabel;
        } else {
            morningTimeRangeString += amLabel;
        }
        String eveningTimeRangeString;
        // A stored evening hour of 24 gives eveningHour 12, which is written as "12" with the pm
        // label.
        if(eveningHour != 12) eveningTimeRangeString = getString(R.string.settings_wp_evening_workout_text) + " "+ eveningHour + pmLabel;
        else eveningTimeRangeString = getString(R.string.settings_wp_evening_workout_text) + " 12" + pmLabel;

         String afternoonTimeRangeString;
        // A stored afternoon hour of 12 or lower gives 0 or less, and that case is shown as 12 pm.
        // For example, 12 becomes 0, which shows as "12pm".
        if(afternoonHour > 0) afternoonTimeRangeString = getString(R.string.settings_wp_afternoon_workout_text) + " "+ afternoonHour + pmLabel;
        else afternoonTimeRangeString = getString(R.string.settings_wp_afternoon_workout_text) + " 12" + pmLabel;


        morningTimeText.setText(morningTimeRangeString);
        afternoonTimeText.setText(afternoonTimeRangeString);
        eveningTimeText.setText(eveningTimeRangeString);

        // Each range is max + 1 positions. Morning covers hours 5 to 12, afternoon covers 1 to 5
        // pm, and evening covers 6 to 12 pm, with progress offsets of 5, 1 and 6 below.
        morningTimeSeekBar.setMax(7);
        afternoonTimeSeekBar.setMax(4);
        eveningTimeSeekBar.setMax(6);

        // For example, a stored evening of 21 gives eveningHour 9, which is progress 3. SeekBar
        // clamps any result outside 0..max to the nearest end.
        morningTimeSeekBar.setProgress(morningHour - 5);
        afternoonTimeSeekBar.setProgress(afternoonHour - 1);
        eveningTimeSeekBar.setProgress(eveningHour - 6);

        // The switches are set before their listeners are attached, so these initial setChecked
        // calls do not fire the listeners.
        morningNotificationSwitch.setChecked(appService.getSettings().isRemindMorningWorkout());
        afternoonNotificationSwitch.setChecked(appService.getSettings().isRemindAfternoonWorkout());
        eveningNotificationSwitch.setChecked(appService.getSettings().isRemindEveningWorkout());

        morningNotificationSwitch.setOnCheckedChangeListener(new MorningSwitchListener(this));
        afternoonNotificationSwitch.setOnCheckedChangeListener(new AfternoonSwitchListener(this));
        eveningNotificationSwitch.setOnCheckedChangeListener(new EveningSwitchListener(this));

        // The seek listeners are likewise attached after setProgress, so the initial positioning
        // does not reach them.
        morningTimeSeekBar.setOnSeekBarChangeListener(new MorningSeekListener(this));
        afternoonTimeSeekBar.setOnSeekBarChangeListener(new AfternoonSeekListener(this));
        eveningTimeSeekBar.setOnSeekBarChangeListener(new EveningSeekListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_settings;
    }

    /**
     * These default and minimum duration values are supplied to BaseSettingsActivity for this
     * workout type.
     */
    @Override
    public int getDefaultDuration() {
        return 15;
    }

    @Override
    public int getMinDuration() {
        return 5;
    }

    /**
     * Tells the base class which workout item this screen configures.
     */
    @Override
    public AppItem getAppItem() {
        return AppItem.BASIC_WORKOUT;
    }
}
