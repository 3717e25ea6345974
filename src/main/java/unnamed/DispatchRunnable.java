package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds one deferred call, chosen by kind. Any kind other than 0 to 3 takes the foreground service
 * notify path.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int arg;

    /**
     * The argument order differs from the other constructors: the payload comes first and the
     * target last.
     */
    public DispatchRunnable(final Object payload, final int arg, final int kind, final Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextView) this.payload).setTypeface((Typeface) this.target, this.arg);
                return;
            case 1:
                ((BottomSheetBehavior) this.target).N((View) this.payload, false, this.arg);
                return;
            case 2:
                ((rd0) this.target).b.onNavigationEvent(this.arg, (Bundle) this.payload);
                return;
            case 3:
                ((qu3) this.payload).a((Intent) this.target, this.arg);
                return;
            default:
                ((SystemForegroundService) this.target).e.notify(this.arg, (Notification) this.payload);
                return;
        }
    }

    /**
     * Always kind 1, so run() calls N on the behavior with this view.
     */
    public DispatchRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int arg) {
        this.kind = 1;
        this.target = bottomSheetBehavior;
        this.payload = view;
        this.arg = arg;
    }

    /**
     * Here the target comes first and the parcelable is the payload. The kind must name a case
     * whose payload cast accepts the parcelable, such as the Bundle or the Notification.
     */
    public DispatchRunnable(Object target, int arg, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = parcelable;
    }
}
