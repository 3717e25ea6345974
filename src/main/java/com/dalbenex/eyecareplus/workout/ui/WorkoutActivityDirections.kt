/*
 * Exposes the app-wide navigation actions under the workout screen's name. Each function passes
 * its arguments unchanged to the function of the same name in MobileNavigationDirections and
 * returns the NavDirections it gives back. The private constructor leaves the companion functions
 * as the only way in.
 */
package com.dalbenex.eyecareplus.workout.ui

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

class WorkoutActivityDirections private constructor() {
  companion object {
    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true, so callers that omit it pass true on.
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
     * Both values pass through untouched; no check is made on nextWorkoutTime here.
     */
    fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long): NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
