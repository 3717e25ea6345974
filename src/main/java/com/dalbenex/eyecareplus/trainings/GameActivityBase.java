package com.dalbenex.eyecareplus.trainings;

import android.graphics.Canvas;

/**
 * Base of the pattern games drawn frame by frame: the subclass draws the pattern for the time
 * passed and says when a level is over, which by default ends the training.
 */
public abstract class GameActivityBase extends BaseCanvasTrainingActivity {

    protected abstract void drawPattern(Canvas canvas, int elapsed);

    @Override
    public void drawFrame(Canvas canvas, int time) {
        drawPattern(canvas, time);
    }

    protected void onLevelFinished() {
        finishTraining();
    }
}
