/*
 * Builds the navigation requests that can start from the favorites info screen, each returned as a
 * NavDirections that pairs an action id with an arguments Bundle. The one action specific to this
 * screen is a private data class whose arguments getter packs its source string. Every global
 * action is handed unchanged to MobileNavigationDirections, so its ids and argument keys are
 * defined there. The outer class cannot be instantiated, so callers go through the companion
 * functions only.
 */
package com.dalbenex.eyecareplus.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R

class FavoritesInfoFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same source compare equal and share a hashCode.
   */
  private data class ActionFavoritesInfoFragmentToSubscriptionOfferFragment(
    public val source: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_favoritesInfoFragment_to_subscriptionOfferFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so editing a returned Bundle does
        // not change this object or later reads.
        val result = Bundle()
        // The key matches the property name, and the non-null String type keeps null from being
        // stored here.
        result.putString("source", this.source)
        return result
      }
  }

  public companion object {
    public fun actionFavoritesInfoFragmentToSubscriptionOfferFragment(source: String): NavDirections
        = ActionFavoritesInfoFragmentToSubscriptionOfferFragment(source)

    /**
     * This returns whatever MobileNavigationDirections builds, so changing that global action
     * changes it for this screen too.
     */
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    public fun actionGlobalDialogFragmentHints(trainingKey: String,
        isCancelable: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentHints(trainingKey, isCancelable)

    public fun actionGlobalDialogFragmentWorkoutPlan(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutPlan()

    public fun actionGlobalDialogFragmentGoal(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGoal()

    public fun actionGlobalDialogFragmentGamingHours(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentGamingHours()

    public fun actionGlobalDialogFragmentWorkoutSettings(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentWorkoutSettings()

    public fun actionGlobalFragmentNoConnection(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentNoConnection()

    public fun actionGlobalFragmentFeed(): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentFeed()

    public fun actionGlobalStartTrainingFragment(trainingKey: String,
        nextWorkoutTime: Long): NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
