/*
 * Pre-draw listener with two modes, chosen by the constructor. Type 0 calls p(0) on a coordinator
 * layout. Type 1 measures a tracked view and delivers its size to waiting callbacks, holding the
 * tracker through a WeakReference so this listener does not keep it reachable. Both modes return
 * true, so the draw always proceeds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    public final Object target;

    public ViewPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.type = 0;
        target = coordinatorLayout;
    }

    public ViewPreDrawListener(ViewSizeTracker viewTarget) {
        this.type = 1;
        target = new WeakReference<>(viewTarget);
    }

    @Override
    public final boolean onPreDraw() {
        switch (type) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                coordinatorLayout.p(0);
                return true;
            default:
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // A collected tracker or an empty callback list makes the call a no-op apart from
                // letting the draw proceed.
                ViewSizeTracker viewTarget = (ViewSizeTracker) ((WeakReference) target).get();
                if (viewTarget != null) {
                    ArrayList cbs = viewTarget.callbacks;
                    View view = viewTarget.view;
                    if (!cbs.isEmpty()) {
                        // getTargetDimen resolves each axis from the current size, the
                        // layout-params size (0 when params are null) and that axis's padding.
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutParamWidth = layoutParams != null ? layoutParams.width : 0;
                        int currentWidth = viewTarget.getTargetDimen(view.getWidth(), layoutParamWidth, horizontalPadding);
                        // Does not take margins into account.
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        layoutParams = view.getLayoutParams();
                        int layoutParamHeight = layoutParams != null ? layoutParams.height : 0;
                        int currentHeight = viewTarget.getTargetDimen(view.getHeight(), layoutParamHeight, verticalPadding);
                        // Callbacks fire only when both dimensions are positive or
                        // Integer.MIN_VALUE; for example, width 300 with height 0 leaves them
                        // waiting for a later pre-draw.
                        if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE)
                                && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
                            // Iterating over a copy lets a callback change the list without
                            // breaking this loop.
                            for (Object cb : new ArrayList<>(cbs)) {
                                ((com.bumptech.glide.request.a) (SizeCallback) cb).l(currentWidth, currentHeight);
                            }
                            // After delivery, the tracker's listener is removed from a live
                            // observer, the reference is cleared and the callback list is emptied,
                            // so these callbacks are not notified again.
                            ViewTreeObserver observer = view.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(viewTarget.layoutListener);
                            }
                            viewTarget.layoutListener = null;
                            cbs.clear();
                        }
                    }
                }
                return true;
        }
    }
}
