/*
 * Draws line charts: for each series whose c flag is set it builds a path through the entries,
 * with straight segments or cubic curves, optionally fills the area down to the height from e(),
 * strokes the line and adds dots. c builds square touch regions of dotRadius around every entry,
 * one list per series. The paints in Paints exist only while the view is attached, so drawing
 * depends on onAttachedToWindow having run.
 */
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

public class LineChartView extends ChartView {
    public final Paints paints;
    /**
     * Half the side of each touch square, in pixels, since getDimension scales the dimension for
     * screen density.
     */
    public float dotRadius;

    public class Paints {
        public Paint dotPaint, linePaint, fillPaint, outlinePaint;

    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Result lists follow seriesArray order, so outer and inner indexes match series and entry
        // indexes.
        ArrayList<ArrayList<Region>> regionsArray = new ArrayList(seriesArray.size());
        for (d_2 set : seriesArray) {
            ArrayList<Region> regions = new ArrayList(set.c());
            for (c_2 entry : set.a) {
                // With dotRadius 12 and an entry at 100, 50 the region spans 88, 38 to 112, 62;
                // the int casts truncate fractional bounds.
                regions.add(new Region((int) (entry.c_4 - this.dotRadius), (int) (entry.d - this.dotRadius), (int) (entry.c_4 + this.dotRadius), (int) (entry.d + this.dotRadius)));
            }
            regionsArray.add(regions);
        }
        return regionsArray;
    }

    @Override
    public void i(Canvas canvas, ArrayList<d_2> seriesArray) {
        for (d_2 set : seriesArray) {
            e_2 series = (e_2) set;
            if (series.c) {

                this.paints.linePaint.setColor(series.e);
                this.paints.linePaint.setStrokeWidth((float) series.d);
                // Alpha is series.b_4 scaled to 0–255, set after setColor because setColor also
                // resets alpha; 0.5 gives 127, as the cast truncates 127.5.
                this.paints.linePaint.setAlpha((int) (series.b_4 * 255.0F));

                // Zero radius and offset; the shadow alpha is the smaller of the line alpha and
                // series.i[0], and the path effect is reset so nothing left on the shared paint
                // carries over.
                this.paints.linePaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.argb(((int)(series.b_4 * 255.0F) < series.i[0] ? ((int) (series.b_4 * 255.0F)) : series.i[0]), series.i[1], series.i[2], series.i[3]));                this.paints.linePaint.setPathEffect(null);
                if (!series.f) {
                    float zeroPos = this.e();
                    float minY = zeroPos;
                    Path path = new Path();
                    Path filledPath = new Path();
                    int length = series.c();
                    for (int index = 0; index < length; index++) {
                        float currentX = series.a(index).c_4;
                        float currentY = series.a(index).d;
                        if (currentY < minY) {
                            minY = currentY;
                        }
                        // Outline and fill use separate Path objects because drawFill closes the
                        // filled one.
                        if (index == 0) {
                            path.moveTo(currentX, currentY);
                            filledPath.moveTo(currentX, currentY);
                        } else {
                            path.lineTo(currentX, currentY);
                            filledPath.lineTo(currentX, currentY);
                        }
                    }
                    if (series.g) {
                        this.drawFill(canvas, filledPath, series, minY);
                    }
                    canvas.drawPath(path, this.paints.linePaint);
                } else {
                    float minY = this.e();
                    Path path = new Path();
                    // This branch reads entry 0 before looping, so the series needs at least one
                    // entry.
                    path.moveTo(series.a(0).c_4, series.a(0).d);
                    Path filledPath = new Path();
                    filledPath.moveTo(series.a(0).c_4, series.a(0).d);
                    int length = series.c();
                    // Stops at length − 2 because each step draws the curve from the current entry
                    // to the next.
                    for (int index = 0; index < length - 1; index++) {
                        float currentX = series.a(index).c_4;
                        float currentY = series.a(index).d;
                        if (currentY < minY) {
                            minY = currentY;
                        }
                        float nextX = series.a(index + 1).c_4;
                        float nextY = series.a(index + 1).d;
                        // Control points lie at 15% of the distance between the neighbouring entries.
                        float xLast = (nextX - series.a(clampIndex(series.c(), index - 1)).c_4) * 0.15f;
                        float yLast = (nextY - series.a(clampIndex(series.c(), index - 1)).d) * 0.15f;
                        float xNext = (series.a(clampIndex(series.c(), index + 2)).c_4 - currentX) * 0.15f;
                        float yNext = (series.a(clampIndex(series.c(), index + 2)).d - currentY) * 0.15f;
                        path.cubicTo(currentX + xLast, currentY + yLast, nextX - xNext, nextY - yNext, nextX, nextY);
                        filledPath.cubicTo(currentX + xLast, currentY + yLast, nextX - xNext, nextY - yNext, nextX, nextY);
                    }
                    if (series.g) {
                        this.drawFill(canvas, filledPath, series, minY);
                    }
                    canvas.drawPath(path, this.paints.linePaint);
                }
                // Dots are drawn after line and fill so they sit on top, only for entries whose f
                // flag is set, with radius entry.j.
                int length = series.c();
                for (int index = 0; index < length; index++) {
                    f_2 entry = (f_2) series.a(index);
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
     * clampIndex(3, -1) gives 0 and clampIndex(3, 4) gives 2; with size 0 the first test returns
     * -1.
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
     * Extends the path straight down from the last entry to the height from e(), across to the
     * first entry's x, then close() returns to the start.
     */
    public final void drawFill(Canvas canvas, Path filledPath, e_2 set, float minY) {
        float baseY = this.e();
        if (set.g) {
            this.paints.fillPaint.setColor(set.h);
        }
        // Alpha follows setColor, which would otherwise overwrite it with the colour's own.
        this.paints.fillPaint.setAlpha((int) (set.b_4 * 255.0F));
        filledPath.lineTo(set.a(set.c() - 1).c_4, baseY);
        filledPath.lineTo(set.a(0).c_4, baseY);
        filledPath.close();
        canvas.drawPath(filledPath, this.paints.fillPaint);
    }

    @Override 
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Objects.requireNonNull(this.paints);
        // A new set of paints is built on every attach, and i and drawFill rely on them.
        this.paints.dotPaint = new Paint();
        this.paints.dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paints.dotPaint.setAntiAlias(true);
        this.paints.outlinePaint = new Paint();
        this.paints.outlinePaint.setStyle(Paint.Style.STROKE);
        this.paints.outlinePaint.setAntiAlias(true);
        this.paints.linePaint = new Paint();
        this.paints.linePaint.setStyle(Paint.Style.STROKE);
        this.paints.linePaint.setAntiAlias(true);
        this.paints.fillPaint = new Paint();
        this.paints.fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override 
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The outline paint is kept; the other three are rebuilt on the next attach.
        this.paints.linePaint = null;
        this.paints.fillPaint = null;
        this.paints.dotPaint = null;
    }
}
