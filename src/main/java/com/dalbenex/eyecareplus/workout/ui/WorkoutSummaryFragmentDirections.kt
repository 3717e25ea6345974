/*
 * Builds navigation actions for the workout summary screen: two actions only this screen offers,
 * plus the graph's global actions, which forward to WorkoutNavigationDirections. The share action
 * is a private data class that rebuilds its argument Bundle from its two strings on each read. The
 * rate-app action carries no arguments.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.WorkoutNavigationDirections

class WorkoutSummaryFragmentDirections private constructor() {
  /**
   * Equality and hashCode come only from textToShare and url, because actionId is declared in the
   * body; two share actions with the same text and link compare equal.
   */
  private data class ActionWorkoutSummaryFragmentToDialogShare(
    public val textToShare: String,
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_workoutSummaryFragment_to_dialogShare

    /**
     * This getter is computed on every access, so each caller gets a fresh Bundle and edits to one
     * do not reach the next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A receiver reads the values back under the keys "textToShare" and "url".
        result.putString("textToShare", this.textToShare)
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    public fun actionWorkoutSummaryFragmentToRateAppFragment(): NavDirections =
        ActionOnlyNavDirections(actionId =
        R.id.action_workoutSummaryFragment_to_rateAppFragment)

    /**
     * The return type is NavDirections, so callers never see the private class.
     */
    public fun actionWorkoutSummaryFragmentToDialogShare(textToShare: String, url: String):
        NavDirections = ActionWorkoutSummaryFragmentToDialogShare(textToShare, url)

    fun actionGlobalFragmentNoConnection(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentNoConnection()

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    fun actionGlobalFragmentSummary(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentSummary()

    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogShare(textToShare = textToShare, url = url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        WorkoutNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    fun actionGlobalFragmentInstructions(): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentInstructions()

    fun actionGlobalFragmentPaywall(source: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        WorkoutNavigationDirections.actionGlobalFragmentToWebViewFragment(url)
  }
}
