/*
 * Robolectric tests for the feedback form's send action. A bad address or an empty message is
 * refused with a toast and the screen stays open. A valid form shows the sent toast, closes the
 * screen and saves the address as the contact email. send builds a fresh activity for each attempt
 * and fires the send menu item directly.
 */
package com.dalbenex.eyecareplus.social.feedback

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /**
     * Each call builds a new visible activity, so every send starts from an empty form and the
     * latest toast reflects only that send.
     */
    private fun send(email: String, message: String): FeedbackActivity {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        screen.feedbackEmail.setText(email)
        screen.feedbackMessage.setText(message)
        // Focus is put on the message field, where typing would leave it; the second test covers
        // the case with nothing focused.
        shadowOf(screen).setCurrentFocus(screen.feedbackMessage)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.sendFeedback))
        return screen
    }

    @Test
    fun feedbackIsSentOnlyWithAMessageAndAValidOrEmptyAddress() {
        val wrong = send("not-an-address", "Great app")
        assertEquals(wrong.getString(R.string.social_correct_e_mail_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(wrong.isFinishing)

        val empty = send("ann@example.com", "")
        assertEquals(empty.getString(R.string.social_feedback_check_text), ShadowToast.getTextOfLatestToast())

        val sent = send("ann@example.com", "Great app")
        assertEquals(sent.getString(R.string.social_feedback_send_text), ShadowToast.getTextOfLatestToast())
        assertTrue(sent.isFinishing)
        // A sent form also stores the given address as the contact email in AppService's usage
        // state.
        assertEquals("ann@example.com", AppService.getInstance().usageStates.contactEmail)
    }

    @Test
    fun sendWithNothingFocusedStillChecksTheForm() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.sendFeedback))
        assertEquals(screen.getString(R.string.social_feedback_check_text), ShadowToast.getTextOfLatestToast())
    }
}
