/*
 * Circles a ball around the view's center on a radius that swells and shrinks with time, so the
 * path spirals out and back in. setupCanvasView scales the ball and fixes the center point.
 * drawFrame computes each position from digitNumber alone, and a random flag chosen once per
 * instance sets the direction.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import java.util.Random;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;

public final class SpringMoveTrainingFragment extends CanvasAnimationTrainingFragment
{

    public final boolean startLeft = new Random().nextBoolean();

    public Bitmap ballBitmap;
    public final Paint  paint = new Paint();

    public float restX;
    public float restY;

    @Override
    public final void onViewReady(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }

    @Override
    public final void drawFrame(Canvas canvas, int digitNumber) {
        // radius of the circle grows and shrinks over time
        float v = (float) Math.sin(2 * Math.PI * (digitNumber / 30000d)) * (restX - 10);
        // v runs from 0 up to restX - 10 and down to its negative over 30000 units; while v is
        // negative the ball sits on the opposite side of the center. For example, with restX 275
        // the ball reaches 265 px from center, 10 px from the side edges.
        if (startLeft) {
            // With startLeft true and v positive, the ball leaves the top heading right; the else
            // branch mirrors X. The angle completes a lap every 3000 units.
            canvas.drawBitmap(ballBitmap, (float) (restX + v * Math.sin(2 * Math.PI * (digitNumber / 3000d))), (float) (restY - v * Math.cos(2 * Math.PI * (digitNumber / 3000d))), paint);
        } else {
            canvas.drawBitmap(ballBitmap, (float) (restX - v * Math.sin(2 * Math.PI * (digitNumber / 3000d))), (float) (restY - v * Math.cos(2 * Math.PI * (digitNumber / 3000d))), paint);
        }
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        ballBitmap = loadBallBitmap();
        ballBitmap = Bitmap.createScaledBitmap(ballBitmap, viewHeight / 20, viewHeight / 20, true);
        restX = (viewWidth - ballBitmap.getWidth()) / 2f;
        restY = (viewHeight - ballBitmap.getHeight()) / 2f;
    }


}
