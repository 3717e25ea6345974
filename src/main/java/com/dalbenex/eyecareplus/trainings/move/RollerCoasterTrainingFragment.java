/*
 * Draws a ball that sinks from the top of the canvas to the bottom and climbs back, swinging
 * sideways about the center in bursts. setupCanvasView derives the ball size, startX, amplitude
 * and stepY from the view size. drawFrame places the ball using digitNumber plus swingCount and
 * lastY, which carry over between frames.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;

public final class RollerCoasterTrainingFragment extends CanvasAnimationTrainingFragment
{

    public       Bitmap ballBitmap;
    public final Paint  paint = new Paint();

    public int   swingCount;
    public float amplitude;

    public float lastY;
    public float stepY;

    public float startX;

    @Override
    public final void onViewReady(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }

    @Override
    public final void drawFrame(Canvas canvas, int digitNumber) {
        // Adds at most one per frame once digitNumber passes swingCount * 5000, so with frequent
        // frames it tracks ceil(digitNumber / 5000); its parity flips the sign of the swing every
        // 5000 units.
        if (digitNumber - swingCount * 5000 > 0) {
            swingCount++;
        }
        // the ball runs down for 15 seconds, then back up for 15 seconds
        boolean movingDown = digitNumber / 15000 % 2 == 0;
        if (movingDown) {
            // The |sin| envelope falls to zero at each multiple of 5000, and the inner sine makes
            // two swings in between; at digitNumber 7500, Y is stepY * 7500, halfway down.
            canvas.drawBitmap(ballBitmap, (float) (startX - Math.abs(Math.sin(Math.PI * (digitNumber / 5000d))) * (Math.pow(-1.0, swingCount) * Math.sin(2 * Math.PI * (digitNumber / 2500d))) * amplitude), 0 + stepY * (digitNumber % 15000), paint);
            // Saved so the climb starts from the last position the descent reached.
            lastY = stepY * (digitNumber % 15000);
        } else {
            canvas.drawBitmap(ballBitmap, (float) (startX - Math.abs(Math.sin(Math.PI * (digitNumber / 5000d))) * (Math.pow(-1.0, swingCount) * Math.sin(2 * Math.PI * (digitNumber / 2500d))) * amplitude), lastY - stepY * (digitNumber % 15000), paint);
        }
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        ballBitmap = loadBallBitmap();
        ballBitmap = Bitmap.createScaledBitmap(ballBitmap, viewHeight / 20, viewHeight / 20, true);
        startX = (viewWidth - ballBitmap.getWidth()) / 2f;
        // With width 600 and ball 50, startX 275 and amplitude 270 let X span 5 to 545, which
        // keeps the ball 5 px inside each edge.
        amplitude = (viewWidth - ballBitmap.getWidth() - 10) / 2f;
        stepY = (viewHeight - ballBitmap.getHeight()) / 15000f;
    }


}
