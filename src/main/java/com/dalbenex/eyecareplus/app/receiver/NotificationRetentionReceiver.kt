package com.dalbenex.eyecareplus.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.AppInjector
import unnamed.HeartsRepository
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.NotificationScheduler
import unnamed.PromotionNotifier
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Retention-day sequence.
 *
 * On each fire we:
 *  1. Track the day since install via analytics.
 *  2. Show a push notification (only for days in [NotificationHelper.retentionDays]).
 *  3. Re-schedule the next step's alarm.
 */
class NotificationRetentionReceiver : BroadcastReceiver() {
    /**
     * With an unknown install time (-1) or the flag off, the receiver returns before tracking or
     * re-arming, and the sequence stops there.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val installTimeMs = HeartsRepository.getInstallTimeMs()
        val retentionEnabled = AppInjector.remoteConfig.getBoolean("show_retention_notifications")
        if (installTimeMs == -1L || !retentionEnabled) return

        val currentTime = Calendar.getInstance().time.time
        // Whole days elapsed since install.
        val daySinceInstall = TimeUnit.MILLISECONDS.toDays(currentTime - installTimeMs).toInt()

        // The sequence stops after day 30.
        if (daySinceInstall > 30) return
        // Tracked for every day up to 30, including days that have no notification.
        AppInjector.container().analytics.logRetentionDay(daySinceInstall)

        // Devices in the "w" segment only get the event tracked, no notification.
        val segment = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
            .getString("segment", null)
        // For segment "w", a retention day records the promotion event as "wall" instead of
        // posting anything.
        if (segment == "w" &&
            NotificationHelper.retentionDays.value.containsKey(daySinceInstall)
        ) {
            val typeKey = NotificationType.PROMOTION_NOTIFICATION.key
            AppInjector.container().analytics.logNotificationSkipped(typeKey, "wall")
        } else if (NotificationHelper.retentionDays.value.containsKey(daySinceInstall)) {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // With a session, PromotionNotifier handles the notification once the user info
                // has loaded on IO. The re-arm below runs without waiting for it.
                val userFetchedCallback = PromotionNotifier(this, daySinceInstall, context)
                val userInfoRepository by KoinJavaComponent.inject<UserInfoRepositoryImpl>(UserInfoRepositoryImpl::class.java)
                GlobalScope.launch(Dispatchers.IO) {
                    val userInfo = userInfoRepository.getUserInfo(user.uid)
                    userFetchedCallback.invoke(userInfo)
                }
            } else if (HeartsRepository.prefs.getString("key_wall_cohort", null) != "hp1") {
                // Not logged in: devices in the hp1 wall cohort get no notification.
                showNotLoggedUserNotification(context)
            }
        }

        // Re-arm the next retention step.
        NotificationScheduler.scheduleNotificationRetention(
            context,
            NotificationHelper.nextReminderByDay[daySinceInstall + 1]
                ?: 11,
        )
    }

    companion object {
        /**
         * Shows the promotion notification to a user who is not logged in.
         */
        @JvmStatic
        fun showNotLoggedUserNotification(context: Context) {
            NotificationHelper.send(
                context,
                NotificationData(
                    type = NotificationType.PROMOTION_NOTIFICATION,
                    title = context.getString(R.string.notification_retention_not_logged_user_title),
                    body = context.getString(R.string.notification_retention_not_logged_user_body),
                ),
            )
        }

        @JvmField
        val RETENTION_DAYS = setOf(15, 23, 30)
        @JvmField
        val SEGMENT_CODES = setOf(
            "t",
            "p",
            "lp",
        )
    }
}
