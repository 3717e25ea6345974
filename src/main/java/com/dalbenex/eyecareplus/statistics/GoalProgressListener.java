/*
 * Forwards a progress count to the statistics fragment when invoke is called. With user info at
 * hand, the goal is read from it and both values go to updateGoalProgress at once. Without it, a
 * task built from the fragment and the progress is launched in a scope taken from the fragment's
 * view lifecycle owner.
 */
package com.dalbenex.eyecareplus.statistics;

import com.dalbenex.eyecareplus.user.UserInfo;

import unnamed.FirestoreProvider;
import unnamed.kb1;
import unnamed.qq1;
import unnamed.tx1;
import unnamed.z44;

public final class GoalProgressListener implements kb1 {
    public final StatisticsFragment fragment;
    public final UserInfo userInfo;

    public GoalProgressListener(StatisticsFragment statisticsFragment, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.fragment = statisticsFragment;
    }

    @Override
    public final Object invoke(Object num) {
        // The argument is cast without a check, so a value that is not an Integer throws
        // ClassCastException.
        Integer progress = (Integer) num;
        UserInfo userInfo = this.userInfo;
        StatisticsFragment fragment = this.fragment;
        if (userInfo != null) {
            int goal = userInfo.getGoal();
            qq1.i(progress);
            fragment.updateGoalProgress(goal, progress);
        } else {
            tx1 viewLifecycleOwner = fragment.getViewLifecycleOwner();
            FirestoreProvider.launch(androidx.lifecycle.b.a(viewLifecycleOwner), null, null,
                    new StatisticsFragment$onViewCreated$6$1(fragment, progress, null), 3);
        }
        return z44.a;
    }
}
