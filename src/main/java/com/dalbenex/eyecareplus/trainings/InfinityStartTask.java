package com.dalbenex.eyecareplus.trainings;

/**
 * Shows the seconds gone on the progress button, once a second, until the training time is over.
 */
class InfinityStartTask implements Runnable {

    private final InfinityMoveTrainingActivity activity;

    InfinityStartTask(InfinityMoveTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressButton.setProgressAndMax(activity.counter, activity.countdownSeconds);
        if (activity.counter < activity.countdownSeconds && !activity.isFinishing()) {
            activity.counter++;
            activity.timerHandler.postDelayed(this, 1000);
        }
    }
}
