/*
 * Shakes the target sideways, 25px each way, then 15px, then 6px, and ends back at 0.
 */
package com.dalbenex.eyecareplus.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ShakeAnimator extends BaseViewAnimator {

    @Override
    protected Animator[] animators(View target) {
        return new Animator[]{ObjectAnimator.ofFloat(target, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)};
    }
}
