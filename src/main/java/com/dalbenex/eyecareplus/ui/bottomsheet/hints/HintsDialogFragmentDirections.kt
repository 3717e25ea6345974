/*
 * Lists the navigation actions available from the hints dialog as companion functions. Each
 * returns the NavDirections from the same-named MobileNavigationDirections function, with its
 * arguments forwarded unchanged. The private constructor leaves only these functions usable.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet.hints

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

class HintsDialogFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * The default of true matches the fallback HintsDialogFragmentArgs uses when isCancelable is
     * absent, so leaving it out gives a cancelable hints dialog either way.
     */
    public fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey,
        isCancelable)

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

    /**
     * trainingKey and nextWorkoutTime are forwarded as given. No check or conversion is done on
     * the Long here.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections = MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey,
        nextWorkoutTime)

    /**
     * planKey goes through unchanged.
     */
    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
