/*
 * The same intercept scheme for a RecyclerView, using SwipeGestureListener(1). The list intercepts
 * a touch only when the detector handles it and super also wanted the touch.
 */
package com.dalbenex.eyecareplus.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SwipeGestureListener;

public final class SwipeableRecyclerView extends RecyclerView {
    public final GestureDetector gestureDetector;

    public SwipeableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(1));
        setFadingEdgeLength(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called before the detector so that RecyclerView's scroll state sees every event,
        // whatever is returned.
        boolean superValue = super.onInterceptTouchEvent(ev);
        if (gestureDetector.onTouchEvent(ev)) {
            return superValue;
        }
        return false;
    }
}
