package com.dalbenex.eyecareplus.trainings;

/**
 * Shows the seconds gone on the progress button, once a second, until the last step.
 */
class CircleFocusMainTask implements Runnable {

    private final CircleFocusTrainingActivity activity;

    CircleFocusMainTask(CircleFocusTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressButton.setProgressAndMax(activity.elapsedSteps, activity.maxSteps);
        if (activity.elapsedSteps < activity.maxSteps) {
            activity.elapsedSteps++;
            activity.endHandler.postDelayed(this, 1000);
        }
    }
}
