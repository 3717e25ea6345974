/*
 * Adapts a platform PopupWindow dismiss callback to a balloon. When the popup is dismissed,
 * onDismiss passes the balloon and listener stored at construction, unchanged, to Balloon.j.
 */
package unnamed;

import android.widget.PopupWindow;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonDismissListener;

public final class BalloonPopupDismissListener implements PopupWindow.OnDismissListener {
    public final Balloon balloon;
    public final OnBalloonDismissListener dismissListener;

    public BalloonPopupDismissListener(Balloon balloon, OnBalloonDismissListener dismissListener) {
        this.balloon = balloon;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onDismiss() {
        Balloon.j(this.balloon, this.dismissListener);
    }
}
