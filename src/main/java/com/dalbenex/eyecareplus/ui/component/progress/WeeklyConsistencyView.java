/*
 * Draws a row of seven days, each with a two-letter label above a circle that is filled when that
 * day is marked completed and outlined when it is not. The day at todayIndex gets a larger circle
 * and an extra ring around it. The labels are built once in the constructor from the default
 * locale, the completed array and todayIndex are public fields read on every draw, and onMeasure
 * sets the height as a fraction of the width.
 */
package com.dalbenex.eyecareplus.ui.component.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class WeeklyConsistencyView extends View {
    public boolean[] completed;
    public int todayIndex;
    public final Paint completedPaint;
    public final Paint emptyPaint;
    public final Paint todayRingPaint;
    public final Paint labelPaint;
    public final String[] dayLabels;

    public WeeklyConsistencyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Indexed 0 to 6 in the same order as dayLabels, and onDraw reads all seven entries.
        this.completed = new boolean[7];
        this.completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.completedPaint.setColor(Color.parseColor("#FFD60A"));
        this.completedPaint.setStyle(Paint.Style.FILL);
        this.emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.emptyPaint.setColor(Color.parseColor("#70657D"));
        this.emptyPaint.setStyle(Paint.Style.STROKE);
        this.emptyPaint.setStrokeWidth(3.0F);
        this.todayRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.todayRingPaint.setColor(Color.parseColor("#FFD60A"));
        this.todayRingPaint.setStyle(Paint.Style.STROKE);
        this.todayRingPaint.setStrokeWidth(4.0F);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(Color.parseColor("#A89DB5"));
        this.labelPaint.setTextSize(28.0F);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        Calendar calendar = Calendar.getInstance();
        this.dayLabels = new String[7];

        // Week runs Monday to Sunday
        for(int i = 0; i < 7; ++i) {
            boolean isSunday = i == 6;
            // For i from 0 to 5 this gives Calendar.MONDAY (2) through SATURDAY (7); i equal to 6
            // needs SUNDAY (1), since 8 is not a valid day.
            calendar.set(Calendar.DAY_OF_WEEK, isSunday ? Calendar.SUNDAY : i + 2);
            String name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            // Keeps the first two characters of the locale's short day name, upper-cased with the
            // root locale, and a null name gives an empty label.
            this.dayLabels[i] = name != null ? StringsKt.take(name, 2).toUpperCase(Locale.ROOT) : "";
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float)this.getWidth();
        float height = (float)this.getHeight();
        // Each day gets an equal column; for example, a width of 700 gives cells of 100, a radius
        // of 22 and a today radius of 27.5, with centers at 50, 150 and so on up to 650.
        float cellWidth = width / 7.0F;
        float radius = 0.22F * cellWidth;
        float todayRadius = 1.25F * radius;
        // The label baseline and the circle centers sit at fixed fractions of the view height.
        float labelY = 0.32F * height;
        float circleY = 0.72F * height;

        for(int i = 0; i < 7; ++i) {
            float centerX = cellWidth / 2.0F + (float)i * cellWidth;
            boolean isToday = i == this.todayIndex;
            float circleRadius = isToday ? todayRadius : radius;
            canvas.drawText(this.dayLabels[i], centerX, labelY, this.labelPaint);
            if (this.completed[i]) {
                canvas.drawCircle(centerX, circleY, circleRadius, this.completedPaint);
            } else {
                canvas.drawCircle(centerX, circleY, circleRadius, this.emptyPaint);
            }

            if (isToday) {
                // The today ring is drawn 6 pixels outside that day's circle.
                canvas.drawCircle(centerX, circleY, circleRadius + 6.0F, this.todayRingPaint);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is 22% of the offered width, whatever the height spec and the spec modes; for
        // example, 700 gives 154.
        int height = (int)((float)width * 0.22F);
        this.setMeasuredDimension(width, height);
    }
}
