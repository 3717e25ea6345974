package com.dalbenex.eyecareplus.test

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.activity.HintActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.result.ResultActivity
import com.dalbenex.eyecareplus.test.visualacuity.TestActivityVisual
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EyeTestsTest {

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Taps the view and opens the screen the app started. */
    private fun tap(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return start(shadowOf(activity).nextStartedActivity)
    }

    private fun buttons(root: View): List<Button> =
        if (root is Button) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()

    /** Waits for the symbol's question and answers it right or wrong. */
    private fun answer(test: TestActivityVisual, right: Boolean) {
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        buttons(test.findViewById(R.id.fragment_container)).first { (it.text == test.currentItem.name) == right }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun visualAcuityRunFromTheHintsEndsInItsSavedResult() {
        val hint = start(Intent().setClassName("com.dalbenex.eyecareplus", HintActivity::class.java.name).putExtra("testType", 1))
        hint.findViewById<View>(R.id.hintStartButton).performClick()
        val chooser = tap(hint, R.id.hintReadyButton)
        val closeEye = tap(chooser, R.id.typeLetter)
        assertEquals("letter", closeEye.intent.getStringExtra("objectType"))
        val test = tap(closeEye, R.id.close_your_eye_ready_button) as TestActivityVisual
        answer(test, true)
        answer(test, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_your_eye_ready_button).performClick()
        answer(test, false)
        val result = start(shadowOf(test).nextStartedActivity) as ResultActivity
        assertEquals(AppItem.VISUAL_ACUITY, result.resultItem)
        assertEquals("20% / 10%", PatientService.getInstance().getLastHistory(AppItem.VISUAL_ACUITY).result)
    }
}
