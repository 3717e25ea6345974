/*
 * Posts a reminder notification for a workout whose scheduled time passed within the last five
 * minutes, if the user's settings allow it. It checks in order: the global reminder switch, then
 * an inactivity rule, then the active plan. After that it scans PatientService's upcoming workouts
 * and handles only the first one inside the window, checking the reminder setting for that time of
 * day. Each reminder sent increments a persisted counter in UsageStates, and on particular counts
 * a second notification offers to turn reminders off.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.Workout;

import java.util.Calendar;
import java.util.List;

public class WorkoutReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();
        if (!settings.isRemindWorkouts()) return;

        PatientService patientService = PatientService.getInstance();
        long lastTrainingTime = patientService.getLastTrainingTime();
        // A value of -1 is taken to mean no training has ever been recorded, so app age is checked
        // instead of training age.
        if (lastTrainingTime == -1) {
            // 7·24·60·60·1000 = 604,800,000 ms, one week; appRunsSince is compared in
            // milliseconds.
            if (appService.appRunsSince() > /*604800000*/ 7 * 24 * 60 * 60 * 1000L) {
                //App running more than 1 week, and no trainings done
                return;
            }
        } else {
            // A user inactive for over a week gets no reminders until a new training is recorded.
            if (System.currentTimeMillis() - lastTrainingTime > /*604800000*/ 7 * 24 * 60 * 60 * 1000L) {
                //Last training done more than 1 week ago
                return;
            }
        }

        AppItem workoutPlan = patientService.getActiveWorkoutPlan();
        if (workoutPlan == null) return;

        List<Workout> workouts = patientService.getNextWorkouts();

        long currentTimestamp = System.currentTimeMillis();
        for (Workout workout : workouts) {
            long workoutTimestamp = workout.getTimeInMillis();

            long millisBetween = currentTimestamp - workoutTimestamp;
            // A positive difference means the workout time has already passed. The window is 0 to
            // 300,000 ms, both ends excluded. For a workout at 10:00:00, a broadcast at 10:03:00
            // gives 180,000 and notifies, while one at 09:59:00 gives a negative value and is
            // skipped.
            if (millisBetween > 0 && millisBetween < /*5·60·1000*/ 5 * 60 * 1000L) {

                // Check whether reminders are enabled for the workout's time of day (morning, afternoon, evening)
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(workoutTimestamp);
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                // Bands are hours 0–11 for morning, 12–16 for afternoon and 17–23 for evening. A
                // disabled band returns at once, so later workouts in the list are not checked
                // either.
                if (hourOfDay < 12) {
                    if (!settings.isRemindMorningWorkout()) return;
                } else if (hourOfDay < 17) {
                    if (!settings.isRemindAfternoonWorkout()) return;
                } else if (hourOfDay < 24) {
                    if (!settings.isRemindEveningWorkout()) return;
                }

                String notificationTitle = workout.getTitle();
                Long workoutId = workout.getId();

                // Notify reminder
                NotificationService.notifyWorkout(context,
                        context.getString(R.string.service_notification_title_workout_reminder, notificationTitle),
                        context.getString(R.string.service_notification_content_time_for_workout),
                        new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/workout/" + workoutId)));

                // Notify to disable workout reminder
                UsageStates states = appService.getUsageStates();
                // The counter is incremented and saved before it is read, so the value tested
                // includes this reminder.
                states.incrementWorkoutReminderCount();
                appService.save(states);
                long reminderCount = states.getWorkoutReminderCount();
                // The offer to disable reminders appears exactly on the 4th and the 50th reminder,
                // and never again after that.
                if (reminderCount == 4 || reminderCount == 50) {
                    NotificationService.notifyDisableWorkoutReminder(context, context.getString(R.string.service_notification_title_disable_workout_notification),
                            context.getString(R.string.service_notification_content_disable_workout_notification));
                }

                // Returning after the first match limits each broadcast to at most one workout
                // reminder.
                return;
            }
        }

    }
}
