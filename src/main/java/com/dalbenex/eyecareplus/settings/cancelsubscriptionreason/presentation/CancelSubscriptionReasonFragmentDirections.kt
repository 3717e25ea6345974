/*
 * Lists the navigation actions that can be taken from the cancellation reason screen. All of them
 * are global actions. Each factory passes its arguments unchanged to MobileNavigationDirections
 * and returns that result, so the class defines no actions of its own.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

/**
 * The private constructor means only the companion functions are used.
 */
class CancelSubscriptionReasonFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true, so a caller that passes only trainingKey sends true on to
     * MobileNavigationDirections.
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
     * trainingKey and nextWorkoutTime are passed through as given, with no conversion or check
     * here.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
