/*
 * Provides the trajectory move screen's navigation actions as thin wrappers around
 * WorkoutNavigationDirections. Each function returns the shared object's NavDirections for the
 * same arguments, unchanged. That shared object decides every destination and argument, so changes
 * made there also reach the other move screens.
 */
package com.dalbenex.eyecareplus.trainings.move

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Instances cannot be created; only the companion functions are used.
 */
public class TrajectoryMoveDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentNoConnection(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    public fun actionGlobalFragmentSummary(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentSummary()

    public fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    /**
     * The url reaches the shared web view action untouched; this wrapper does no checking.
     */
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
