/*
 * Builds the navigation requests that can start from the feed screen, covering its own actions and
 * the app-wide global ones. Actions that carry data are private data classes that pair an action
 * id with a Bundle built on each read of arguments. Actions without data use
 * ActionOnlyNavDirections holding just the id. Global actions are passed straight to
 * MobileNavigationDirections. The class cannot be created, so all entry is through the companion
 * functions, which hide the concrete types behind NavDirections.
 */
package com.dalbenex.eyecareplus.feed

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

class FeedFragmentDirections private constructor() {
  private data class ActionFeedFragmentToStartTrainingFragment(
    public val trainingKey: String,
    public val nextWorkoutTime: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedFragment_to_startTrainingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("trainingKey", this.trainingKey)
        // Stored with putLong, so the value must be read back as a Long under the same key.
        result.putLong("nextWorkoutTime", this.nextWorkoutTime)
        return result
      }
  }

  private data class ActionFeedFragmentToSubscriptionOfferFragment(
    public val source: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedFragment_to_subscriptionOfferFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * Kotlin arrays do not override equals, so data class equality compares trainings by array
   * reference rather than by contents.
   */
  private data class ActionFeedFragmentToWorkoutActivity(
    public val trainings: Array<WorkoutTraining>,
    public val isIntroWorkout: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedFragment_to_workoutActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray accepts this array because WorkoutTraining is a Parcelable type; the
        // elements go under the key trainings.
        result.putParcelableArray("trainings", this.trainings)
        // The flag is always written, so a reader sees false unless the caller passed true.
        result.putBoolean("isIntroWorkout", this.isIntroWorkout)
        return result
      }
  }

  private data class ActionFeedFragmentToWorkoutPlanDetailFragment(
    public val planKey: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedFragment_to_workoutPlanDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("planKey", this.planKey)
        return result
      }
  }

  public companion object {
    public fun actionFeedFragmentToStartTrainingFragment(trainingKey: String,
        nextWorkoutTime: Long): NavDirections = ActionFeedFragmentToStartTrainingFragment(trainingKey, nextWorkoutTime)

    /**
     * Leaving out isIntroWorkout gives false, the same default as the data class.
     */
    public fun actionFeedFragmentToWorkoutActivity(trainings: Array<WorkoutTraining>,
        isIntroWorkout: Boolean = false): NavDirections =
        ActionFeedFragmentToWorkoutActivity(trainings, isIntroWorkout)

    /**
     * No arguments are needed here, so ActionOnlyNavDirections carries the id with an empty
     * Bundle; the free gold and favorites info actions below work the same way.
     */
    public fun actionFeedFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feedFragment_to_statisticsFragment)

    public fun actionFeedFragmentToSubscriptionOfferFragment(source: String): NavDirections =
        ActionFeedFragmentToSubscriptionOfferFragment(source)

    public fun actionFeedFragmentToWorkoutPlanDetailFragment(planKey: String): NavDirections =
        ActionFeedFragmentToWorkoutPlanDetailFragment(planKey)

    public fun actionFeedFragmentToFreeGoldFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feedFragment_to_freeGoldFragment)

    public fun actionFeedFragmentToFavoritesInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feedFragment_to_favoritesInfoFragment)

    /**
     * Global actions from here on only forward their parameters to MobileNavigationDirections and
     * return its result unchanged.
     */
    public fun actionGlobalFragmentToWebViewFragment(url: String): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * Leaving out isCancelable passes true on to MobileNavigationDirections.
     */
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

    /**
     * Unlike actionFeedFragmentToStartTrainingFragment, which uses the feed's own action id, this
     * delegates to the global action in MobileNavigationDirections with the same two arguments.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String,
        nextWorkoutTime: Long): NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
