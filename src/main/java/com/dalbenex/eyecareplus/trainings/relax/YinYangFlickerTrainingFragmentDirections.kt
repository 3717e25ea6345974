/*
 * Holds the navigation actions for the yin-yang flicker training screen. Each one is a thin
 * pass-through that returns whatever NavDirections the matching WorkoutNavigationDirections
 * function builds from the given arguments.
 */
package com.dalbenex.eyecareplus.trainings.relax

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Only the companion functions can be used, because the constructor is private. The eight actions
 * match the traffic-lights screen's one for one, since both classes delegate to the same
 * WorkoutNavigationDirections calls.
 */
class YinYangFlickerTrainingFragmentDirections private constructor() {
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
