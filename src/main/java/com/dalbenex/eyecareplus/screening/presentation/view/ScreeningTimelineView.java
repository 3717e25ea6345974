/*
 * Draws a row of five evenly spaced circles with a day label under each. Circles up to and
 * including the current check are filled, and the rest are drawn as outlines. The constructor
 * builds the paints and converts the circle radius and label gap from dp to pixels.
 * setCurrentCheck clamps the value and triggers a redraw. onMeasure reports a height that fits one
 * circle plus one line of text.
 */
package com.dalbenex.eyecareplus.screening.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * Custom view to show completed and remaining checks in the timeline.
 */
public final class ScreeningTimelineView extends View {
    public final Paint activePaint;
    public final Paint inactivePaint;
    public final Paint textPaint;
    /**
     * Circle radius in pixels, which is 7 dp times the display density.
     */
    public final float radius;
    /**
     * Vertical space in pixels between the bottom of a circle and the label text.
     */
    public final float labelGap;
    /**
     * A 1-based count of filled circles, kept between 1 and 5 by setCurrentCheck.
     */
    public int currentCheck = 1;
    /**
     * There is one circle per label, so this list's size sets how many circles are drawn and how
     * they are spaced.
     */
    public final List<String> labels = CollectionsKt.listOf(new String[]{"3", "14", "30", "60", "90"});

    public ScreeningTimelineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(Color.parseColor("#FF2E63"));
        activePaint.setStyle(Paint.Style.FILL);
        this.activePaint = activePaint;
        Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(Color.parseColor("#666666"));
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2.0f);
        this.inactivePaint = inactivePaint;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#E0E0E0"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 12.0f);
        textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint = textPaint;
        this.radius = getResources().getDisplayMetrics().density * 7.0f;
        this.labelGap = getResources().getDisplayMetrics().density * 8.0f;
    }

    public final int getCurrentCheck() {
        return this.currentCheck;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        List<String> labels = this.labels;
        // Splits the width into size+1 gaps so the circles sit away from both edges. For example,
        // a width of 600 with 5 labels gives a spacing of 100, and circles at x = 100, 200, 300,
        // 400 and 500.
        float spacing = width / (labels.size() + 1);
        // Circle centres sit one radius below the top padding, so the top of each circle touches
        // the padding.
        float centerY = getPaddingTop() + this.radius;
        // Uses 0.8 times the text size as an approximate ascent, so the text baseline lands just
        // under the label gap.
        float textY = centerY + this.radius + this.labelGap + (this.textPaint.getTextSize() * 0.8f);
        int index = 0;
        for (String label : labels) {
            int position = index + 1;
            float x = position * spacing;
            // Positions are 1-based, so with currentCheck 2 the first two circles are filled.
            canvas.drawCircle(x, centerY, this.radius, position <= this.currentCheck ? this.activePaint : this.inactivePaint);
            canvas.drawText(label, x, textY, this.textPaint);
            index = position;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text size plus the circle diameter plus the label gap, plus 8 extra pixels
        // that are not scaled by density. Top padding is not added.
        int height = (int) (this.textPaint.getTextSize() + (this.radius * 2 + this.labelGap) + 8.0f);
        setMeasuredDimension(View.resolveSize(0, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setCurrentCheck(int check) {
        // Out-of-range input is clamped rather than rejected. For example, 0 becomes 1 and 7
        // becomes 5, so the first circle is always filled.
        this.currentCheck = RangesKt.coerceIn(check, 1, 5);
        invalidate();
    }
}
