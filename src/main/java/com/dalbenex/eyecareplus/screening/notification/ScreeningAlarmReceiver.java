/*
 * Handles the alarm for one of five screening checks. It drops invalid or completed checks and
 * caps each check at three notifications. Next it asks the notification policy whether a
 * notification may go out now. If the policy defers or blocks it, or permission is missing, the
 * check is rescheduled without counting an attempt. If allowed, the per-check attempt counter in
 * AppPreferences is raised and a follow-up is scheduled while attempts remain. Then a notification
 * is posted that opens the splash screen and reports its dismissal.
 */
package com.dalbenex.eyecareplus.screening.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.app.receiver.NotificationDismissedReceiver;
import com.dalbenex.eyecareplus.notification.PolicyKind;
import com.dalbenex.eyecareplus.splash.SplashActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import unnamed.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NotificationHelper;
import unnamed.NotificationScheduler;
import unnamed.Navigation;
import unnamed.PolicyDeferred;
import unnamed.PolicyHelper;
import unnamed.PolicyResult;
import unnamed.PolicySchedule;

public final class ScreeningAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The -1 default means a missing extra fails the 1 to 5 range test below and the receiver
        // returns.
        int checkNumber = intent.getIntExtra("extra_check_number", -1);
        if (1 > checkNumber || checkNumber > 5 || AppPreferences.INSTANCE.isScreeningComplete(checkNumber)) {
            return;
        }
        // Once a check has 3 or more attempts, the method returns without rescheduling, so that
        // check's alarm chain ends.
        int screeningAttempts = AppPreferences.INSTANCE.getScreeningAttempts(checkNumber);
        if (screeningAttempts >= 3) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        final String notificationType = "screening";
        // The code below handles only three results: PolicyDeferred, PolicySchedule, and
        // PolicyHelper.ALLOWED. Any other result throws NoWhenBranchMatchedException.
        PolicyResult policyResult = NotificationScheduler.evaluateNotificationPolicy(context, PolicyKind.SCREENING, notificationType, false, currentTimeMillis);
        if (policyResult instanceof PolicyDeferred) {
            // A deferral retries at exactly the time the policy returned, and no attempt is
            // counted.
            NotificationScheduler.scheduleScreeningCheck(context, checkNumber, ((PolicyDeferred) policyResult).retryAt);
            return;
        }
        if (policyResult instanceof PolicySchedule) {
            // 604800000 ms is seven days and 86400000 ms is one day. A "wall" reason with now = T
            // retries at T + 604800000, and any other reason retries at T + 86400000.
            NotificationScheduler.scheduleScreeningCheck(context, checkNumber, ((PolicySchedule) policyResult).reason.equals("wall") ? 604800000 + currentTimeMillis : 86400000 + currentTimeMillis);
            return;
        } else if (!policyResult.equals(PolicyHelper.ALLOWED)) {
            throw new NoWhenBranchMatchedException();
        } else {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted. Without permission
            // the event is logged and the check retries a day later, with no attempt counted.
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                NotificationScheduler.logShownNotification(notificationType, "no_permission");
                NotificationScheduler.scheduleScreeningCheck(context, checkNumber, currentTimeMillis + 86400000);
                return;
            }
            int attemptsBeforeSend = AppPreferences.INSTANCE.getScreeningAttempts(checkNumber);
            // Each check has its own counter key; for example, check 2 with one earlier attempt
            // stores 2 under "key_screening_attempt_2".
            String attemptsKey = "key_screening_attempt_" + checkNumber;
            final int attemptsAfterSend = attemptsBeforeSend + 1;
            AppPreferences.INSTANCE.putPreference(AppPreferences.INSTANCE.getPreferences(), attemptsKey, attemptsAfterSend);
            // This tests the count read at the top of the method. With 0 or 1 earlier attempts a
            // retry is set for one day later; with 2, this notification is the last one and
            // nothing is scheduled.
            if (screeningAttempts + 1 < 3) {
                NotificationScheduler.scheduleScreeningCheck(context, checkNumber, currentTimeMillis + 86400000);
            }
            // Null is unreachable here, because checkNumber was already limited to 1 to 5.
            Pair<String, String> pair = checkNumber != 1 ?
                    checkNumber != 2 ?
                            checkNumber != 3 ?
                                    checkNumber != 4 ?
                                            checkNumber != 5 ?
                                                    null :
                                                    new Pair<>(context.getString(R.string.screening_notif_5_title), context.getString(R.string.screening_notif_5_body))
                                            :
                                            new Pair<>(context.getString(R.string.screening_notif_4_title), context.getString(R.string.screening_notif_4_body))
                                    :
                                    new Pair<>(context.getString(R.string.screening_notif_3_title_v2), context.getString(R.string.screening_notif_3_body_v2))
                            :
                            new Pair<>(context.getString(R.string.screening_notif_2_title_v2), context.getString(R.string.screening_notif_2_body_v2))
                            :
                            new Pair<>(context.getString(R.string.screening_notif_1_title), context.getString(R.string.screening_notif_1_body));
            if (pair != null) {
                String title = pair.component1();
                Intrinsics.checkNotNullExpressionValue(title, "component1(...)");
                String body = pair.component2();
                Intrinsics.checkNotNullExpressionValue(body, "component2(...)");
                // FLAG_ACTIVITY_CLEAR_TASK below also clears any existing task, so the tap starts
                // the splash screen fresh with the check number and type.
                Intent openIntent = new Intent(context, SplashActivity.class);
                openIntent.putExtra("key_screening_check_number", checkNumber);
                openIntent.putExtra("key_notification_type", notificationType);
                // A new task is needed when starting an activity from a receiver.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Checks 1 to 5 map to IDs 6002 to 6006. The same ID is the notification ID and
                // the request code of both PendingIntents. Each check therefore has its own
                // intents, and FLAG_UPDATE_CURRENT replaces the extras of that check's earlier
                // intents.
                int notificationId = checkNumber + 6001;
                PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intent dismissIntent = new Intent(context, NotificationDismissedReceiver.class);
                dismissIntent.putExtra("key_notification_type", notificationType);
                // This timestamp is taken when the intent is built, just before posting, and is
                // carried to the dismissal receiver.
                dismissIntent.putExtra("key_notification_shown_at", System.currentTimeMillis());
                PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_screening");
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(body);
                notificationBuilder.setSmallIcon(R.drawable.ic_logo);
                notificationBuilder.setColor(context.getColor(R.color.primary_pink));
                notificationBuilder.setContentIntent(contentIntent);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                notificationBuilder.setDeleteIntent(deleteIntent);
                // Permission is checked again right before posting. If it is denied here, nothing
                // is shown, but the attempt counter has already been raised and any follow-up is
                // already scheduled.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    NotificationHelper.createChannels(context);
                    // Cancels the untagged notification with ID 5250 before the screening
                    // notification is posted.
                    NotificationManagerCompat.from(context).cancel(null, 5250);
                    NotificationManagerCompat.from(context).notify(notificationId, notificationBuilder.build());
                    // The policy record and the analytics event happen only after a notification
                    // is actually posted.
                    PolicyHelper.recordPolicyShown(context, PolicyKind.SCREENING, notificationType, System.currentTimeMillis(), false);
                    Navigation.getComponent().getAnalytics().logNotificationSent(notificationType);
                }
            }
        }
    }
}
