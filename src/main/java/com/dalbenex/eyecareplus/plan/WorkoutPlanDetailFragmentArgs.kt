/*
 * Carries the single required plan key to the workout plan detail screen, and rebuilds it from a
 * Bundle or a SavedStateHandle. The writers and readers share the literal key "planKey", so
 * renaming it on only one side breaks the round trip.
 */
package com.dalbenex.eyecareplus.plan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkoutPlanDetailFragmentArgs(
    val planKey: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("planKey", this.planKey)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("planKey", this.planKey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkoutPlanDetailFragmentArgs {
      bundle.setClassLoader(WorkoutPlanDetailFragmentArgs::class.java.classLoader)
      val __planKey : String?
      if (bundle.containsKey("planKey")) {
        __planKey = bundle.getString("planKey")
        if (__planKey == null) {
          throw IllegalArgumentException("Argument \"planKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planKey\" is missing and does not have an android:defaultValue")
      }
      return WorkoutPlanDetailFragmentArgs(__planKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WorkoutPlanDetailFragmentArgs {
      val __planKey : String?
      if (savedStateHandle.contains("planKey")) {
        __planKey = savedStateHandle["planKey"]
        if (__planKey == null) {
          throw IllegalArgumentException("Argument \"planKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"planKey\" is missing and does not have an android:defaultValue")
      }
      return WorkoutPlanDetailFragmentArgs(__planKey)
    }
  }
}
