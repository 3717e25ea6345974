/*
 * Gives the settings screen the workout info list for the plan stored on the current session's
 * user.
 */
package com.dalbenex.eyecareplus.settings

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelperFactory
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo
import com.dalbenex.eyecareplus.ui.BaseViewModel

class WorkoutTimeSettingsViewModel : BaseViewModel() {

    /**
     * Worked out again on every read: the user's plan key, which is null when there is no user
     * info, goes to WorkoutPlanType.fromKey, and the helper for that type supplies the list.
     */
    val planWorkoutInfoList: List<PlanWorkoutInfo>
        get() =
            WorkoutLogicHelperFactory.getWorkoutHelper(WorkoutPlanType.fromKey(SessionManager.userInfo?.plan)).workoutInfoList

}
