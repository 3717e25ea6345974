/*
 * Checks the older timed trainings: each counts one second per tick for a minute, then finishes
 * and opens ResultActivity for its AppItem. It also checks the flags and times those trainings
 * save in default shared preferences. Trainings are started directly or through HintActivity,
 * sometimes via its picture dialog, and run on virtual main-looper time. ComplexActivity is
 * followed step by step: each pass starts one training, and that training returns to
 * ComplexActivity until the set ends in a result. Pausing must stop the clock.
 */
package com.dalbenex.eyecareplus.trainings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Matrix
import android.preference.PreferenceManager
import android.view.View
import android.view.animation.Transformation
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.activity.HintActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.component.ProgressButton
import com.dalbenex.eyecareplus.result.ResultActivity
import com.dalbenex.eyecareplus.trainings.moisture.BlinkingTrainingActivity
import com.dalbenex.eyecareplus.trainings.move.LeftRightTrainingActivity
import com.dalbenex.eyecareplus.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class OldTrainingsTest {
    /**
     * Application context; its shadow records the activities the trainings start.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTrainingFromTheHintCountsItsMinuteThenOpensItsResultAndTheMenuCountsIt() {
        // Built directly with the same testType the hint would pass.
        val intent = Intent(app, BlinkingTrainingActivity::class.java).putExtra("testType", Constants.BLINKING_TRAINING)
        val training = Robolectric.buildActivity(BlinkingTrainingActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(30, SECONDS)
        // After 30 virtual seconds the progress is 30, so it moves by one each second.
        assertEquals(30, training.findViewById<ProgressButton>(R.id.progressButtonLR).progress)
        assertFalse(training.isFinishing)
        ShadowLooper.idleMainLooper(30, SECONDS)
        assertTrue(training.isFinishing)
        val result = shadowOf(app).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals(AppItem.BLINKING, result.getSerializableExtra("resultFor"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(prefs.getBoolean("blinkingTrainingPassed", false))
        // The saved training time is the full minute in milliseconds.
        assertEquals(60000L, prefs.getLong("blinkingTrainingTime", 0))
    }

    @Test
    fun theTopLevelCircleFocusFromItsHintRunsItsMinuteToItsResult() {
        // The hint screen is opened with the circle-focus type, so its start button leads to that
        // training.
        val hint = Robolectric.buildActivity(HintActivity::class.java, Intent(app, HintActivity::class.java)
            .putExtra("testType", Constants.CIRCLE_FOCUS_TRAINING)).setup().get()
        hint.findViewById<View>(R.id.hintStartButton).performClick()
        val start = shadowOf(app).nextStartedActivity
        assertEquals(CircleFocusTrainingActivity::class.java.name, start.component!!.className)
        val training = Robolectric.buildActivity(CircleFocusTrainingActivity::class.java, start).setup().get()
        ShadowLooper.idleMainLooper(59, SECONDS)
        // Progress 59 after 59 seconds, and the training must still be running until the sixtieth.
        assertEquals(59, training.findViewById<ProgressButton>(R.id.progressButtonLR).progress)
        assertFalse(training.isFinishing)
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertTrue(training.isFinishing)
        assertEquals(AppItem.CIRCLE_FOCUS, shadowOf(app).nextStartedActivity.getSerializableExtra("resultFor"))
    }

    @Test
    fun aTrainingChosenInTheHintsPictureDialogCountsInTheMenu() {
        val hint = Robolectric.buildActivity(HintActivity::class.java, Intent(app, HintActivity::class.java)
            .putExtra("testType", Constants.RANDOM_MOVE_TRAINING)).setup().get()
        hint.findViewById<View>(R.id.hintStartButton).performClick()
        // The start button opens a dialog, and its first type button picks the random-move
        // training.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.trainingChooseTypeBtn1).performClick()
        val training = Robolectric.buildActivity(RandomMoveTrainingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(60, SECONDS)
        assertTrue(training.isFinishing)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("randomTrainingPassed", false))
    }

    @Test
    fun theLeftRightTrainingMovesItsPictureSideways() {
        val training = Robolectric.buildActivity(LeftRightTrainingActivity::class.java).setup().get()
        // The first animation is driven by hand: a 10×10 picture inside a 100×100 parent, started
        // at time 0 and sampled at time 0, gives its starting position.
        val move = training.animations.first()
        move.initialize(10, 10, 100, 100)
        move.startTime = 0
        val at = Transformation().also { move.getTransformation(0, it) }
        // getValues fills the nine matrix entries, from which the x and y translation are read.
        val shift = FloatArray(9).also(at.matrix::getValues)
        // It starts one picture width to the right, on the picture's own row.
        assertEquals(10f, shift[Matrix.MTRANS_X], 0f)
        assertEquals(0f, shift[Matrix.MTRANS_Y], 0f)
    }

    @Test
    fun aComplexTrainingChainsItsStepsAndCreditsTheSet() {
        // Each pass runs ComplexActivity with the intent last started. It records the step it
        // launches as short class name / timer extra, runs that step for 90 seconds and takes the
        // next started intent. The loop stops once that intent is no longer ComplexActivity.
        var next: Intent? = Intent(app, ComplexActivity::class.java).putExtra("testType", Constants.COMPLEXONE)
        val steps = ArrayList<String>()
        while (next?.component?.className == ComplexActivity::class.java.name) {
            Robolectric.buildActivity(ComplexActivity::class.java, next).setup()
            val step = shadowOf(app).nextStartedActivity
            steps += step.component!!.shortClassName + "/" + step.getIntExtra(TrainingConstants.TRAINING_TIMER_KEY, 0)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(step.component!!.className) as Class<Activity>, step).setup()
            // 90 seconds is longer than the longest step (82000 ms), so every step has finished by
            // then.
            ShadowLooper.idleMainLooper(90, SECONDS)
            next = shadowOf(app).nextStartedActivity
        }
        // Four steps in order, palming first and last.
        assertEquals(listOf(".trainings.relax.PalmingTrainingActivity/60000", ".trainings.TibetanEyeTrainingActivity/82000",
            ".trainings.moisture.BlinkingTrainingActivity/40000", ".trainings.relax.PalmingTrainingActivity/60000"), steps)
        assertEquals(ResultActivity::class.java.name, next!!.component!!.className)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(prefs.getBoolean("complexOneTrainingPassed", false))
        assertEquals(240000L, prefs.getLong("complex1TrainingTime", 0))
        // The read default is 1, so 2 shows the count was written.
        assertEquals(2, prefs.getInt("countofsecond", 1))
    }

    @Test
    fun aPausedTrainingHoldsItsTime() {
        // Each training runs 50 s, is paused for 60 s without finishing, then needs only 10 more
        // seconds after resuming. So the paused minute must not count.
        for (training in listOf(BlinkingTrainingActivity::class.java, CircleFocusTrainingActivity::class.java)) {
            val controller = Robolectric.buildActivity(training).setup()
            ShadowLooper.idleMainLooper(50, SECONDS)
            controller.pause()
            ShadowLooper.idleMainLooper(60, SECONDS)
            assertFalse(training.simpleName, controller.get().isFinishing)
            controller.resume()
            ShadowLooper.idleMainLooper(10, SECONDS)
            assertTrue(training.simpleName, controller.get().isFinishing)
        }
    }
}
