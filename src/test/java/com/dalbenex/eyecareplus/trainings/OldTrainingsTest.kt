package com.dalbenex.eyecareplus.trainings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.component.ProgressButton
import com.dalbenex.eyecareplus.trainings.moisture.BlinkingTrainingActivity
import com.dalbenex.eyecareplus.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class OldTrainingsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTrainingFromTheHintCountsItsMinuteThenIsSaved() {
        val intent = Intent(app, BlinkingTrainingActivity::class.java).putExtra("testType", Constants.BLINKING_TRAINING)
        val training = Robolectric.buildActivity(BlinkingTrainingActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(30, SECONDS)
        assertEquals(30, training.findViewById<ProgressButton>(R.id.progressButtonLR).progress)
        assertFalse(training.isFinishing)
        assertNull(PatientService.getInstance().getLastHistory(AppItem.BLINKING))
        ShadowLooper.idleMainLooper(30, SECONDS)
        assertTrue(training.isFinishing)
        assertEquals(60, PatientService.getInstance().getLastHistory(AppItem.BLINKING).duration)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aComplexTrainingChainsItsStepsAndCreditsTheSet() {
        var next: Intent? = Intent(app, ComplexActivity::class.java).putExtra("testType", Constants.COMPLEXONE)
        val steps = ArrayList<String>()
        while (next != null) {
            Robolectric.buildActivity(ComplexActivity::class.java, next).setup()
            val step = shadowOf(app).nextStartedActivity
            steps += step.component!!.shortClassName + "/" + step.getIntExtra(TrainingConstants.TRAINING_TIMER_KEY, 0)
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(step.component!!.className) as Class<Activity>, step).setup()
            ShadowLooper.idleMainLooper(90, SECONDS)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(listOf(".trainings.relax.PalmingTrainingActivity/60000", ".trainings.TibetanEyeTrainingActivity/82000",
            ".trainings.moisture.BlinkingTrainingActivity/40000", ".trainings.relax.PalmingTrainingActivity/60000"), steps)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(240000L, prefs.getLong("complex1TrainingTime", 0))
        assertEquals(2, prefs.getInt("countofsecond", 1))
    }

    @Test
    fun aPausedTrainingHoldsItsTime() {
        val controller = Robolectric.buildActivity(BlinkingTrainingActivity::class.java).setup()
        ShadowLooper.idleMainLooper(50, SECONDS)
        controller.pause()
        ShadowLooper.idleMainLooper(60, SECONDS)
        assertFalse(controller.get().isFinishing)
        controller.resume()
        ShadowLooper.idleMainLooper(10, SECONDS)
        assertTrue(controller.get().isFinishing)
        assertNotNull(PatientService.getInstance().getLastHistory(AppItem.BLINKING))
    }
}
