/*
 * Runnable that passes the stored view and duration to ViewExtensionKt.a when run, so the call can
 * be posted for later.
 */
package unnamed;

import android.view.View;

import com.skydoves.balloon.extensions.ViewExtensionKt;

public final class ViewDurationTask implements Runnable {
    public final View view;
    public final long duration;

    public ViewDurationTask(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        ViewExtensionKt.a(view, duration);
    }
}
