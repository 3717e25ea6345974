/*
 * Runnable that replays one of two deferred calls, chosen by kind. Kind 0 comes from the
 * ActivityCallbackHolder constructor and passes two ints and a Bundle to the holder's callbacks
 * through onActivityResized. Kind 1 comes from the SystemForegroundService constructor and calls
 * startForeground with the notification id, the Notification and the service type. run casts the
 * shared target and payload fields back to the types its kind implies.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

public final class DeferredServiceCall implements Runnable {
    public final int kind;
    public final Object target;
    public final int first;
    public final Parcelable payload;
    public final int second;

    public DeferredServiceCall(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int foregroundServiceType) {
        this.kind = 1;
        this.target = systemForegroundService;
        this.first = notificationId;
        this.payload = notification;
        this.second = foregroundServiceType;
    }

    public DeferredServiceCall(ActivityCallbackHolder activityCallbackHolder, int first, int second, Bundle bundle) {
        this.kind = 0;
        this.target = activityCallbackHolder;
        this.first = first;
        this.second = second;
        this.payload = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 takes the startForeground branch.
        switch (this.kind) {
            case 0: {
                ActivityCallbacks activityCallbacks = ((ActivityCallbackHolder) this.target).callbacks;
                Bundle bundle = (Bundle) this.payload;
                activityCallbacks.onActivityResized(this.first, this.second, bundle);
                return;
            }
            default: {
                Service service = (SystemForegroundService) this.target;
                Notification notification = (Notification) this.payload;
                service.startForeground(this.first, notification, this.second);
                return;
            }
        }
    }
}
