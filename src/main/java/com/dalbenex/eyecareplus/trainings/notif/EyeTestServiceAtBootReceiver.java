package com.dalbenex.eyecareplus.trainings.notif;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class EyeTestServiceAtBootReceiver extends BroadcastReceiver {

	private int myHour = 0;
	private int myMinute = 0;
	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		// BOOT_COMPLETED is sent once the device has finished starting up;
		// alarms do not survive a reboot, so they are scheduled again here.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

			prefs = PreferenceManager.getDefaultSharedPreferences(context);

			// Without a saved alarmHour the current hour is used, and alarmMinute falls back to 0.
			myHour = prefs.getInt("alarmHour", Calendar.getInstance().get(
					Calendar.HOUR_OF_DAY));
			myMinute = prefs.getInt("alarmMinute", 0);

			// Cancelling codes 0 to 6 first means days switched off stay off and no day is
			// scheduled twice.
			BroadcastCreator.removeAllBroadcasts(context);
			BroadcastCreator.initBroadcasts(context, myHour, myMinute);

		}
	}

}
