/*
 * Robolectric tests for where the splash screen routes at start-up and which intent extras it
 * passes on. reset clears sign-in, the session user and the hearts preferences before each test
 * and sets the wall cohort flag, so every test begins as a signed-out fresh install. splash then
 * starts the screen and polls until it launches something. The tests cover onboarding, sign-in,
 * the main screen and deep links through DeeplinkActivity. They also cover an install referrer
 * served by a fake Play Store service and consumed later by the main screen, the trial-end
 * notification and the update screen.
 */
package com.dalbenex.eyecareplus.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import com.dalbenex.eyecareplus.app.PlayInstallReferrerClient
import com.dalbenex.eyecareplus.app.deeplink.DeeplinkActivity
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingActivity
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.update.UpdateActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AdsManager
import unnamed.HeartsRepository
import unnamed.StartupFlags
import unnamed.UserSession
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        UserSession.userInfo = null
        StartupFlags.assignWallCohort = true
        HeartsRepository.prefs.edit().clear().commit()
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** Starts the splash and lets the start-up work finish; returns what it started. */
    private fun splash(intent: Intent = Intent(app, SplashActivity::class.java)): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Idles the main looper for up to 100 rounds with 20 ms sleeps, about two seconds, waiting
        // for the first activity the splash starts; the splash must be finishing by then.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            shadowOf(app).nextStartedActivity?.let {
                assertTrue(splash.isFinishing)
                return it
            }
            Thread.sleep(20)
        }
        throw AssertionError("the splash started nothing")
    }

    @Test
    fun freshInstallGoesToOnboarding() {
        val next = splash()
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // Installed before the wall's release epoch: the legacy cohort, kept once; the first launch is recorded.
        assertEquals("legacy", HeartsRepository.prefs.getString("key_wall_cohort", null))
        assertNotEquals(-1L, SharedPreferencesHelper.getFirstLaunchDate())
    }

    @Test
    fun signedOutUserWithHeartsGoesToSignIn() {
        // A pending hearts flag sends a signed-out user to sign-in instead of onboarding, and the
        // intent carries entryPath C.
        HeartsRepository.prefs.edit().putBoolean("key_hearts_pending", true).commit()
        val next = splash()
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        assertEquals("C", next.getStringExtra("entryPath"))
    }

    @Test
    fun signedInUserGoesToMainAndAUserWithoutDocumentIsSignedOut() = runBlocking {
        val auth = FirebaseAuth.getInstance()
        // Sign-up signs the new user in, and the stored UserInfo gives the splash a user document
        // to load.
        val user = auth.createUserWithEmailAndPassword("splash-main@example.com", "secret1").await().user!!
        val stored = UserInfo(uid = user.uid, email = "splash-main@example.com", name = "Ann", goal = 25)
        GlobalContext.get().get<UserInfoRepositoryImpl>().setUserInfo(stored)

        val next = splash()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(stored, UserSession.userInfo)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(R.id.fragment_feed, main.navHostFragment.navController.currentDestination?.id)
        // The signed-in main screen starts on the feed with two bottom navigation items.
        assertEquals(2, main.bottomNavigationView.menu.size())

        // A second sign-up replaces the current user with one that has no stored document; the
        // splash then signs it out and routes to onboarding.
        auth.createUserWithEmailAndPassword("splash-nodoc@example.com", "secret1").await()
        assertEquals(OnboardingActivity::class.java.name, splash().component?.className)
        assertNull(auth.currentUser)
    }

    @Test
    fun deepLinksReachTheSplashWithTheirExtrasWhichItHandsOn() {
        val logged = ArrayList<String>()
        // A dynamic proxy implements the analytics interface, records each call as its method name
        // followed by its argument list, and returns null.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VisionUpAnalytics::class.java)) { _, method, args ->
            logged += method.name + args.orEmpty().toList()
            null
        } as VisionUpAnalytics
        // Loading it into Koin means the deep link screen gets this recorder when it asks for the
        // analytics interface.
        loadKoinModules(module { single { analytics } })

        fun open(link: String): Intent {
            Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            // DeeplinkActivity hands each link on by starting another activity, which is read back
            // here from the shadow application.
            return shadowOf(app).nextStartedActivity
        }
        val screening = open("visionup://screening/3")
        assertEquals(SplashActivity::class.java.name, screening.component?.className)
        assertEquals(Intent.ACTION_MAIN, screening.action)
        // The number in a screening link's path becomes the key_screening_check_number extra on an
        // ACTION_MAIN intent to the splash.
        assertEquals(3, screening.getIntExtra("key_screening_check_number", -1))

        val calendar = open("https://app.example/app.html?referrer=showgold%3D1")
        assertTrue(calendar.getBooleanExtra("key_is_calendar_deeplink", false))
        // The referrer query parameter arrives URL-decoded as the raw ad deeplink string, and the
        // link is logged to analytics exactly once.
        assertEquals("showgold=1", calendar.getStringExtra("key_ad_deeplink"))
        assertEquals(listOf("logCalendarDeeplink[https://app.example/app.html?referrer=showgold%3D1]"), logged)

        calendar.putExtra("key_screening_check_number", 3).putExtra("key_notification_type", "reminder")
        // The forwarded intent, with two more extras, is sent to the splash. The splash keeps
        // every extra on the onboarding intent and turns the raw ad string into an AdContent.
        val next = splash(calendar.setClass(app, SplashActivity::class.java))
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertEquals(3, next.getIntExtra("key_screening_check_number", -1))
        assertTrue(next.getBooleanExtra("key_is_calendar_deeplink", false))
        assertEquals("reminder", next.getStringExtra("key_notification_type"))
        assertEquals(AdContent(showGold = true), next.getParcelableExtra<AdContent>("key_ad_deeplink"))
    }

    @Test
    fun installReferrerAdContentWaitsForTheMainScreenWhichOpensItOnce() {
        // The Play Store's install referrer service, as the phone has it.
        val play = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // The package manager is given a Play Store package, its referrer service, an intent
        // filter for the bind action, and a binder whose call returns an install referrer carrying
        // ad content.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = play.packageName; longVersionCode = 80837300 })
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply { packageName = play.packageName; name = play.className })
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(play)
        shadowOf(app.packageManager).addIntentFilterForService(play, IntentFilter(bind.action))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, play, object : IGetInstallReferrerService.Stub() {
            override fun c(args: Bundle) = bundleOf("install_referrer" to "utm_source=ad&utm_content=showgold%3D1")
        })
        // Building the client and idling the looper lets it bind to the fake service and read the
        // referrer.
        PlayInstallReferrerClient(app)
        ShadowLooper.idleMainLooper()
        // A fresh install goes through onboarding and sign-up first; the main screen then opens the gold offer.
        assertNull(splash().getParcelableExtra<AdContent>("key_ad_deeplink"))
        // Once a user is in session, a fresh main screen must open the subscription offer carried
        // by the referrer. It must also clear AdsManager's pending deeplink, so the offer opens
        // only once.
        UserSession.userInfo = UserInfo(uid = "ad-user", plan = "basic", hearts = 5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.subscriptionOfferFragment, main.navHostFragment.navController.currentDestination?.id)
        assertNull(AdsManager.pendingAdDeeplink)
    }

    @Test
    fun trialEndNotificationOpensTheStoresSubscriptionPage() {
        // The stored trial product becomes the sku in the subscriptions page link.
        app.getSharedPreferences("notification_policy", 0).edit().putString("trial_product", "gold_year").commit()
        val next = splash(Intent(app, SplashActivity::class.java).putExtra("key_notification_type", "trial_end"))
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=gold_year&package=${app.packageName}", next.dataString)
    }

    @Test
    fun updateScreenOpensTheStorePage() {
        val update: Activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        // The update button opens the store's market link for this package.
        update.findViewById<android.view.View>(R.id.btn_update).performClick()
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }
}
