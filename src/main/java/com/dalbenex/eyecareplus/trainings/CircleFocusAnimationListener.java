package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Starts the rotation again whenever it ends, until the training closes.
 */
class CircleFocusAnimationListener extends NextAnimationListener {

    CircleFocusAnimationListener(CircleFocusTrainingActivity activity, ImageView image, Animation animation) {
        super(activity, image, animation);
    }
}
