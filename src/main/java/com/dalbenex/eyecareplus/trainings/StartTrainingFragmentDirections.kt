/*
 * Builds the navigation actions available from the start-training screen. Ten argument-less
 * actions to individual training fragments are wrapped in ActionOnlyNavDirections. Two private
 * data classes carry arguments to the workout activity and to the subscription offer, and the
 * global actions forward to MobileNavigationDirections. Callers only ever receive NavDirections,
 * so the argument classes stay hidden and can be created only through the companion functions.
 */
package com.dalbenex.eyecareplus.trainings

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

public class StartTrainingFragmentDirections private constructor() {
  /**
   * Carries the trainings array and intro flag. arguments is a getter, so a new Bundle is built
   * from these fields on every read.
   */
  private data class ActionStartTrainingFragmentToWorkoutActivity(
    public val trainings: Array<WorkoutTraining>,
    public val isIntroWorkout: Boolean = false
  ) : NavDirections {
    /**
     * The id comes from generated resources, so the navigation graph must define this action for
     * the NavController to resolve it.
     */
    public override val actionId: Int = R.id.action_startTrainingFragment_to_workoutActivity

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Stored with putParcelableArray, which requires WorkoutTraining to be a Parcelable type;
        // the receiver must read the same "trainings" key.
        result.putParcelableArray("trainings", this.trainings)
        // The flag is always written, including the default false, so the receiving side always
        // finds the "isIntroWorkout" key.
        result.putBoolean("isIntroWorkout", this.isIntroWorkout)
        return result
      }
  }

  /**
   * Carries only the source string; like the class above, its Bundle is rebuilt on each read of
   * arguments.
   */
  private data class ActionStartTrainingFragmentToSubscriptionOfferFragment(
    public val source: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_startTrainingFragment_to_subscriptionOfferFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The value goes under "source", which the receiving destination must read with the same
        // key.
        result.putString("source", this.source)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections holds just the action id and supplies an empty arguments Bundle, so
     * these training screens receive no arguments from this action.
     */
    public fun actionStartTrainingFragmentToBlinkingTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_blinkingTrainingFragment)

    public fun actionStartTrainingFragmentToPatternFocusTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_patternFocusTrainingFragment)

    public fun actionStartTrainingFragmentToYingYangFocusTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_yingYangFocusTrainingFragment)

    public fun actionStartTrainingFragmentToWaveMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_waveMoveTrainingFragment)

    public fun actionStartTrainingFragmentToLeftRightMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_leftRightMoveTrainingFragment)

    public fun actionStartTrainingFragmentToJumpingMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_jumpingMoveTrainingFragment)

    public fun actionStartTrainingFragmentToInfinityMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_infinityMoveTrainingFragment)

    public fun actionStartTrainingFragmentToSpringMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_springMoveTrainingFragment)

    public fun actionStartTrainingFragmentToSpiralMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_spiralMoveTrainingFragment)

    public fun actionStartTrainingFragmentToFlowerMoveTrainingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startTrainingFragment_to_flowerMoveTrainingFragment)

    /**
     * isIntroWorkout defaults to false, so an ordinary call such as
     * actionStartTrainingFragmentToWorkoutActivity(trainings) sends false.
     */
    public fun actionStartTrainingFragmentToWorkoutActivity(trainings: Array<WorkoutTraining>,
        isIntroWorkout: Boolean = false): NavDirections =
        ActionStartTrainingFragmentToWorkoutActivity(trainings, isIntroWorkout)

    /**
     * The source string is passed through unchanged; this class does not check it for being empty.
     */
    public fun actionStartTrainingFragmentToSubscriptionOfferFragment(source: String): NavDirections
        = ActionStartTrainingFragmentToSubscriptionOfferFragment(source)

    /**
     * The global actions from here to the end need no action defined on this screen; each
     * delegates to MobileNavigationDirections.
     */
    public fun actionGlobalFragmentToWebViewFragment(url: String):
        NavDirections = MobileNavigationDirections.actionGlobalFragmentToWebViewFragment(url)

    public fun actionGlobalDialogFragmentCancelTraining(): NavDirections =
        MobileNavigationDirections.actionGlobalDialogFragmentCancelTraining()

    /**
     * isCancelable defaults to true and is always forwarded, so omitting it gives a cancelable
     * hints dialog.
     */
    public fun actionGlobalDialogFragmentHints(trainingKey: String, isCancelable: Boolean = true):
        NavDirections =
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
     * Navigating here with new values must supply both arguments, because
     * StartTrainingFragmentArgs throws on a missing trainingKey or nextWorkoutTime.
     */
    public fun actionGlobalStartTrainingFragment(trainingKey: String, nextWorkoutTime: Long):
        NavDirections =
        MobileNavigationDirections.actionGlobalStartTrainingFragment(trainingKey, nextWorkoutTime)

    /**
     * planKey is forwarded unchanged to the shared workout plan detail action.
     */
    public fun actionGlobalWorkoutPlanDetailFragment(planKey: String): NavDirections =
        MobileNavigationDirections.actionGlobalWorkoutPlanDetailFragment(planKey)
  }
}
