/*
 * Builds one AnimatorSet that sends the object once around the edges of the screen, inset 10 px,
 * in four straight translation legs. All eight possible legs are built on each call, and a random
 * draw picks which four play. Both choices start and end at x 10, y -10, so the lap closes.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.Random;

public final class RectangularMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    // Moves along the screen edges, clockwise or counter-clockwise at random
    @Override
    public final AnimatorSet createAnimatorSet() {
        // Vertical values run from -10 to -(screenHeight - objectSize - 10), which is -1814 with a
        // 1920 px screen and a 96 px object. x runs from 10 to rightX - 10, which is 974 on a 1080
        // px screen.
        ObjectAnimator upLeftSide = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, 10.0f, -10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f));
        float rightX = this.screenWidth - this.objectSize;
        ObjectAnimator rightAlongTop = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, rightX - 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -(((float) this.screenHeight) - this.objectSize - 10.0f));
        ObjectAnimator downRightSide = ObjectAnimationTrainingFragment.createTranslationAnimator(rightX - 10.0f, rightX - 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -10.0f);
        ObjectAnimator leftAlongBottom = ObjectAnimationTrainingFragment.createTranslationAnimator(rightX - 10.0f, 10.0f, -10.0f, -10.0f);
        ObjectAnimator rightAlongBottom = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, (this.screenWidth - this.objectSize) - 10, -10.0f, -10.0f);
        ObjectAnimator upRightSide = ObjectAnimationTrainingFragment.createTranslationAnimator(rightX - 10.0f, rightX - 10.0f, -10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f));
        ObjectAnimator leftAlongTop = ObjectAnimationTrainingFragment.createTranslationAnimator(rightX - 10.0f, 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -(((float) this.screenHeight) - this.objectSize - 10.0f));
        ObjectAnimator downLeftSide = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -10.0f);
        AnimatorSet lap = new AnimatorSet();
        // This duration goes to each child, so every side takes 2000 ms and a full lap 8000 ms.
        lap.setDuration(2000);
        Random random = new Random();
        // nextInt(2) returns 0 or 1 with equal odds. 0 plays the left side up, the top, the right
        // side down and the bottom; 1 goes round the rectangle in the opposite direction.
        if (random.nextInt(2) == 0) {
            lap.playSequentially(upLeftSide, rightAlongTop, downRightSide, leftAlongBottom);
            return lap;
        }
        lap.playSequentially(rightAlongBottom, upRightSide, leftAlongTop, downLeftSide);
        return lap;
    }
}
