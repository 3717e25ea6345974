/*
 * Animates a ball along a figure eight made of two stacked circles that touch at the screen
 * centre. drawFrame takes the angle from cycle and picks the loop from elapsed time divided by
 * cycle; cycle is never assigned in this class. setupCanvasView builds two ValueAnimators, one
 * counting 400 to 800 and one 800 to 400, each handing this fragment to
 * InfinityMoveAnimatorListener. It must run before any drawFrame, cancel, pause or resume call,
 * since those throw while the ball or the animators are unset. pause, resume and cancel each run
 * the base version first and then act on both animators.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;
import unnamed.InfinityMoveAnimatorListener;
import kotlin.jvm.internal.Intrinsics;

public final class InfinityMoveTrainingFragment extends CanvasAnimationTrainingFragment {
    public Bitmap ball;
    /**
     * The count of whole cycles in the elapsed time, recomputed on every frame.
     */
    public int bigIteration;
    public double cycle;
    public float radius;
    public ValueAnimator accelerateAnim;
    public ValueAnimator decelerateAnim;
    public float centerX;
    public float centerY;

    @Override
    public final void cancelAnimators() {
        super.cancelAnimators();
        ValueAnimator accelerateAnimator = this.accelerateAnim;
        // Throws if setupCanvasView has not yet assigned the animators.
        if (accelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accelerateAnim");
            throw null;
        }
        accelerateAnimator.cancel();
        ValueAnimator decelerateAnimator = this.decelerateAnim;
        if (decelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decelerateAnim");
            throw null;
        }
        decelerateAnimator.cancel();
    }

    // Draws the upper or the lower loop of the figure eight depending on the iteration
    @Override
    public final void drawFrame(Canvas canvas, int elapsedTime) {
        float yCoord;
        double cycle = this.cycle;
        // If cycle is 0.0, the double division gives Infinity, which casts to Integer.MAX_VALUE.
        // At an elapsed time of 0 it gives NaN, which casts to 0.
        this.bigIteration = (int) (((double) elapsedTime) / cycle);
        double centerX = this.centerX;
        double radius = this.radius;
        // x follows sin of the angle on both loops, so the ball keeps crossing the centre column.
        // At cycle 0 it is at centerX, and at cycle 0.25 it is radius to the left.
        float xCoord = (float) (centerX - Math.sin(cycle * 2.0d * Math.PI) * radius);
        int iteration = this.bigIteration;
        // The iteration == 0 test runs first, so the integer division never divides by zero. For
        // example, elapsed 1000 with iteration 3 gives 333, which is odd, so the lower loop is
        // drawn.
        if (!(iteration == 0 || elapsedTime / iteration % 2 == 0)) {
            float loopCenterY = this.centerY;
            float loopRadius = this.radius;
            // This is the lower loop, centred at centerY + radius. Cycle 0 gives centerY, the
            // shared point, and cycle 0.5 gives centerY + 2 × radius, its bottom.
            yCoord = (float) (loopCenterY + loopRadius - Math.cos(this.cycle * 2.0d * Math.PI) * loopRadius);
        } else {
            float loopCenterY = this.centerY;
            float loopRadius = this.radius;
            // This is the upper loop, centred at centerY - radius. Cycle 0 also gives centerY, and
            // cycle 0.5 gives centerY - 2 × radius, its top.
            yCoord = (float) (Math.cos(this.cycle * 2.0d * Math.PI) * loopRadius + (loopCenterY - loopRadius));
        }
        Bitmap ball = this.ball;
        if (ball != null) {
            canvas.drawBitmap(ball, xCoord, yCoord, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ball");
            throw null;
        }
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
        // The two loops stack vertically, so the vertical limit is halved. On a 1080 x 1920 screen
        // with a 96 px ball, min(472, 446) gives 446, which puts the top of the upper loop 20 px
        // from the screen top.
        this.radius = Math.min(this.centerX - ((float) 20), (this.centerY - ((float) 20)) / ((float) 2));
        ValueAnimator accelerate = ValueAnimator.ofInt(400, 800);
        // Each animator runs for a quarter of the period, for example 15000 for a period of 60000;
        // repeat mode 1 is ValueAnimator.RESTART.
        accelerate.setDuration(this.period / 4);
        accelerate.setRepeatMode(1);
        accelerate.setInterpolator(new LinearInterpolator());
        accelerate.addUpdateListener(new InfinityMoveAnimatorListener(this, 0));
        // Only the accelerating animator is started in this class; the decelerating one is built
        // and stored but not started here.
        accelerate.start();
        this.accelerateAnim = accelerate;
        ValueAnimator decelerate = ValueAnimator.ofInt(800, 400);
        decelerate.setDuration(this.period / 4);
        decelerate.setRepeatMode(1);
        decelerate.setInterpolator(new LinearInterpolator());
        decelerate.addUpdateListener(new InfinityMoveAnimatorListener(this, 1));
        this.decelerateAnim = decelerate;
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }

    @Override
    public final void pauseAnimators() {
        super.pauseAnimators();
        ValueAnimator accelerateAnimator = this.accelerateAnim;
        if (accelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accelerateAnim");
            throw null;
        }
        accelerateAnimator.pause();
        ValueAnimator decelerateAnimator = this.decelerateAnim;
        if (decelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decelerateAnim");
            throw null;
        }
        decelerateAnimator.pause();
    }

    @Override
    public final void resumeAnimators() {
        super.resumeAnimators();
        ValueAnimator accelerateAnimator = this.accelerateAnim;
        if (accelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accelerateAnim");
            throw null;
        }
        // Only an animator that is currently paused is resumed, so one that was never started is
        // left idle.
        if (accelerateAnimator.isPaused()) {
            ValueAnimator pausedAccelerate = this.accelerateAnim;
            if (pausedAccelerate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accelerateAnim");
                throw null;
            }
            pausedAccelerate.resume();
        }
        ValueAnimator decelerateAnimator = this.decelerateAnim;
        if (decelerateAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decelerateAnim");
            throw null;
        }
        if (decelerateAnimator.isPaused()) {
            ValueAnimator pausedDecelerate = this.decelerateAnim;
            if (pausedDecelerate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decelerateAnim");
                throw null;
            }
            pausedDecelerate.resume();
        }
    }
}
