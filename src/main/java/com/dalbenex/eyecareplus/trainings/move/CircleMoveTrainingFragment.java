/*
 * Animates a ball bitmap around a circle centred on the screen, drawing it once per frame from the
 * elapsed time. setupCanvasView must run first, because it scales the ball and fixes the centre
 * and radius that drawFrame only reads. The ball circles one way until half the period has passed
 * and the other way for the rest.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CircleMoveTrainingFragment extends CanvasAnimationTrainingFragment {
    public Bitmap ball;
    public float centerX;
    public float centerY;
    // Set once half of the period has passed; the ball then circles the other way
    public boolean hasReversed;
    public float radius;
    public final Paint paint = new Paint();

    @Override
    public final void drawFrame(Canvas canvas, int elapsedTime) {
        // One full lap takes 6000 of elapsed time. At 1500 the fraction is 0.25 and the angle π/2,
        // so the ball sits at centerX + radius, centerY, the right-most point.
        double fraction = ((double) elapsedTime) / 6000;
        // Both sides use integer division, so the switch lands on a whole lap. With a period of
        // 60000 the right side is 5, and the flag is set from an elapsed time of 30000.
        if (elapsedTime / 6000 >= this.period / 6000 / 2) {
            this.hasReversed = true;
        }
        // Screen y grows downward, so this path starts at the top (angle 0) and runs top, right,
        // bottom, left; the branch below mirrors x to run the opposite way.
        if (!this.hasReversed) {
            Bitmap ball = this.ball;
            if (ball == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ball");
                throw null;
            }
            double angle = fraction * 2 * Math.PI;
            canvas.drawBitmap(ball, (float) (Math.sin(angle) * this.radius + this.centerX), (float) (this.centerY - Math.cos(angle) * this.radius), this.paint);
            return;
        }
        Bitmap ball = this.ball;
        if (ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ball");
            throw null;
        }
        double angle = fraction * 2 * Math.PI;
        canvas.drawBitmap(ball, (float) (this.centerX - Math.sin(angle) * this.radius), (float) (this.centerY - Math.cos(angle) * this.radius), this.paint);
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        Bitmap objectBitmap = createObjectBitmap();
        this.ball = objectBitmap;
        // The ball becomes a square one twentieth of the screen height, for example 96 px on a
        // 1920 px screen.
        int objectSize = this.screenHeight / 20;
        this.ball = Bitmap.createScaledBitmap(objectBitmap, objectSize, objectSize, true);
        // drawBitmap places the top-left corner, so the centre is offset by the ball size. On a
        // 1080 px wide screen with a 96 px ball, centerX is 492 and the radius 472.
        this.centerX = ((float) (this.screenWidth - this.ball.getWidth())) / 2.0f;
        Bitmap ball = this.ball;
        if (ball == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ball");
            throw null;
        }
        this.centerY = ((float) (this.screenHeight - ball.getHeight())) / 2.0f;
        // The radius depends only on the width, which keeps the ball 20 px from the left and right
        // edges.
        this.radius = this.centerX - ((float) 20);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }
}
