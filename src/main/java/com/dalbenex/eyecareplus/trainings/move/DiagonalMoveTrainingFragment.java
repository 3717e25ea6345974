/*
 * Builds a two-leg back-and-forth set between opposite corners, kept 10 px in from the edges. The
 * set's duration gives each leg 5000 ms.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.AnimatorSet;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.Random;

/**
 * Moves the object along a diagonal of the screen and back, 5000 ms each way; which diagonal is
 * chosen at random.
 */
public final class DiagonalMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    @Override
    public final AnimatorSet createAnimatorSet() {
        float left = 10.0f;
        float right = (float) (this.screenWidth - this.objectSize - 10);
        float bottom = -10.0f;
        // y values are negative. For example, a height of 1000 and an object of 100 give a top of
        // -890.
        float top = -((float) (this.screenHeight - this.objectSize - 10));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(5000);
        if (new Random().nextBoolean()) {
            // Top left to bottom right and back. The other branch goes from top right to bottom
            // left and back.
            set.playSequentially(createTranslationAnimator(left, right, top, bottom), createTranslationAnimator(right, left, bottom, top));
        } else {
            set.playSequentially(createTranslationAnimator(right, left, top, bottom), createTranslationAnimator(left, right, bottom, top));
        }
        return set;
    }
}
