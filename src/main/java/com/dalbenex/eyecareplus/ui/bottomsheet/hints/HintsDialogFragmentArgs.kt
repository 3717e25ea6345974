/*
 * Carries the hints dialog's two arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys training_key and isCancelable. The to-methods write both keys.
 * The from-factories read them back, throw IllegalArgumentException when training_key is missing
 * or null, and use true when isCancelable is missing. A round trip through either form therefore
 * yields an equal instance.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet.hints

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * isCancelable defaults to true, the same value the from-factories use when the key is absent.
 */
data class HintsDialogFragmentArgs(
  public val trainingKey: String,
  public val isCancelable: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key strings here must match those read in fromBundle and fromSavedStateHandle.
    result.putString("training_key", this.trainingKey)
    result.putBoolean("isCancelable", this.isCancelable)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("training_key", this.trainingKey)
    result.set("isCancelable", this.isCancelable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HintsDialogFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(HintsDialogFragmentArgs::class.java.getClassLoader())
      val __trainingKey : String?
      if (bundle.containsKey("training_key")) {
        __trainingKey = bundle.getString("training_key")
        if (__trainingKey == null) {
          throw IllegalArgumentException("Argument \"training_key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"training_key\" is missing and does not have an android:defaultValue")
      }
      val __isCancelable : Boolean
      if (bundle.containsKey("isCancelable")) {
        // Bundle.getBoolean gives false if the key holds null or a non-boolean, so the Bundle path
        // never rejects isCancelable.
        __isCancelable = bundle.getBoolean("isCancelable")
      } else {
        __isCancelable = true
      }
      // By this point __trainingKey is known to be non-null, so it passes as a String.
      return HintsDialogFragmentArgs(__trainingKey, __isCancelable)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HintsDialogFragmentArgs {
      val __trainingKey : String?
      if (savedStateHandle.contains("training_key")) {
        __trainingKey = savedStateHandle["training_key"]
        if (__trainingKey == null) {
          throw IllegalArgumentException("Argument \"training_key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"training_key\" is missing and does not have an android:defaultValue")
      }
      // The type is nullable here because a SavedStateHandle can hold an explicit null under a
      // present key, which is rejected below instead of being read as false.
      val __isCancelable : Boolean?
      if (savedStateHandle.contains("isCancelable")) {
        __isCancelable = savedStateHandle["isCancelable"]
        if (__isCancelable == null) {
          throw IllegalArgumentException("Argument \"isCancelable\" of type boolean does not support null values")
        }
      } else {
        __isCancelable = true
      }
      // After the null checks, both values are used as non-null.
      return HintsDialogFragmentArgs(__trainingKey, __isCancelable)
    }
  }
}
