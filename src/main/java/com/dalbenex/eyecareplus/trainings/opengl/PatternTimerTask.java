package com.dalbenex.eyecareplus.trainings.opengl;

import com.dalbenex.eyecareplus.trainings.FinishTrainingTask;

import java.util.TimerTask;

/**
 * Runs on the timer's thread when the pattern time is over and finishes the training on the main
 * thread.
 */
public class PatternTimerTask extends TimerTask {

    private final PatternFocusTraining activity;

    public PatternTimerTask(PatternFocusTraining activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new FinishTrainingTask(activity));
    }
}
