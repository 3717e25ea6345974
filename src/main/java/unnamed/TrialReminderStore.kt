package unnamed

import android.content.Context

/**
 * The trial-end notice window the billing flow stored in "notification_policy": from the notice
 * time to the end of the trial.
 */
object TrialReminderStore {
    data class Window(val startMs: Long, val endMs: Long)

    /**
     * Null when no notice is pending.
     */
    fun window(context: Context): Window? {
        val prefs = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
        val startMs = prefs.getLong("trial_notice_ms", 0L)
        return if (startMs > 0L) Window(startMs, prefs.getLong("trial_ends_ms", 0L)) else null
    }

    fun clear(context: Context) = PolicyHelper.clearTrialNotice(context)
}
