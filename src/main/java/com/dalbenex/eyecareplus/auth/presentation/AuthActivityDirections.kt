/*
 * Gives the auth activity the app-wide navigation actions. Each call is forwarded unchanged to
 * MobileNavigationDirections, so callers get the same NavDirections and arguments they would get
 * from that class. The private constructor leaves only the companion functions to use.
 */
package com.dalbenex.eyecareplus.auth.presentation

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections

class AuthActivityDirections private constructor() {
    companion object {
        /**
         * The url string is forwarded without any validation.
         */
        fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections = MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
        fun actionGlobalDialogFragmentCancelTraining(): NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()
        /**
         * isCancelable defaults to true when a caller passes only the training key, and the value
         * is forwarded as given.
         */
        fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true): NavDirections =
            MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey, isCancelable)

        fun actionGlobalDialogFragmentWorkoutPlan(): NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentWorkoutPlan()
        fun actionGlobalDialogFragmentGoal(): NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentGoal()
        fun actionGlobalDialogFragmentGamingHours(): NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentGamingHours()
        fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections = MobileNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()
        fun actionGlobalFragmentNoConnection(): NavDirections = MobileNavigationDirections.actionGlobalFragmentNoConnection()
        fun actionGlobalFragmentFeed(): NavDirections = MobileNavigationDirections.actionGlobalFragmentFeed()
        /**
         * Both arguments are passed through unchecked.
         */
        fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long): NavDirections =
            MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

        fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections = MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
    }
}
