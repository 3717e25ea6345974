package com.dalbenex.eyecareplus.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * One feedback effect on a view: the subclass gives the property animators, played together.
 */
public abstract class BaseViewAnimator {

    protected abstract Animator[] animators(View target);

    public void animate(View target, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators(target));
        set.setDuration(duration);
        set.start();
    }
}
