/*
 * Maps a WorkoutPlanType to a newly built WorkoutLogicHelper on every call. Each plan maps
 * straight to one helper class except GAMER, which also reads the stored gaming-hours value to
 * choose among three gamer helpers.
 */
package com.dalbenex.eyecareplus.plan.data

import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper

object WorkoutLogicHelperFactory {

    fun getWorkoutHelper(plan: WorkoutPlanType): WorkoutLogicHelper {
        return when (plan) {
            WorkoutPlanType.BASIC -> BasicPlanWorkoutLogicHelper()
            WorkoutPlanType.WFH -> WFHPlanWorkoutLogicHelper()
            WorkoutPlanType.STUDENT -> StudentPlanWorkoutLogicHelper()
            WorkoutPlanType.DRY_EYE -> DryEyePlanWorkoutLogicHelper()
            WorkoutPlanType.BED_TIME -> BedTimePlanWorkoutLogicHelper()
            WorkoutPlanType.GAMER -> {
                // Stored values 1, 2 and 3 pick the matching gamer helper; any other value, such
                // as 0 or 4, falls back to the second one.
                when (SharedPreferencesHelper.getGamingHoursType()) {
                    1 -> GamerPlan1WorkoutLogicHelper()
                    2 -> GamerPlan2WorkoutLogicHelper()
                    3 -> GamerPlan3WorkoutLogicHelper()
                    else -> GamerPlan2WorkoutLogicHelper()
                }
            }
        }
    }
}
