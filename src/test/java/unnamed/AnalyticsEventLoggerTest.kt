/*
 * Checks that the injected tracker is the analytics event logger, and that its calls reach
 * Amplitude with the expected property keys and values.
 */
package unnamed

import com.dalbenex.eyecareplus.analytics.AmplitudeEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventLoggerTest {

    @Test
    fun theTrackerSendsEachEventToAmplitudeWithItsKeys() {
        val events = AmplitudeEvents()
        val tracker = AppInjector.tracker
        assertTrue(tracker is AnalyticsEventLogger)

        tracker.logLogin("email", true)
        tracker.logPurchaseStarted("gold_yearly", "yearly", "token", false, "feed", null)

        // next reads the named event; login's properties are exactly its two arguments.
        assertEquals(mapOf("method" to "email", "is_new_account" to true), events.next("login").eventProperties)
        val purchase = events.next("purchase_started")
        // A base offer (no offer id) is reported as "base".
        assertEquals("base", purchase.eventProperties!!["offer_id"])
    }
}
