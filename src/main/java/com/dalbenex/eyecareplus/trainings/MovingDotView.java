/*
 * Each frame places the picture by the time passed since the view was made, then asks for the next
 * frame until the activity finishes. The picture is scaled on the first draw, because only then is
 * the view's size known.
 */
package com.dalbenex.eyecareplus.trainings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

/**
 * The training's picture running along an infinity sign across the view, one loop in 8 s.
 */
class MovingDotView extends View {

    private static final int LOOP_MS = 8000;

    private final InfinityMoveTrainingActivity activity;
    private final long startedAt = SystemClock.uptimeMillis();
    private Bitmap dot;

    MovingDotView(InfinityMoveTrainingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dot == null) {
            // A tenth of the shorter side, but at least 1 px, since a scaled bitmap needs a size
            // above zero.
            int size = Math.max(Math.min(getWidth(), getHeight()) / 10, 1);
            dot = Bitmap.createScaledBitmap(activity.createTrainingBitmap(), size, size, true);
        }
        // Angle 0 puts the dot in the middle. x follows sin across the full width, while y follows
        // sin·cos, which is half as high and twice as fast; together they trace the eight.
        double angle = 2 * Math.PI * ((SystemClock.uptimeMillis() - startedAt) % LOOP_MS) / LOOP_MS;
        float rx = (getWidth() - dot.getWidth()) / 2f;
        float ry = (getHeight() - dot.getHeight()) / 2f;
        canvas.drawBitmap(dot, rx + rx * (float) Math.sin(angle),
                ry + ry * (float) (Math.sin(angle) * Math.cos(angle)), null);
        if (!activity.isFinishing()) {
            postInvalidateOnAnimation();
        }
    }
}
