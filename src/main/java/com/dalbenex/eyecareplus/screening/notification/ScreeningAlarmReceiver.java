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
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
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

/**
 * Handles the alarm for screening check 1 to 5. The notification goes out at most three times per
 * check.
 */
public final class ScreeningAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A missing extra defaults to -1, which falls outside 1 to 5 and so ends here.
        int intExtra = intent.getIntExtra("extra_check_number", -1);
        if (1 > intExtra || intExtra > 5 || AppPreferences.INSTANCE.isScreeningComplete(intExtra)) {
            return;
        }
        int screeningAttempts = AppPreferences.INSTANCE.getScreeningAttempts(intExtra);
        if (screeningAttempts >= 3) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        final String notificationType = "screening";
        PolicyResult evaluateNotificationPolicy = NotificationScheduler.evaluateNotificationPolicy(context, PolicyKind.SCREENING, notificationType, false, currentTimeMillis);
        if (evaluateNotificationPolicy instanceof PolicyDeferred) {
            NotificationScheduler.scheduleScreeningCheck(context, intExtra, ((PolicyDeferred) evaluateNotificationPolicy).retryAt);
            return;
        }
        if (evaluateNotificationPolicy instanceof PolicySchedule) {
            // A "wall" reason pushes the next check out 7 days (604800000 ms). Any other reason
            // pushes it out 1 day (86400000 ms).
            NotificationScheduler.scheduleScreeningCheck(context, intExtra, ((PolicySchedule) evaluateNotificationPolicy).reason.equals("wall") ? 604800000 + currentTimeMillis : 86400000 + currentTimeMillis);
            return;
        } else if (!evaluateNotificationPolicy.equals(PolicyHelper.ALLOWED)) {
            // Only ALLOWED may reach the send path. Any other result type fails loudly.
            throw new NoWhenBranchMatchedException();
        } else {
            // Without permission the check is retried in a day, and no attempt is counted.
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                NotificationScheduler.logShownNotification(notificationType, "no_permission");
                NotificationScheduler.scheduleScreeningCheck(context, intExtra, currentTimeMillis + 86400000);
                return;
            }
            int screeningAttempts2 = AppPreferences.INSTANCE.getScreeningAttempts(intExtra);
            String buildKey = "key_screening_attempt_" + intExtra;
            final int i = screeningAttempts2 + 1;
            AppPreferences.INSTANCE.putPreference(AppPreferences.INSTANCE.getPreferences(), buildKey, i);
            // This uses the count read before the increment. With 0 or 1 earlier attempts another
            // check is queued. With 2, this send is the third and last.
            if (screeningAttempts + 1 < 3) {
                NotificationScheduler.scheduleScreeningCheck(context, intExtra, currentTimeMillis + 86400000);
            }
            // Null is unreachable here, because intExtra was already limited to 1 to 5.
            Pair pair = intExtra != 1 ?
                    intExtra != 2 ?
                            intExtra != 3 ?
                                    intExtra != 4 ?
                                            intExtra != 5 ?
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
                String str = (String) pair.component1();
                Intrinsics.checkNotNullExpressionValue(str, "component1(...)");
                String str2 = str;
                String str3 = (String) pair.component2();
                Intrinsics.checkNotNullExpressionValue(str3, "component2(...)");
                String str4 = str3;
                Intent intent2 = new Intent(context, SplashActivity.class);
                intent2.putExtra("key_screening_check_number", intExtra);
                intent2.putExtra("key_notification_type", notificationType);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK. A new task is needed when
                // starting an activity from a receiver.
                intent2.setFlags(268468224);
                // Checks 1 to 5 map to 6002 to 6006. This keeps each check's pending intents and
                // notification ID apart.
                int i2 = intExtra + 6001;
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
                PendingIntent activity = PendingIntent.getActivity(context, i2, intent2, 201326592);
                Intent intent3 = new Intent(context, NotificationDismissedReceiver.class);
                intent3.putExtra("key_notification_type", notificationType);
                intent3.putExtra("key_notification_shown_at", System.currentTimeMillis());
                PendingIntent broadcast = PendingIntent.getBroadcast(context, i2, intent3, 201326592);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_screening");
                notificationBuilder.setContentTitle(str2);
                notificationBuilder.setContentText(str4);
                notificationBuilder.setSmallIcon(R.drawable.ic_logo);
                notificationBuilder.setColor(context.getColor(R.color.primary_pink));
                notificationBuilder.setContentIntent(activity);
                notificationBuilder.setAutoCancel(true);
                // 2 is RingtoneManager.TYPE_NOTIFICATION.
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(str4));
                notificationBuilder.setDeleteIntent(broadcast);
                // The permission is checked again right before posting.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    NotificationHelper.createChannels(context);
                    // Any notification under ID 5250 is removed before this one is posted.
                    NotificationManagerCompat.from(context).cancel(null, 5250);
                    NotificationManagerCompat.from(context).notify(i2, notificationBuilder.build());
                    long currentTimeMillis2 = System.currentTimeMillis();
                    PolicyHelper.recordPolicyShown(context, PolicyKind.SCREENING, notificationType, currentTimeMillis2, false);
                    EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                    Navigation.getComponent().getAnalytics().logNotificationSent(notificationType);
                }
            }
        }
    }
}
