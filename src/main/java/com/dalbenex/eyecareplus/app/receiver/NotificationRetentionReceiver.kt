package com.dalbenex.eyecareplus.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.user.UserInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.AppInjector
import unnamed.AppState
import unnamed.DateFormats
import unnamed.FeatureFlags
import unnamed.HeartsRepository
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.NotificationPolicy
import unnamed.PromotionNotifier
import java.util.Calendar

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
        val retentionEnabled = FeatureFlags().config.isEnabled("show_retention_notifications")
        if (installTimeMs == -1L || !retentionEnabled) return

        val currentTime = Calendar.getInstance().time.time
        // daysBetween is given the milliseconds elapsed since install.
        val daySinceInstall = DateFormats.daysBetween(currentTime - installTimeMs)

        // The sequence stops after day 30.
        if (daySinceInstall > 30) return
        // Tracked for every day up to 30, including days that have no notification.
        AppInjector.container().analytics.trackRetentionDay(daySinceInstall)

        // Devices in the "w" segment only get the event tracked, no notification.
        val segment = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
            .getString("segment", null)
        // For segment "w", a retention day records the promotion event as "wall" instead of
        // posting anything.
        if (segment == "w" &&
            NotificationHelper.retentionDays.value.containsKey(daySinceInstall)
        ) {
            val typeKey = NotificationType.PROMOTION_NOTIFICATION.key
            AppInjector.container().analytics.trackEvent(typeKey, "wall")
        } else if (NotificationHelper.retentionDays.value.containsKey(daySinceInstall)) {
            if (AppState.get().session != null) {
                // With a session, PromotionNotifier handles the notification once the user info
                // has loaded on IO. The re-arm below runs without waiting for it.
                val userFetchedCallback = PromotionNotifier(this, daySinceInstall, context)
                val userInfoRepository by KoinJavaComponent.inject<UserInfoRepository>(UserInfoRepository::class.java)
                GlobalScope.launch(Dispatchers.IO) {
                    val userInfo = userInfoRepository.getUserInfo(AppState.get().session!!.uid)
                    userFetchedCallback.invoke(userInfo)
                }
            } else if (HeartsRepository.prefs.getString("key_wall_cohort", null) != "hp1") {
                // Not logged in: devices in the hp1 wall cohort get no notification.
                showNotLoggedUserNotification(context)
            }
        }

        // Re-arm the next retention step.
        NotificationPolicy.scheduleRetentionDay(
            context,
            NotificationHelper.nextReminderByDay[daySinceInstall + 1]
                ?: 11,
        )
    }

    /**
     * Shows the promotion notification to a user who is not logged in.
     */
    private fun showNotLoggedUserNotification(context: Context) {
        NotificationHelper.send(
            context,
            NotificationData(
                type = NotificationType.PROMOTION_NOTIFICATION,
                title = context.getString(R.string.notification_retention_not_logged_user_title),
                body = context.getString(R.string.notification_retention_not_logged_user_body),
            ),
        )
    }

    companion object {
        private val RETENTION_DAYS = setOf(15, 23, 30)
        private val SEGMENT_CODES = setOf(
            "t",
            "p",
            "lp",
        )
    }
}
