/*
 * Makes a pulse: the target grows to 1.1 times its size on both axes and returns to normal size.
 */
package com.dalbenex.eyecareplus.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class PulseAnimator extends BaseViewAnimator {

    @Override
    protected Animator[] animators(View target) {
        return new Animator[]{ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1)};
    }
}
