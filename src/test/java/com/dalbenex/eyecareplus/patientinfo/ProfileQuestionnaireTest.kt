/*
 * Walks the patient-profile questionnaire under Robolectric. The intro's start button launches the
 * question screen, and that launch intent is rebuilt as a real activity. Each page is answered by
 * clicking the view tagged with the answer and then Next. The saved patient conditions and the
 * finish screen that follows are then checked. A second test runs the questionnaire twice to see
 * how diseases accumulate, and a third only opens the first training intro. Koin's global context
 * is stopped after each test so none of it carries into the next.
 */
package com.dalbenex.eyecareplus.patientinfo

import android.os.Looper
import android.view.View
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.Disease
import com.dalbenex.eyecareplus.apiservice.Nationality
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.apiservice.Sex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ProfileQuestionnaireTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun profileAnswersAreSavedAndTheWellDoneScreenFollows() {
        val intro = Robolectric.buildActivity(CreateProfileActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.createProfileStart).performClick()
        // The started intent is taken from the shadow and passed to buildActivity below, so the
        // question screen gets exactly the extras the intro put on it.
        val questions = shadowOf(intro).nextStartedActivity
        assertEquals(GIFragment::class.java.name, questions.component!!.className)

        val activity = Robolectric.buildActivity(GIFragment::class.java, questions).setup().get()
        // Next before answering keeps the first page.
        activity.findViewById<View>(R.id.nextButton).performClick()
        // The pager is read through the GIFragment class rather than the activity instance, so it
        // holds whichever pager that class last set.
        assertEquals(0, GIFragment.pager.currentItem)
        for (answer in listOf("MALE", "22 - 45", "ASIAN", "DRYEYE")) {
            // Idling runs posted work, such as the previous page change, before the next tagged
            // answer is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // findViewWithTag searches the whole window and returns the first match, so each
            // answer tag must lead to the view on the page now shown.
            activity.window.decorView.findViewWithTag<View>(answer).performClick()
            activity.findViewById<View>(R.id.nextButton).performClick()
        }

        val saved = PatientService.getInstance().patientConditions
        assertEquals(Sex.MALE, saved.sex)
        // The bracket "22 - 45" is expected to be stored as the single age 34, not as either
        // bound.
        assertEquals(34, saved.age)
        assertEquals(Nationality.ASIAN, saved.nationality)
        assertEquals(listOf(Disease.DRYEYE), saved.diseases)
        val finish = shadowOf(activity).nextStartedActivity
        assertEquals(GIFinishActivity::class.java.name, finish.component!!.className)
        val wellDone = Robolectric.buildActivity(GIFinishActivity::class.java, finish).setup().get()
        // A height above zero shows the button was measured and laid out, not just inflated.
        assertTrue(wellDone.findViewById<View>(R.id.letsStart).height > 0)
    }

    @Test
    fun anUpdatedProfileHoldsEachChosenDiseaseOnce() {
        // Each pass builds a new question screen but saves into the same PatientService instance,
        // so the second pass adds to the first pass's answers.
        for (disease in listOf("DRYEYE", "REDEYE")) {
            val activity = Robolectric.buildActivity(GIFragment::class.java).setup().get()
            for (answer in listOf("MALE", "22 - 45", "ASIAN", disease)) {
                shadowOf(Looper.getMainLooper()).idle()
                activity.window.decorView.findViewWithTag<View>(answer).performClick()
                activity.findViewById<View>(R.id.nextButton).performClick()
            }
        }
        // DRYEYE is chosen only in the first pass and REDEYE only in the second; the list must
        // keep both in choice order with no repeat.
        assertEquals(listOf(Disease.DRYEYE, Disease.REDEYE), PatientService.getInstance().patientConditions.diseases)
    }

    @Test
    fun theFirstTrainingIntroOpens() {
        // Frames follow the clock, as on a device: the arrow bounces for ever.
        ShadowChoreographer.setPaused(true)
        val intro = Robolectric.buildActivity(FirstTrainingIntroActivity::class.java).setup().get()
        // Advancing the clock a fixed 100 ms runs layout and a bounded number of frames, which an
        // unbounded idle could not finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(intro.findViewById<View>(R.id.letsStart).height > 0)
    }
}
