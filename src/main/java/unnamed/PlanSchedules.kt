package unnamed

import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.plan.data.PlanSchedule
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelperFactory

/**
 * The day schedule of this plan.
 */
fun WorkoutPlanType.toSchedule(): PlanSchedule = WorkoutLogicHelperFactory.getWorkoutHelper(this)
