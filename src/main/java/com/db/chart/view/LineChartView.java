package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import c.e.a.b.c_2;
import c.e.a.b.d_2;
import c.e.a.b.e_2;
import c.e.a.b.f_2;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Draws each series as a straight or cubic-smoothed line, with an optional fill under it and
 * optional dots on top.
 */
public class LineChartView extends ChartView {
    public final Paints paints;
    public float dotRadius;

    public class Paints {
        public Paint dotPaint, linePaint, fillPaint, outlinePaint;

    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is fixed to VERTICAL just before the test, so only the j branch runs here.
        this.a = Orientation.VERTICAL;
        if (this.a == Orientation.VERTICAL) {
            this.j.r = true;
        } else {
            this.i.r = true;
        }
        context.getTheme().obtainStyledAttributes(attrs, c.e.b.a_2.a, 0, 0).recycle();
        this.paints = new Paints();
        this.dotRadius = this.getResources().getDimension(R.dimen.dot_region_radius);
    }

    @Override
    public ArrayList<ArrayList<Region>> c(ArrayList<d_2> seriesArray) {
        ArrayList<ArrayList<Region>> regionsArray = new ArrayList(seriesArray.size());
        for (d_2 dt: seriesArray) {
            ArrayList<Region> regions = new ArrayList(dt.c());
            for (c_2 entry : dt.a) {
                regions.add(new Region((int) (entry.c_4 - this.dotRadius), (int) (entry.d - this.dotRadius), (int) (entry.c_4 + this.dotRadius), (int) (entry.d + this.dotRadius)));
            }
            regionsArray.add(regions);
        }
        return regionsArray;
    }

    @Override
    public void i(Canvas canvas, ArrayList<d_2> seriesArray) {
        for (d_2 dt : seriesArray) {
            // Every element must be an e_2, or the cast throws.
            e_2 series = (e_2) dt;
            if (series.c) {

                this.paints.linePaint.setColor(series.e);
                this.paints.linePaint.setStrokeWidth((float) series.d);
                // Alpha is set after setColor because setColor replaces the alpha; a b_4 of 0.5
                // gives (int) 127.5 = 127.
                this.paints.linePaint.setAlpha((int) (series.b_4 * 255.0F));

                // The shadow alpha is the smaller of the series alpha and i[0].
                this.paints.linePaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.argb(((int)(series.b_4 * 255.0F) < series.i[0] ? ((int) (series.b_4 * 255.0F)) : series.i[0]), series.i[1], series.i[2], series.i[3]));                this.paints.linePaint.setPathEffect(null);
                if (!series.f) {
                    // minY starts at the e() position and only moves to smaller y values.
                    float zeroPos = this.e();
                    float minY = zeroPos;
                    Path path = new Path();
                    Path filledPath = new Path();
                    int length = series.c();
                    for (int i2 = 0; i2 < length; i2++) {
                        float currentX = series.a(i2).c_4;
                        float currentY = series.a(i2).d;
                        if (currentY < minY) {
                            minY = currentY;
                        }
                        if (i2 == 0) {
                            path.moveTo(currentX, currentY);
                            filledPath.moveTo(currentX, currentY);
                        } else {
                            path.lineTo(currentX, currentY);
                            filledPath.lineTo(currentX, currentY);
                        }
                    }
                    if (series.g) {
                        // The fill is drawn before the line so the line stays on top of it.
                        this.drawFill(canvas, filledPath, series, minY);
                    }
                    canvas.drawPath(path, this.paints.linePaint);
                } else {
                    float minY2 = this.e();
                    Path path2 = new Path();
                    // The first entry is read before the loop, so this branch needs at least one
                    // entry; the loop draws size - 1 segments.
                    path2.moveTo(series.a(0).c_4, series.a(0).d);
                    Path filledPath2 = new Path();
                    filledPath2.moveTo(series.a(0).c_4, series.a(0).d);
                    int length2 = series.c();
                    for (int i3 = 0; i3 < length2 - 1; i3++) {
                        float currentX2 = series.a(i3).c_4;
                        float currentY2 = series.a(i3).d;
                        if (currentY2 < minY2) {
                            minY2 = currentY2;
                        }
                        float nextX = series.a(i3 + 1).c_4;
                        float nextY = series.a(i3 + 1).d;
                        // Control points lie at 15% of the distance between the neighbouring entries.
                        float xLast = (nextX - series.a(clampIndex(series.c(), i3 - 1)).c_4) * 0.15f;
                        float yLast = (nextY - series.a(clampIndex(series.c(), i3 - 1)).d) * 0.15f;
                        float xNext = (series.a(clampIndex(series.c(), i3 + 2)).c_4 - currentX2) * 0.15f;
                        float yNext = (series.a(clampIndex(series.c(), i3 + 2)).d - currentY2) * 0.15f;
                        path2.cubicTo(currentX2 + xLast, currentY2 + yLast, nextX - xNext, nextY - yNext, nextX, nextY);
                        filledPath2.cubicTo(currentX2 + xLast, currentY2 + yLast, nextX - xNext, nextY - yNext, nextX, nextY);
                    }
                    if (series.g) {
                        this.drawFill(canvas, filledPath2, series, minY2);
                    }
                    canvas.drawPath(path2, this.paints.linePaint);
                }
                int length3 = series.c();
                // Dots are drawn last so they sit above both the line and the fill; every entry
                // must be an f_2.
                for (int i4 = 0; i4 < length3; i4++) {
                    f_2 entry = (f_2) series.a(i4);
                    if (entry.f) {
                        this.paints.dotPaint.setColor(entry.e);
                        this.paints.dotPaint.setAlpha((int) (series.b_4 * 255.0F));
                        b(this.paints.dotPaint, series.b_4, entry);
                        canvas.drawCircle(entry.c_4, entry.d, entry.j, this.paints.dotPaint);
                    }
                }
            }
        }
    }

    /**
     * Limits index to [0, size - 1]; with size 0 a non-negative index gives -1.
     */
    public static int clampIndex(int size, int index) {
        if (index > size - 1) {
            return size - 1;
        }
        if (index < 0) {
            return 0;
        }
        return index;
    }

    /**
     * Closes filledPath down to the e() baseline, from the last entry's x back to the first, so
     * the path is changed in place and needs at least one entry.
     */
    public final void drawFill(Canvas canvas, Path filledPath, e_2 set, float minY) {
        float baseY = this.e();
        if (set.g) {
            this.paints.fillPaint.setColor(set.h);
        }
        this.paints.fillPaint.setAlpha((int) (set.b_4 * 255.0F));
        filledPath.lineTo(set.a(set.c() - 1).c_4, baseY);
        filledPath.lineTo(set.a(0).c_4, baseY);
        filledPath.close();
        canvas.drawPath(filledPath, this.paints.fillPaint);
    }

    @Override 
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Paints paints2 = this.paints;
        Objects.requireNonNull(paints2);
        paints2.dotPaint = new Paint();
        paints2.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        paints2.dotPaint.setAntiAlias(true);
        paints2.outlinePaint = new Paint();
        paints2.outlinePaint.setStyle(Paint.Style.STROKE);
        paints2.outlinePaint.setAntiAlias(true);
        paints2.linePaint = new Paint();
        paints2.linePaint.setStyle(Paint.Style.STROKE);
        paints2.linePaint.setAntiAlias(true);
        paints2.fillPaint = new Paint();
        paints2.fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override 
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.paints.linePaint = null;
        this.paints.fillPaint = null;
        this.paints.dotPaint = null;
    }
}
