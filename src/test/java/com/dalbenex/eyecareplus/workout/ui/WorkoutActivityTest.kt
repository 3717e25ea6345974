/*
 * Drives the workout screen under Robolectric through its navigation graph. Each test starts the
 * activity from a list of trainings on a network marked as validated, advances the main looper's
 * clock, and reads the nav host's current destination to see which screen is up. Workouts with
 * several trainings first pass a cover that waits on the real clock, so those tests call
 * awaitCover before stepping the looper. Koin's global context is stopped after each test.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.model.TrainingNavigationType
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.HeartsRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WorkoutActivityTest {
    @After
    fun stop() = stopKoin()

    /**
     * Null while the nav controller has no destination; callers that need an id use !!.
     */
    private fun destination(activity: WorkoutActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_workout) as NavHostFragment)
            .navController.currentDestination?.id

    /**
     * The network gets both the internet and validated capabilities, so the activity sees a
     * working connection. Trainings go in through the generated args bundle, and setup() brings
     * the activity up to resumed.
     */
    private fun start(vararg trainings: WorkoutTraining): WorkoutActivity {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val intent = Intent(ApplicationProvider.getApplicationContext(), WorkoutActivity::class.java)
            .putExtras(WorkoutActivityArgs(arrayOf(*trainings)).toBundle())
        return Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get()
    }

    /**
     * The 2 s cover before a workout of several trainings waits on the real clock
     * (launchWhenStarted); everything after it runs on the looper's clock.
     */
    private fun awaitCover(activity: WorkoutActivity) {
        Thread.sleep(2_000)
        // After the 2 s sleep, this polls up to 100 times, 50 ms apart (about 5 s more), idling
        // the looper each time. It returns once the instructions screen is up, and falls through
        // without failing if it never appears, leaving the next assertion to catch it.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (destination(activity) == R.id.fragment_workout_instructions) return
            Thread.sleep(50)
        }
    }

    @Test
    fun everyTrainingRunsToItsEnd() {
        // Each training type gets its own activity and a 3 s training; 12 s of looper time must
        // bring it to the summary. The type's key is the assertion message, so a failure names the
        // type.
        for (type in TrainingNavigationType.values()) {
            val activity = start(WorkoutTraining(type.key, 3_000))
            ShadowLooper.idleMainLooper(12_000, TimeUnit.MILLISECONDS)
            assertEquals(type.key, R.id.workoutSummaryFragment, destination(activity))
        }
    }

    @Test
    fun mergeImagesShowsItsPicturesAfterTheIntro() {
        // A 60 s training is still running after 20 s of looper time, so the check sees its
        // pictures shown and the intro gone.
        val activity = start(WorkoutTraining(TrainingNavigationType.MERGE_IMAGES.key, 60_000))
        ShadowLooper.idleMainLooper(20_000, TimeUnit.MILLISECONDS)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.img_merge_left).visibility)
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.img_merge_intro).visibility)
    }

    @Test
    fun onlyTheFirstWorkoutEverEndsWithTheFirstEverMessage() {
        val milestone = { activity: WorkoutActivity ->
            activity.findViewById<android.widget.TextView>(R.id.tv_current_milestone).text.toString()
        }
        // The store outlives each test's app: workouts finished by earlier tests are forgotten.
        HeartsRepository.prefs.edit().clear().commit()
        // The store was just cleared, so this workout is the first ever. The second, with the same
        // training, gets the ordinary message, which shows that the first one was recorded.
        val first = start(WorkoutTraining("blinking", 3_000))
        ShadowLooper.idleMainLooper(12_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.workoutSummaryFragment, destination(first))
        assertEquals("Your first workout is done. A great start!", milestone(first))

        val second = start(WorkoutTraining("blinking", 3_000))
        ShadowLooper.idleMainLooper(12_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.workoutSummaryFragment, destination(second))
        assertEquals("Small steps count. Train again tomorrow.", milestone(second))
    }

    @Test
    fun workoutPlaysEachTrainingThenShowsTheSummary() {
        val activity = start(WorkoutTraining("blinking", 5_000), WorkoutTraining("near_far", 5_000))

        awaitCover(activity)
        // Waits add up after the cover: the blinking training is up at 8 s, the instructions for
        // the next training at 13 s, near_far at 17.5 s and the summary at 23 s. Entry names are
        // compared, so a failure shows readable screen names.
        val steps = listOf(
            8_000L to R.id.fragment_blinking_training,
            5_000L to R.id.fragment_workout_instructions,
            4_500L to R.id.fragment_near_far,
            5_500L to R.id.workoutSummaryFragment,
        )
        for ((millis, expected) in steps) {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
            assertEquals(activity.resources.getResourceEntryName(expected), activity.resources.getResourceEntryName(destination(activity)!!))
        }
        // Both trainings ran out, so both count as completed. The result intent carries the finish
        // date, and the summary's next button finishes the activity.
        assertEquals(2, activity.viewModel.completedCount)
        assertTrue(shadowOf(activity).resultIntent.hasExtra("key_bundle_workout_finish_date"))
        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pauseHoldsTheTrainingAndSkipMovesOn() {
        val activity = start(WorkoutTraining("palming", 5_000), WorkoutTraining("thumb_twist", 5_000))
        awaitCover(activity)
        ShadowLooper.idleMainLooper(8_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.fragment_palming_training, destination(activity))
        // Pausing holds palming through 10 s of looper time. After resume, 6 s brings the
        // instructions for thumb_twist; 5 s later skip jumps to the summary, so only palming
        // counts and index 1 is recorded as skipped.
        activity.findViewById<android.view.View>(R.id.img_pause).performClick()
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.fragment_palming_training, destination(activity))
        activity.findViewById<android.view.View>(R.id.img_resume).performClick()
        ShadowLooper.idleMainLooper(6_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.fragment_workout_instructions, destination(activity))
        ShadowLooper.idleMainLooper(5_000, TimeUnit.MILLISECONDS)
        activity.findViewById<android.view.View>(R.id.img_skip).performClick()
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.workoutSummaryFragment, destination(activity))
        assertEquals(1, activity.viewModel.completedCount)
        assertEquals(setOf(1), activity.viewModel.skippedIndices)
    }

    @Test
    fun backInATrainingAsksWithTheCancelSheetAndLeaveEndsTheWorkout() {
        val activity = start(WorkoutTraining("palming", 5_000), WorkoutTraining("thumb_twist", 5_000))
        awaitCover(activity)
        ShadowLooper.idleMainLooper(8_000, TimeUnit.MILLISECONDS)
        // Back during a training opens the cancel sheet instead of finishing, and the sheet stays
        // up through 10 s of looper time. Its leave button, found in the nav host's last child
        // fragment, ends the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.trainingCancelDialogFragment, destination(activity))
        assertTrue(!activity.isFinishing)
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS)
        assertEquals(R.id.trainingCancelDialogFragment, destination(activity))
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_workout) as NavHostFragment)
            .childFragmentManager.fragments.last().requireView().findViewById<android.view.View>(R.id.btn_leave_training).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWorkoutWithoutTrainingsPlaysTheDefaultPlan() {
        // With no trainings in the args, the view model builds a default plan that starts with
        // palming.
        val viewModel = start().viewModel
        assertEquals("palming", viewModel.trainings().first().key)
        // Drawn once: every read sees the same workout.
        assertSame(viewModel.trainings(), viewModel.trainings())
    }
}
