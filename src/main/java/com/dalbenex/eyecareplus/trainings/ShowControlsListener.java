package com.dalbenex.eyecareplus.trainings;

import android.os.Handler;
import android.view.View;

/**
 * A tap on a training shows its controls again, and they hide 5 s after the last tap.
 */
class ShowControlsListener implements View.OnClickListener {

    private final View controls;
    private final Handler handler;
    private final Runnable hideTask;

    ShowControlsListener(View controls, Handler handler, Runnable hideTask) {
        this.controls = controls;
        this.handler = handler;
        this.hideTask = hideTask;
    }

    @Override
    public void onClick(View v) {
        controls.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 5000);
    }
}
