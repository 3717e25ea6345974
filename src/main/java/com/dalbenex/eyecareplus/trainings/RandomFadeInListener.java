package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the ball has faded in it fades out again.
 */
class RandomFadeInListener extends NextAnimationListener {

    RandomFadeInListener(RandomMoveTrainingActivity activity, ImageView ball, Animation fadeOut) {
        super(activity, ball, fadeOut);
    }
}
