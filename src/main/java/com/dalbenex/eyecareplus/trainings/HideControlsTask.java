package com.dalbenex.eyecareplus.trainings;

import android.view.View;

/**
 * Hides a training's controls: the time they show after a tap is over.
 */
class HideControlsTask implements Runnable {

    private final View controls;

    HideControlsTask(View controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        controls.setVisibility(View.INVISIBLE);
    }
}
