package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Accepts a scroll for the swipeable views only when it runs more up or down than sideways, so a
 * sideways swipe stays with the view inside. kind tells which view uses it.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;

    public SwipeGestureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
