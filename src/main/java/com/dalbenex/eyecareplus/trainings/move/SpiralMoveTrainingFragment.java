/*
 * Moves a ball around a circle whose center slowly drifts up and down, turning in a direction
 * picked at random once per instance. setupCanvasView scales the ball and computes the center and
 * radius from the view size. drawFrame derives each position from digitNumber alone, so frames
 * keep no state between them.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import java.util.Random;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;

public final class SpiralMoveTrainingFragment extends CanvasAnimationTrainingFragment
{

    /**
     * One full lap of the circle, in units of digitNumber.
     */
    private static final double DEFAULT_PERIOD = 6000;

    public float   centerX;
    public float   centerY;
    public float   radius;
    public Bitmap  ballBitmap;
    public final Paint   paint          = new Paint();
    public final boolean clockwiseSpiral = new Random().nextBoolean();

    @Override
    public final void onViewReady(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }

    @Override
    public final void drawFrame(Canvas canvas, int digitNumber) {
        // slow vertical drift of the circle's center
        float sinY = (float) Math.cos(2 * Math.PI * (digitNumber / 48000d)) * (centerY - centerX);
        // Both branches start a lap at the top of the circle; here X grows first, so the ball
        // turns clockwise on screen, while the else branch mirrors X and turns counterclockwise.
        if (clockwiseSpiral) {
            // The drift peaks at centerY - centerX at digitNumber 0 and at its negative at 24000.
            // For example, width 600, height 1000 and ball 50 give centerX 275, centerY 475,
            // radius 255 and drift 200, so the ball's top moves between 20 and 930 and the ball
            // stays 20 px from the top and bottom.
            canvas.drawBitmap(ballBitmap, (float) (centerX + radius * Math.sin(2 * Math.PI * (digitNumber / DEFAULT_PERIOD))), (float) (centerY - radius * Math.cos(2 * Math.PI * (digitNumber / DEFAULT_PERIOD)) + sinY), paint);
        } else {
            canvas.drawBitmap(ballBitmap, (float) (centerX - radius * Math.sin(2 * Math.PI * (digitNumber / DEFAULT_PERIOD))), (float) (centerY - radius * Math.cos(2 * Math.PI * (digitNumber / DEFAULT_PERIOD)) + sinY), paint);
        }
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);

        ballBitmap = loadBallBitmap();
        ballBitmap = Bitmap.createScaledBitmap(ballBitmap, viewHeight / 20, viewHeight / 20, true);

        centerX = (viewWidth - ballBitmap.getWidth()) / 2f;
        centerY = (viewHeight - ballBitmap.getHeight()) / 2f;
        // The 20 px shortfall keeps the ball that far from the left and right edges.
        radius = centerX - 20;
    }

}
