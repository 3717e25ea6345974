/*
 * Checks the start-training screen reached through the main navigation graph. MainActivity is
 * built with a fragment factory that turns any fragment it cannot construct into a blank one, so
 * the graph's first screen does not stop the test. The test navigates with a training key and an
 * activation time about two hours ahead, checks the title and countdown text, then presses the ad
 * card. That press must start WorkoutActivity with one one-minute training and take the navigation
 * back to the feed.
 */
package com.dalbenex.eyecareplus.trainings

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.MobileNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.getWorkoutTrainings

@RunWith(RobolectricTestRunner::class)
class StartTrainingFragmentTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun watchingTheOfferedAdStartsTheTrainingAsAOneMinuteWorkout() {
        // Built without setup, so the fragment factory is in place before any fragment is created.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The feed, the graph's first screen, belongs to another part of the app; a blank screen
        // stands in for it when it cannot be built.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        // The activation time is 2 hours and 1 minute ahead; the extra minute keeps the remaining
        // time above two hours while the test runs, so the text reads "in 2 hours".
        navController.navigate(MobileNavigationDirections.actionGlobalStartTrainingFragment("blinking", System.currentTimeMillis() + 2 * 3_600_000 + 60_000))
        ShadowLooper.idleMainLooper()

        assertEquals(activity.getString(R.string.training_blinking_title), activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(activity.getString(R.string.not_enough_hearts_will_be_active, "in 2 hours"), activity.findViewById<TextView>(R.id.tv_will_be_active).text)
        activity.findViewById<android.view.View>(R.id.card_activate).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        // The started workout holds one training, "blinking", lasting 60000 ms.
        assertEquals(listOf(WorkoutTraining("blinking", 60_000)), started.extras!!.getWorkoutTrainings())
        // The gate closes: back from the training is the feed.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(R.id.fragment_feed, navController.currentDestination!!.id)
    }
}
