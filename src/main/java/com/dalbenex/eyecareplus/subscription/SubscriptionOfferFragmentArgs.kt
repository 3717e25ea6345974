package com.dalbenex.eyecareplus.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The offer's one argument, "source": where it was opened from (for example "statistics").
 */
data class SubscriptionOfferFragmentArgs(val source: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionOfferFragmentArgs =
      SubscriptionOfferFragmentArgs(
        bundle.getString("source") ?: throw IllegalArgumentException("Required argument \"source\" is missing or null")
      )
  }
}
