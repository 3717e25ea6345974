/*
 * Posts a reminder to train when the app has gone unused. With workout reminders enabled,
 * processNotUsedForWeek acts only on Monday or Saturday between 20:00 and 20:59. It also needs the
 * app to have run for at least a week and no training within the past week, and it links to the
 * first workout. processRemindWorkout instead reports a one-off workout whose start passed 20 to
 * 25 minutes ago.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Workout;

import java.util.Calendar;
import java.util.List;

public class MissedWorkoutReminder extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!AppService.getInstance().getSettings().isRemindWorkouts()) {
      return;
    }

    processNotUsedForWeek(context, intent);
  }

  private void processNotUsedForWeek(Context context, Intent intent) {
    Calendar calendar = Calendar.getInstance();
    // The 30-minute alarm from NotificationInitializer is anchored at minute 20, so it falls in
    // this hour at about 20:20 and 20:50.
    if (calendar.get(Calendar.HOUR_OF_DAY) != 20) {
      return;
    }

    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    if (!(Calendar.MONDAY == dayOfWeek || Calendar.SATURDAY == dayOfWeek)) {
      return;
    }

    if (AppService.getInstance().appRunsSince() < NotificationInitializer.INTERVAL_WEEK) {
      return;
    }

    long lastTraining = PatientService.getInstance().getLastTrainingTime();
    long now = calendar.getTimeInMillis();

    // -1 means no recorded training and counts as overdue. For example, Saturday at 20:20 with the
    // last training 9 days ago passes, while 6 days ago returns.
    if (lastTraining != -1L && (now - lastTraining) <= NotificationInitializer.INTERVAL_WEEK) {
      return;
    }

    boolean verySad = Calendar.MONDAY == dayOfWeek;

    String title = context.getString(verySad ? R.string.service_notification_title_notusedforweek_reminder : R.string.service_notification_title_notusedthisweek_reminder);
    String content = context.getString(verySad ? R.string.service_notification_content_notusedforweek      : R.string.service_notification_content_notusedthisweek);

    List<Workout> workouts = PatientService.getInstance().getWorkouts();
    // With no workouts there is nothing to link to, so no notification is shown.
    if (!workouts.isEmpty()) {
      NotificationService.notifyWorkout(context, title, content, new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/workout/" + workouts.get(0).getId())));
    }
  }

  private void processRemindWorkout(Context context, Intent intent) {
    List<Workout> workouts = PatientService.getInstance().getNextWorkouts();
    long timeInMillis = System.currentTimeMillis();

    for (Workout workout : workouts) {
      // Only workouts with regularity -1 are considered. The first whose start lies 20 to under 25
      // minutes in the past wins: a 14:00 workout checked at 14:22 gives a diff of 22 minutes.
      if (workout.getRegularity() != -1) {
        continue;
      }

      long diff = timeInMillis - workout.getTimeInMillis();
      if (!(diff >= NotificationInitializer.INTERVAL_20MIN && diff < NotificationInitializer.INTERVAL_25MIN)) {
        continue;
      }

      String title = context.getString(R.string.service_notification_title_workout_missed, workout.getTitle());
      String content = context.getString(R.string.service_notification_content_workout_missed);

      Long id = workout.getId();
      NotificationService.notifyWorkout(context, title, content, new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/workout/" + id)));
      break;
    }
  }
}
