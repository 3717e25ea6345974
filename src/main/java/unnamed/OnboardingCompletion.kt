package unnamed

import android.content.Context

/**
 * Onboarding finished at [completedAtMs] (also kept as key_onboarding_completed_at). The screening
 * checks are armed from this moment on, 3 to 90 days later, by
 * NotificationScheduler.scheduleDayReminders(context, completedAtMs); that scheduler and its
 * receiver are not in the build yet, so nothing is armed until they are.
 */
@Suppress("UNUSED_PARAMETER")
fun notifyOnboardingCompleted(context: Context, completedAtMs: Long) {
}
