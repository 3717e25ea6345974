package com.dalbenex.eyecareplus.trainings.relax;

import android.view.animation.TranslateAnimation;

/**
 * Takes the right dot's running slide as the training's slide and reports its turns to the
 * training.
 */
public class MoveAnimationTask implements Runnable {

    private final TwoObjectsTrainingActivity activity;

    public MoveAnimationTask(TwoObjectsTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.slideAnimation = (TranslateAnimation) activity.moveRightView.getAnimation();
        activity.slideAnimation.setAnimationListener(activity);
    }
}
