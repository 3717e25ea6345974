package com.dalbenex.eyecareplus.trainings;

/**
 * Ends the training when its time is over.
 */
class RandomTimerTask extends FinishTrainingTask {

    RandomTimerTask(RandomMoveTrainingActivity activity) {
        super(activity);
    }
}
