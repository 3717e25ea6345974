package com.dalbenex.eyecareplus.trainings;

/**
 * The training time is over: the training finishes.
 */
public class FinishTrainingTask implements Runnable {

    private final BaseTrainingActivity activity;

    public FinishTrainingTask(BaseTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishTraining();
    }
}
