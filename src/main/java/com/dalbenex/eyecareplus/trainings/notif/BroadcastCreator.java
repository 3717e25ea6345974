/*
 * Schedules and cancels the daily alarms that wake the eye test reminder. initBroadcasts reads one
 * stored flag per weekday and, for each enabled day, sets a repeating alarm under that day's
 * request code, 0 for Monday through 6 for Sunday; removeAllBroadcasts cancels those same seven
 * codes. Every alarm targets the same receiver with the same intent, so the request code alone
 * tells them apart, and the service the receiver starts decides whether a given firing shows a
 * reminder.
 */
package com.dalbenex.eyecareplus.trainings.notif;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class BroadcastCreator {

    private static SharedPreferences prefs;

    public static void createBroadcast(Context c, int requestCode, int year,
            int month, int day, int hour, int min, int ampm) {

        // Only hour, minute and second are set on the current date, so the start is today at that
        // time and the alarm repeats every INTERVAL_DAY from there.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);

        Intent mIntent = new Intent(c, EyeTestBroadcastReceiver.class);

        // FLAG_UPDATE_CURRENT reuses any existing pending intent for this request code, so
        // scheduling a code twice replaces its alarm rather than adding a second one.
        PendingIntent pIntent = PendingIntent.getBroadcast(c, requestCode, mIntent,
                                                           PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) c
                .getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
    }

    public static void removeBroadcast(Context c, int requestCode){
        Intent mIntent = new Intent(c, EyeTestBroadcastReceiver.class);

        // Pending intents match on request code and intent, not flags, so this finds the one
        // createBroadcast registered under the same code and cancels its alarm.
        PendingIntent pIntent = PendingIntent.getBroadcast(c, requestCode, mIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) c
                .getSystemService(Context.ALARM_SERVICE);
        try {
        	alarmManager.cancel(pIntent);
     		} catch (Exception e) {e.printStackTrace();}
    }

    public static void initBroadcasts(Context context, int myHour,
            int myMinute) {
    	 prefs = PreferenceManager
                 .getDefaultSharedPreferences(context);

        // Monday
        if (prefs.getBoolean("monday", false)) {

            createBroadcast(context, 0, 0, 0, Calendar.MONDAY, myHour, myMinute, 0);
        }

        // Tuesday
        if (prefs.getBoolean("tuesday", false)) {

            createBroadcast(context, 1, 0, 0, Calendar.TUESDAY, myHour, myMinute, 0);
        }

        // Wednesday
        if (prefs.getBoolean("wednesday", false)) {

            createBroadcast(context, 2, 0, 0, Calendar.WEDNESDAY, myHour, myMinute, 0);
        }

        // Thursday
        if (prefs.getBoolean("thursday", false)) {

            createBroadcast(context, 3, 0, 0, Calendar.THURSDAY, myHour, myMinute, 0);
        }

        // Friday
        if (prefs.getBoolean("friday", false)) {

            createBroadcast(context, 4, 0, 0,Calendar.FRIDAY, myHour, myMinute, 0);
        }

        // Saturday
        if (prefs.getBoolean("saturday", false)) {

            createBroadcast(context, 5, 0, 0, Calendar.SATURDAY, myHour, myMinute, 0);
        }

        // Sunday
        if (prefs.getBoolean("sunday", false)) {

            createBroadcast(context, 6, 0, 0, Calendar.SUNDAY, myHour, myMinute, 0);
        }
    }

    public static void removeAllBroadcasts(Context c) {

        // Codes 0 to 6 are the ones initBroadcasts uses; the snooze alarm's code 7 is left alone.
        for (int i = 0; i < 7; i++){

            Intent mIntent = new Intent(c, EyeTestBroadcastReceiver.class);

            PendingIntent pIntent = PendingIntent.getBroadcast(c, i, mIntent, PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) c
                    .getSystemService(Context.ALARM_SERVICE);
            try {
        		alarmManager.cancel(pIntent);
         		} catch (Exception e) {e.printStackTrace();}
        }

    }


}
