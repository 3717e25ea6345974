package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Today tab: the coming workouts (all workouts when none is still to come) at their hour; a workout
 * not yet done starts its first step when tapped, carrying its session as the home deep links do.
 */
public class TodayFragment extends HomeTabFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        List<Workout> workouts = PatientService.getInstance().getNextWorkouts();
        if (workouts.isEmpty()) {
            workouts = PatientService.getInstance().getWorkouts();
        }
        List<TabRowAdapter.Row> rows = new ArrayList<>();
        for (Workout workout : workouts) {
            String text = DateFormat.getTimeFormat(context).format(new Date(workout.getTimeInMillis())) + "  " + workout.getTitle();
            Intent intent = null;
            if (!workout.isDone()) {
                WorkoutSession session = new WorkoutSession(workout);
                intent = ActivityRouter.getInstance().createIntent(session.nextStep());
                if (intent != null) {
                    intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
                }
            }
            rows.add(new TabRowAdapter.Row(text, intent));
        }
        if (rows.isEmpty()) {
            rows.add(new TabRowAdapter.Row(context.getString(R.string.home_today_empty), null));
        }
        return new TabRowAdapter(rows);
    }
}
