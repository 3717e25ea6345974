/*
 * Draws a ball that sinks down the canvas and climbs back while swaying sideways on a sine wave
 * whose period shortens from 2500 to 2200 over the training. setupCanvasView sizes the ball,
 * derives startX, amplitude and stepY, and starts accelerateAnim, which writes each new period
 * into duration. drawFrame reads duration and digitNumber to place the ball. The pause, resume and
 * stop overrides keep accelerateAnim in step with the base animation and need setupCanvasView to
 * have created it first.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;

public final class WaveMoveTraining extends CanvasAnimationTrainingFragment
{

    public ValueAnimator accelerateAnim;
    public final Paint         paint    = new Paint();
    public Bitmap        ballBitmap;
    // wave period in ms, shortened over time by accelerateAnim
    public int             duration = 2500;
    public   float         amplitude;
    public     float         lastY;
    public     float         stepY;
    public float startX;

    @Override
    public final void onViewReady(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }

    @Override
    public final void drawFrame(Canvas canvas, int digitNumber) {
        // Even 15000-unit windows move down and odd ones move up. Y goes from 0 toward viewHeight
        // minus the ball, then back up from lastY.
        if (digitNumber / 15000 % 2 == 0) {
            // X swings by amplitude either side of startX at the current period; at digitNumber
            // 625 with period 2500, sin is 1 and the ball is at its leftmost.
            canvas.drawBitmap(ballBitmap, (float) (startX - Math.sin(2 * Math.PI * ((double) digitNumber / duration)) * amplitude), (float) (0 + stepY * (digitNumber % 15000)), paint);
            // Saved so the climb starts from the last descending position.
            lastY = stepY * ((digitNumber % 15000));
        } else {
            canvas.drawBitmap(ballBitmap, (float) (startX - Math.sin(2 * Math.PI * ((double) digitNumber / duration)) * amplitude), lastY - stepY * ((digitNumber % 15000)), paint);
        }
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        ballBitmap = loadBallBitmap();
        ballBitmap = Bitmap.createScaledBitmap(ballBitmap, viewHeight / 20, viewHeight / 20, true);

        startX = (viewWidth - ballBitmap.getWidth()) / 2f;
        // With width 600 and ball 50, startX 275 and amplitude 265 let X span 10 to 540, which
        // keeps the ball 10 px from each side.
        amplitude = (viewWidth - ballBitmap.getWidth() - 20) / 2f;
        stepY = (viewHeight - ballBitmap.getHeight()) / 15000f;

        // The period changes linearly over durationMillis, so halfway through the training it is
        // 2350.
        accelerateAnim = ValueAnimator.ofInt(duration, 2200);
        accelerateAnim.setDuration(durationMillis);
        accelerateAnim.setRepeatMode(ValueAnimator.RESTART);
        accelerateAnim.setInterpolator(new LinearInterpolator());
        // Runs on each animator update, so drawFrame uses the shortened period from the next frame
        // on.
        accelerateAnim.addUpdateListener(animation -> duration = (int) animation.getAnimatedValue());
        accelerateAnim.start();
    }

    @Override
    public final void pauseAnimation() {
        super.pauseAnimation();
        // Holds the period where it is while the training is paused.
        accelerateAnim.pause();
    }

    @Override
    public final void resumeAnimation() {
        super.resumeAnimation();
        // Resumes the period animator only if it was paused and leaves it untouched otherwise.
        if (accelerateAnim.isPaused()) {
            accelerateAnim.resume();
        }
    }

    @Override
    public final void stopAnimation() {
        super.stopAnimation();
        // Cancelling ends further updates, so duration keeps its last value.
        accelerateAnim.cancel();
    }

}
