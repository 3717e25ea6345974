/*
 * Lists the navigation actions for one training screen as thin wrappers over the shared workout
 * graph's global actions. No instance can be made and no state is held. Each companion function
 * hands its arguments straight to the same-named WorkoutNavigationDirections function and returns
 * that function's NavDirections unchanged.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

@Suppress("UNUSED")
class TearFilmTrainingFragmentDirections private constructor() {
    /**
     * Callers use these through the class name, as if they were static functions. The private
     * constructor rules out any other way.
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
         * The url is forwarded unchanged, so this layer does not catch an empty or invalid
         * address.
         */
        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
