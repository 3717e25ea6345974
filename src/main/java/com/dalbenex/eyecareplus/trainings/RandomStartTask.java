package com.dalbenex.eyecareplus.trainings;

/**
 * Shows the seconds gone on the progress button, once a second, until the training time is over.
 */
class RandomStartTask implements Runnable {

    private final RandomMoveTrainingActivity activity;

    RandomStartTask(RandomMoveTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressButton.setProgressAndMax(activity.hits, activity.secondsLeft);
        if (activity.hits < activity.secondsLeft) {
            activity.hits++;
            activity.runHandler.postDelayed(this, 1000);
        }
    }
}
