/*
 * Wraps the shared workout graph's global actions for one focus training screen. Nothing is stored
 * here, and no instance can be created. Each companion function forwards its arguments to the
 * same-named WorkoutNavigationDirections function and returns that NavDirections for a
 * NavController to use.
 */
package com.dalbenex.eyecareplus.trainings.focus

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Suppresses unused warnings for factories that the screen never calls.
 */
@Suppress("UNUSED")
class FocusShiftTrainingFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentNoConnection(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentNoConnection()
        }

        fun actionGlobalDialogFragmentCancelTraining(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()
        }

        fun actionGlobalFragmentSummary(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentSummary()
        }

        /**
         * Both arguments pass through in their given order without checks. Bad values therefore
         * surface only at the destination.
         */
        fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)
        }

        fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()
        }

        fun actionGlobalFragmentInstructions(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentInstructions()
        }

        fun actionGlobalFragmentPaywall(source: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)
        }

        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
