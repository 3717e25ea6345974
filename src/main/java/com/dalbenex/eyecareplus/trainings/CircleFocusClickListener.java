package com.dalbenex.eyecareplus.trainings;

/**
 * A tap shows the progress button again for 5 s.
 */
class CircleFocusClickListener extends ShowControlsListener {

    CircleFocusClickListener(CircleFocusTrainingActivity activity, Runnable hideTask) {
        super(activity.progressButton, activity.timeoutHandler, hideTask);
    }
}
