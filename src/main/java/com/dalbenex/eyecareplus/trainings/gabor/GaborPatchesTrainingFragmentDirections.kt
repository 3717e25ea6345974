/*
 * Exposes the global workout navigation actions to the Gabor patches training screen. It does this
 * by delegating each companion function to WorkoutNavigationDirections and returning the
 * NavDirections it produces. Parameterless functions carry no arguments, while the share, paywall
 * and web view functions pass their strings through untouched. The class holds no fields, so
 * results do not depend on earlier calls.
 */
package com.dalbenex.eyecareplus.trainings.gabor

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

class GaborPatchesTrainingFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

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

    /**
     * source is forwarded exactly as given. This function adds no default value and no check of
     * its own, so whatever the caller passes decides the argument carried by the returned action.
     */
    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
