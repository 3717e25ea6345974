/*
 * Pauses or resumes a refresh timer as the app moves between background and foreground. Going to
 * the background cancels the timer. Returning to the foreground reschedules it only when the owner
 * reports that scheduling is due.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * Listener for changes in app state (foreground/background).
 */
public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final PolicyHelper timeProvider;
    public final RefreshTimer timer;
    public final RefreshScheduleState owner;

    public BackgroundStateListener(RefreshScheduleState owner, RefreshTimer timer, PolicyHelper timeProvider) {
        this.owner = owner;
        this.timer = timer;
        this.timeProvider = timeProvider;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        // The owner's flag is updated before shouldSchedule is consulted, so the owner sees the
        // new state.
        owner.inBackground = isInBackground;
        if (isInBackground) {
            timer.cancel();
        } else if (owner.shouldSchedule()) {
            // The delay is the time left until the owner's deadline. For example, a deadline 5000
            // ms ahead gives scheduleIn(5000). It is negative if the deadline has passed.
            timer.scheduleIn(owner.refreshAtMillis - System.currentTimeMillis());
        }
    }
}
