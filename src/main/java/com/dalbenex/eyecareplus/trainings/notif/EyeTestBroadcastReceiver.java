/*
 * Turns each alarm into a start of EyeTestAlarmService, copying the SNOOZE flag, which defaults to
 * false, and offers a helper that cancels a notification by id.
 */
package com.dalbenex.eyecareplus.trainings.notif;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EyeTestBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	Intent service1 = new Intent(context, EyeTestAlarmService.class);
		service1.putExtra("SNOOZE",	intent.getBooleanExtra("SNOOZE", false));
        context.startService(service1);
        
    }
    
    public static void CancelNotification(Context ctx, int notifyId) {
	    String ns = Context.NOTIFICATION_SERVICE;
	    NotificationManager mNM = (NotificationManager) ctx.getSystemService(ns);
	    // The service posts its reminder with id 0, so passing 0 removes it.
	    mNM.cancel(notifyId);
	}

}
