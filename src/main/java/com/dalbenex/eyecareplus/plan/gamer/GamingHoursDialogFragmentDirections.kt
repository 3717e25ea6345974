/*
 * Exposes the navigation graph's global actions under the gaming-hours dialog's name. Each
 * function forwards its arguments unchanged to the same-named function in
 * MobileNavigationDirections and returns that NavDirections, which carries the action and its
 * arguments. Nothing here holds state, so calls can come in any order.
 */
package com.dalbenex.eyecareplus.plan.gamer

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

/**
 * The private constructor means no instance can be made, so callers use only the companion
 * functions.
 */
public class GamingHoursDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentToWebViewFragment(url: String):
        NavDirections = MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true, so a caller that passes only trainingKey still sends true on
     * to MobileNavigationDirections.
     */
    public fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey, isCancelable)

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
     * Both values are passed through in the same order, trainingKey first and then
     * nextWorkoutTime.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections = MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey,
        nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
