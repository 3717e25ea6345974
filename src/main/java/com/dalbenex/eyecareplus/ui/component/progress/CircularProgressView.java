/*
 * Draws a ring-shaped progress indicator: a full circle in the track color, with an arc in the
 * progress color over it whose sweep is proportional to progress over maxProgress. The constructor
 * sets defaults and then lets styled attributes override each of them, reading maxProgress before
 * progress so that the clamp uses the configured maximum. Drawing uses one paint and switches its
 * color between the track and the arc.
 */
package com.dalbenex.eyecareplus.ui.component.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import kotlin.ranges.RangesKt;

import com.dalbenex.eyecareplus.R;

public final class CircularProgressView extends View {
    public float maxProgress;
    public float progress;
    public int progressColor;
    public int trackColor;
    public float strokeWidth;
    public final Paint paint;
    public final RectF bounds;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // One stroked paint with round caps serves both the track and the arc, so its color must
        // be set before each draw call.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.bounds = new RectF();
        this.maxProgress = 100.0F;
        this.progressColor = -16711936;
        this.trackColor = -3355444;
        this.strokeWidth = TypedValue.applyDimension(1, 2.0F, context.getResources().getDisplayMetrics());
        Resources.Theme theme = context.getTheme();
        int[] styleable = R.styleable.CircularProgressView;
        TypedArray attributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);

        try {
            this.progressColor = attributes.getColor(2, this.progressColor);
            this.trackColor = attributes.getColor(4, this.trackColor);
            this.strokeWidth = attributes.getDimension(3, this.strokeWidth);
            this.maxProgress = attributes.getFloat(0, this.maxProgress);
            // The default is the field's initial 0, so a layout without this attribute leaves
            // progress at 0.
            this.setProgress(attributes.getFloat(1, this.progress));
        } finally {
            attributes.recycle();
        }

    }

    public float getMaxProgress() {
        return this.maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        // Clamps into 0..maxProgress; with a maximum of 100, an input of 130 becomes 100 and -5
        // becomes 0. Changing maxProgress later does not re-clamp the stored value.
        this.progress = RangesKt.coerceIn(progress, 0.0F, this.maxProgress);
        this.invalidate();
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getTrackColor() {
        return this.trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth(this.strokeWidth);
        // Insetting by half the stroke keeps the ring inside the view bounds.
        float inset = this.strokeWidth / 2;
        float right = (float)this.getWidth() - inset;
        float bottom = (float)this.getHeight() - inset;
        this.bounds.set(inset, inset, right, bottom);
        this.paint.setColor(this.trackColor);
        canvas.drawOval(this.bounds, this.paint);
        // Example: a progress of 25 out of 100 gives a 90-degree sweep, from the top to the right
        // side.
        this.paint.setColor(this.progressColor);
        // Arc starts at the top and sweeps clockwise
        canvas.drawArc(this.bounds, -90.0F, this.progress / this.maxProgress * 360.0F, false, this.paint);
    }
}
