/*
 * Builds one AnimatorSet that moves the object in a zigzag across the screen and back, one leg at
 * a time. Each leg shifts x by a tenth of the usable width while y swaps between its two extremes.
 * The legs then play one after another.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.ArrayList;
import java.util.Arrays;

public final class LeftRightMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    // Zigzags between top and bottom from left to right and back again
    @Override
    public final AnimatorSet createAnimatorSet() {
        // This is a tenth of the width inside a 10 px margin on each side; a 1080 px width and a
        // 96 px object give 96.4.
        float xStepSize = ((float) (this.screenWidth - this.objectSize - 20)) * 0.1f;
        ArrayList animators = new ArrayList();
        int index = 0;
        float currentX = 10.0f;
        // Forward legs stop before the right edge less 10 px, which is 974 in that example; the
        // return loop stops before x would drop below 10.
        while (currentX + xStepSize <= ((float) (this.screenWidth - this.objectSize)) - 10.0f) {
            float toX = currentX + xStepSize;
            animators.add(ObjectAnimationTrainingFragment.createTranslationAnimator(currentX, toX, index == 0 ? -10.0f : -(((float) this.screenHeight) - xStepSize), index == 0 ? -(((float) this.screenHeight) - xStepSize) : -10.0f));
            // index alternates 0, 1, 0, and so on, so consecutive legs run in opposite vertical
            // directions, and the pattern carries on into the return legs.
            index = 1 - index;
            currentX = toX;
        }
        while (true) {
            float toX2 = currentX - xStepSize;
            if (toX2 < 10.0f) {
                break;
            }
            animators.add(ObjectAnimationTrainingFragment.createTranslationAnimator(currentX, toX2, index == 0 ? -10.0f : -(((float) this.screenHeight) - xStepSize), index == 0 ? -(((float) this.screenHeight) - xStepSize) : -10.0f));
            index = 1 - index;
            currentX = toX2;
        }
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        // An AnimatorSet's duration and interpolator apply to each child, so every leg takes 2500
        // ms at a constant speed.
        set.setDuration(2500);
        ObjectAnimator[] animatorArray = (ObjectAnimator[]) animators.toArray(new ObjectAnimator[0]);
        set.playSequentially(Arrays.copyOf(animatorArray, animatorArray.length));
        return set;
    }
}
