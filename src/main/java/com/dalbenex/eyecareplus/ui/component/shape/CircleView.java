/*
 * Draws a filled circle with an optional border behind the children of a FrameLayout. Fill color,
 * border color and border width come from styled attributes, and each setter redraws the view. The
 * circle is centered and its radius comes from the shorter side, reduced by half the border width
 * so the stroke stays inside the bounds.
 */
package com.dalbenex.eyecareplus.ui.component.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalbenex.eyecareplus.R;


public final class CircleView extends FrameLayout {
    public int fillColor = -1;
    public int borderColor = -16777216;
    public float borderWidth;
    public final Paint fillPaint;
    public final Paint borderPaint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Without this, the FrameLayout's onDraw would be skipped and no circle would appear.
        this.setWillNotDraw(false);
        Resources.Theme theme = context.getTheme();
        int[] styleable = R.styleable.CircleView;
        TypedArray attributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);

        try {
            // Indices are positions in R.styleable.CircleView: fill color is 2, border color is 0
            // and width is 1.
            this.setFillColor(attributes.getColor(2, this.fillColor));
            this.setBorderColor(attributes.getColor(0, this.borderColor));
            // A missing width leaves 0, so no border is drawn.
            this.setBorderWidth(attributes.getDimension(1, 0.0F));
        } finally {
            attributes.recycle();
        }

    }

    public int getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.invalidate();
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.invalidate();
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 100 by 60 view with a border of 4 gives a radius of 30, a center at (50, 30)
        // and circles of radius 28, so the 4-pixel stroke spans 26 to 30.
        float radius = Math.min((float)this.getWidth(), (float)this.getHeight()) / 2.0F;
        float centerX = (float)this.getWidth() / 2.0F;
        float centerY = (float)this.getHeight() / 2.0F;
        float halfBorder = this.borderWidth / 2;
        Paint paint = this.fillPaint;
        paint.setColor(this.fillColor);
        paint = this.borderPaint;
        paint.setColor(this.borderColor);
        paint.setStrokeWidth(this.borderWidth);
        float innerRadius = radius - halfBorder;
        canvas.drawCircle(centerX, centerY, innerRadius, this.fillPaint);
        // The fill goes first so the stroke lies over its edge, and a zero width is skipped
        // because it would still draw a hairline.
        if (this.borderWidth > 0.0F) {
            canvas.drawCircle(centerX, centerY, innerRadius, this.borderPaint);
        }

    }
}
