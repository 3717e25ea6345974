package com.dalbenex.eyecareplus.paywall

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Test
    fun wallShowsOffers() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PaywallFragment().apply { arguments = bundleOf("source" to "first_workout") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        println("plans=" + fragment.viewModel.plans.value)
        println("desc=" + activity.findViewById<TextView>(R.id.description_tv).text)
        fragment.view!!.findViewById<android.view.View>(R.id.try_btn).performClick()
        ShadowLooper.idleMainLooper()
        println("purchasing=" + fragment.viewModel.isPurchasing.value)
    }
}
