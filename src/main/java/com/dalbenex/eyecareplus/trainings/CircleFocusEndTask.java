package com.dalbenex.eyecareplus.trainings;

/**
 * Hides the progress button 5 s after the start or the last tap.
 */
class CircleFocusEndTask extends HideControlsTask {

    CircleFocusEndTask(CircleFocusTrainingActivity activity) {
        super(activity.progressButton);
    }
}
