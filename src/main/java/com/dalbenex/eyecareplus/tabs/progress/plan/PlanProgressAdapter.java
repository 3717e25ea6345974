package com.dalbenex.eyecareplus.tabs.progress.plan;

import android.content.Context;
import android.text.format.DateUtils;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Workout;

import java.util.ArrayList;

/**
 * The workouts of the plan the screen shows as list rows, each with its day and hour, its title and
 * whether it is done.
 */
public class PlanProgressAdapter extends com.dalbenex.eyecareplus.tabs.TabRowAdapter {

    public PlanProgressAdapter(Context context) {
        super(new ArrayList<>());
        PatientService patientService = PatientService.getInstance();
        AppItem plan = ((PlanProgressActivity) context).appItem;
        for (Workout workout : patientService.getWorkouts()) {
            if (workout.getPlan() == plan) {
                String when = DateUtils.formatDateTime(context, workout.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                rows.add(new Row(when + "  " + context.getString(workout.isDone() ? R.string.plan_progress_done : R.string.plan_progress_open,
                        workout.getTitle()), null));
            }
        }
    }
}
