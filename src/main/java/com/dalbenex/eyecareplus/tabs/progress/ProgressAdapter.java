/*
 * Turns progress card descriptors into text rows inside its constructor, reading the figures from
 * the patient service once, when the adapter is built. None of the rows has an intent, so none is
 * tappable.
 */
package com.dalbenex.eyecareplus.tabs.progress;

import android.content.Context;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.tabs.TabRowAdapter;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Progress cards as list rows: the streak, the active plan, and the points of today, this week and
 * all time. A null card list shows those three cards.
 */
public class ProgressAdapter extends TabRowAdapter {

    public ProgressAdapter(Context context, List<ProgressCardInfo> cards) {
        // The base adapter gets an empty list, and the rows are appended to the inherited list
        // below.
        super(new ArrayList<>());
        if (cards == null) {
            // The default order is streak, plan, then subtotals.
            cards = Arrays.asList(new ProgressCardInfo(ProgressCardInfo.Type.STREAK_PROGRESS),
                    new ProgressCardInfo(ProgressCardInfo.Type.PLAN_PROGRESS),
                    new ProgressCardInfo(ProgressCardInfo.Type.SUBTOTALS));
        }
        PatientService patientService = PatientService.getInstance();
        // Each card adds a fixed number of rows: 1 for the streak, 0 or 1 for the plan and 3 for
        // subtotals, so the defaults give 4 or 5 rows.
        for (ProgressCardInfo card : cards) {
            switch (card.type) {
                case STREAK_PROGRESS:
                    rows.add(new Row(context.getString(R.string.home_streak_day, patientService.getCurrentStreak().getStreakDay()), null));
                    break;
                case PLAN_PROGRESS:
                    // Without an active plan, this card adds no row.
                    AppItem plan = patientService.getActiveWorkoutPlan();
                    if (plan != null) {
                        rows.add(new Row(context.getString(R.string.home_active_plan, AppConfig.getInstance().getString(plan, "title")), null));
                    }
                    break;
                case SUBTOTALS:
                    // The same format string takes a period label and the points for that range,
                    // and is used for today, this week and all time.
                    rows.add(new Row(context.getString(R.string.home_points, context.getString(R.string.home_points_today),
                            patientService.getHealthPoints(History.TimeRange.TODAY)), null));
                    rows.add(new Row(context.getString(R.string.home_points, context.getString(R.string.home_points_week),
                            patientService.getHealthPoints(History.TimeRange.THIS_WEEK)), null));
                    rows.add(new Row(context.getString(R.string.home_points, context.getString(R.string.home_points_all),
                            patientService.getHealthPoints(History.TimeRange.ALL)), null));
                    break;
                // Any other card type adds no row.
                default:
                    break;
            }
        }
    }
}
