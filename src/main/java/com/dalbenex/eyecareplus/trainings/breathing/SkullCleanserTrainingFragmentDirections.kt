/*
 * Gives the skull cleanser training screen its navigation actions. Each companion function
 * delegates to the matching function on WorkoutNavigationDirections and returns its NavDirections
 * unchanged, so destinations and arguments always match the shared workout actions.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor rules out instances, so only the companion functions are used, for
 * example SkullCleanserTrainingFragmentDirections.actionGlobalFragmentNoConnection().
 */
class SkullCleanserTrainingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    /**
     * Passes both strings through in parameter order, with no validation or defaults applied here.
     */
    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
