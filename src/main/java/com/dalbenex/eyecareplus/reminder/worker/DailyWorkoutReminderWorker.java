/*
 * Runs as a WorkManager job that decides whether to post a daily workout reminder, then queues the
 * next run through ReminderScheduler.ReminderCanceller.scheduleReminder. The input data carries
 * the reminder tag and its scheduled hour. Settings and training history come from the AppService
 * and PatientService singletons. Every early return still reschedules, except the failure return
 * when the tag or hour is missing, so each run hands the chain on to the next.
 */
package com.dalbenex.eyecareplus.reminder.worker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppItemSettings;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.Workout;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;
import com.dalbenex.eyecareplus.reminder.ReminderScheduler;

import java.util.Calendar;
import java.util.List;

public final class DailyWorkoutReminderWorker extends Worker {

    public final Context context;

    public DailyWorkoutReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Clears finished work records from WorkManager before this run does its own checks.
        WorkManager.getInstance(getApplicationContext()).pruneWork();
        Data inputData = getInputData();
        String tag = inputData.getString("notification_tag");
        // A missing hour reads as -1, which is treated as invalid input further down.
        int scheduleTime = inputData.getInt("schedule_time", -1);
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();
        long currentTime = System.currentTimeMillis();
        PatientService patientService = PatientService.getInstance();
        long lastTraining = patientService.getLastTrainingTime();
        // With no recorded training (-1), the time since the app has been running is used as the
        // idle span; otherwise the span is the milliseconds since the last session.
        long notTrainingFor =
                lastTraining == -1 ? appService.appRunsSince() : (currentTime - lastTraining);
            // The threshold is two days in milliseconds: 1000*60*60*24*2 = 172,800,000, which
            // still fits in an int. A longer idle span, or disabled reminders, skips the
            // notification but keeps the schedule at the incoming hour.
            if (!settings.isRemindWorkouts() ||
                    notTrainingFor > 1000 * 60 * 60 * 24 * 2) {
                ReminderScheduler.ReminderCanceller.scheduleReminder(
                        context, tag, scheduleTime, 0, 0);
                Result result = Result.success();
                return result;
            }
            AppItemSettings appItemSettings =
                    PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT);
            BasicWorkoutSettings trainingSettings =
                    new BasicWorkoutSettings(appItemSettings);
            int time = trainingSettings.getTimeByTag(tag);
            int currHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // If the configured hour for this tag differs from the current hour, the run only
            // reschedules at the configured hour. For example, a configured 18 seen at 9 o'clock
            // passes 18 on.
            if (time != currHour) {
                ReminderScheduler.ReminderCanceller.scheduleReminder(
                        context, tag, time, 0, 0);
                Result result = Result.success();
                return result;
            }
            if (scheduleTime == -1 || tag == null) {
                Result result = Result.failure();
                return result;
            }
            patientService = PatientService.getInstance();
            List<Workout> workouts = patientService.getNextWorkouts();
            // Only the first upcoming workout is announced, and its id forms the deep link path.
            // With no workouts, nothing is posted, but the reschedule below still runs.
            if (!workouts.isEmpty()) {
                String workoutTitle = workouts.get(0).getTitle();
                String title = context.getString(R.string.service_notification_title_workout_reminder,
                        workoutTitle);
                String content = context.getString(R.string.service_notification_content_time_for_workout);
                Uri uri = Uri.parse("eyecareplus://app/workout/" + workouts.get(0).getId());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                NotificationService.notifyWorkout(context, title, content, intent);
            }
            ReminderScheduler.ReminderCanceller.scheduleReminder(context, tag, scheduleTime, 0, 0);
            Result result = Result.success();
            return result;
    }

}
