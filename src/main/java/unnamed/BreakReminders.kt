/*
 * Reads the stored break-reminder schedule and arms or clears the single alarm that fires
 * BreakReminderReceiver. BreakReminderOptions holds the interval and window choices and turns the
 * "break_reminders" preferences into a BreakWindow. BreakAlarmScheduler builds the same
 * PendingIntent on every call. So schedule replaces any earlier alarm and records its time under
 * "armed_break_reminder" in notification_policy, while cancel and isScheduled only look up an
 * intent that already exists.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalbenex.eyecareplus.app.receiver.BreakReminderReceiver
import com.dalbenex.eyecareplus.notification.BreakKind

/**
 * A break-reminder schedule as "break_reminders" keeps it: the kind, the interval, when it started
 * and when its window ends.
 */
data class BreakWindow(val kind: BreakKind, val intervalMillis: Long, val startTime: Long, val endTime: Long)

object BreakReminderOptions {
    @JvmField
    val intervalMinutes = listOf(20, 30, 45, 60)

    @JvmField
    val windowHourOptions = listOf(1, 2, 4)

    /**
     * The stored schedule; null when none was set (no window end).
     */
    @JvmStatic
    fun loadBreakSettings(context: Context): BreakWindow? {
        val prefs = context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE)
        val endTime = prefs.getLong("window_end_ms", 0L)
        // A window end of 0, which includes a missing key, means no schedule, so the other keys
        // are never read.
        if (endTime == 0L) return null
        // A missing interval falls back to 20 * 60,000 = 1,200,000 ms (20 minutes), and a missing
        // start time falls back to 0.
        return BreakWindow(
            BreakKind.fromKey(prefs.getString("kind", null)),
            prefs.getLong("interval_ms", 20 * 60_000L),
            prefs.getLong("started_ms", 0L),
            endTime,
        )
    }
}

/**
 * The one alarm of the break reminders (request code 9101 to BreakReminderReceiver); setting it
 * again replaces it.
 */
object BreakAlarmScheduler {
    private fun intent(context: Context, flags: Int): PendingIntent? = PendingIntent.getBroadcast(
        context, 9101, Intent(context, BreakReminderReceiver::class.java), flags or PendingIntent.FLAG_IMMUTABLE,
    )

    @JvmStatic
    fun schedule(context: Context, atMs: Long) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, intent(context, PendingIntent.FLAG_UPDATE_CURRENT)!!)
        context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
            .putLong("armed_" + "break_reminder", atMs).apply()
    }

    @JvmStatic
    fun cancel(context: Context) {
        // FLAG_NO_CREATE returns null when no matching intent exists, so cancel does nothing in
        // that case. Cancelling the PendingIntent itself as well makes isScheduled report false
        // afterwards.
        val pi = intent(context, PendingIntent.FLAG_NO_CREATE) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pi)
        pi.cancel()
    }

    @JvmStatic
    fun isScheduled(context: Context): Boolean = intent(context, PendingIntent.FLAG_NO_CREATE) != null

    /**
     * The exact-alarm permission exists only from API 31, so lower versions always report true.
     */
    @JvmStatic
    fun canScheduleExact(context: Context): Boolean = Build.VERSION.SDK_INT < 31 ||
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
}
