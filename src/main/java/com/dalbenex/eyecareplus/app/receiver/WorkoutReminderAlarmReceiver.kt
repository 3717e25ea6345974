/*
 * Handles three kinds of broadcast: the reminder's snooze action, the regular reminder alarm, and
 * the snoozed repost that a snooze arms. A snooze clears the shown reminder and arms a one-shot
 * alarm back to this receiver an hour later. The other two kinds load user info in the background,
 * choose rest or workout text, post the notification, and, for regular alarms only, re-arm the
 * next reminder. State passes between runs through the "notification_policy" preferences (armed
 * times, unopened counter) and the cached AdsManager.userInfo.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AdsManager
import unnamed.AppInjector
import unnamed.DateFormats
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.NotificationScheduler
import unnamed.toSchedule

/**
 * Fires the workout reminder notification and arms the next reminder.
 */
class WorkoutReminderAlarmReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Arms the next reminder at the start hour of the plan's first slot; runCatching drops any
     * failure, including an empty slot list, so the broadcast is not aborted.
     */
    private fun rescheduleForPlan(context: Context, plan: String?) {
        runCatching {
            val schedule = WorkoutPlanType.fromKey(plan).toSchedule()
            NotificationScheduler.scheduleWorkoutReminder(context, schedule.slots()[0].startHour, true)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra("key_notification_action") == "snooze") {
            // Removes the untagged notification with id 5250 before arming the repost.
            NotificationManagerCompat.from(context).cancel(null, 5250)
            AppInjector.analytics.logNotificationOpened(NotificationType.REMINDER_NOTIFICATION.key)
            // A snooze tap counts as opening the reminder.
            context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit().putInt("habit_unopened", 0).apply()
            // One hour is 3,600,000 ms, so a snooze at 14:05 fires around 15:05;
            // setAndAllowWhileIdle is inexact and may run later in Doze.
            val snoozeAt = System.currentTimeMillis() + 3_600_000L
            val snoozeIntent = Intent(context, WorkoutReminderAlarmReceiver::class.java)
                .putExtra("workout_reminder_snoozed", true)
            // Request code 1002 with the same component gives the same PendingIntent each time, so
            // a second snooze replaces the pending one instead of adding another alarm.
            val snoozePi = PendingIntent.getBroadcast(
                context, 1002, snoozeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozeAt, snoozePi)
            // Stored so the repost can report the time it was armed for.
            context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
                .putLong("armed_" + "workout_reminder_snooze", snoozeAt).apply()
            return
        }

        val snoozeRepost = intent.getBooleanExtra("workout_reminder_snoozed", false)
        // Picks which armed_ entry to read: the regular slot or the snooze slot.
        val slotKey = if (!snoozeRepost) "workout_reminder" else "workout_reminder_snooze"
        // The time this push was armed for, if any.
        val armedAt = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).getLong("armed_" + slotKey, -1L)
        // The -1 default and any non-positive value mean no known time.
        val scheduledAtBefore = if (armedAt > 0L) armedAt else null

        if (!snoozeRepost) {
            // Snooze re-pings don't reschedule the next occurrence.
            rescheduleForPlan(context, AdsManager.userInfo?.plan)
        }

        // Lazy delegate, resolved on first use inside the coroutine.
        val userInfoRepository: UserInfoRepositoryImpl by inject()

        // Keeps the broadcast alive past onReceive; finish() sits in finally so it runs on every
        // path, including the early return when no user is signed in.
        val pending = goAsync()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val currentUser = FirebaseAuth.getInstance().currentUser ?: return@launch
                // Gives up after 7 seconds; the result is null then, and the cached
                // AdsManager.userInfo is used for the plan.
                val userInfo = withTimeoutOrNull(7000L) {
                    userInfoRepository.getUserInfo(currentUser.uid)
                }
                if (userInfo != null) {
                    AdsManager.userInfo = userInfo
                }

                val schedule = WorkoutPlanType.fromKey((userInfo ?: AdsManager.userInfo)?.plan).toSchedule()
                val planCal = Calendar.getInstance()
                planCal.timeInMillis = System.currentTimeMillis()
                val nowHour = planCal.get(Calendar.HOUR_OF_DAY)
                val dayPart = schedule.dayPart(nowHour)
                // The plan's workout whose day part it is now; on a rest hour, the next one.
                val planDay = schedule.slots().find { it.dayPartKey == dayPart }
                    ?: schedule.slots().find { it.startHour > nowHour } ?: schedule.slots()[0]
                val armedKey = if (snoozeRepost) "workout_reminder_snooze" else "workout_reminder"
                // When the first read found nothing, reads the same armed_ entry once more from
                // inside the coroutine.
                var scheduledAt = scheduledAtBefore
                if (scheduledAt == null) {
                    val armedAgain = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                        .getLong("armed_" + armedKey, -1L)
                    scheduledAt = if (armedAgain > 0L) armedAgain else null
                }
                // Rest text is shown only in the rest day part, unless both the remote flag and
                // AdsManager allow training anytime; with the flag on but not allowed, rest text
                // still shows.
                val useRestCopy = if (dayPart == "rest") {
                    val trainAnytimeEnabled = AppInjector.remoteConfig.getBoolean("train_anytime_enabled")
                    val trainAnytimeAllowed = AdsManager.trainAnytimeAllowed()
                    !(trainAnytimeEnabled && trainAnytimeAllowed)
                } else {
                    false
                }

                // The name comes only from freshly loaded info, so after a timeout it is empty
                // even when cached info exists.
                val title = context.getString(
                    if (useRestCopy) R.string.notification_workout_reminder_title_rest else R.string.notification_workout_reminder_title,
                    userInfo?.displayNameFirstWord.orEmpty()
                )
                // Rest text names the next workout time; otherwise the chosen slot's time.
                val body = if (useRestCopy) {
                    context.getString(
                        R.string.notification_workout_reminder_body_rest,
                        DateFormats.formatTime(schedule.nextDate(nowHour))
                    )
                } else {
                    context.getString(
                        R.string.notification_workout_reminder_body,
                        DateFormats.formatTime(DateFormats.timeForDay(planDay))
                    )
                }

                NotificationHelper.send(
                    context,
                    NotificationData(
                        NotificationType.REMINDER_NOTIFICATION,
                        title,
                        body,
                        scheduledAt,
                        isSnoozed = snoozeRepost
                    )
                )

                // Re-arms with the freshly loaded plan, so a plan change since the earlier call is
                // applied; skipped after a timeout.
                if (!snoozeRepost && userInfo != null) {
                    rescheduleForPlan(context, userInfo.plan)
                }
            } catch (e: Exception) {
                // Wrapped so a reporting failure cannot escape the catch block.
                runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
            } finally {
                pending.finish()
            }
        }
    }
}
