/*
 * When run, delivers one Custom Tabs session event, with its extras bundle, to the delegate of a
 * CustomTabsSessionCallback.
 */
package unnamed;

import android.os.Bundle;

public final class CustomTabsNotifier implements Runnable {
    /**
     * Selects the event: 0 is unminimized, 1 is message channel ready, 2 is warmup completed, and
     * any other value is minimized.
     */
    public final int callbackType;
    public final CustomTabsSessionCallback callback;
    public final Bundle extras;

    public CustomTabsNotifier(CustomTabsSessionCallback sessionCallback, Bundle bundle, int i) {
        this.callbackType = i;
        this.callback = sessionCallback;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // Forwards one session event to the wrapped callback, chosen by callbackType.
        switch (this.callbackType) {
            case 0:
                this.callback.delegate.onUnminimized(this.extras);
                return;
            case 1:
                this.callback.delegate.onMessageChannelReady(this.extras);
                return;
            case 2:
                this.callback.delegate.onWarmupCompleted(this.extras);
                return;
            // Every code outside 0 to 2 lands here, so both 3 and -1 report minimized.
            default:
                this.callback.delegate.onMinimized(this.extras);
                return;
        }
    }
}
