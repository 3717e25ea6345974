package com.dalbenex.eyecareplus.trainings.opengl;

/**
 * Moves on to the next pattern once a second while the pattern runs.
 */
public class PatternUpdateRunnable implements Runnable {

    private final PatternFocusTraining activity;

    public PatternUpdateRunnable(PatternFocusTraining activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.running) {
            activity.patternIndex = (activity.patternIndex + 1) % activity.patternSize;
        }
        activity.handler.postDelayed(this, 1000);
    }
}
