/*
 * Exposes the navigation actions reachable from the cancel-training dialog as companion functions.
 * Each returns the NavDirections built by the same-named WorkoutNavigationDirections function,
 * with its arguments passed through unchanged and in the same order, so this class only forwards
 * calls and holds no state.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet.canceltraining

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor blocks instances, so callers can only use the companion functions.
 */
class TrainingCancelDialogFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    public fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    /**
     * Both strings are forwarded positionally, so swapping textToShare and url at a call site
     * would still compile.
     */
    public fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    /**
     * The source string goes through untouched.
     */
    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
