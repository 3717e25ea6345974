/*
 * Runs as a WorkManager job that posts a test reminder when both workout reminders and test
 * reminders are enabled, then queues its next run. Every path ends with the same
 * scheduleReminderWithDelay call using the incoming tag and hour, so the chain continues even when
 * nothing is shown.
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
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;
import com.dalbenex.eyecareplus.reminder.ReminderScheduler;

public final class TestReminderWorker extends Worker {

    public final Context context;

    public TestReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }
    @NonNull
    @Override
    public Result doWork() {
        // Clears finished work records before reading the job input; a missing hour reads as -1.
        WorkManager.getInstance(getApplicationContext()).pruneWork();
        Data inputData = getInputData();
        String tag = inputData.getString("notification_tag");
        int scheduleTime = inputData.getInt("schedule_time", -1);
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();
        // The workout reminder switch gates this reminder too: when it is off, the run only
        // reschedules.
        if (!settings.isRemindWorkouts()) {
            ReminderScheduler.ReminderCanceller.scheduleReminderWithDelay(
                    context, tag, scheduleTime, 30, 0, 0L);
            Result result = Result.success();
            return result;
        }
        appService = AppService.getInstance();
        settings = appService.getSettings();
        // Settings are read again here, and the test reminder flag alone decides whether the
        // notification is posted.
        if (settings.isRemindTest()) {
            String title = context.getString(R.string.service_notification_title_test_reminder);
            String content = context.getString(R.string
                    .service_notification_content_test_reminder);
            Uri uri = ResourceKeyFactory.buildUri(AppItem.TEST_PAGE,
                    ResourceKeyFactory.newBuilder("eyecareplus://app"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            NotificationService.notifyWorkout(context, title, content, intent);
        }
        ReminderScheduler.ReminderCanceller.scheduleReminderWithDelay(
                context, tag, scheduleTime, 30, 0, 0L);
        Result result = Result.success();
        return result;
    }

}
