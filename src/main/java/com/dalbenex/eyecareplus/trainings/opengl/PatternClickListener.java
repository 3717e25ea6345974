package com.dalbenex.eyecareplus.trainings.opengl;

import android.view.View;

/**
 * A tap on the pattern stops it or lets it run again.
 */
public class PatternClickListener implements View.OnClickListener {

    private final Runnable stateListener;

    public PatternClickListener(PatternFocusTraining activity, Runnable stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onClick(View v) {
        stateListener.run();
    }
}
