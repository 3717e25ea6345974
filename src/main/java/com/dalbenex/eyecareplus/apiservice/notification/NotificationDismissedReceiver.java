/*
 * Broadcast receiver that forwards its context and intent to NotificationService.cancel and does
 * nothing else.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationService.cancel(context, intent);
    }

}
