/*
 * Supplies the butterfly move screen with eight navigation actions, written as companion
 * functions. Each one returns the action of the same name from WorkoutNavigationDirections, with
 * any arguments passed through unchanged. No state is kept and no call order is needed. The
 * returned NavDirections value carries the destination and arguments a caller gives to the
 * navigation controller.
 */
package com.dalbenex.eyecareplus.trainings.move

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * With the constructor private, the class cannot be created, so callers reach the actions through
 * the class name, as in ButterflyMoveTrainingFragmentDirections.actionGlobalFragmentSummary().
 */
class ButterflyMoveTrainingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections = WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    fun actionGlobalFragmentSummary(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentSummary()

    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections = WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections = WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentInstructions(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    fun actionGlobalFragmentPaywall(source: String): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
