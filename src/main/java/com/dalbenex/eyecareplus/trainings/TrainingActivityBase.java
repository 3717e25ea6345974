package com.dalbenex.eyecareplus.trainings;

/**
 * Base of the question screens that close a training: onInit runs after the set-up, and a level
 * finished ends the training.
 */
public abstract class TrainingActivityBase extends BaseTrainingActivity {

    protected void onInit() {
    }

    @Override
    protected void initTraining() {
        super.initTraining();
        onInit();
    }

    protected void onLevelFinished() {
        finishTraining();
    }
}
