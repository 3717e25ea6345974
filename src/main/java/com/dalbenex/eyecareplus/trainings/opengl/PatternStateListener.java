package com.dalbenex.eyecareplus.trainings.opengl;

/**
 * Stops the running pattern, or lets a stopped one run again.
 */
public class PatternStateListener implements Runnable {

    private final PatternFocusTraining activity;

    public PatternStateListener(PatternFocusTraining activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.running = !activity.running;
    }
}
