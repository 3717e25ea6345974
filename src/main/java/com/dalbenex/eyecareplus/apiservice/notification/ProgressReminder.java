/*
 * Broadcast receiver that refreshes the streak status and resets the bonus game fields in the
 * saved usage states. It then either removes the progress notification or posts one when today's
 * training points fall below the commitment plus 20.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class ProgressReminder extends BroadcastReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {
		PatientService patientService = PatientService.getInstance();
		patientService.updateStreakStatus();
		
		AppService appService = AppService.getInstance();
		UsageStates us = appService.getUsageStates();
		us.setBonusGame(null);
		us.setTrainingsReadyAccepted(false);
		us.setShowBonusGameMessage(true);
		appService.save(us);


        Settings settings = appService.getSettings();
        // With the setting off, the notification tagged STATUS with id 0 is cancelled, and no
        // points are read or posted.
        if (!settings.isShowProgressNotification()) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel("STATUS", 0);
            return;
        }
		int todayPts = patientService.getTrainingHealthPoints(History.TimeRange.TODAY);

        // Example: with a commitment of 30, totals from 0 to 49 post a notification and 50 or more
        // stay silent.
        if (todayPts < settings.getCommitment() + 20) {
                // True only when the all-time health points are exactly zero.
                boolean noHistory = patientService.getHealthPoints(History.TimeRange.ALL) == 0;
                NotificationService.notifyProgress(context, todayPts, noHistory);
        }
	}

	
}
