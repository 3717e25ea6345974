/*
 * Schedules and cancels the repeating alarms that drive the seven receivers it lists. initialize
 * gives each receiver its own broadcast PendingIntent with request code 1. It sets an alarm only
 * when no such PendingIntent exists yet, so repeated calls keep existing schedules. cancelAll
 * removes both alarm and PendingIntent, so the next initialize schedules afresh, and onReceive
 * re-runs initialize after boot. The interval constants are shared with the receivers for their
 * own time checks.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationInitializer extends BroadcastReceiver {

  /**
   * Durations in milliseconds, matching System.currentTimeMillis and AlarmManager trigger times.
   */
  public static final long INTERVAL_1MIN  =    60 * 1000L;
  public static final long INTERVAL_5MIN  =    5 * INTERVAL_1MIN;
  public static final long INTERVAL_10MIN =    10 * INTERVAL_1MIN;
  public static final long INTERVAL_20MIN =    20 * INTERVAL_1MIN;
  public static final long INTERVAL_25MIN =    25 * INTERVAL_1MIN;
  public static final long INTERVAL_30MIN =    30 * INTERVAL_1MIN;
  /**
   * 7 × 24 × 60 × 60 = 604,800 as int, then × 1000L gives 604,800,000 ms as a long.
   */
  public static final long INTERVAL_WEEK  =    7 * 24 * 60 * 60 * 1000L;

  public static void cancelAll(Context context) {
    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    cancel(context, alarmMgr, ProgressReminder.class);
    cancel(context, alarmMgr, WorkoutReminder.class);
    cancel(context, alarmMgr, MissedWorkoutReminder.class);
    cancel(context, alarmMgr, TodoBadgeReminder.class);
    cancel(context, alarmMgr, FeedNotification.class);
    cancel(context, alarmMgr, RecommendedTrainingReminder.class);
    cancel(context, alarmMgr, RemindTestNotification.class);
  }

  /**
   * FLAG_NO_CREATE returns the existing PendingIntent or null, so a receiver that was never
   * scheduled is skipped. The request code 1 and explicit component must match those in initialize
   * for the lookup to find it. Cancelling the PendingIntent as well makes initialize's existence
   * check come back null, so it schedules again.
   */
  private static void cancel(Context context, AlarmManager alarmMgr, Class<?> receiver) {
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
            new Intent(context, receiver),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    if (pendingIntent != null) {
      alarmMgr.cancel(pendingIntent);
      pendingIntent.cancel();
    }
  }

  public static void initialize(Context context) {
    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    {
      Intent intent = new Intent(context, ProgressReminder.class);
      // Existence check: when the PendingIntent is already there, the alarm is taken as set and
      // left alone, keeping its original start time.
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 5);
        calendar.set(Calendar.MILLISECOND, 0);
        // The first run is tomorrow at 00:00:05, then roughly daily. RTC does not wake the device,
        // so a sleeping device gets the broadcast when it next wakes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // FLAG_UPDATE_CURRENT creates the PendingIntent that the NO_CREATE lookup searches for, so
        // a later initialize finds it; every block below follows the same pattern.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, WorkoutReminder.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The start is the top of the current hour, usually already past. AlarmManager delivers a
        // past trigger at once and then repeats every 5 minutes.
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), INTERVAL_5MIN, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, MissedWorkoutReminder.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 20);
        calendar.set(Calendar.SECOND, 0);
        // Starts at minute 20 of the current hour and repeats every 30 minutes, so deliveries fall
        // near :20 and :50 of each hour.
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), INTERVAL_30MIN, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, TodoBadgeReminder.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Same schedule as the workout reminder: the top of the current hour, then every 5
        // minutes.
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), INTERVAL_5MIN, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, FeedNotification.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        // Today at 13:30, then daily. When this runs after 13:30, the first delivery comes at
        // once.
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, RecommendedTrainingReminder.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The only alarm here using RTC_WAKEUP, so it fires even while the device sleeps. It
        // repeats every 30 days from 13:30.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 30, pendingIntent);
      }
    }

    {
      Intent intent = new Intent(context, RemindTestNotification.class);
      PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (pi == null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Every 6 days from 11:30 today.
        alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 6, pendingIntent);
      }
    }

  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Alarms do not survive a reboot, so the boot broadcast re-creates them; other actions are
    // ignored.
    if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
      initialize(context);
    }
  }

}
