/*
 * Checks the notification policy's decision for each kind at chosen times today. A decision is the
 * shared ALLOWED value, a PolicySchedule with a reason when the notification is held back, or a
 * PolicyDeferred with a retry time. Past notifications are recorded with recordPolicyShown. The
 * segment is written straight into the notification_policy preferences.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.notification.PolicyKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotificationPolicyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Today's date at the given hour and minute, with seconds and millis zeroed, so at(8) can
     * equal the deferred retry time exactly.
     */
    private fun at(hour: Int, minute: Int = 0) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun decide(kind: PolicyKind, nowMs: Long) =
        NotificationScheduler.evaluateNotificationPolicy(app, kind, kind.name, false, nowMs)

    private fun reason(kind: PolicyKind, nowMs: Long) = (decide(kind, nowMs) as PolicySchedule).reason

    @Test
    fun quietHoursHoldBackCappedKindsAndDeferServiceOnesToEight() {
        // Quiet hours hold back habit and promotion at 21:30 and 7:59 but not habit at 21:29.
        // Lifecycle at 6:00 is deferred to 8:00 the same day, and break is allowed even at 23:00.
        assertEquals("quiet_hours", reason(PolicyKind.HABIT, at(21, 30)))
        assertEquals("quiet_hours", reason(PolicyKind.PROMOTION, at(7, 59)))
        assertEquals(at(8), (decide(PolicyKind.LIFECYCLE, at(6)) as PolicyDeferred).retryAt)
        assertSame(PolicyHelper.ALLOWED, decide(PolicyKind.BREAK, at(23)))
        assertSame(PolicyHelper.ALLOWED, decide(PolicyKind.HABIT, at(21, 29)))
    }

    @Test
    fun aDayTakesOnlyHigherKindsAfterOneWasShownAndTheWallSegmentGetsNone() {
        PolicyHelper.recordPolicyShown(app, PolicyKind.PROMOTION, "promotion", at(10), false)
        // After a promotion was shown at 10:00, habit and promotion are capped for the day, while
        // screening still passes.
        assertEquals("daily_cap", reason(PolicyKind.HABIT, at(12)))
        assertEquals("daily_cap", reason(PolicyKind.PROMOTION, at(12)))
        assertSame(PolicyHelper.ALLOWED, decide(PolicyKind.SCREENING, at(12)))
        // Two of one type within ten minutes: the third is a runaway.
        PolicyHelper.recordPolicyShown(app, PolicyKind.BREAK, "BREAK", at(12), false)
        PolicyHelper.recordPolicyShown(app, PolicyKind.BREAK, "BREAK", at(12, 5), false)
        assertEquals("runaway", reason(PolicyKind.BREAK, at(12, 8)))
        app.getSharedPreferences("notification_policy", 0).edit().putString("segment", "w").apply()
        assertEquals("wall", reason(PolicyKind.SCREENING, at(12)))
    }
}
