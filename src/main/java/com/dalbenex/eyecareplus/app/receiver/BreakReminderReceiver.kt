package com.dalbenex.eyecareplus.app.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.BreakKind
import unnamed.BreakAlarmScheduler
import unnamed.BreakReminderOptions
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.PolicyHelper

/**
 * Fires a break-reminder notification (eye / blink tip) and schedules the next alarm
 * at `now + intervalMillis` if `now + intervalMillis <= endTime`.
 *
 * Notification payload carries [BreakKind.notificationType].
 */
class BreakReminderReceiver : BroadcastReceiver() {
    /**
     * Each fire either posts at most one reminder and re-arms at now + intervalMillis, or cancels
     * once the window is over.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Nothing to do without persisted break settings.
        val persisted = BreakReminderOptions.loadBreakSettings(context)
        if (persisted == null) return

        val intervalMillis = persisted.intervalMillis
        val endTime = persisted.endTime
        val now = System.currentTimeMillis()

        // Window has expired — cancel and exit so we don't fire a stale notification.
        if (now > endTime) {
            BreakAlarmScheduler.cancel(context)
            return
        }

        // Permission check — only show if POST_NOTIFICATIONS granted (API 33+).
        // The re-arm below still proceeds when the notification is skipped.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED

        val breakPrefs = context.getSharedPreferences(
            "break_reminders",
            Context.MODE_PRIVATE,
        )

        if (hasPermission) {
            // Duplicate suppression: skip if we showed something within one interval.
            val lastShown = breakPrefs.getLong("last_shown_ms", 0L)
            // The 1 s slack lets a slightly early alarm still fire. With a 20-min interval, a fire
            // 19 min 59.5 s after the last one is not treated as a duplicate.
            val withinInterval = lastShown > 0L && (now - lastShown) < intervalMillis - 1_000L
            // Before startTime nothing is posted, but the alarm is still re-armed below.
            val canFire = now >= persisted.startTime && now <= endTime && !withinInterval

            if (canFire) {
                val sent = when (persisted.kind) {
                    BreakKind.EYE -> NotificationHelper.send(
                        context,
                        NotificationData(
                            type = persisted.kind.notificationType,
                            title = context.getString(R.string.break_notif_eye_title),
                            body = context.getString(R.string.break_notif_eye_body),
                            postedAt = now,
                        ),
                    )
                    BreakKind.BLINK -> NotificationHelper.send(
                        context,
                        NotificationData(
                            type = persisted.kind.notificationType,
                            title = context.getString(R.string.break_notif_blink_title),
                            body = context.getString(R.string.break_notif_blink_body),
                            postedAt = now,
                        ),
                    )
                }
                // last_shown_ms moves only when the helper reports it shown (ALLOWED). A suppressed send
                // therefore affects neither the duplicate check nor the next fire time computed at
                // boot.
                if (sent == PolicyHelper.ALLOWED) {
                    breakPrefs.edit().putLong("last_shown_ms", now).apply()
                }
            }
        }

        // Re-arm regardless of whether the notification was shown.
        val next = now + intervalMillis
        // Example: now 16:45, interval 20 min, end 17:00. The next fire would be 17:05, which is
        // past the end, so the schedule is cancelled.
        if (next > endTime) {
            BreakAlarmScheduler.cancel(context)
        } else {
            // The same request code and target are used on every fire, so setting the alarm
            // replaces the one armed before instead of adding another.
            val pi = PendingIntent.getBroadcast(
                context,
                9101,
                Intent(context, BreakReminderReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            if (pi != null) {
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pi)
                context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("armed_" + "break_reminder", next)
                    .apply()
            }
        }
    }

}
