/*
 * Supplies the navigation actions one training screen may take, each delegated to a global action
 * of the shared workout graph. Nothing is stored, so calls may come in any order. Each companion
 * function calls its namesake in WorkoutNavigationDirections with the same arguments and returns
 * the resulting NavDirections.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

@Suppress("UNUSED")
class ShaoyinMassageTrainingFragmentDirections private constructor() {
    /**
     * The functions sit in the companion so callers reach them through the class name, because the
     * private constructor allows no instance.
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
         * The source string is forwarded as the only argument and is not checked here.
         */
        fun actionGlobalFragmentPaywall(source: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)
        }

        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections {
            return WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        }
    }
}
