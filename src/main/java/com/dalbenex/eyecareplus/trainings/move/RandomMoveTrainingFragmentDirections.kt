/*
 * Gives the random move screen the same navigation actions as the other move screens. Each
 * function delegates to WorkoutNavigationDirections and adds no logic of its own. The returned
 * NavDirections therefore matches the shared object's result for the same arguments.
 */
package com.dalbenex.eyecareplus.trainings.move

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * No instance can be made; the companion holds every action.
 */
public class RandomMoveTrainingFragmentDirections private constructor() {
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
     * The source string goes to the shared paywall action as is, so an empty or odd value is not
     * checked here.
     */
    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
