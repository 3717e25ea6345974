package com.dalbenex.eyecareplus.game;

import android.view.View;

/**
 * Plays one of the Techniques on a view for duration ms.
 */
public class AnimationComposer {

    public long duration = 1000;
    private final Techniques technique;

    public AnimationComposer(Techniques technique, Object listener) {
        this.technique = technique;
    }

    public void playOn(View target) {
        technique.getAnimator().animate(target, duration);
    }
}
