/*
 * Opens MainActivity with an ad deeplink extra for a signed-in user and checks what the deeplink
 * triggers. A list of trainings must start exactly one WorkoutActivity carrying those trainings.
 * The gold flag must navigate to the subscription offer with source "from_ad". Each test sets
 * SessionManager.userInfo first and clears it at the end, since it is global and carries over to
 * later tests.
 */
package com.dalbenex.eyecareplus.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.getWorkoutTrainings

@RunWith(RobolectricTestRunner::class)
class AdDeeplinkTest {

    @Test
    fun anAdDeeplinkWithTrainingsStartsThemOnceTheFeedShows() {
        // The main screen is shown to a signed-in user; without one the feed sends to sign-in.
        SessionManager.userInfo = UserInfo(uid = "ad-user")
        // One palming training of 60000 ms is the payload that must reach the workout unchanged.
        val trainings = listOf(WorkoutTraining("palming", 60_000))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("key_ad_deeplink", AdContent(trainings = trainings))
        // Built before setup, so the fragment factory below is set before fragments are created.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // The feed belongs to another part of the app; a blank screen stands in for it when it cannot be built.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        assertEquals(trainings, started.extras!!.getWorkoutTrainings())
        // No second activity start: the deeplink is handled only once.
        assertNull(shadowOf(activity).nextStartedActivity)
        SessionManager.userInfo = null
    }

    @Test
    fun anAdDeeplinkWithShowGoldOpensTheOfferFromTheAd() {
        SessionManager.userInfo = UserInfo(uid = "gold-user")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("key_ad_deeplink", AdContent(showGold = true))
        // Without a custom factory here; the offer destination is checked once the looper has run.
        val navController = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().navHostFragment.navController
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.subscriptionOfferFragment, navController.currentDestination!!.id)
        // The offer is told its source through the "source" argument.
        assertEquals("from_ad", navController.currentBackStackEntry!!.arguments!!.getString("source"))
        SessionManager.userInfo = null
    }
}
