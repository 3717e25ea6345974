/*
 * Sends two analytics calls through the app's injected analytics and reads back, through
 * Amplitude's plugin chain, the event type and the properties each call produced.
 */
package com.dalbenex.eyecareplus.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppInjector

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun aCancelledTrainingReachesAmplitudeWithItsKeysAndADeeplinkIsCutTo100Characters() {
        // The listener has to be added before the calls, because it sees only events tracked after
        // it joins.
        val events = AmplitudeEvents()
        val analytics = AppInjector.component().analytics
        // 18 prefix characters plus 150 make a 168-character link, so the property is expected to
        // hold only its first 100 characters.
        val link = "eyecareplus://app/" + "x".repeat(150)
        analytics.logTrainingCancelled("palming", 42L)
        analytics.logCalendarDeeplink(link)

        assertEquals(mapOf("exercise_name" to "palming", "time_left" to 42L), events.next("exercise_cancelled").eventProperties)
        assertEquals(link.take(100), events.next("deeplink_calendar").eventProperties!!["content"])
    }
}
