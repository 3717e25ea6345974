/*
 * Builds NavDirections for leaving the workout time settings dialog. The action to the
 * subscription offer screen is built here and carries one "source" string. Every other factory
 * passes its arguments unchanged to WorkoutNavigationDirections and returns that result. Nothing
 * here holds state.
 */
package com.dalbenex.eyecareplus.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

/**
 * The private constructor blocks instances, so the companion functions are the only way in.
 */
class WorkoutTimeSettingsDialogFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same source compare equal; it stays private and
   * reaches callers only as NavDirections through the factory below.
   */
  private data class ActionWorkoutSettingsDialogFragmentToSubscriptionOfferFragment(
    val source: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_workoutSettingsDialogFragment_to_subscriptionOfferFragment

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle, so editing a returned bundle never changes
        // later reads; for example, source "settings" gives a Bundle with the single entry
        // "source" = "settings".
        val result = Bundle()
        result.putString("source", this.source)
        return result
      }
  }

  companion object {
    public fun actionWorkoutSettingsDialogFragmentToSubscriptionOfferFragment(source: String):
        NavDirections = ActionWorkoutSettingsDialogFragmentToSubscriptionOfferFragment(source)

    /**
     * From here on, each factory returns the matching WorkoutNavigationDirections action with the
     * same arguments.
     */
    public fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    public fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    public fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare, url)

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    public fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
