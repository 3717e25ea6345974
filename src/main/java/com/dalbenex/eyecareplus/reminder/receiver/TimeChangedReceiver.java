/*
 * Reacts to the system clock being set by rebuilding reminders from stored data. If workout
 * reminders are enabled, they are re-created from the times in the basic workout settings. If the
 * test reminder is enabled and its work is not cancelled, it is cancelled and queued again. The
 * new delay is recomputed from the absolute time saved in shared preferences, so the reminder
 * stays at the same clock time after the jump.
 */
package com.dalbenex.eyecareplus.reminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.WorkInfo;

import com.dalbenex.eyecareplus.reminder.ReminderPreferences;
import com.dalbenex.eyecareplus.reminder.ReminderScheduler;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class TimeChangedReceiver extends BroadcastReceiver {

    /**
     * After the system time is set, reschedules the workout reminders and the
     * pending test reminder.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intrinsics.checkNotNullParameter throws if intent is null, before the action is read.
        Intrinsics.checkNotNullParameter(intent, "intent");
        // For any other action the receiver does nothing.
        if (Intrinsics.areEqual("android.intent.action.TIME_SET", intent.getAction())) {
            // These settings are built before the flag is checked, so they are read even when
            // workout reminders are off.
            var basicWorkoutSettings = new BasicWorkoutSettings(PatientService.getInstance()
                    .getAppItemSettings(AppItem.BASIC_WORKOUT));

            var appService = AppService.getInstance();
            Intrinsics.checkNotNullExpressionValue(appService, "AppService.getInstance()");
            var settings = appService.getSettings();

            Intrinsics.checkNotNullExpressionValue(settings, "settings");
            if (settings.isRemindWorkouts()) {
                // Each reminder is addressed by its tag, "morning", "afternoon" or "evening", and
                // uses the time from the matching getter.
                ReminderScheduler.ReminderCanceller.scheduleAt(context, "morning", basicWorkoutSettings.getMorningWorkoutTime());
                ReminderScheduler.ReminderCanceller.scheduleAt(context, "afternoon", basicWorkoutSettings.getAfternoonWorkoutTime());
                ReminderScheduler.ReminderCanceller.scheduleAt(context, "evening", basicWorkoutSettings.getEveningWorkoutTime());
            }

            if (settings.isRemindTest()) {
                Intrinsics.checkNotNull(context);
                var state = ReminderScheduler.ReminderCanceller.getState(context, "test");
                // Cancelled work is left alone; any other returned state leads to
                // cancel-then-reschedule.
                if (state != WorkInfo.State.CANCELLED) {
                    ReminderScheduler.ReminderCanceller.cancel(context, "test");

                    // lazily create the shared preferences holder
                    if (ReminderPreferences.instance == null) {
                        synchronized (ReminderPreferences.class) {
                            if (ReminderPreferences.instance == null) {
                                ReminderPreferences.instance = new ReminderPreferences();
                            }
                        }
                    }
                    Intrinsics.checkNotNull(ReminderPreferences.instance);
                    // The preferences are read only after an instance has been ensured by the
                    // block above.
                    SharedPreferences preferences = ReminderPreferences.preferences;
                    Intrinsics.checkNotNull(preferences);
                    // A value of -1 means no test time was stored, and nothing is rescheduled.
                    long scheduledTestTime = preferences.getLong("remind_test_schedule_time", -1L);
                    if (scheduledTestTime != -1L) {
                        Calendar calendar = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
                        long currentTime = calendar.getTimeInMillis();
                        // A time that has already passed is not queued again, so the test reminder
                        // stays cancelled. For example, a stored time of 10:00:00 with the clock
                        // at 09:30:00 gives a delay of 1,800,000 ms; at 10:05 nothing is queued.
                        if (currentTime < scheduledTestTime) {
                            var delay = scheduledTestTime - currentTime;
                            ReminderScheduler.ReminderCanceller.scheduleAfter(context,"test",0,0,0,delay);
                        }
                    }
                }
            }
        }
    }

}
