/*
 * Builds NavDirections for the global actions of the mobile navigation graph, and each pairs an
 * action id with an argument Bundle. The outer constructor is private, so callers use only the
 * companion factories. Actions without arguments return ActionOnlyNavDirections. Actions with
 * arguments return private data classes that write their fields into a Bundle under fixed keys,
 * which must match the argument names the destination reads.
 */
package com.dalbenex.eyecareplus

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MobileNavigationDirections private constructor() {
  companion object {
    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        ActionGlobalFragmentToWebViewFragment(url)

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_cancel_training)

    /**
     * If isCancelable is left out it becomes true, which matches the data class default, so both
     * ways of building the object agree.
     */
    fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections =
            ActionGlobalDialogFragmentHints(trainingKey, isCancelable)

    fun actionGlobalDialogFragmentWorkoutPlan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_workout_plan)

    fun actionGlobalDialogFragmentGoal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_goal)

    fun actionGlobalDialogFragmentGamingHours(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_gaming_hours)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_workout_settings)

    fun actionGlobalFragmentNoConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_no_connection)

    fun actionGlobalFragmentFeed(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_feed)

    /**
     * nextWorkoutTime is stored with putLong, so the receiving side has to read it as a long for
     * the value to come through.
     */
    fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections =
            ActionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        ActionGlobalWorkoutPlanDetailFragment(planKey)
  }

  /**
   * As a data class, two instances with equal trainingKey and isCancelable compare equal and share
   * a hash code.
   */
  private data class ActionGlobalDialogFragmentHints(
    val trainingKey: String,
    val isCancelable: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_dialog_fragment_hints

    /**
     * A new Bundle is built on every read, so changing a returned Bundle never affects later
     * reads.
     */
    override val arguments: Bundle
        get() {
          val result = Bundle()
          // The key is written as training_key here but as trainingKey in the start-training
          // action, so the two destinations read different names.
          result.putString("training_key", this.trainingKey)
          result.putBoolean("isCancelable", this.isCancelable)
          return result
        }
  }

  private data class ActionGlobalFragmentToWebViewFragment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_globalFragment_to_webViewFragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("url", this.url)
          return result
        }
  }

  private data class ActionGlobalStartTrainingFragment(
    val trainingKey: String,
    val nextWorkoutTime: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_startTrainingFragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("trainingKey", this.trainingKey)
          result.putLong("nextWorkoutTime", this.nextWorkoutTime)
          return result
        }
  }

  private data class ActionGlobalWorkoutPlanDetailFragment(
    val planKey: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_workoutPlanDetailFragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("planKey", this.planKey)
          return result
        }
  }
}
