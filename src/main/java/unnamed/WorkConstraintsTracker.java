/*
 * Decides whether a piece of work may run by checking its ID against a fixed array of seven
 * constraint monitors built on charging, battery level, storage and network trackers obtained
 * through ActionHandler. An ID is blocked when a monitor holds a current value it treats as
 * constrained and lists that ID among its matching IDs. replaceWorkSpecs swaps the tracked work in
 * each monitor and reattaches this object as their callback. reset clears each non-empty monitor's
 * IDs and removes it as a listener. All three methods hold the same lock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public final class WorkConstraintsTracker implements ConstraintChangeCallback {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintMonitor[] constraintTrackers;
    public final ConstraintsStateListener listener;
    public final Object lock;

    public WorkConstraintsTracker(Context context, BackgroundExecutor executor, ConstraintsStateListener stateListener) {
        Context applicationContext = context.getApplicationContext();
        this.listener = stateListener;
        // Each TrackedConstraintMonitor gets its own number, and the network tracker backs four of
        // the seven monitors.
        this.constraintTrackers = new ConstraintMonitor[]{new TrackedConstraintMonitor((ChargingStateTracker) ActionHandler.getInstance(applicationContext, executor).batteryChargingTracker, 0), new TrackedConstraintMonitor((BatteryLevelTracker) ActionHandler.getInstance(applicationContext, executor).batteryNotLowTracker, 1), new TrackedConstraintMonitor((StorageStateTracker) ActionHandler.getInstance(applicationContext, executor).storageNotLowTracker, 4), new TrackedConstraintMonitor((NetworkStatusTracker) ActionHandler.getInstance(applicationContext, executor).networkStateTracker, 2), new TrackedConstraintMonitor((NetworkStatusTracker) ActionHandler.getInstance(applicationContext, executor).networkStateTracker, 3), new NetworkConstraintMonitor((NetworkStatusTracker) ActionHandler.getInstance(applicationContext, executor).networkStateTracker), new NetworkTypeConstraintMonitor((NetworkStatusTracker) ActionHandler.getInstance(applicationContext, executor).networkStateTracker)};
        this.lock = new Object();
    }

    public final boolean areConstraintsMet(String workSpecId) {
        boolean met;
        synchronized (this.lock) {
            ConstraintMonitor[] controllers = this.constraintTrackers;
            int length = controllers.length;
            int i = 0;
            while (true) {
                // Reaching the end with no blocking monitor means met, so an ID no monitor lists
                // always gets true.
                if (i >= length) {
                    met = true;
                    break;
                }
                ConstraintMonitor controller = controllers[i];
                // A monitor with no current value yet cannot block work.
                if (controller.currentValue != null && controller.isConstrained(controller.currentValue) && controller.matchingIds.contains(workSpecId)) {
                    WorkLogger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    met = false;
                    break;
                }
                i++;
            }
        }
        return met;
    }

    public final void replaceWorkSpecs(Collection collection) {
        synchronized (this.lock) {
            for (ConstraintMonitor controller : this.constraintTrackers) {
                // The first pass detaches every callback, so replace runs while no callback is
                // set.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            for (ConstraintMonitor controller : this.constraintTrackers) {
                controller.replace(collection);
            }
            // The third pass attaches this object and calls updateCallback with each monitor's
            // current value.
            for (ConstraintMonitor controller : this.constraintTrackers) {
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintMonitor controller : this.constraintTrackers) {
                ArrayList arrayList = controller.matchingIds;
                // Only monitors that were tracking work remove their listener; an empty one is
                // left as it is.
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
