package com.dalbenex.eyecareplus.trainings;

/**
 * A tap shows the progress button again for 5 s.
 */
class RandomClickListener extends ShowControlsListener {

    RandomClickListener(RandomMoveTrainingActivity activity, Runnable hideTask) {
        super(activity.progressButton, activity.hintHandler, hideTask);
    }
}
