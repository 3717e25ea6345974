/*
 * Carries the wall's source between navigation and the fragment in a Bundle under the key
 * "source". toBundle and fromBundle use that same key, so a round trip gives back an equal object.
 */
package com.dalbenex.eyecareplus.paywall.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The wall's one argument, "source": where it was opened from (for example "onboarding_wall").
 */
data class PaywallFragmentArgs(
  public val source: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
      bundle.setClassLoader(PaywallFragmentArgs::class.java.getClassLoader())
      val __source : String? = bundle.getString("source")
      // A missing or null value throws instead of falling back to a default, so every navigation
      // to the wall must supply "source".
      if (__source == null) {
        throw IllegalArgumentException("Required argument \"source\" is missing or null")
      }
      return PaywallFragmentArgs(__source)
    }
  }
}
