package com.dalbenex.eyecareplus.trainings;

/**
 * Hides the progress button 5 s after the start or the last tap.
 */
class InfinityHintTask extends HideControlsTask {

    InfinityHintTask(InfinityMoveTrainingActivity activity) {
        super(activity.progressButton);
    }
}
