package com.dalbenex.eyecareplus.trainings;

import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.R;

/**
 * Takes the right dot's running slide as the training's slide and reports its turns to the
 * training.
 */
class AnimationStartTask implements Runnable {

    private final TwoObjectsTrainingActivity activity;

    AnimationStartTask(TwoObjectsTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.moveAnimation = (TranslateAnimation) activity.findViewById(R.id.moveRight).getAnimation();
        activity.moveAnimation.setAnimationListener(activity);
    }
}
