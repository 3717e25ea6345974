/*
 * Provides one focus training screen with navigation actions, all routed to global actions of the
 * shared workout graph. The private constructor blocks instances, and the class holds no state.
 * Each companion function passes its arguments unchanged to its WorkoutNavigationDirections
 * namesake and returns the resulting NavDirections.
 */
package com.dalbenex.eyecareplus.trainings.focus

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

@Suppress("UNUSED")
class CircleFocusTrainingFragmentDirections private constructor() {
    /**
     * Access goes through the class name alone, since no instance can exist.
     */
    companion object {
        fun actionGlobalFragmentNoConnection(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentNoConnection()
        }

        fun actionGlobalDialogFragmentCancelTraining():
                NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()
        }

        fun actionGlobalFragmentSummary(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentSummary()
        }

        fun actionGlobalDialogShare(textToShare: String, url: String):
                NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)
        }

        fun actionGlobalDialogFragmentWorkoutSettings():
                NavDirections {
            return WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()
        }

        fun actionGlobalFragmentInstructions(): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentInstructions()
        }

        /**
         * The source value is handed on as it is. This code does not test for an empty or
         * unexpected string.
         */
        fun actionGlobalFragmentPaywall(source: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)
        }

        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
