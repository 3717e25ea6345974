/*
 * Exposes the app-wide navigation actions to code running from the goal dialog. Every method
 * forwards its arguments to the same-named method on MobileNavigationDirections and returns that
 * NavDirections unchanged, so this class adds no routes or defaults of its own beyond the hints
 * default. It holds no state.
 */
package com.dalbenex.eyecareplus.statistics.goal

import androidx.navigation.NavDirections

import com.dalbenex.eyecareplus.MobileNavigationDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions, for
 * example GoalDialogFragmentDirections.actionGlobalDialogFragmentGoal().
 */
public class GoalDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentToWebViewFragment(url: String):
        NavDirections = MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true here and is passed on explicitly, so a caller that omits it
     * gets true whatever the shared method's own default is.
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

    /**
     * Both values are required by the destination: StartTrainingFragmentArgs.fromBundle throws if
     * either "trainingKey" or "nextWorkoutTime" is absent.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
