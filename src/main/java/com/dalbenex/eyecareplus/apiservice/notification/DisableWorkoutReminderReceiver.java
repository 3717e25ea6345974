/*
 * Broadcast receiver that turns off workout reminders: it sets the reminder flag to false in the
 * settings, saves them through AppService, then hands the intent to NotificationService.cancel.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class DisableWorkoutReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();
        settings.setRemindWorkouts(false);
        appService.save(settings);

        NotificationService.cancel(context, intent);
    }

}
