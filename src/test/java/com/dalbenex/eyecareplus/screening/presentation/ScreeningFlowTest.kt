/*
 * Robolectric tests for the screening check screens. The first test drives the whole path through
 * MainActivity: a stored onboarding time makes the day-3 check due, the statistics tab leads to
 * the progress hub, and a timeline node opens the check. The answers must then end on the results
 * screen, in Firestore and in the repository's completed results. Screens fill in over more than
 * one looper pass, so the test polls with idleUntil between steps. The second test checks that a
 * question page rebuilt by activity recreation still shows its question.
 */
package com.dalbenex.eyecareplus.screening.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl
import com.dalbenex.eyecareplus.screening.presentation.check.QuestionPageFragment
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ChoiceQuestion
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ScreeningFlowTest {
    @After
    fun stop() {
        // Stops Koin and clears the static session user, so the next test starts without this
        // test's graph or user.
        stopKoin()
        SessionManager.userInfo = null
    }

    /**
     * Runs the main looper and checks done, for up to 300 rounds with a 10 ms sleep between them,
     * about three seconds of sleep. On timeout it returns quietly and leaves the next assertion to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun dueCheckOpensFromTheHubAndItsAnswersEndInTheBaselineResults() {
        // A random uid keeps this test's Firestore documents apart from those of other tests.
        val uid = UUID.randomUUID().toString()
        SessionManager.userInfo = UserInfo(uid = uid, goal = 30, plan = "basic")
        // Onboarding ended four days ago, so the day-3 check is due.
        AppPreferences.putPreference(AppPreferences.preferences, "key_onboarding_completed_at", System.currentTimeMillis() - 4 * 86_400_000L)

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before setup(), because the activity creates its fragments while it is being set up.
        // Any fragment class that fails to build is replaced by a blank Fragment.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        val nav: NavController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_statistics
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_progress_hub).performClick()
        // The hub fills in over several looper passes, so the looper is polled until the check-in
        // section shows.
        idleUntil { activity.findViewById<View>(R.id.layout_checkin_section)?.visibility == View.VISIBLE }

        // The first node, day 3, is the due one.
        activity.findViewById<ViewGroup>(R.id.layout_timeline).getChildAt(0).performClick()
        idleUntil { activity.findViewById<View>(R.id.layout_five_point)?.isShown == true }
        assertEquals(R.id.screeningCheck, nav.currentDestination?.id)
        // Three choice questions, then the comfort slider.
        repeat(3) { question ->
            idleUntil { activity.findViewById<TextView>(R.id.tv_question)?.text == activity.getString(listOf(R.string.screening_q_c1_1, R.string.screening_q_c1_2, R.string.screening_q_c1_3)[question]) }
            // Picks the second option, index 1, on each of the three questions. The test first
            // waits for that question's text, so a click never lands on the previous page.
            activity.findViewById<ViewGroup>(R.id.layout_five_point).getChildAt(1).performClick()
        }
        idleUntil { activity.findViewById<View>(R.id.layout_slider)?.isShown == true }
        // The slider is left untouched, so the saved comfort rating of 5 checked below is the
        // slider's starting value.
        activity.findViewById<View>(R.id.btn_next).performClick()
        idleUntil { nav.currentDestination?.id == R.id.checkResults }

        assertEquals(activity.getString(R.string.screening_hub_baseline_set), activity.findViewById<TextView>(R.id.tv_result_title).text.toString())
        // "Worse" and a hard routine: no prompt tells of eyes that feel better.
        val prompts = activity.findViewById<ViewGroup>(R.id.intervention_container)
        val bodies = (0 until prompts.childCount).map { prompts.getChildAt(it).findViewById<TextView>(R.id.tv_prompt_body).text.toString() }
        assertTrue(bodies.isNotEmpty() && bodies.none { "better" in it })
        // Check 1 is stored as document "1" in the user's screeningChecks subcollection.
        val saved = FirebaseFirestore.getInstance().collection("users").document(uid).collection("screeningChecks").document("1").get().result
        assertEquals(5L, saved.getLong("comfortRating"))
        val completed = runBlocking { GlobalContext.get().get<ScreeningRepositoryImpl>().getCompletedCheckResults() }
        // Exactly one completed check is expected: number 1, taken on day 3.
        assertEquals(listOf(1 to 3), completed.map { it.checkNumber to it.dayNumber })
    }

    @Test
    fun aQuestionPageTheSystemRecreatesStillShowsItsQuestion() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content,
            QuestionPageFragment.newInstance(ChoiceQuestion("C1.1", "How are your eyes?", listOf("Worse", "Better")), 0, 4)).commitNow()
        controller.recreate()
        // After recreate() the fragment manager must hold exactly one fragment, rebuilt from saved
        // state, and its view must show the same question text.
        val page = controller.get().supportFragmentManager.fragments.single() as QuestionPageFragment
        assertEquals("How are your eyes?", page.requireView().findViewById<TextView>(R.id.tv_question).text.toString())
    }
}
