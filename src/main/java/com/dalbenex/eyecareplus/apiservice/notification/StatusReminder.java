/*
 * Broadcast receiver that keeps the progress notification in line with the app setting, closing it
 * when the setting is off and otherwise reposting it with today's health points.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;

public class StatusReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppService.getInstance().getSettings().isShowProgressNotification())
            NotificationService.closeProgress(context);
        else {
            PatientService service = PatientService.getInstance();
            // The flag passed second is true only when the all-time health point total is zero.
            NotificationService.notifyProgress(context, service.getHealthPoints(History.TimeRange.TODAY),
                    service.getHealthPoints(History.TimeRange.ALL) == 0);
        }
    }
}
