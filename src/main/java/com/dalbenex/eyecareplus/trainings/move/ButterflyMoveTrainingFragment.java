package com.dalbenex.eyecareplus.trainings.move;

import android.animation.AnimatorSet;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.Random;

/**
 * Moves the object along a butterfly: two diagonals joined by two sides of the screen, 3000 ms
 * each; the figure stands upright or lies on its side at random.
 */
public final class ButterflyMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    @Override
    public final AnimatorSet createAnimatorSet() {
        float left = 10.0f;
        float right = (float) (this.screenWidth - this.objectSize - 10);
        float bottom = -10.0f;
        float top = -((float) (this.screenHeight - this.objectSize - 10));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(3000);
        if (new Random().nextBoolean()) {
            // top left, bottom right, top right, bottom left, back to top left
            set.playSequentially(createTranslationAnimator(left, right, top, bottom), createTranslationAnimator(right, right, bottom, top),
                    createTranslationAnimator(right, left, top, bottom), createTranslationAnimator(left, left, bottom, top));
        } else {
            // top left, bottom right, bottom left, top right, back to top left
            set.playSequentially(createTranslationAnimator(left, right, top, bottom), createTranslationAnimator(right, left, bottom, bottom),
                    createTranslationAnimator(left, right, bottom, top), createTranslationAnimator(right, left, top, top));
        }
        return set;
    }
}
