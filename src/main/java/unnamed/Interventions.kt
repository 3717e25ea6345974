package unnamed

import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator

/**
 * What the results of a completed screening check suggest to the user.
 */
sealed interface Intervention

/** Base of the prompts written as plain classes (DoctorPrompt). */
abstract class Prompt : Intervention

object KeepGoing : Intervention

data class Reassurance(val message: InterventionEvaluator.ReassuranceMessage) : Intervention

object DoctorReferral : Intervention

data class PlanSwitch(val reason: InterventionEvaluator.PlanSwitchReason, val plan: WorkoutPlanType?) : Intervention

data class Celebration(val message: InterventionEvaluator.CelebrationMessage, val daysThisCheck: Int?) : Intervention

object ScreenBreakReminder : Intervention

object WorkoutEncouragement : Intervention

object RestBreak : Intervention

object PlanExtension : Intervention

object TopPerformer : Intervention
