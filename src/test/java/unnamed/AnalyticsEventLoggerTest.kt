package unnamed

import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.EventPlugin
import com.amplitude.core.platform.Plugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventLoggerTest {

    @Test
    fun theTrackerSendsEachEventToAmplitudeWithItsKeys() {
        val seen = LinkedBlockingQueue<BaseEvent>()
        GlobalContext.get().get<Amplitude>().add(object : EventPlugin {
            override val type = Plugin.Type.Enrichment
            override lateinit var amplitude: com.amplitude.core.Amplitude
            override fun track(payload: BaseEvent) = payload.also { seen.add(it) }
        })
        val tracker = AppInjector.tracker
        assertTrue(tracker is AnalyticsEventLogger)

        tracker.logLogin("email", true)
        tracker.logPurchaseStarted("gold_yearly", "yearly", "token", false, "feed", null)

        // Amplitude's own session events come in between.
        fun next(type: String) = generateSequence { seen.poll(20, TimeUnit.SECONDS)!! }.first { it.eventType == type }
        assertEquals(mapOf("method" to "email", "is_new_account" to true), next("login").eventProperties)
        val purchase = next("purchase_started")
        // A base offer (no offer id) is reported as "base".
        assertEquals("base", purchase.eventProperties!!["offer_id"])
    }
}
