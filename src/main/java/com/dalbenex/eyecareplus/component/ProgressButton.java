/*
 * Draws a grey track circle, a teal arc clockwise from the top for progress out of max, and a
 * count in the middle. Callers feed it through setProgressAndMax or updateProgress, which store
 * both values and ask for a redraw. onDraw works out the stroke, ring and text size from the
 * view's current size on every pass.
 */
package com.dalbenex.eyecareplus.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that shows the share of the training time gone as a ring, with the seconds left
 * in its centre.
 */
public class ProgressButton extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    /**
     * Starts at 1 and never drops below 1, so the sweep division in onDraw cannot divide by zero.
     */
    private int max = 1;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.rgb(0x00, 0xa4, 0xb2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressAndMax(int progress, int max) {
        this.progress = progress;
        // A max of 0 or less is stored as 1.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void updateProgress(int progress, int max) {
        setProgressAndMax(progress, max);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side; insetting the ring by a whole stroke keeps
        // the outer half of the line inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(ring, trackPaint);
        // Progress is capped at max, so the arc stops at a full circle: progress 15 of max 60
        // sweeps 360 * 15 / 60 = 90 degrees.
        canvas.drawArc(ring, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        textPaint.setTextSize(ring.height() / 3);
        // Shows max minus progress, never below 0, so 15 of 60 shows 45; a third of the text size
        // is added to y so the digits sit near the centre.
        canvas.drawText(String.valueOf(Math.max(max - progress, 0)), ring.centerX(),
                ring.centerY() + textPaint.getTextSize() / 3, textPaint);
    }
}
