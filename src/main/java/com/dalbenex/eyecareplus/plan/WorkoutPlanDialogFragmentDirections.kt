/*
 * Builds the navigation requests that the workout plan picker dialog can issue, each as a
 * NavDirections pairing an action id with an argument Bundle. The only dialog-specific action
 * opens a plan's detail screen and carries the chosen plan key. Every other function forwards to
 * MobileNavigationDirections, so global actions behave the same from this dialog as from other
 * destinations.
 */
package com.dalbenex.eyecareplus.plan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R

class WorkoutPlanDialogFragmentDirections private constructor() {
  companion object {
    /**
     * The chosen plan's key travels as the "planKey" string argument of the detail destination.
     */
    fun actionDialogFragmentWorkoutPlanToFragmentWorkoutPlanDetail(planKey: String):
        NavDirections = ActionDialogFragmentWorkoutPlanToFragmentWorkoutPlanDetail(planKey)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * Kotlin does not pass a default value through a delegating call, so the default of true is
     * written out again here.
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

    fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections = MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey,
        nextWorkoutTime)

    fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }

  /**
   * As a data class, two instances with the same planKey are equal.
   */
  private data class ActionDialogFragmentWorkoutPlanToFragmentWorkoutPlanDetail(
    val planKey: String,
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_dialogFragmentWorkoutPlan_to_fragmentWorkoutPlanDetail

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("planKey", this.planKey)
      return result
    }
  }
}
