/*
 * A custom view that draws a list of numbers as a line chart with a dot at each point, scaled to
 * fit inside a 16-pixel inset. setData replaces the list and triggers a redraw. onDraw finds the
 * minimum and maximum, then maps each value's index to x and its value to y. With fewer than two
 * values nothing is drawn.
 */
package com.dalbenex.eyecareplus.screening.presentation.hub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SparklineView extends View {
    public final Paint linePaint;
    public final Paint dotPaint;
    /**
     * Starts as an empty list. setData stores the caller's list as given, and onDraw reads each
     * element as a Number.
     */
    public List data;

    public SparklineView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#4CAF50"));
        linePaint.setStrokeWidth(4.0f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint = linePaint;
        final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#4CAF50"));
        dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint = dotPaint;
        this.data = EmptyList.INSTANCE;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // At least two points are needed because stepX divides by size - 1, which would be zero
        // for a single point.
        if (this.data.size() < 2) {
            return;
        }
        final float width = this.getWidth();
        final float height = this.getHeight();
        final Iterable minSource = this.data;
        Intrinsics.checkNotNullParameter(minSource, "<this>");
        // This empty-list branch and the one for the maximum cannot be reached, because size is at
        // least 2 here.
        final Iterator minIterator = minSource.iterator();
        if (!minIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        float min = ((Number) minIterator.next()).floatValue();
        while (minIterator.hasNext()) {
            min = Math.min(min, ((Number) minIterator.next()).floatValue());
        }
        final Iterable maxSource = this.data;
        Intrinsics.checkNotNullParameter(maxSource, "<this>");
        final Iterator maxIterator = maxSource.iterator();
        if (!maxIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        float max = ((Number) maxIterator.next()).floatValue();
        while (maxIterator.hasNext()) {
            max = Math.max(max, ((Number) maxIterator.next()).floatValue());
        }
        float range = max - min;
        // Clamping the range to 1 avoids dividing by zero on flat data. For example, the values 5
        // and 5 give a range of 0, clamped to 1, so every point sits at height - 16.
        if (range < 1.0f) {
            range = 1.0f;
        }
        // 16px inset on each side of the chart
        final float totalPadding = 2 * 16.0f;
        // For example, a width of 332 with 5 points gives (332 - 32) / 4 = 75, so x takes the
        // values 16, 91, 166, 241 and 316.
        final float stepX = (width - totalPadding) / (this.data.size() - 1);
        final Path path = new Path();
        int i = 0;
        for (final Object value : this.data) {
            final int nextIndex = i + 1;
            // i can be negative only after int overflow on a huge collection.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final float x = i * stepX + 16.0f;
            // The minimum maps to height - 16 (bottom) and the maximum to 16 (top). For example,
            // with height 132, min 0 and max 10, a value of 5 gives 132 - 16 - 100 * 0.5 = 66.
            final float y = height - 16.0f - (height - totalPadding) * ((((Number) value).floatValue() - min) / range);
            if (i == 0) {
                path.moveTo(x, y);
            }
            else {
                path.lineTo(x, y);
            }
            i = nextIndex;
        }
        canvas.drawPath(path, this.linePaint);
        int j = 0;
        for (final Object value : this.data) {
            final int nextIndex = j + 1;
            if (j < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Dots are drawn after the line so they appear on top. They reuse the path's x and y
            // formulas, so any change to the mapping must be made in both loops.
            canvas.drawCircle(j * stepX + 16.0f, height - 16.0f - (height - totalPadding) * ((((Number) value).floatValue() - min) / range), 6.0f, this.dotPaint);
            j = nextIndex;
        }
    }

    public final void setData(final List<Float> data) {
        Intrinsics.checkNotNullParameter(data, "points");
        this.data = data;
        // invalidate schedules onDraw to run again with the new points.
        this.invalidate();
    }
}
