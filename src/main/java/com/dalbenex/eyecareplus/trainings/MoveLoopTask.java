package com.dalbenex.eyecareplus.trainings;

/**
 * Shows the seconds gone on the progress button, once a second, until the time limit.
 */
class MoveLoopTask implements Runnable {

    private final TwoObjectsTrainingActivity activity;

    MoveLoopTask(TwoObjectsTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressButton.setProgressAndMax(activity.elapsedSeconds, activity.limitSeconds);
        if (activity.elapsedSeconds < activity.limitSeconds) {
            activity.elapsedSeconds++;
            activity.handler.postDelayed(this, 1000);
        }
    }
}
