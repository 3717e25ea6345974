/*
 * Sets the launcher icon badge to the number of upcoming workouts when a broadcast arrives, or
 * clears the badge when there are none. It returns before touching the badge if no workout history
 * exists, if there is no active workout plan, or if that plan's active period has run out, so in
 * those cases the badge keeps whatever count it already had.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSettings;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class TodoBadgeReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PatientService patientService = PatientService.getInstance();
        if (patientService.getLastHistory(AppItem.WORKOUT) == null) return;

        AppItem workoutPlan = patientService.getActiveWorkoutPlan();
        if (workoutPlan == null) return;

        WorkoutSettings settings = new WorkoutSettings(patientService.getAppItemSettings(workoutPlan));
        long currentDate = System.currentTimeMillis() / 1000;
        // The active period is treated as months of 30 days, converted to seconds to match
        // currentDate; for example, a period of 3 gives 3·30·86400 = 7,776,000 seconds.
        long secondsDurationDays = (long) (settings.getActivePeriod() * 30 * 24 * 60 * 60);

        // Both sides are in seconds. Once activation plus the period lies in the past, the plan
        // counts as expired and the receiver stops.
        if (settings.getActivationDate() + secondsDurationDays < currentDate) return;

        List<Workout> nextWorkouts = patientService.getNextWorkouts();

        if (nextWorkouts.isEmpty()) {
            ShortcutBadger.removeCount(context.getApplicationContext());
        } else {
            int workoutCount = nextWorkouts.size();
            ShortcutBadger.applyCount(context.getApplicationContext(), workoutCount);
        }
    }
}
