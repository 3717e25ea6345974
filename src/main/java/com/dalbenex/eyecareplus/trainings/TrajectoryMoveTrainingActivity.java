/*
 * Builds a chain of random 1500 ms moves for the animated training, each starting where the
 * previous one ended, with every point kept 30 px inside the screen and y negated so that larger
 * values move the view upward.
 */
package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrajectoryMoveTrainingActivity extends AnimatedTrainingActivity {

    @Override
    public AppItem getAppItem() {
        return AppItem.TRAJECTORY_MOVE;
    }

    @Override
    protected Animation[] createAnimations() {
        int duration = 1500;

        int durationMs = this.getDurationMs();
        // Truncating division sets the number of legs: 60000 ms gives 40, 61000 ms also gives 40,
        // and anything under 1500 ms yields an empty array.
        int length = durationMs / duration;
        Random random = new Random();
        int screenMinWidth = 30;
        int screenMinHeight = 30;
        int screenMaxWidth = screenWidth-30;
        int screenMaxHeight = screenHeight-30;

        // The first start point is drawn at random within the same bounds as every later target.
        float startX = screenMinWidth + (screenMaxWidth - screenMinWidth) * random.nextFloat();
        float startY = (screenMaxHeight - screenMinHeight) * random.nextFloat() + screenMinHeight;

        List<Animation> animationList = new ArrayList<Animation>(length);

        // Each step moves from the previous end point to a new random point
        for (int i = 0; i < length; i++) {

            float toX = screenMinWidth + (screenMaxWidth - screenMinWidth) * random.nextFloat();
            float toY = (screenMaxHeight - screenMinHeight) * random.nextFloat() + screenMinHeight;

            TranslateAnimation aniVertical = new TranslateAnimation(startX, toX, -startY, -toY);
            aniVertical.setDuration(duration);
            animationList.add(aniVertical);
            startX = toX;
            startY = toY;
        }
        return animationList.toArray(new Animation[length]);
    }
}
