package com.dalbenex.eyecareplus.trainings;

/**
 * A tap shows the progress button again for 5 s.
 */
class MoveClickListener extends ShowControlsListener {

    MoveClickListener(TwoObjectsTrainingActivity activity, Runnable hideTask) {
        super(activity.progressButton, activity.uiHandler, hideTask);
    }
}
