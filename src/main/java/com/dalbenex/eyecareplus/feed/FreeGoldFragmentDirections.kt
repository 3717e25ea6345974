/*
 * Exposes the navigation requests available from the free gold screen, which are only the app-wide
 * global actions, with no actions or Bundle logic of its own. Each companion function forwards its
 * parameters unchanged to the matching function on MobileNavigationDirections and returns that
 * NavDirections. Action ids and argument keys therefore live there. The private constructor leaves
 * the companion as the only entry point.
 */
package com.dalbenex.eyecareplus.feed

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

class FreeGoldFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * Leaving out isCancelable forwards true.
     */
    public fun actionGlobalDialogFragmentHints(trainingKey: String,
        isCancelable: Boolean = true): NavDirections =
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
     * nextWorkoutTime is forwarded as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String,
        nextWorkoutTime: Long): NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
