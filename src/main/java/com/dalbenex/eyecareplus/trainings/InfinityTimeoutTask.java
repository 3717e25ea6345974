package com.dalbenex.eyecareplus.trainings;

/**
 * Ends the training when its time is over.
 */
class InfinityTimeoutTask extends FinishTrainingTask {

    InfinityTimeoutTask(InfinityMoveTrainingActivity activity) {
        super(activity);
    }
}
