/*
 * Handles a tap on the current plan in two steps. It launches the fragment's plan-detail task in a
 * scope taken from the fragment's view lifecycle owner, then reports the tap through the
 * navigation events object.
 */
package com.dalbenex.eyecareplus.statistics;

import android.view.View;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import unnamed.FirestoreProvider;
import unnamed.Navigation;
import unnamed.tx1;

public final class PlanDetailClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;

    public PlanDetailClickListener(StatisticsFragment statisticsFragment) {
        this.fragment = statisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        StatisticsFragment fragment = this.fragment;
        // getViewLifecycleOwner throws IllegalStateException if the fragment has no view at the
        // time of the tap.
        tx1 viewLifecycleOwner = fragment.getViewLifecycleOwner();
        FirestoreProvider.launch(androidx.lifecycle.b.a(viewLifecycleOwner), null, null,
                new StatisticsFragment$showCurrentPlanDetail$1(fragment, null), 3);
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        Navigation.getInstance().events.planDetailClicked();
    }
}
