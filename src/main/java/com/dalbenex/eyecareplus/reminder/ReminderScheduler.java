/*
 * Schedules reminder notifications as WorkManager one-time work, where each work's unique name and
 * tag are both the reminder's tag. Every scheduling method ends in enqueue. enqueue runs
 * TestReminderWorker for "test" and DailyWorkoutReminderWorker for any other tag, and passes the
 * tag and hour as input data. For "test" it also records the due time in ReminderPreferences. The
 * outer methods schedule by whole hour, while ReminderCanceller holds the time arithmetic, the
 * state lookup and cancelling.
 */
package com.dalbenex.eyecareplus.reminder;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalbenex.eyecareplus.reminder.worker.DailyWorkoutReminderWorker;
import com.dalbenex.eyecareplus.reminder.worker.TestReminderWorker;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Reminders are one-time works named by their tag ("morning", "afternoon", "evening", "test");
 * each run of the worker schedules the next one. Scheduling a tag again replaces its pending work.
 */
public class ReminderScheduler {

    public static void scheduleReminder(Context context, String tag, int hour) {
        ReminderCanceller.scheduleAt(context, tag, hour);
    }

    public static void scheduleWorkoutReminder(Context context, String tag, int hour) {
        ReminderCanceller.scheduleAt(context, tag, hour);
    }

    public static class ReminderCanceller {

        /**
         * State of the tag's newest work; CANCELLED when it has none, so "not scheduled" and
         * "cancelled" read the same.
         */
        public static WorkInfo.State getState(Context context, String tag) {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(tag).get();
                // The last entry of the list is taken as the newest work. A failed lookup below
                // also reads as CANCELLED.
                return infos.isEmpty() ? WorkInfo.State.CANCELLED : infos.get(infos.size() - 1).getState();
            } catch (ExecutionException | InterruptedException e) {
                return WorkInfo.State.CANCELLED;
            }
        }

        public static void scheduleAt(Context context, String tag, int hour) {
            // Minute and second are zero, so hour 8 means the next 08:00:00.
            scheduleReminderWithDelay(context, tag, hour, 0, 0, 0L);
        }

        public static void scheduleDaily(Context context, String tag, int hour, int minute, int second) {
            scheduleReminderWithDelay(context, tag, hour, minute, second, 0L);
        }

        public static void scheduleReminder(Context context, String tag, int hour, int minute, int second) {
            scheduleReminderWithDelay(context, tag, hour, minute, second, 0L);
        }

        public static void scheduleReminder(Context context, String tag, int hour, int minute, int second, long delay) {
            scheduleReminderWithDelay(context, tag, hour, minute, second, delay);
        }

        public static void schedule(Context context, String tag, int hour, int minute, int second, long delay) {
            scheduleReminderWithDelay(context, tag, hour, minute, second, delay);
        }

        /**
         * Runs at the next hour:minute:second of the clock (tomorrow when today's has passed),
         * plus delay milliseconds.
         */
        public static void scheduleReminderWithDelay(Context context, String tag, int hour, int minute, int second, long delay) {
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MILLISECOND, 0);
            // An equal time counts as passed, so the delay is never zero. For example, at 21:30
            // with hour 20, tomorrow's 20:00 is used, a delay of 81,000,000 ms. Calendar is
            // lenient here, so hour 24 becomes the midnight that ends today, and adding a day
            // rolls over month ends.
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            enqueue(context, tag, hour, calendar.getTimeInMillis() - now + delay);
        }

        /**
         * Runs after hour:minute:second plus delay milliseconds from now.
         */
        public static void scheduleAfter(Context context, String tag, int hour, int minute, int second, long delay) {
            // Counts from now rather than from the clock. For example, hour 1, minute 30, second 0
            // and delay 0 give 5,400,000 ms. The hour is still passed on as schedule_time.
            enqueue(context, tag, hour, ((hour * 60L + minute) * 60 + second) * 1000 + delay);
        }

        public static void cancel(Context context, String tag) {
            // Cancels only the work; the stored test due time in ReminderPreferences stays as it
            // was.
            WorkManager.getInstance(context).cancelUniqueWork(tag);
        }

        public static void cancelReminder(Context context, String tag) {
            cancel(context, tag);
        }

        private static void enqueue(Context context, String tag, int hour, long delay) {
            // The workers read the tag and hour back under these input keys.
            Data data = new Data.Builder().putString("notification_tag", tag).putInt("schedule_time", hour).build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(
                    "test".equals(tag) ? TestReminderWorker.class : DailyWorkoutReminderWorker.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS).setInputData(data).addTag(tag).build();
            // REPLACE drops any pending work under the same unique name, so each tag has at most
            // one pending reminder.
            WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
            // The due time is skipped while the preference store is not yet open. It is computed
            // from a fresh clock read plus the delay, so it can land a few milliseconds after the
            // moment WorkManager will use.
            if ("test".equals(tag) && ReminderPreferences.preferences != null) {
                ReminderPreferences.preferences.edit()
                        .putLong("remind_test_schedule_time", System.currentTimeMillis() + delay).apply();
            }
        }
    }
}
