/*
 * Gives the paywall screen app-wide navigation actions by forwarding each call to the function of
 * the same name on WorkoutNavigationDirections, passing any arguments through unchanged.
 */
package com.dalbenex.eyecareplus.paywall.presentation

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor blocks instances, so callers use the companion functions directly, and
 * each one returns whatever NavDirections its delegate builds.
 */
class PaywallFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    fun actionGlobalFragmentSummary(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentSummary()

    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentInstructions(): NavDirections = WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    /**
     * source is passed through as given, with no checks, so the destination receives whatever
     * value the caller chose.
     */
    fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
