package com.dalbenex.eyecareplus.trainings;

import java.util.TimerTask;

/**
 * Runs on the timer's thread when the training time is over and finishes the training on the
 * main thread.
 */
class TrainingTimeoutTask extends TimerTask {

    private final TwoObjectsTrainingActivity activity;

    TrainingTimeoutTask(TwoObjectsTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new FinishTrainingTask(activity));
    }
}
