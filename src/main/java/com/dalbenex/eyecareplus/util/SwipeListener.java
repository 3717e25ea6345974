/*
 * Feeds every touch to a GestureDetector whose onFling accepts only flings that are mostly
 * horizontal, at least 100 px long and at least 100 px/s fast. It then calls onSwipeRight or
 * onSwipeLeft by direction, followed by onSwipe.
 */
package com.dalbenex.eyecareplus.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal flings; subclasses override what they handle.
 */
public class SwipeListener implements View.OnTouchListener {

    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;

    private final GestureDetector detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes onTouch report the down event as handled, so the rest of the
            // gesture keeps arriving.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            float dx = end.getX() - start.getX();
            // For example, dx -150, dy 40 and velocityX -900 pass every check and count as a left
            // swipe.
            if (Math.abs(dx) < Math.abs(end.getY() - start.getY()) || Math.abs(dx) < MIN_DISTANCE
                    || Math.abs(velocityX) < MIN_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                onSwipeRight();
            } else {
                onSwipeLeft();
            }
            onSwipe();
            return true;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipe() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
