package com.dalbenex.eyecareplus.paywall

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.TestBilling
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Before
    fun signIn() {
        // The benefit lists scroll without end; frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wall-${System.nanoTime()}@example.com", "secret1")
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        TestBilling.clear()
    }

    private fun wall(source: String): PaywallFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PaywallFragment().apply { arguments = bundleOf("source" to source) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun PaywallFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun wallShowsTheBillingOffersAndABuyEndsAsPlayReportsIt() {
        val wall = wall("feed")
        assertEquals("7 days free, then $11.99", wall.text(R.id.description_tv))
        wall.binding.yearlySubscriptionOption.root.performClick()
        assertEquals("7 days free, then $29.99", wall.text(R.id.description_tv))
        wall.binding.tryBtn.performClick()
        ShadowLooper.idleMainLooper()
        // The stand-in's flow ends cancelled: nothing bought, no error shown.
        assertEquals(false, wall.viewModel.isPurchasing.value)
        assertNull(wall.viewModel.purchaseResult.value)
        assertNull(wall.viewModel.errorMessage.value)
    }

    @Test
    fun onboardingWallHasNoWayBack() {
        val wall = wall("onboarding_wall")
        assertEquals("Your Basic plan", wall.text(R.id.title_tv_top))
        wall.requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertSame(wall, wall.parentFragmentManager.fragments.single())
        assertEquals(View.VISIBLE, wall.binding.wallLinkTv.visibility)
        assertFalse(wall.binding.closeIv.hasOnClickListeners())
    }

    @Test
    fun buyingNeedsASignedInUserAndTheServersConfirmation() {
        val viewModel = GlobalContext.get().get<PaywallViewModel> { parametersOf("feed") }
        ShadowLooper.idleMainLooper()
        FirebaseAuth.getInstance().signOut()
        viewModel.onTryClicked(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertNotNull(viewModel.events.value?.getContentIfNotHandled())
        assertEquals(false, viewModel.isPurchasing.value)
        // Play reports a purchase, but the server never links it: no entitlement, an error instead.
        TestBilling.pay("premium_quarterly")
        viewModel.onPurchasesUpdated(0, "", TestBilling.purchases())
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertNull(viewModel.purchaseResult.value)
        assertEquals("not_entitled", viewModel.errorMessage.value?.getContentIfNotHandled())
    }
}
