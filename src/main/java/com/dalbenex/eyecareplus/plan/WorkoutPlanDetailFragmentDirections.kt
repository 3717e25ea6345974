/*
 * Builds the navigation requests that the workout plan detail destination can issue. Each
 * companion function returns a NavDirections that pairs an action id with an argument Bundle,
 * ready to hand to a NavController. Actions without arguments use ActionOnlyNavDirections, and the
 * two that carry a string use the private data classes below. Every global action forwards to
 * MobileNavigationDirections, so its ids and argument keys are defined in one place.
 */
package com.dalbenex.eyecareplus.plan

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R

class WorkoutPlanDetailFragmentDirections private constructor() {
  companion object {
    /**
     * The source value is stored under the "source" key. The parameter type is non-null, so the
     * Bundle never holds a null for it.
     */
    fun actionWorkoutPlanDetailFragmentToSubscriptionOfferFragment(source: String): NavDirections =
        ActionWorkoutPlanDetailFragmentToSubscriptionOfferFragment(source)

    fun actionWorkoutPlanDetailFragmentToGamingHoursDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_workoutPlanDetailFragment_to_gamingHoursDialogFragment)

    /**
     * Points from the detail destination back to itself, carrying a new planKey argument.
     */
    fun actionWorkoutPlanDetailFragmentToWorkoutPlanDetailFragment(planKey: String):
        NavDirections = ActionWorkoutPlanDetailFragmentToWorkoutPlanDetailFragment(planKey)

    fun actionWorkoutPlanDetailFragmentToFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_workoutPlanDetailFragment_to_feedFragment)

    fun actionWorkoutPlanDetailFragmentToWorkoutPlansDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_workoutPlanDetailFragment_to_workoutPlansDialogFragment)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * Kotlin does not pass a default value through a delegating call, so the default of true is
     * written out again here for callers that omit isCancelable.
     */
    fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey,
        isCancelable)

    fun actionGlobalDialogFragmentWorkoutPlan(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutPlan()

    fun actionGlobalDialogFragmentGoal(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGoal()

    fun actionGlobalDialogFragmentGamingHours(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGamingHours()

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentNoConnection(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalFragmentFeed(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentFeed()

    /**
     * nextWorkoutTime is passed on unchanged, with no conversion or range check in this class.
     */
    fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections = MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey,
        nextWorkoutTime)

    fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }

  /**
   * As a data class, two instances with the same source are equal and have the same hashCode.
   */
  private data class ActionWorkoutPlanDetailFragmentToSubscriptionOfferFragment(
    val source: String,
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_workoutPlanDetailFragment_to_subscriptionOfferFragment

    /**
     * A new Bundle is built on every read, so a change a caller makes to a returned Bundle does
     * not reach later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }
  }

  /**
   * Has the same shape as the class above, but stores its string under "planKey" and uses the
   * self-targeting detail action id.
   */
  private data class ActionWorkoutPlanDetailFragmentToWorkoutPlanDetailFragment(
    val planKey: String,
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_workoutPlanDetailFragment_to_workoutPlanDetailFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("planKey", this.planKey)
      return result
    }
  }
}
