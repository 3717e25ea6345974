package unnamed

import android.content.Context

/**
 * Onboarding finished at [completedAtMs] (also kept as key_onboarding_completed_at). The screening
 * checks are armed from this moment on, 3 to 90 days later.
 */
fun notifyOnboardingCompleted(context: Context, completedAtMs: Long) {
    NotificationScheduler.scheduleDayReminders(context, completedAtMs)
}
