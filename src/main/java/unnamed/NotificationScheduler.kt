/*
 * Arms alarms for the app's reminders and decides whether a notification may be shown now. Each
 * schedule method builds a broadcast PendingIntent with its own request code, computes a local
 * trigger time with Calendar, and most of them hand off to scheduleAlarm. That method records the
 * time under "armed_<tag>" in the "notification_policy" preferences, which getArmedTime reads
 * back. evaluateNotificationPolicy reads the shown log, activity fields and recent timestamps,
 * then runs an ordered chain of checks and returns the first outcome that matches. Suppressions
 * are passed to analytics, and a deferral carries the time at which it ends.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.dalbenex.eyecareplus.app.receiver.AlarmManagerUtils.AlarmScheduleMode
import com.dalbenex.eyecareplus.app.receiver.LapsedPayerReceiver
import com.dalbenex.eyecareplus.app.receiver.NotificationRetentionReceiver
import com.dalbenex.eyecareplus.app.receiver.ResetHeartsAlarmReceiver
import com.dalbenex.eyecareplus.app.receiver.WorkoutReminderAlarmReceiver
import com.dalbenex.eyecareplus.notification.PolicyKind
import com.dalbenex.eyecareplus.screening.notification.ScreeningAlarmReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Arms the app's notification alarms (workout reminder, screening checks, lapsed-payer reminders,
 * hearts reset, retention days), keeping each armed time in "notification_policy", and decides by
 * the notification policy whether a notification may be shown now.
 */
class NotificationScheduler {

    companion object {
        /**
         * Returns null both when no time was ever stored (the -1 default) and when the stored
         * value is 0 or below.
         */
        @JvmStatic
        fun getArmedTime(context: Context, tag: String): Long? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(ARMED_PREFIX + tag, -1L).takeIf { v -> v > 0 }

        /**
         * Schedules [intent] to fire at [triggerAtMillis] and records the armed time under [tag].
         *
         * Uses an exact alarm when the platform allows it. Otherwise it falls back to
         * `setAndAllowWhileIdle`, asks an [Activity] caller to open the exact-alarm settings,
         * and reports the fallback.
         */
        fun scheduleAlarm(context: Context, triggerAtMillis: Long, intent: PendingIntent, tag: String) {
            // The armed time is written before any AlarmManager call, so it is recorded even when
            // scheduling falls back to inexact or the settings screen fails to open.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(ARMED_PREFIX + tag, triggerAtMillis).apply()

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 31 exact alarms need no permission, so the mode can only be
            // INEXACT_FALLBACK on API 31 and above when the permission is missing.
            val canScheduleExact = sdkInt < 31 || alarmManager.canScheduleExactAlarms()
            val mode = if (sdkInt >= 31 && !canScheduleExact) {
                AlarmScheduleMode.INEXACT_FALLBACK
            } else {
                AlarmScheduleMode.EXACT
            }
            if (mode == AlarmScheduleMode.INEXACT_FALLBACK) {
                // The settings screen is opened only from an Activity context. runCatching
                // swallows any failure to start it, and the inexact alarm is still set.
                if (context is Activity) {
                    runCatching {
                        @SuppressLint("InlinedApi")
                        context.startActivity(
                            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM),
                        )
                    }
                }
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
                reportExactAlarmUnavailable(tag, "canScheduleExactAlarms=false")
                // Returning here skips the exact attempt below, which would be refused without the
                // permission.
                return
            }

            // Even when the permission check passed, the exact call can still throw
            // SecurityException; the catch then arms the same trigger inexactly and reports it.
            try {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
            } catch (se: SecurityException) {
                // Exact alarm refused: fall back to an inexact one.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
                reportExactAlarmUnavailable(tag, "SecurityException: ${se.message}")
            }
        }

        /**
         * Reports that [tag] could not be scheduled exactly. Failures of the reporting itself are ignored.
         */
        fun reportExactAlarmUnavailable(tag: String, reason: String) {
            // Reporting is wrapped so that a Crashlytics failure never prevents the alarm from
            // being scheduled.
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Exact alarm unavailable for '$tag' (${reason}) — scheduled inexact instead"))
            }
        }

        /**
         * Preference file shared by the armed times, the policy inputs and the shown log.
         */
        private const val PREFS = "notification_policy"
        private const val ARMED_PREFIX = "armed_"
        @JvmStatic
        fun scheduleWorkoutReminder(context: Context, defaultHour: Int, forceTomorrow: Boolean) {
            val now = System.currentTimeMillis()
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

            // A stored user hour (0 or more) takes priority and is not clamped. Only the fallback
            // defaultHour is limited to 8–21.
            val userChosenHour = prefs.getInt("reminder_hour", -1)
            val reminderHour = if (userChosenHour >= 0) userChosenHour else defaultHour.coerceIn(8, 21)

            val tz = TimeZone.getDefault()
            val alarmTime = Calendar.getInstance(tz).apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, reminderHour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Example: with defaultHour 23 and the time now 22:00, the hour clamps to 21, 21:00
            // today is already past, and the alarm moves to 21:00 tomorrow. An equal time also
            // counts as past.
            if (forceTomorrow || alarmTime.timeInMillis <= now) alarmTime.add(Calendar.DATE, 1)

            val alarmIntent = PendingIntent.getBroadcast(
                context,
                WORKOUT_REMINDER_REQUEST_CODE,
                Intent(context, WorkoutReminderAlarmReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE,
            ) ?: return

            // Request code 1001 with a fixed Intent means each call replaces the previous workout
            // alarm.
            scheduleAlarm(context, alarmTime.timeInMillis, alarmIntent, "workout_reminder")
        }

        @JvmStatic
        fun cancelWorkoutReminder(context: Context) {
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, and the method
            // then returns without doing anything.
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                WORKOUT_REMINDER_REQUEST_CODE,
                Intent(context, WorkoutReminderAlarmReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
            ) ?: return
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmIntent)
            // Cancels the PendingIntent itself as well as the alarm, so a later FLAG_NO_CREATE
            // lookup finds nothing.
            alarmIntent.cancel()
        }

        private const val WORKOUT_REMINDER_REQUEST_CODE = 1001
        @JvmStatic
        fun scheduleDayReminders(context: Context, date: Long) {
            // Index i maps to check number i+1, so offsets 3, 14, 30, 60 and 90 days are checks 1
            // to 5.
            val dayOffsets = intArrayOf(3, 14, 30, 60, 90)

            for ((i, days) in dayOffsets.withIndex()) {
                val checkNumber = i + 1
                // Completed checks are skipped, and no alarm is armed for them.
                if (AppPreferences.isScreeningComplete(checkNumber)) continue
                // Example: date plus 3 days, then the clock fields are set, gives 19:00 local on
                // that day. Milliseconds are left as they were in date.
                val triggerAt = Calendar.getInstance().apply {
                    timeInMillis =
                        days.toLong() * 24 * 60 * 60 * 1000 + date // days to milliseconds
                    set(Calendar.HOUR_OF_DAY, 19)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis
                // Trigger times already in the past are dropped, so calling this again later only
                // arms the checks that are still ahead.
                if (triggerAt > System.currentTimeMillis()) {
                    scheduleScreeningCheck(context, checkNumber, triggerAt)
                }
            }
        }

        @JvmStatic
        fun scheduleLapsedPayerReminders(context: Context, subscriptionEndMs: Long) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // One alarm per entry of ReminderScheduler.REMINDER_DAYS, offset in days from
            // subscriptionEndMs and set to 11:00 local.
            for ((index, day) in ReminderScheduler.REMINDER_DAYS.withIndex()) {
                val alarmTime = Calendar.getInstance().apply {
                    timeInMillis = subscriptionEndMs
                    add(Calendar.DATE, day as Int)
                    set(Calendar.HOUR_OF_DAY, 11)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis

                if (alarmTime > System.currentTimeMillis()) {
                    val intent = Intent(context, LapsedPayerReceiver::class.java)
                        .putExtra("lapsed_payer_reminder_index", index)
                    // Request code 7001+index keeps each reminder's PendingIntent separate, so the
                    // reminders do not replace one another.
                    val alarmIntent = PendingIntent.getBroadcast(
                        context,
                        LAPSED_PAYER_REMINDER_REQUEST_CODE + index,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE,
                    ) ?: continue
                    // These reminders bypass scheduleAlarm: they are always inexact, and the armed
                    // time is written only after the alarm is set.
                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent)
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .edit()
                        .putLong(ARMED_PREFIX + "lapsed_payer_$index", alarmTime)
                        .apply()
                }
            }
        }

        @JvmStatic
        fun scheduleScreeningCheck(context: Context, checkNumber: Int, triggerAtMillis: Long) {
            // Request code 5001+checkNumber gives each check its own alarm. Scheduling the same
            // check again replaces its earlier alarm.
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                REQUEST_CODE_SCREENING_BASE + checkNumber,
                Intent(context, ScreeningAlarmReceiver::class.java).apply {
                    putExtra(
                        "extra_check_number",
                        checkNumber
                    )
                },
            PendingIntent.FLAG_IMMUTABLE,
            )!!
            scheduleAlarm(
                context,
                triggerAtMillis,
                alarmIntent,
                "screening_check_$checkNumber",
            )
        }

        private const val REQUEST_CODE_SCREENING_BASE = 5001

        /**
         * Public, unlike the other request codes, so it can be used from outside this class.
         */
        const val LAPSED_PAYER_REMINDER_REQUEST_CODE = 7001

        @JvmStatic
        fun logShownNotification(typeKey: String, reason: String) {
            // Forwards the type key and reason to the analytics logNotificationSkipped call.
            // evaluateNotificationPolicy calls this for every suppression result.
            AppInjector.analytics.logNotificationSkipped(typeKey, reason)
        }

        @JvmStatic
        fun scheduleResetHearts(context: Context) {
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                RESET_HEARTS_ALARM_REQUEST_CODE,
                              Intent(context, ResetHeartsAlarmReceiver::class.java),
                              PendingIntent.FLAG_IMMUTABLE,
                          )

            // Sets today's 00:00:00 and then adds one day, which gives the next local midnight.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                add(Calendar.DATE, 1)
            }

            scheduleAlarm(context, calendar.timeInMillis, alarmIntent!!, "reset_hearts")
        }

        @JvmStatic
        fun scheduleNotificationRetention(context: Context, hour: Int) {
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                NOTIFICATION_RETENTION_ALARM_REQUEST_CODE,
                Intent(context, NotificationRetentionReceiver::class.java),
                          PendingIntent.FLAG_IMMUTABLE,
                      )

            // Always tomorrow at hour, even when that hour is still ahead today.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            scheduleAlarm(context, calendar.timeInMillis, alarmIntent!!, "notification_retention")
        }

        private const val NOTIFICATION_RETENTION_ALARM_REQUEST_CODE = 4001

        fun parseIsoDateTime(dateTimeIso: String): Long? {
            // "Z" becomes "+00:00" so that every input ends in a ±HH:MM offset before it is
            // compacted.
            val normalized = dateTimeIso.replace("Z", "+00:00")
            // Drop the colon of the zone offset so that the "Z" pattern accepts it.
            val withoutOffsetMinutes = normalized.dropLast(3)
            // Example: an input ending "+05:30" loses ":30" and gets "30" back, giving "+0530",
            // the form the Z pattern parses.
            val compactOffset = withoutOffsetMinutes + normalized.takeLast(2)
            var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // Tries the pattern with milliseconds first and then the one without. The result is
            // null when neither parses.
            return compactOffset.tryParse(sdf)?.time ?: run {
                sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                compactOffset.tryParse(sdf)?.time
            }

        }

        private fun String.tryParse(format: DateFormat): Date? =
            try {
                // Only ParseException is caught. Any other exception from parse reaches the
                // caller.
                format.parse(this)
            } catch (e: ParseException) {
                null
            }

        /**
         * Decides whether a notification of [kind] may be shown now; suppressions are logged under [typeKey].
         */
        @JvmStatic
        fun evaluateNotificationPolicy(
            context: Context,
            kind: PolicyKind,
            typeKey: String,
            forced: Boolean = false,
            nowMs: Long = System.currentTimeMillis(),
        ): PolicyResult {
            // Every day calculation below uses the device's default zone, so quiet hours and daily
            // caps follow local time.
            val tz = TimeZone.getDefault()
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val shownLog = PolicyHelper.parseShownLog(prefs.getString(KEY_SHOWN_LOG, "") ?: "")
            val lastActiveDay = prefs.getLong("last_workout_local_day", -1L)
            val unopened = prefs.getInt("habit_unopened", 0)
            val lastAppOpen = prefs.getLong("last_app_open_ms", 0L)
            val segment = prefs.getString("segment", null)

            val recent = PolicyHelper.loadRecentTimestamps(context, typeKey)
            // Counts this type's timestamps from the last 10 minutes. Timestamps later than nowMs
            // give a negative difference and are left out.
            val burstCount = recent.count { ts ->
                val diff = nowMs - ts.toLong()
                diff in 0 until (10 * 60 * 1000L)
            }

            // The labelled run returns the first matching outcome. The order of the checks
            // therefore decides which reason is reported.
            val result: PolicyResult = run policy@{
                // Two or more recent shows of this type suppress any kind, capped or not.
                if (burstCount >= 2) {
                    return@policy PolicySchedule("runaway")
                }

                if (kind.capped && kind.invitesUse && segment == "w") {
                    return@policy PolicySchedule("wall")
                }

                // Kinds that are not capped skip every check below and are allowed unless the
                // burst or wall check already matched.
                if (kind.capped) {
                    val nowCal = Calendar.getInstance(tz).apply { timeInMillis = nowMs }
                    val nowMin = nowCal.get(Calendar.HOUR_OF_DAY) * 60 + nowCal.get(Calendar.MINUTE)
                    // In minutes of the day, 1290 is 21:30 and 480 is 08:00, so quiet hours run
                    // from 21:30 to 07:59.
                    val inQuietHours = nowMin >= 1290 || nowMin < 480

                    if (inQuietHours) {
                        // Service kinds are deferred instead of suppressed. Example: at 22:00 the
                        // deferral ends at 08:00 the next day; at 03:00 it ends at 08:00 the same
                        // day.
                        if (kind.service) {
                            val deferCal = Calendar.getInstance(tz).apply { timeInMillis = nowMs }
                            if (nowMin >= 1290) {
                                deferCal.add(Calendar.DATE, 1)
                            }
                            deferCal.set(Calendar.HOUR_OF_DAY, 8)
                            deferCal.set(Calendar.MINUTE, 0)
                            deferCal.set(Calendar.SECOND, 0)
                            deferCal.set(Calendar.MILLISECOND, 0)
                            return@policy PolicyDeferred(deferCal.timeInMillis)
                        }
                        return@policy PolicySchedule("quiet_hours")
                    }

                    val todayDay = nowMs.getDay(tz)

                    // The habit checks run in order: trained today, 14 days or more since the app
                    // was last opened, then backoff for a user with 5 or more unopened habit
                    // notifications.
                    if (kind == PolicyKind.HABIT) {
                        if (lastActiveDay == todayDay) {
                            return@policy PolicySchedule("trained_today")
                        }

                        if (lastAppOpen > 0 && nowMs - lastAppOpen >= 14L * 24 * 60 * 60 * 1000) {
                            return@policy PolicySchedule("backoff")
                        }
                        // With 5 or more unopened, a habit notification is suppressed when the
                        // last one was shown exactly one local day ago. forced skips this check.
                        if (!forced && unopened >= 5) {
                            val lastHabitDay = shownLog
                                .filter { it.kind == PolicyKind.HABIT }
                                .maxOfOrNull { it.shownAt.getDay(tz) }
                            if (lastHabitDay != null) {
                                val daysSinceHabit = todayDay - lastHabitDay
                                if (daysSinceHabit == 1L) {
                                    return@policy PolicySchedule("backoff")
                                }
                            }
                        }
                    }

                    // The highest priority among the capped kinds shown today sets the bar for
                    // anything else today.
                    val todayMaxPriority = shownLog
                        .filter { entry -> entry.kind.capped && entry.shownAt.getDay(tz) == todayDay }
                        .maxOfOrNull { it.kind.priority }
                    if (todayMaxPriority != null) {
                        val overrideHabit = forced && kind == PolicyKind.HABIT && todayMaxPriority == PolicyKind.HABIT.priority
                        // Example: if priority 2 was already shown today, kinds with priority 1 or
                        // 2 are capped and priority 3 passes. Only a forced habit may repeat when
                        // the bar is the habit priority itself.
                        if (!overrideHabit && kind.priority <= todayMaxPriority) {
                            return@policy PolicySchedule("daily_cap")
                        }
                    }

                    if (!kind.weeklyExempt && !forced) {
                        // Counts capped, non-exempt shows in the last 7 days. Entries timestamped
                        // later than nowMs are not counted.
                        val weekCount = shownLog.count { entry ->
                            entry.kind.capped && !entry.kind.weeklyExempt &&
                                (nowMs - entry.shownAt).let { it in 0 until (7L * 24 * 60 * 60 * 1000) }
                        }
                        if (weekCount >= 5) {
                            return@policy PolicySchedule("weekly_cap")
                        }
                    }
                }

                // Reached only when no check matched.
                PolicyHelper.ALLOWED
            }

            // Only suppressions are logged. Deferrals and ALLOWED are returned without logging.
            if (result is PolicySchedule) {
                logShownNotification(typeKey, result.reason)
            }
            return result
        }
    }
}

/**
 * Key of the serialized shown log that PolicyHelper.parseShownLog decodes.
 */
private const val KEY_SHOWN_LOG = "shown_log"
/**
 * Request code of the hearts reset alarm, kept apart from the other alarms' codes.
 */
private const val RESET_HEARTS_ALARM_REQUEST_CODE = 3001

/**
 * The local day (days since the epoch in zone tz) of this time in milliseconds.
 */
private fun Long.getDay(tz: TimeZone): Long = (this + tz.getOffset(this)) / (24 * 60 * 60 * 1000L)
