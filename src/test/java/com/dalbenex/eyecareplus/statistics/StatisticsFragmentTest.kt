/*
 * A Robolectric test for the statistics tab in MainActivity. It seeds Firestore with today's
 * history and yesterday's streak for a random user and opens the tab. It then polls with idleUntil
 * until the screen has written today's streak. Finally it checks the points shown against the
 * goal, the grown streak, the eye-check line and the link to the progress hub.
 */
package com.dalbenex.eyecareplus.statistics

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class StatisticsFragmentTest {
    @After
    fun stop() {
        // Stops Koin and clears the session user this test set.
        stopKoin()
        SessionManager.userInfo = null
    }

    /** Runs the main looper until [done] holds (Room and Firestore answer off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Loads every streak document whose user field is uid as Streak objects.
     */
    private fun streaks(uid: String) = FirebaseFirestore.getInstance().collection("streak").whereEqualTo("user", uid)
        .get().result.toObjects(Streak::class.java)

    @Test
    fun progressTabCountsTodaysPointsAgainstTheGoalAndGrowsYesterdaysStreak() {
        val uid = UUID.randomUUID().toString()
        val firestore = FirebaseFirestore.getInstance()
        // Seeds a history entry for today worth 40 points on the basic plan, and a 4-day streak
        // dated one day ago.
        firestore.collection("historyInfo").add(HistoryInfo(uid, Timestamp(Date()), "basic", 1, 40))
        firestore.collection("streak").add(Streak(uid, Timestamp(Date(System.currentTimeMillis() - 86_400_000)), 4))
        SessionManager.userInfo = UserInfo(uid = uid, goal = 30, plan = "basic")

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The feed, the graph's first screen, belongs to another part of the app.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_statistics
        // The tab is done once a second streak document exists: the one written for today, next to
        // yesterday's.
        idleUntil { streaks(uid).size == 2 }

        // 40 points against a goal of 30 show as the goal reached, and yesterday's 4-day streak
        // becomes today's 5.
        assertEquals("30 / 30 XP", activity.findViewById<TextView>(R.id.tv_today_health_points).text.toString())
        assertEquals(5, streaks(uid).maxOf { it.streakDays })
        assertEquals("Daily goal reached! 5 days in a row", activity.findViewById<TextView>(R.id.tv_streaks_description).text.toString())
        // The last-eye-check line fills in later than the rest, so the looper is polled again
        // before it is read.
        idleUntil { activity.findViewById<TextView>(R.id.tv_last_eye_check_line).text.isNotEmpty() }
        assertEquals("No eye check yet", activity.findViewById<TextView>(R.id.tv_last_eye_check_line).text.toString())

        // The progress hub button must move the navigation graph to the hub destination.
        activity.findViewById<android.view.View>(R.id.btn_progress_hub).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        assertEquals(R.id.progressHubFragment, navController.currentDestination?.id)
    }
}
