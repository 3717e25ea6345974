/*
 * Routes the wave move screen's navigation requests through WorkoutNavigationDirections. Each
 * wrapper returns that object's NavDirections unchanged, so this class holds no state and no
 * logic. Changing a destination means editing the shared object, which also affects the other move
 * screens in this package.
 */
package com.dalbenex.eyecareplus.trainings.move

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor keeps this class a holder for its companion functions.
 */
public class WaveMoveTrainingDirections private constructor() {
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
     * The source string is passed to the shared paywall action as is, with no checks for empty
     * values.
     */
    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
