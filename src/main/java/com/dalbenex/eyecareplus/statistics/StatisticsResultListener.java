/*
 * Reacts to a result delivered with two arguments, neither of which it reads, by driving the
 * statistics fragment's binding and goal display. The binding is read twice from the fragment and
 * must be non-null both times. The stored goal and the view model's progress then feed
 * updateGoalProgress.
 */
package com.dalbenex.eyecareplus.statistics;

import com.dalbenex.eyecareplus.user.UserInfo;

import unnamed.ActionFunction2;
import unnamed.BindingHolder;
import unnamed.FirestoreProvider;
import unnamed.StatisticsBinding;
import unnamed.qq1;
import unnamed.tx1;
import unnamed.z44;

public final class StatisticsResultListener implements ActionFunction2 {
    public final StatisticsFragment fragment;
    public final UserInfo userInfo;

    public StatisticsResultListener(StatisticsFragment statisticsFragment, UserInfo userInfo) {
        this.fragment = statisticsFragment;
        this.userInfo = userInfo;
    }

    // Hides the loading view and shows the goal section; without user info it is loaded first
    @Override
    public final Object invoke(Object str, Object bundle) {
        StatisticsFragment fragment = this.fragment;
        BindingHolder binding = fragment.binding;
        qq1.i(binding);
        ((StatisticsBinding) binding).loadingView.setVisibility(8);
        BindingHolder goalBinding = fragment.binding;
        qq1.i(goalBinding);
        ((StatisticsBinding) goalBinding).goalLayout.root.setVisibility(0);
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            // Progress is read from the view model rather than passed in, so it is whatever value
            // was last stored there.
            fragment.updateGoalProgress(userInfo.getGoal(), fragment.getViewModel().progress);
        } else {
            tx1 viewLifecycleOwner = fragment.getViewLifecycleOwner();
            FirestoreProvider.launch(androidx.lifecycle.b.a(viewLifecycleOwner), null, null,
                    new StatisticsFragment$onViewCreated$13$1(fragment, null), 3);
        }
        return z44.a;
    }
}
