/*
 * Gives the Mandelbrot training screen the same global workout navigation actions as the Gabor
 * trainings. Each companion function is a direct pass-through to WorkoutNavigationDirections,
 * returning its NavDirections with the arguments unchanged. Because nothing is computed or stored
 * here, any change in destinations or argument handling has to be made in
 * WorkoutNavigationDirections.
 */
package com.dalbenex.eyecareplus.trainings.mandelbrot

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

class MandelbrotTrainingFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    /**
     * Takes no arguments, so every call yields the cancel-training action exactly as
     * WorkoutNavigationDirections builds it.
     */
    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    public fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    public fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
