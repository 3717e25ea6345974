/*
 * Animates a ball around an ellipse centred on the screen, with radii that make the path fill the
 * screen less a margin. The start direction is drawn at random when the fragment is created.
 * onTick flips that direction at the half-way tick, and drawFrame reads it on every frame.
 * setupCanvasView must run before drawFrame, as it makes the ball and the geometry.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import java.util.Random;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EllipsisMoveTrainingFragment extends CanvasAnimationTrainingFragment {
    public Bitmap ball;
    public float centerX;
    public float centerY;
    public float radiusX;
    public float radiusY;
    public final Paint paint = new Paint();
    /**
     * Each new fragment instance draws a fresh random start direction.
     */
    public boolean reversed = new Random().nextBoolean();

    // Switches the direction at half of the period
    @Override
    public final void onTick(int elapsedTime) {
        // Only the tick whose value equals period / 1000 / 2 flips the direction, for example 30
        // for a period of 60000. A tick sequence that skips that value leaves the direction
        // unchanged, and a repeated one flips it back.
        if (elapsedTime == (int) (this.period / 1000 / 2)) {
            this.reversed = !this.reversed;
        }
    }

    @Override
    public final void drawFrame(Canvas canvas, int elapsedTime) {
        // One lap takes 6000 of elapsed time, and angle 0 is the top of the ellipse.
        double frac = ((double) elapsedTime) / 6000;
        // When reversed is true, x grows with sin, so the ball runs top, right, bottom, left on
        // screen; otherwise x is mirrored.
        if (this.reversed) {
            Bitmap ball = this.ball;
            if (ball == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ball");
                throw null;
            }
            double angle = frac * 2 * Math.PI;
            canvas.drawBitmap(ball, (float) (Math.sin(angle) * this.radiusX + this.centerX), (float) (this.centerY - Math.cos(angle) * this.radiusY), this.paint);
            return;
        }
        Bitmap ball = this.ball;
        if (ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ball");
            throw null;
        }
        double angle = frac * 2 * Math.PI;
        canvas.drawBitmap(ball, (float) (this.centerX - Math.sin(angle) * this.radiusX), (float) (this.centerY - Math.cos(angle) * this.radiusY), this.paint);
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        Bitmap objectBitmap = createObjectBitmap();
        this.ball = objectBitmap;
        int objectSize = this.screenHeight / 20;
        this.ball = Bitmap.createScaledBitmap(objectBitmap, objectSize, objectSize, true);
        this.centerX = ((float) (this.screenWidth - this.ball.getWidth())) / 2.0f;
        Bitmap ball = this.ball;
        if (ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ball");
            throw null;
        }
        this.centerY = ((float) (this.screenHeight - ball.getHeight())) / 2.0f;
        // On a 1080 x 1920 screen with a 96 px ball, the centre is 492, 912 and the radii are 477
        // and 892. The ball then stays 15 px in from the sides and 20 px from the top and bottom.
        this.radiusX = this.centerX - ((float) 15);
        this.radiusY = this.centerY - ((float) 20);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }
}
