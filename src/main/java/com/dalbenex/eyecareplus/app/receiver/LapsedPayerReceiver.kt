/*
 * Handles one lapsed-payer reminder alarm. It checks that a lapse was recorded, picks the message
 * by the index extra, and sends it with the time that alarm was armed for. If the send policy
 * defers the notification, the same index is re-armed for the retry time. The index ties together
 * the intent extra, the PendingIntent request code and the armed-time record.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.notification.NotificationType
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.NotificationScheduler
import unnamed.PolicyDeferred

/**
 * Fires lapsed-payer reminders, one per index of [NotificationHelper.lapsedPayerMessages],
 * and re-arms a reminder whose send was scheduled for later.
 */
class LapsedPayerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = context.getSharedPreferences("lapsed_payer", Context.MODE_PRIVATE)
        prefs.getBoolean("was_subscriber", false)
        val lapsedAt = prefs.getLong("lapsed_at_ms", 0L)
        // Fire only for a payer that lapsed; lapsedAt == 0 means there is none.
        if (lapsedAt == 0L) return
        // A missing extra gives -1, so getOrNull returns null and nothing is sent.
        val index = intent.getIntExtra("lapsed_payer_reminder_index", -1)
        val message = NotificationHelper.lapsedPayerMessages.getOrNull(index)
        if (message != null) {
            val (titleRes, bodyRes) = message
            // This object supplies NotificationData's default channel, group and dryRun values,
            // which are copied into the sent copy below along with postedAt.
            val notification = NotificationData(
                type = NotificationType.LAPSED_PAYER_NOTIFICATION,
                title = context.getString(titleRes),
                body = context.getString(bodyRes),
            )
            // The posted time is set to the time this alarm was scheduled for, not the time it was
            // delivered.
            val armedAt = NotificationScheduler.getArmedTime(context, "lapsed_payer_$index")
            val result = NotificationHelper.send(
                context,
                NotificationData(
                    type = notification.type,
                    title = notification.title,
                    body = notification.body,
                    postedAt = armedAt,
                    channelId = notification.channelId,
                    groupKey = notification.groupKey,
                    dryRun = notification.dryRun,
                ),
            )
            // Re-arm this reminder for the time the send was moved to.
            if (result is PolicyDeferred) {
                val fireAt = result.retryAt
                val reminderIntent = Intent(context, LapsedPayerReceiver::class.java)
                    .putExtra("lapsed_payer_reminder_index", index)
                // Extras do not make PendingIntents distinct, so each index needs its own request
                // code; for example, index 2 uses 7003.
                val pi = PendingIntent.getBroadcast(
                    context,
                    index + 7001,
                    reminderIntent,
                    PendingIntent.FLAG_IMMUTABLE,
                )
                if (pi != null) {
                    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // This replaces any pending alarm with an equal PendingIntent, so a deferred
                    // reminder keeps only one alarm.
                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireAt, pi)
                    val tag = "lapsed_payer_$index"
                    // The retry time is saved under the same tag passed to getArmedTime above, so
                    // the next delivery posts with this time.
                    context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("armed_" + tag, fireAt)
                        .apply()
                }
            }
        }
    }

}
