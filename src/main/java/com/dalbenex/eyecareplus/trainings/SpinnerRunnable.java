package com.dalbenex.eyecareplus.trainings;

import com.dalbenex.eyecareplus.component.ProgressWheel;

/**
 * Runs the Tibetan chart's spin sequence from the given wheel on the drawing thread.
 */
public class SpinnerRunnable implements Runnable {

    private final TibetanEyeTrainingActivity activity;
    private final ProgressWheel wheel;

    public SpinnerRunnable(TibetanEyeTrainingActivity activity, ProgressWheel wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void run() {
        activity.spinForward(wheel);
    }
}
