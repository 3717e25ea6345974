/*
 * Shows the free gold screen, stores a preference flag once its view exists, and reports its view
 * and closing through FreeGoldAnalytics. Its three buttons share one listener class, keyed by
 * codes 0 to 2.
 */
package com.dalbenex.eyecareplus.feed

import android.os.Bundle
import android.view.View
import com.dalbenex.eyecareplus.databinding.FragmentFreeGoldBinding
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.FreeGoldClickListener

class FreeGoldFragment :
    BaseBindingFragment<FragmentFreeGoldBinding>(FragmentFreeGoldBinding::inflate) {

    val analytics = FreeGoldAnalytics

    override fun setupClickListeners() {
        binding.imgClose.setOnClickListener(FreeGoldClickListener(this, 0))
        binding.btnInstagram.setOnClickListener(FreeGoldClickListener(this, 1))
        binding.btnPlayMarket.setOnClickListener(FreeGoldClickListener(this, 2))
    }

    override fun onDestroy() {
        // Tracked in onDestroy rather than onDestroyView, so a view teardown alone does not report
        // a close.
        analytics.trackScreenClosed()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written again on every view creation, so it stays true once set.
        AppPreferences.putPreference(AppPreferences.preferences, "key_free_gold_popup_seen", true)
        analytics.trackScreenView()
    }
}
