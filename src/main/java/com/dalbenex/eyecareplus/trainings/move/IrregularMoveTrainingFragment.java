/*
 * Chains random legs, each starting where the last ended, until their total time reaches
 * durationMillis. It then plays them in order as one set.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Moves the object from one random place to the next at an irregular pace: each leg takes
 * between 800 and 2500 ms.
 */
public final class IrregularMoveTrainingFragment extends ObjectAnimationTrainingFragment {
    @Override
    public final AnimatorSet createAnimatorSet() {
        Random random = new Random();
        float width = viewWidth - ballSize - 10;
        float height = viewHeight - ballSize - 10;
        List<Animator> legs = new ArrayList<>();
        float startX = random.nextFloat() * width;
        // y is negated, as the top values are in the other move trainings.
        float startY = -(random.nextFloat() * height);
        long planned = 0;
        // The last leg may run past the duration: 9500 ms planned plus a 2000 ms leg gives 11500.
        // If durationMillis is 0 or less, the set stays empty.
        while (planned < durationMillis) {
            float endX = random.nextFloat() * width;
            float endY = -(random.nextFloat() * height);
            ObjectAnimator leg = createTranslationAnimator(startX, endX, startY, endY);
            // nextInt(1701) gives 0 to 1700, so each leg takes 800 to 2500 ms.
            leg.setDuration(800 + random.nextInt(1701));
            planned += leg.getDuration();
            legs.add(leg);
            startX = endX;
            startY = endY;
        }
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(legs);
        return set;
    }
}
