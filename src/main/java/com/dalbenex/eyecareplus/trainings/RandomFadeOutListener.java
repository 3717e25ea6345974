package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the ball has faded out it moves to a random place and fades in there.
 */
class RandomFadeOutListener extends NextAnimationListener {

    private final RandomMoveTrainingActivity activity;
    private final ImageView ball;

    RandomFadeOutListener(RandomMoveTrainingActivity activity, ImageView ball, Animation fadeIn) {
        super(activity, ball, fadeIn);
        this.activity = activity;
        this.ball = ball;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.moveToRandomPosition(ball);
        super.onAnimationEnd(animation);
    }
}
