/*
 * Carries the workout screen's navigation arguments, an array of trainings and an intro flag. It
 * converts them to and from a Bundle or a SavedStateHandle under the keys trainings and
 * isIntroWorkout. Reading throws IllegalArgumentException when trainings is missing or null, while
 * a missing isIntroWorkout falls back to false.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

/**
 * Because trainings is an array, the generated equals and hashCode compare it by reference, not by
 * its contents.
 */
data class WorkoutActivityArgs(
  val trainings: Array<@JvmSuppressWildcards WorkoutTraining>,
  val isIntroWorkout: Boolean = false
) : NavArgs{
  /**
   * Writes the same keys that fromBundle reads, so renaming a key on one side only breaks the
   * round trip.
   */
  @SuppressWarnings("unchecked", "deprecation")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("trainings", this.trainings)
    result.putBoolean("isIntroWorkout", this.isIntroWorkout)
    return result
  }

  @SuppressWarnings("unchecked", "deprecation")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("trainings", this.trainings)
    result.set("isIntroWorkout", this.isIntroWorkout)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkoutActivityArgs {
      // Lets the Bundle unparcel WorkoutTraining entries with this app's class loader.
      bundle.classLoader = WorkoutActivityArgs::class.java.classLoader
      val __trainings : Array<WorkoutTraining>?
      if (bundle.containsKey("trainings")) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val __parcelables = bundle.getParcelableArray("trainings")
        __trainings = if (__parcelables != null) {
          // Copies the entries into a typed array; any element that is not a WorkoutTraining
          // throws ClassCastException.
          Array(__parcelables.size) { i ->
            __parcelables[i] as WorkoutTraining
          }
        } else {
          throw IllegalArgumentException("Argument \"trainings\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trainings\" is missing and does not have an android:defaultValue")
      }
      val __isIntroWorkout : Boolean
      if (bundle.containsKey("isIntroWorkout")) {
        __isIntroWorkout = bundle.getBoolean("isIntroWorkout")
      } else {
        __isIntroWorkout = false
      }
      return WorkoutActivityArgs(__trainings, __isIntroWorkout)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkoutActivityArgs {
      val __trainings : Array<WorkoutTraining>?
      if (savedStateHandle.contains("trainings")) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val __parcelables = savedStateHandle.get("trainings") as Array<Parcelable>?
        __trainings = if (__parcelables != null) {
          Array(__parcelables.size) { i ->
            __parcelables[i] as WorkoutTraining
          }
        } else {
          throw IllegalArgumentException("Argument \"trainings\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trainings\" is missing and does not have an android:defaultValue")
      }
      val __isIntroWorkout : Boolean?
      if (savedStateHandle.contains("isIntroWorkout")) {
        __isIntroWorkout = savedStateHandle["isIntroWorkout"]
        // Unlike fromBundle, a key that is present with a null value is rejected here rather than
        // read as false.
        if (__isIntroWorkout == null) {
          throw IllegalArgumentException("Argument \"isIntroWorkout\" of type boolean does not support null values")
        }
      } else {
        __isIntroWorkout = false
      }
      return WorkoutActivityArgs(__trainings, __isIntroWorkout)
    }
  }
}
