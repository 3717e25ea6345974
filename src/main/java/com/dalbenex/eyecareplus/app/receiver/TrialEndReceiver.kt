/*
 * Decides when its broadcast fires whether to post the trial-end notice, and posts it. onReceive
 * reads the stored trial info and drops the notice when notifications are off or the trial has
 * ended. It then holds the broadcast open and queries billing on an IO coroutine. Only a confirmed
 * auto-renewing purchase leads to NotificationHelper.send. A deferred send stores the retry time
 * under trial_notice_ms and re-arms this receiver's alarm, while other outcomes and failures
 * remove that key.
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
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import org.koin.java.KoinJavaComponent
import unnamed.NotificationData
import unnamed.NotificationHelper
import unnamed.PolicyDeferred
import unnamed.AppInjector
import unnamed.PolicyHelper

class TrialEndReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val trial = PolicyHelper.readTrialInfo(context) ?: return
        // The notice needs notifications allowed for the app.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AppInjector.analytics.logNotificationSkipped(NotificationType.TRIAL_END.key, "lifecycle_off")
            PolicyHelper.clearTrialNotice(context)
            return
        }
        val now = System.currentTimeMillis()
        if (trial.endMs <= now) {
            PolicyHelper.clearTrialNotice(context)
            return
        }
        // goAsync keeps the broadcast alive after onReceive returns, so pending.finish() in the
        // finally block must run on every path, including the early return@launch, or the
        // broadcast is never completed.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The 8.5 s cap covers the 6 s connect wait plus the purchase read. A timeout
                // gives null, which is handled the same as false.
                val autoRenewing = withTimeoutOrNull(8_500L) {
                    queryAutoRenewing(trial.uid)
                }
                if (autoRenewing != true) {
                    context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                        .edit().remove("trial_notice_ms").apply()
                    return@launch
                }
                // A plan other than year or quarter falls back to the month text, and each text is
                // formatted with trial.price.
                val periodRes = when (trial.plan) {
                    "year" -> R.string.notification_trial_end_body_year
                    "quarter" -> R.string.notification_trial_end_body_quarter
                    else -> R.string.notification_trial_end_body_month
                }
                val result = NotificationHelper.send(
                    context,
                    NotificationData(
                        type = NotificationType.TRIAL_END,
                        title = context.getString(R.string.notification_trial_end_title),
                        body = context.getString(periodRes, trial.price),
                        triggerAtMs = trial.triggerAtMs,
                        uid = trial.uid,
                    ),
                )
                when (result) {
                    is PolicyDeferred -> {
                        context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                            .edit().putLong("trial_notice_ms", result.retryAt).apply()
                        // Alarme yeniden kur
                        val deliverAt = result.retryAt
                        if (deliverAt > System.currentTimeMillis()) {
                            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarm = Intent(context, TrialEndReceiver::class.java)
                            // Request code 8001 with the same intent targets one PendingIntent, so
                            // setting the alarm again replaces any earlier trial-end alarm made
                            // this way.
                            val pi = PendingIntent.getBroadcast(
                                context, 8_001, alarm, PendingIntent.FLAG_IMMUTABLE,
                            )
                            if (pi != null) {
                                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, deliverAt, pi)
                                // The concatenation yields the key armed_trial_end, which holds
                                // the time the alarm was set for.
                                context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                                    .edit().putLong("armed_" + "trial_end", deliverAt).apply()
                            }
                        }
                    }
                    else -> {
                        context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                            .edit().remove("trial_notice_ms").apply()
                    }
                }
            } catch (e: Exception) {
                // runCatching stops a Crashlytics failure from skipping the cleanup and finish
                // that follow.
                runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
                context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                    .edit().remove("trial_notice_ms").apply()
            } finally {
                pending.finish()
            }
        }
    }

    /**
     * Returns null when the connect callback doesn't arrive within 6 s, the purchase list is null,
     * or no purchase with state 1 lists the given id among its products. Otherwise it returns that
     * first matching purchase's isAutoRenewing.
     */
    private suspend fun queryAutoRenewing(trialAppUserId: String): Boolean? {
        val repo: BillingRepositoryImpl by KoinJavaComponent.inject(BillingRepositoryImpl::class.java)
        // Wait until the billing repository reports back before reading purchases
        withTimeoutOrNull(6_000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                repo.connect(1) {
                    // The isActive check avoids resuming after the timeout has cancelled the wait,
                    // or resuming twice on a repeated callback.
                    if (cont.isActive) cont.resume(Unit)
                }
            }
        } ?: return null
        val purchases = repo.getSubscriptionPurchases() ?: return null
        val ctx = purchases.firstOrNull {
            it.products.contains(trialAppUserId) && it.purchaseState == 1
        } ?: return null
        return ctx.isAutoRenewing
    }
}
