/*
 * View model for the workout plan, built on the calendar sync view model. It holds two UserState
 * holders, one for plan updates and one for plan errors, and updatePlan launches the update
 * coroutine in the view model's scope.
 */
package com.dalbenex.eyecareplus.plan;

import com.dalbenex.eyecareplus.calendarsync.CalendarSyncViewModel;
import com.dalbenex.eyecareplus.user.UserInfoRepository;

import unnamed.FirestoreProvider;
import com.dalbenex.eyecareplus.calendarsync.CalendarRepository;
import unnamed.ViewModelScopes;
import unnamed.UserState;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutPlanViewModel extends CalendarSyncViewModel {
    public final UserState planErrors;
    public final UserState planUpdates;
    public final UserInfoRepository userInfo;

    public WorkoutPlanViewModel(UserInfoRepository userInfoRepository, CalendarRepository calendarRepository) {
        super(calendarRepository);
        this.userInfo = userInfoRepository;
        this.planUpdates = new UserState();
        this.planErrors = new UserState();
    }

    public final void updatePlan(String plan) {
        // A null plan is rejected with an exception before any coroutine starts.
        Intrinsics.checkNotNullParameter(plan, "plan");
        // Runs in viewModelScope, so the update is cancelled if the view model is cleared.
        FirestoreProvider.launch(ViewModelScopes.getViewModelScope(this), null, null, new WorkoutPlanDetailViewModel$updatePlan$1(this, plan, null), 3);
    }
}
