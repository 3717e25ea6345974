package com.dalbenex.eyecareplus.trainings;

/**
 * Ends the training when its time is over.
 */
class CircleFocusTimeoutTask extends FinishTrainingTask {

    CircleFocusTimeoutTask(CircleFocusTrainingActivity activity) {
        super(activity);
    }
}
