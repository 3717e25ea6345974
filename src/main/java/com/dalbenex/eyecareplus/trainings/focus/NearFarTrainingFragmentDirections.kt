/*
 * Offers one focus training screen its navigation actions, each a direct pass-through to a global
 * action of the shared workout graph. There is no state and no instance. Each companion function
 * returns the NavDirections that the same-named WorkoutNavigationDirections function builds from
 * unchanged arguments.
 */
package com.dalbenex.eyecareplus.trainings.focus

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Stops the compiler from flagging factories that no caller uses.
 */
@Suppress("UNUSED")
class NearFarTrainingFragmentDirections private constructor() {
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

        /**
         * The text and url are passed on in order. This layer does not reject empty strings.
         */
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

        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
