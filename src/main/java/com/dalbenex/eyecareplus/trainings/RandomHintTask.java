package com.dalbenex.eyecareplus.trainings;

/**
 * Hides the progress button 5 s after the start or the last tap.
 */
class RandomHintTask extends HideControlsTask {

    RandomHintTask(RandomMoveTrainingActivity activity) {
        super(activity.progressButton);
    }
}
