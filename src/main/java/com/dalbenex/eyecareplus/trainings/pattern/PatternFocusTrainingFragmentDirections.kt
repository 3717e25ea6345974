/*
 * Exposes eight navigation actions as static functions, each passing its arguments unchanged to
 * the function of the same name on WorkoutNavigationDirections and returning the NavDirections it
 * builds.
 */
package com.dalbenex.eyecareplus.trainings.pattern

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor means no instance is ever created, so callers use only the companion
 * functions.
 */
class PatternFocusTrainingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    /**
     * Both strings are forwarded in the same order they are received.
     */
    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    /**
     * source is forwarded as given, with no check or default.
     */
    fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
