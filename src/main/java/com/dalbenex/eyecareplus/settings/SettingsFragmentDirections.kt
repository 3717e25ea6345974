/*
 * Builds the navigation actions available from SettingsFragment. It has two actions of its own:
 * one to the auth activity with no arguments, and one to the cancel-subscription reason screen
 * that carries a purchase id. The remaining global actions are forwarded unchanged to
 * MobileNavigationDirections. The purchase-id action is a private data class that supplies its
 * action id and packs the id into a Bundle when asked.
 */
package com.dalbenex.eyecareplus.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument set.
     */
    public fun actionSettingsFragmentToAuthActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_authActivity)

    public fun actionSettingsFragmentToCancelSubscriptionReasonFragment(purchaseId: String):
        NavDirections = ActionSettingsFragmentToCancelSubscriptionReasonFragment(purchaseId)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true, so callers pass it only when they need the forwarded flag to
     * be false.
     */
    public fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey, isCancelable)

    public fun actionGlobalDialogFragmentWorkoutPlan(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutPlan()

    public fun actionGlobalDialogFragmentGoal(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGoal()

    public fun actionGlobalDialogFragmentGamingHours(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGamingHours()

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentNoConnection(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentNoConnection()

    public fun actionGlobalFragmentFeed(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentFeed()

    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections = MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey,
        nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }

  /**
   * As a data class, two instances with the same purchaseId compare equal.
   */
  private data class ActionSettingsFragmentToCancelSubscriptionReasonFragment(
    public val purchaseId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_settingsFragment_to_cancelSubscriptionReasonFragment

    /**
     * A new Bundle is built on every read, so changing a returned bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("purchaseId", this.purchaseId)
        return result
      }
  }
}
