package com.dalbenex.eyecareplus.paywall.presentation

import android.view.ViewTreeObserver
import com.dalbenex.eyecareplus.databinding.FragmentPaywallBinding
import java.lang.ref.WeakReference
import unnamed.AnalyticsTracker

/**
 * Reports the wall's first scroll once. Binding and analytics are held weakly, so a listener left
 * on the view tree keeps neither alive.
 */
class PaywallScrollListener(
    private val binding: WeakReference<FragmentPaywallBinding>,
    private val analytics: WeakReference<AnalyticsTracker>,
) : ViewTreeObserver.OnScrollChangedListener {
    private var reported = false

    override fun onScrollChanged() {
        val scrollY = binding.get()?.scrollView?.scrollY ?: return
        if (!reported && scrollY > 0) {
            reported = true
            analytics.get()?.logGoldOfferScrolled()
        }
    }
}
