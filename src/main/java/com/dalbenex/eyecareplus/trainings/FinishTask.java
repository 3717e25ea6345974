package com.dalbenex.eyecareplus.trainings;

/**
 * Hides the progress button 5 s after the start or the last tap.
 */
class FinishTask extends HideControlsTask {

    FinishTask(TwoObjectsTrainingActivity activity) {
        super(activity.progressButton);
    }
}
