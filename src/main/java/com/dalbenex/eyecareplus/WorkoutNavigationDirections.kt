/*
 * Builds NavDirections for the global actions of the workout navigation graph through companion
 * factories, because the private constructor blocks instantiation. Actions without arguments
 * return ActionOnlyNavDirections. The share, paywall and web view actions return private data
 * classes whose arguments getter packs their fields into a fresh Bundle under fixed keys.
 */
package com.dalbenex.eyecareplus

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class WorkoutNavigationDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_no_connection)

    fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_cancel_training)

    fun actionGlobalFragmentSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_summary)

    /**
     * Both strings are required and are stored as separate entries under textToShare and url, and
     * nothing here combines them.
     */
    fun actionGlobalDialogShare(textToShare: String, url: String): NavDirections =
        ActionGlobalDialogShare(textToShare, url)

    fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dialog_fragment_workout_settings)

    fun actionGlobalFragmentInstructions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_instructions)

    fun actionGlobalFragmentPaywall(source: String): NavDirections =
        ActionGlobalFragmentPaywall(source)

    fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        ActionGlobalFragmentToWebViewFragment(url)
  }

  private data class ActionGlobalDialogShare(
    val textToShare: String,
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_dialog_share

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("textToShare", this.textToShare)
          result.putString("url", this.url)
          return result
        }
  }

  private data class ActionGlobalFragmentPaywall(
    val source: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_fragment_paywall

    /**
     * Returns a Bundle with a single entry that maps source to the given string, created fresh on
     * every read.
     */
    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("source", this.source)
          return result
        }
  }

  /**
   * Uses the same action id resource and url key as the web view action in
   * MobileNavigationDirections, so the destination receives identical arguments from either
   * object.
   */
  private data class ActionGlobalFragmentToWebViewFragment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_globalFragment_to_webViewFragment

    override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("url", this.url)
          return result
        }
  }
}
