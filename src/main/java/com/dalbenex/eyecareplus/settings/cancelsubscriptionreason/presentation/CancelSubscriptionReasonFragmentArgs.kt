/*
 * Holds the one required purchaseId argument of the cancellation reason screen and converts it to
 * and from a Bundle or a SavedStateHandle. Both writers store it under the key "purchaseId". Both
 * readers demand that key with a non-null value, so a round trip gives back an equal object. A
 * missing key or a null value throws IllegalArgumentException, and no instance is created.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CancelSubscriptionReasonFragmentArgs(
  val purchaseId: String
) : NavArgs {
  /**
   * Puts purchaseId into a fresh Bundle under the same key that fromBundle reads.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("purchaseId", this.purchaseId)
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, using the same key that fromSavedStateHandle reads.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("purchaseId", this.purchaseId)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CancelSubscriptionReasonFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel its values with this
      // app's classes.
      bundle.setClassLoader(CancelSubscriptionReasonFragmentArgs::class.java.classLoader)
      val __purchaseId : String?
      if (bundle.containsKey("purchaseId")) {
        __purchaseId = bundle.getString("purchaseId")
        // containsKey accepts a key that maps to null, so null gets its own check.
        if (__purchaseId == null) {
          throw IllegalArgumentException("Argument \"purchaseId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchaseId\" is missing and does not have an android:defaultValue")
      }
      return CancelSubscriptionReasonFragmentArgs(__purchaseId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CancelSubscriptionReasonFragmentArgs {
      val __purchaseId : String?
      if (savedStateHandle.contains("purchaseId")) {
        __purchaseId = savedStateHandle["purchaseId"]
        // As with the Bundle path, a key that is present but holds null is rejected apart from a
        // missing key.
        if (__purchaseId == null) {
          throw IllegalArgumentException("Argument \"purchaseId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchaseId\" is missing and does not have an android:defaultValue")
      }
      return CancelSubscriptionReasonFragmentArgs(__purchaseId)
    }
  }
}
