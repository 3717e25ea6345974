/*
 * Groups, for one focus training screen, the navigation actions that resolve to global actions of
 * the shared workout graph. The class keeps no state and cannot be instantiated. Each companion
 * function delegates to its WorkoutNavigationDirections namesake with identical arguments and
 * returns the NavDirections it gets back.
 */
package com.dalbenex.eyecareplus.trainings.focus

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

@Suppress("UNUSED")
class GrowingPatternTrainingFragmentDirections private constructor() {
    /**
     * These are reached through the class name, because the private constructor forbids an
     * instance.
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

        fun actionGlobalFragmentPaywall(source: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)
        }

        /**
         * The url is forwarded as the sole argument, with no check on its content.
         */
        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
