/*
 * Builds an animation that moves a ball between random points in straight 1500 ms segments, each
 * starting where the previous one ended. The number of segments fills durationMillis. X stays
 * within the view width less the ball and 10 px, and Y is a negative offset up to the view height
 * less the ball and 10 px.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.dalbenex.eyecareplus.trainings.base.ObjectAnimationTrainingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class TrajectoryMove extends ObjectAnimationTrainingFragment
{

    @Override
    public final AnimatorSet createAnimatorSet() {
        // Integer division: 60000 ms gives 40 segments, and anything under 1500 ms gives none and
        // an empty set.
        int trajectoryCount = (int) (durationMillis / 1500);
        List<Animator> animList = new ArrayList<>(trajectoryCount);
        Random random = new Random();
        float startX = (random.nextFloat() * (viewWidth - ballSize - 10));
        float startY = -(random.nextFloat() * (viewHeight - ballSize - 10));
        for (int i = 0; i < trajectoryCount; i++) {
            float endX = ((viewWidth - ballSize - 10) * random.nextFloat());
            float endY = (-random.nextFloat() * (viewHeight - ballSize - 10));
            animList.add(createTranslationAnimator(startX, endX, startY, endY));
            startX = endX;
            startY = endY;
        }

        AnimatorSet animSet = new AnimatorSet();
        // On an AnimatorSet this sets each child's duration, so the segments run one after another
        // for trajectoryCount * 1500 ms in total.
        animSet.setDuration(1500);
        animSet.playSequentially(animList);
        return animSet;
    }

}
