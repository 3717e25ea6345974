/*
 * A ScrollView version of the same scheme, using SwipeGestureListener(2) and no fading edges.
 */
package com.dalbenex.eyecareplus.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.SwipeGestureListener;

public final class SwipeableScrollView extends ScrollView {
    public final GestureDetector gestureDetector;

    public SwipeableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(2));
        setFadingEdgeLength(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superValue = super.onInterceptTouchEvent(ev);
        if (gestureDetector.onTouchEvent(ev)) {
            return superValue;
        }
        // An event the detector did not handle is never intercepted here, so it reaches the
        // children even if super would have taken it.
        return false;
    }
}
