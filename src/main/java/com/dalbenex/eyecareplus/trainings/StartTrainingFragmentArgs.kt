/*
 * Holds a destination's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "trainingKey" and "nextWorkoutTime". The from-methods check that
 * each key is present and non-null and throw IllegalArgumentException instead of using defaults.
 * As a result, a round trip such as fromBundle(args.toBundle()) gives back an equal object.
 */
package com.dalbenex.eyecareplus.trainings

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class StartTrainingFragmentArgs(
  public val trainingKey: String,
  public val nextWorkoutTime: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    // Key strings here must match those read in fromBundle and fromSavedStateHandle; renaming one
    // side makes the reader throw "missing" errors.
    val result = Bundle()
    result.putString("trainingKey", this.trainingKey)
    result.putLong("nextWorkoutTime", this.nextWorkoutTime)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("trainingKey", this.trainingKey)
    result.set("nextWorkoutTime", this.nextWorkoutTime)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StartTrainingFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = StartTrainingFragmentArgs::class.java.classLoader
      val __trainingKey : String?
      if (bundle.containsKey("trainingKey")) {
        __trainingKey = bundle.getString("trainingKey")
        // A key that is present but mapped to null is rejected, so trainingKey is never null in
        // the result.
        if (__trainingKey == null) {
          throw IllegalArgumentException("Argument \"trainingKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trainingKey\" is missing and does not have an android:defaultValue")
      }
      val __nextWorkoutTime : Long
      // Presence is checked first because Bundle.getLong returns 0 for a missing key, which would
      // look like a real time of 0.
      if (bundle.containsKey("nextWorkoutTime")) {
        __nextWorkoutTime = bundle.getLong("nextWorkoutTime")
      } else {
        throw IllegalArgumentException("Required argument \"nextWorkoutTime\" is missing and does not have an android:defaultValue")
      }
      return StartTrainingFragmentArgs(__trainingKey, __nextWorkoutTime)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StartTrainingFragmentArgs {
      val __trainingKey : String?
      if (savedStateHandle.contains("trainingKey")) {
        __trainingKey = savedStateHandle["trainingKey"]
        if (__trainingKey == null) {
          throw IllegalArgumentException("Argument \"trainingKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trainingKey\" is missing and does not have an android:defaultValue")
      }
      // The handle returns a nullable value even for a long, so a stored null must be rejected
      // here before the non-null Long is passed to the constructor.
      val __nextWorkoutTime : Long?
      if (savedStateHandle.contains("nextWorkoutTime")) {
        __nextWorkoutTime = savedStateHandle["nextWorkoutTime"]
        if (__nextWorkoutTime == null) {
          throw IllegalArgumentException("Argument \"nextWorkoutTime\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nextWorkoutTime\" is missing and does not have an android:defaultValue")
      }
      return StartTrainingFragmentArgs(__trainingKey, __nextWorkoutTime)
    }
  }
}
