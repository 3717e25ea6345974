/*
 * Tests the workout view model made by its factory, with no activity. finishedWorkout plays three
 * 60 s trainings by calling finish or skip directly. It checks that the status stays STARTED until
 * the last one and that trainingEvents is empty once FINISHED. It then updates user info and idles
 * the looper so the main-thread work lands. The points, hearts and glasses prompts a workout earns
 * are checked on those finished models.
 */
package com.dalbenex.eyecareplus.workout.ui

import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.workout.model.GlassesPrompt
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.HeartsRepository
import unnamed.WorkoutViewModelFactory

@RunWith(RobolectricTestRunner::class)
class WorkoutViewModelTest {
    @After
    fun stop() = stopKoin()

    private fun finishedWorkout(skipSecond: Boolean): WorkoutViewModel {
        val keys = listOf("blinking", "palming", "near_far")
        val viewModel = WorkoutViewModelFactory(keys.map { WorkoutTraining(it, 60_000) })
            .create(WorkoutViewModel::class.java)
        viewModel.finishCurrentTraining()
        // Only the middle training, palming, is skipped when skipSecond is set.
        if (skipSecond) viewModel.skipCurrentTraining() else viewModel.finishCurrentTraining()
        assertEquals(WorkoutStatus.STARTED, viewModel.status)
        assertEquals("near_far", viewModel.trainingEvents.value?.key)
        viewModel.finishCurrentTraining()
        assertEquals(WorkoutStatus.FINISHED, viewModel.status)
        assertNull(viewModel.trainingEvents.value)
        viewModel.updateUserInfo()
        ShadowLooper.idleMainLooper()
        return viewModel
    }

    @Test
    fun skippedTrainingsEarnNoPointsAndNoHearts() {
        val points = { key: String -> TrainingType.fromKey(key).healthPoints }
        val full = finishedWorkout(skipSecond = false)
        assertEquals(points("blinking") + points("palming") + points("near_far"), full.introPoints)
        assertEquals(5, full.pendingHearts)
        assertEquals(true, HeartsRepository.hasCompletedFirstWorkout())

        // With palming skipped, only blinking and near_far points count and no hearts are pending,
        // where the full run gives 5. The first-workout flag is set by the full run before this
        // one.
        val skipped = finishedWorkout(skipSecond = true)
        assertEquals(points("blinking") + points("near_far"), skipped.introPoints)
        assertEquals(0, skipped.pendingHearts)
    }

    @Test
    fun glassesArePutOnFirstAndTakenOffForPalming() {
        val keys = listOf("blinking", "palming", "near_far", "thumb_twist")
        // For this order, resolve gives: put on at blinking, remove at palming, put on again at
        // near_far, and none at thumb_twist. countPrompts counts those 3 prompts. With the third
        // argument true it counts none. A one-training list gets none, and the fourth argument
        // true clears the prompt at index 2.
        assertEquals(
            listOf(GlassesPrompt.PUT_ON, GlassesPrompt.REMOVE, GlassesPrompt.PUT_ON, GlassesPrompt.NONE),
            keys.indices.map { GlassesPrompt.resolve(keys, it, false, false) },
        )
        assertEquals(3, GlassesPrompt.countPrompts(keys, false, false))
        assertEquals(0, GlassesPrompt.countPrompts(keys, true, false))
        assertEquals(GlassesPrompt.NONE, GlassesPrompt.resolve(listOf("blinking"), 0, false, false))
        assertEquals(GlassesPrompt.NONE, GlassesPrompt.resolve(keys, 2, false, true))
    }
}
