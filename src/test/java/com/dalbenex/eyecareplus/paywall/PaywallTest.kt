/*
 * Exercises the paywall under Robolectric in three hostings. It is hosted bare in a
 * FragmentActivity with a "source" argument, reached through the main screen's navigation from the
 * start-training card, or shown as the start of AuthActivity. Each test begins with a freshly
 * created Firebase user and a paused choreographer. Each ends by stopping Koin, signing out and
 * clearing TestBilling, so sign-in and purchase state do not leak between tests. The checks cover
 * the offer text per option, the onboarding wall's blocked way back, links to settings and terms,
 * and that a buy needs a signed-in user as well as the server's confirmation.
 */
package com.dalbenex.eyecareplus.paywall

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.TestBilling
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel
import com.dalbenex.eyecareplus.ui.MainActivity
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
import org.koin.core.context.stopKoin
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
        // The nanoTime suffix makes every run's email different, so account creation never meets
        // an address already used.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wall-${System.nanoTime()}@example.com", "secret1")
    }

    @After
    fun signOut() {
        stopKoin()
        FirebaseAuth.getInstance().signOut()
        TestBilling.clear()
    }

    /**
     * Adds the fragment with commitNow so it is attached before the call returns. It then idles
     * the main looper so work the fragment posts while starting has run before the caller inspects
     * it.
     */
    private fun wall(source: String): PaywallFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PaywallFragment().apply { arguments = bundleOf("source" to source) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** The wall as the start-training screen opens it (its "go gold" card), in the main screen. */
    private fun wallFromStartTraining(): PaywallFragment {
        // The controller is built but not yet set up, so the fragment factory below is in place
        // before onCreate creates the nav graph's first fragment.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The feed, the graph's first screen, belongs to another part; a blank screen stands in when it cannot be built.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The deadline argument is one hour ahead: now plus 3,600,000 ms.
        navHost.navController.navigate(MobileNavigationDirections.actionGlobalStartTrainingFragment("blinking", System.currentTimeMillis() + 3_600_000))
        // One second of clock lets the navigation and the new screen's setup settle before the
        // card is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.card_go_gold).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The nav host's primary navigation fragment is its current destination, here the wall the
        // card opened.
        return navHost.childFragmentManager.primaryNavigationFragment as PaywallFragment
    }

    /**
     * Reads a TextView's text by id from the fragment's view, failing if the view is not yet
     * created.
     */
    private fun PaywallFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun wallShowsTheBillingOffersAndABuyEndsAsPlayReportsIt() {
        val wall = wallFromStartTraining()
        // The start-training card must pass "start_training" as the source argument.
        assertEquals("start_training", wall.requireArguments().getString("source"))
        // Before any tap the description shows the preselected option's offer; tapping the yearly
        // option must rewrite it with the yearly price.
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
        // The back press goes through the activity's dispatcher, as a system back would.
        wall.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Five seconds of clock gives any delayed pop time to happen before the check.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // single() fails if the wall was removed or another fragment was added, so this checks
        // that the wall is still the only fragment.
        assertSame(wall, wall.parentFragmentManager.fragments.single())
        assertEquals(View.VISIBLE, wall.binding.wallLinkTv.visibility)
        // The close icon gets no click listener on this wall, so it offers no way out either.
        assertFalse(wall.binding.closeIv.hasOnClickListeners())
    }

    @Test
    fun onboardingWallInSignInOpensTheSettingsForASignedInUser() {
        // The explicit component makes the intent open AuthActivity directly.
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.dalbenex.eyecareplus", AuthActivity::class.java.name)
        // key_start_at_wall set to true makes AuthActivity start on the wall, as the next test
        // confirms through fragment_wall.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent.putExtra("key_start_at_wall", true)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The user created in signIn is still signed in here, so the wall link must lead to the
        // settings destination.
        auth.findViewById<TextView>(R.id.wall_link_tv).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val navHost = auth.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment
        assertEquals(R.id.fragment_settings, navHost.navController.currentDestination?.id)
    }

    @Test
    fun termsOpenOncePerTapSoBackLeavesTheWallShown() {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.dalbenex.eyecareplus", AuthActivity::class.java.name)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent.putExtra("key_start_at_wall", true)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The terms action is called on the wall's view model directly, not through a view click.
        val navController = (auth.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment).navController
        (auth.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth)!!.childFragmentManager.primaryNavigationFragment as PaywallFragment).viewModel.onTermsClicked()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.web_view, navController.currentDestination?.id)
        // If one terms call had navigated twice, one back press would leave a web_view still on
        // top; landing on fragment_wall shows it navigated once.
        auth.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.fragment_wall, navController.currentDestination?.id)
    }

    @Test
    fun buyingNeedsASignedInUserAndTheServersConfirmation() {
        // The view model is taken from Koin with "feed" as its parameter and has no fragment
        // around it.
        val viewModel = GlobalContext.get().get<PaywallViewModel> { parametersOf("feed") }
        ShadowLooper.idleMainLooper()
        // Signing out after the view model is built means onTryClicked sees no user.
        FirebaseAuth.getInstance().signOut()
        viewModel.onTryClicked(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // Without a user, onTryClicked posts an event not yet handled and leaves isPurchasing
        // false.
        assertNotNull(viewModel.events.value?.getContentIfNotHandled())
        assertEquals(false, viewModel.isPurchasing.value)
        // Play reports a purchase, but the server never links it: no entitlement, an error instead.
        TestBilling.pay("premium_quarterly")
        // Response code 0 is the billing library's OK code, so Play reports this purchase as
        // successful.
        viewModel.onPurchasesUpdated(0, "", TestBilling.purchases())
        // Eleven seconds of clock lets any delayed work in the confirmation step run before the
        // checks.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertNull(viewModel.purchaseResult.value)
        // getContentIfNotHandled hands out the error once, so this read also marks it handled.
        assertEquals("not_entitled", viewModel.errorMessage.value?.getContentIfNotHandled())
    }
}
