/*
 * Maps one training screen's navigation actions onto global actions of the shared workout graph.
 * The class has a private constructor and keeps no state. Callers invoke the companion functions,
 * and each one returns whatever NavDirections the matching WorkoutNavigationDirections function
 * builds from the same arguments.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * Keeps the compiler from warning about factories that this screen does not call.
 */
@Suppress("UNUSED")
class TearPlugTrainingFragmentDirections private constructor() {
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
         * The text and url keep their order when passed on. Neither is validated before the
         * NavDirections is built.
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
