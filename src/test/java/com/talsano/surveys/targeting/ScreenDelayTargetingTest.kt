/*
 * Tests screen-delay targeting with a clock fixed at 10,000 ms and coroutines on the main
 * dispatcher. Its waits run on Robolectric's paused main looper and move only when the test idles
 * it.
 */
package com.talsano.surveys.targeting

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActiveScreen
import unnamed.Logger
import unnamed.ScreenDelay
import unnamed.TimestampProvider

@RunWith(RobolectricTestRunner::class)
class ScreenDelayTargetingTest {

    @Test
    fun eachScreenWaitsWhatIsLeftOfItsDelayAndNewScreensCancelTheOldWaits() {
        var checks = 0
        val targeting = ScreenDelayTargeting(
            object : TimestampProvider { override fun currentTimeMillis() = 10_000L },
            object : Logger { override fun log(message: String) {} },
            Dispatchers.Main
        )
        targeting.screenDelays = setOf(ScreenDelay("feed", 3), ScreenDelay("plan", 5), ScreenDelay("quiz", 1))
        // feed was entered 1 s ago (2 s left), plan just now (5 s), quiz's second has passed, settings has no delay
        val screens = setOf(
            ActiveScreen("feed", 9_000), ActiveScreen("plan", 10_000),
            ActiveScreen("quiz", 8_000), ActiveScreen("settings", 10_000)
        )
        targeting.updateActiveScreens(screens) { checks++ }
        val looper = shadowOf(Looper.getMainLooper())
        // feed's 3 s delay minus the 1 s since entry leaves 2,000 ms, the shortest wait. At 1,999
        // ms nothing has fired; one more millisecond fires one check. quiz fired none, and plan
        // would wait 5,000 ms.
        looper.idleFor(Duration.ofMillis(1_999))
        assertEquals(0, checks)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, checks)

        // The new set holds only quiz, whose delay has passed, and it replaces the earlier waits.
        // So plan's pending check never fires, even after 10 s.
        targeting.updateActiveScreens(setOf(ActiveScreen("quiz", 8_000))) { checks++ }
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(1, checks)
    }
}
