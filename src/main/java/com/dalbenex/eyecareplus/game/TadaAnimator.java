/*
 * Makes a "tada" flourish: the target shrinks to 0.9, swells to 1.1 while it rocks between -3 and
 * 3 degrees, then settles back to normal.
 */
package com.dalbenex.eyecareplus.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class TadaAnimator extends BaseViewAnimator {

    @Override
    protected Animator[] animators(View target) {
        return new Animator[]{ObjectAnimator.ofFloat(target, "scaleX", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0)};
    }
}
