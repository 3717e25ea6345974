/*
 * Maps the spiral move screen's navigation calls onto WorkoutNavigationDirections. Each action
 * returns the NavDirections that the shared function of the same name produces, so behaviour
 * matches the other move screens. To change a destination or its arguments, edit that shared
 * object, not this wrapper.
 */
package com.dalbenex.eyecareplus.trainings.move

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Not instantiable; reach each action through the companion object.
 */
public class SpiralMoveTrainingFragmentDirections private constructor() {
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

    /**
     * The paywall source label passes through unchanged, with no defaulting or checks done here.
     */
    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
