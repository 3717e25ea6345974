/*
 * Opens WorkoutPlanDetailFragment in MainActivity's nav host for a signed-in premium user and a
 * plan key, then checks what its activate button does. For a subscriber on another plan it
 * switches plans and returns to the feed. On the user's current plan it opens the plan list. For a
 * gamer plan not yet held it first asks for gaming hours. SessionManager's user and the Firebase
 * session are reset after each test.
 */
package com.dalbenex.eyecareplus.plan

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.dalbenex.eyecareplus.feed.signInPremium
import com.dalbenex.eyecareplus.plan.gamer.GamingHoursDialogFragment
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WorkoutPlanScreensTest {
    @After
    fun signOut() {
        SessionManager.userInfo = null
        FirebaseAuth.getInstance().signOut()
    }

    private fun openPlan(user: UserInfo, planKey: String): Pair<NavHostFragment, WorkoutPlanDetailFragment> {
        // The user is set before the activity is built, so the screens read it from their first
        // start.
        SessionManager.userInfo = user
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get().navHostFragment
        host.navController.navigate(R.id.workoutPlanDetailFragment, bundleOf("planKey" to planKey))
        ShadowLooper.idleMainLooper()
        // Returns the nav host with the detail fragment now shown, so tests can check both the
        // fragment and later navigation.
        return host to host.childFragmentManager.primaryNavigationFragment as WorkoutPlanDetailFragment
    }

    @Test
    fun aSubscriberSwitchesPlanAndReturnsToTheFeed() {
        val (host, detail) = openPlan(UserInfo(uid = signInPremium(), plan = "basic"), "dry_eye")
        val button = detail.requireView().findViewById<TextView>(R.id.btn_activate)
        assertEquals(detail.getString(R.string.switch_plan), button.text.toString())
        button.performClick()
        // awaitMain waits until the feed becomes the nav host's primary fragment, because the
        // switch does not finish within a single click.
        awaitMain { host.childFragmentManager.primaryNavigationFragment is FeedFragment }
        assertEquals("dry_eye", SessionManager.userInfo!!.plan)
    }

    @Test
    fun onTheCurrentPlanTheButtonListsThePlansAndAGamerFirstGivesHisHours() {
        val (host, detail) = openPlan(UserInfo(uid = signInPremium(), plan = "gamer"), "gamer")
        detail.requireView().findViewById<TextView>(R.id.btn_activate).performClick()
        ShadowLooper.idleMainLooper()
        // When the key matches the user's plan, the button opens the plan list dialog instead of
        // switching.
        assertEquals(R.id.workoutPlanDialogFragment, host.navController.currentDestination!!.id)

        // A second activity for a basic-plan user opens the gamer plan, which asks for gaming
        // hours first.
        val (host2, other) = openPlan(UserInfo(uid = signInPremium(), plan = "basic"), "gamer")
        other.requireView().findViewById<TextView>(R.id.btn_activate).performClick()
        ShadowLooper.idleMainLooper()
        val hours = host2.childFragmentManager.fragments.filterIsInstance<GamingHoursDialogFragment>().single()
        hours.requireView().findViewById<TextView>(R.id.btn_hours3).performClick()
        // Tapping the three-hours button must store gaming hours type 3.
        assertEquals(3, SharedPreferencesHelper.getGamingHoursType())
    }
}
