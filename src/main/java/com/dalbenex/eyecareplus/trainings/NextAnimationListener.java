/*
 * Chains animations on one view. Each end starts the given next animation, and two listeners can
 * hand the view back and forth.
 */
package com.dalbenex.eyecareplus.trainings;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * When a training's animation ends, the view runs the next one, until the training closes.
 */
class NextAnimationListener implements Animation.AnimationListener {

    private final Activity activity;
    private final View view;
    private final Animation next;

    NextAnimationListener(Activity activity, View view, Animation next) {
        this.activity = activity;
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checked at every end, so the chain stops once the activity is closing, with no separate
        // cancel.
        if (!activity.isFinishing()) {
            view.startAnimation(next);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
