/*
 * Runs when the feed fragment receives a fragment result; both the key and the result are ignored.
 * It rebuilds the fragment's plan schedule from the current user's plan key and clears the cached
 * last training time. It then launches the view model's lookup of the last workout date again, so
 * the fragment can refill that value.
 */
package com.dalbenex.eyecareplus.feed;

import com.dalbenex.eyecareplus.plan.WorkoutPlanType;
import com.dalbenex.eyecareplus.plan.data.PlanSchedule;
import com.dalbenex.eyecareplus.user.UserInfo;

import unnamed.AdsManager;
import unnamed.CoroutineBuilders;
import unnamed.Function2;
import unnamed.PlanFactory;
import unnamed.PriceFormatKt;
import unnamed.UnitValue;
import unnamed.WorkoutPlanTypeResolver;

public final class FeedFragmentResultListener implements Function2 {
    public final FeedFragment fragment;

    public FeedFragmentResultListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        WorkoutPlanTypeResolver resolver = WorkoutPlanType.Companion;
        UserInfo user = AdsManager.user;
        // With no user, the plan key is null and is still passed to fromKey.
        String plan = user != null ? user.getPlan() : null;
        PlanSchedule schedule = PlanFactory.createPlan(WorkoutPlanTypeResolver.fromKey(plan));
        FeedFragment fragment = this.fragment;
        fragment.workoutLogicHelper = schedule;
        // Cleared so that the old time does not sit next to the new schedule until the reload
        // posts a date.
        fragment.lastTrainingTime = null;
        FeedViewModel viewModel = fragment.getViewModel();
        // Reload the date of the last workout
        CoroutineBuilders.launch(PriceFormatKt.viewModelScope(viewModel), null, null,
                new FeedViewModel$getLastWorkoutDate$1(viewModel, null), 3);
        // The Function2 signature needs an Object back, so Unit is returned.
        return UnitValue.DEFAULT;
    }
}
