/*
 * Records the dismissal of a notification with analytics, choosing between two events by the
 * notification's type and age. Only a reminder dismissed at least 10740000 ms after it was shown
 * counts as dismissed later; every other type, and a reminder with no shown time, is logged as a
 * plain dismissal.
 */
package com.dalbenex.eyecareplus.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.notification.NotificationType;

import unnamed.Navigation;

public final class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra("key_notification_type");
            if (type != null) {
                // A missing shown time reads as 0, which the shownAt > 0 test below treats as
                // unknown, so it is never counted as dismissed later.
                long shownAt = intent.getLongExtra("key_notification_shown_at", 0L);
                boolean isReminderDismissedLater = false;

                if (type.equals(NotificationType.REMINDER_NOTIFICATION.getKey())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // For example, a reminder shown 3 hours ago gives 10800000 ms, which reaches
                    // the threshold; one shown 2 hours ago gives 7200000 ms and is logged as a
                    // plain dismissal.
                    if (shownAt > 0 && (currentTimeMillis - shownAt) >= 10740000L) { // 2h 59m
                        isReminderDismissedLater = true;
                    }
                }

                if (isReminderDismissedLater) {
                    Navigation.getInstance().getAnalytics().logNotificationDismissedLater(type);
                } else {
                    Navigation.getInstance().getAnalytics().logNotificationDismissed(type);
                }
            }
        }
    }
}
