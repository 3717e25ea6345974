package unnamed

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.Notification
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.notification.NotificationUtils
import com.dalbenex.eyecareplus.notification.PolicyKind
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper

/**
 * Posts the app's notifications (NotificationUtils builds them) on the channels it creates first;
 * automated ones only when the notification policy allows. It holds the copy of the retention days
 * and the lapsed-payer reminders. An instance is the reminder switch of the settings screen.
 */
class NotificationHelper(private val context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * Off is kept as "reminder_user_off" and stops the reminder notifications.
     */
    fun setReminderEnabled(enabled: Boolean) {
        context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
            .putBoolean("reminder_user_off", !enabled).apply()
        SharedPreferencesHelper.setReminderNotificationEnabled(enabled)
    }

    companion object {
        /**
         * Retention day to title and body; the promotion on a retention day has the same copy.
         */
        @JvmField
        val retentionDays: Lazy<Map<Int, Pair<Int, Int>>> = lazy { NotificationUtils.retentionNotificationsMap }

        @JvmField
        val promotionMessages = retentionDays

        /**
         * Retention day to the hour its notification comes at.
         */
        @JvmField
        val nextReminderByDay: Map<Int, Int> = NotificationUtils.retentionNotificationsTimeMap

        /**
         * Lapsed-payer reminder index to title and body.
         */
        @JvmField
        val lapsedPayerMessages: List<Pair<Int, Int>> = listOf(
            R.string.notification_lapsed_payer_1_title to R.string.notification_lapsed_payer_1_body,
            R.string.notification_lapsed_payer_2_title to R.string.notification_lapsed_payer_2_body,
            R.string.notification_lapsed_payer_3_title to R.string.notification_lapsed_payer_3_body,
        )

        private val channelNames = mapOf(
            "channel_general" to R.string.notification_channel_general,
            "channel_reminder" to R.string.notification_channel_reminder,
            "channel_benefits" to R.string.notification_channel_benefits,
            "channel_promotions" to R.string.notification_channel_promotions,
            "channel_screening" to R.string.notification_channel_screening,
        )

        /**
         * Creates the channels the notifications are posted on; creating one again changes nothing.
         */
        @JvmStatic
        fun createChannels(context: Context) {
            NotificationManagerCompat.from(context).createNotificationChannelsCompat(channelNames.map { (id, name) ->
                NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.getString(name)).build()
            })
        }

        @JvmStatic
        fun show(context: Context, data: NotificationData) {
            createChannels(context)
            NotificationUtils.sendNotification(context, Notification(data.type, data.title, data.body))
        }

        /**
         * Shows an automated notification when the policy allows it now and records it. Returns the
         * policy's answer: ALLOWED when shown, else deferred or held back.
         */
        @JvmStatic
        fun send(context: Context, data: NotificationData): PolicyResult {
            val kind = when (data.type) {
                NotificationType.REMINDER_NOTIFICATION -> PolicyKind.HABIT
                NotificationType.BREAK_EYE, NotificationType.BREAK_BLINK -> PolicyKind.BREAK
                NotificationType.TRIAL_END, NotificationType.LAPSED_PAYER_NOTIFICATION -> PolicyKind.LIFECYCLE
                else -> PolicyKind.PROMOTION
            }
            val result = NotificationScheduler.evaluateNotificationPolicy(context, kind, data.type.key)
            if (result == PolicyHelper.ALLOWED && !data.dryRun) {
                show(context, data)
                PolicyHelper.recordPolicyShown(context, kind, data.type.key, System.currentTimeMillis(), false)
            }
            return result
        }
    }
}
