package com.dalbenex.eyecareplus.trainings.move;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.Random;

/**
 * Each call picks the direction anew.
 */
public final class RectangularMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    // Moves along the screen edges, clockwise or counter-clockwise at random
    @Override
    public final AnimatorSet createAnimatorSet() {
        // Both sequences start and end at (10, -10), so a lap closes without a jump.
        ObjectAnimator object0 = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, 10.0f, -10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f));
        float f = (float) (this.screenWidth - this.objectSize);
        ObjectAnimator object1 = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, f - 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -(((float) this.screenHeight) - this.objectSize - 10.0f));
        float f2 = (float) (this.screenWidth - this.objectSize);
        ObjectAnimator object2 = ObjectAnimationTrainingFragment.createTranslationAnimator(f2 - 10.0f, f2 - 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -10.0f);
        float f3 = (float) (this.screenWidth - this.objectSize);
        ObjectAnimator object3 = ObjectAnimationTrainingFragment.createTranslationAnimator(f3 - 10.0f, 10.0f, -10.0f, -10.0f);
        ObjectAnimator object4 = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, (float) ((this.screenWidth - this.objectSize) - 10), -10.0f, -10.0f);
        float f4 = (float) (this.screenWidth - this.objectSize);
        ObjectAnimator object5 = ObjectAnimationTrainingFragment.createTranslationAnimator(f4 - 10.0f, f4 - 10.0f, -10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f));
        float f5 = (float) (this.screenWidth - this.objectSize);
        ObjectAnimator object6 = ObjectAnimationTrainingFragment.createTranslationAnimator(f5 - 10.0f, 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -(((float) this.screenHeight) - this.objectSize - 10.0f));
        ObjectAnimator object7 = ObjectAnimationTrainingFragment.createTranslationAnimator(10.0f, 10.0f, -(((float) this.screenHeight) - this.objectSize - 10.0f), -10.0f);
        AnimatorSet set1 = new AnimatorSet();
        // This applies to every child: 2000 ms per side, 8000 ms per lap.
        set1.setDuration(2000);
        Random random = new Random();
        if (random.nextInt(2) == 0) {
            // Up the left side, along the top, down the right side, then back along the bottom.
            set1.playSequentially(object0, object1, object2, object3);
            return set1;
        }
        // Along the bottom, up the right side, along the top, then down the left side.
        set1.playSequentially(object4, object5, object6, object7);
        return set1;
    }
}
