package com.dalbenex.eyecareplus.trainings;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

/**
 * Base of the trainings drawn frame by frame: a full-screen view asks drawFrame for each frame
 * with the training time in ms, which stands still while the training is paused. rotation (and
 * rotationAngle) is the screen's turn in degrees, so a sprite can be kept upright.
 */
public abstract class BaseCanvasTrainingActivity extends AnimatedTrainingActivity {

    public View canvasView;
    public int elapsedTime;
    public int rotation;
    public int rotationAngle;
    private long startedAt;
    private long pausedAt;

    public abstract void drawFrame(Canvas canvas, int time);

    // Set-up hooks, in this order, after the views.
    protected void prepareSprite() {
    }

    protected void initCanvas() {
    }

    protected void setupCanvas() {
    }

    @Override
    protected void setContentLayout() {
        canvasView = new FrameView(this);
        setContentView(canvasView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rotation = rotationAngle = getWindowManager().getDefaultDisplay().getRotation() * 90;
        prepareSprite();
        initCanvas();
        setupCanvas();
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    protected void pauseTraining() {
        super.pauseTraining();
        pausedAt = SystemClock.uptimeMillis();
    }

    @Override
    protected void resumeTraining() {
        super.resumeTraining();
        if (pausedAt > 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = 0;
            canvasView.invalidate();
        }
    }

    private class FrameView extends View {

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (pausedAt == 0) {
                elapsedTime = (int) (SystemClock.uptimeMillis() - startedAt);
            }
            drawFrame(canvas, elapsedTime);
            if (pausedAt == 0 && !finished) {
                postInvalidateOnAnimation();
            }
        }
    }
}
