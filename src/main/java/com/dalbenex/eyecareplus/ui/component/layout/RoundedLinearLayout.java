/*
 * Gives a LinearLayout a filled rounded-rectangle background with an optional stroked border,
 * where each corner has its own radius. The constructor reads the colors, border width and four
 * corner radii from styled attributes, and these values sit in public fields with getters and
 * setters. Each dispatchDraw rebuilds the rectangle from the current size and border width, paints
 * the fill and then the border, and only then draws the children, so they sit on top of the shape.
 */
package com.dalbenex.eyecareplus.ui.component.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalbenex.eyecareplus.R;


public final class RoundedLinearLayout extends LinearLayout {
    /**
     * Stroke width in pixels, as returned by getDimension; it also sets how far the shape is inset
     * from the view edges.
     */
    public float borderWidth;
    public int fillColor = -1;
    public int borderColor = -16777216;
    /**
     * Corner radii in pixels, each used as both the x and the y radius of its corner.
     */
    public float cornerRadiusTopLeft;
    public float cornerRadiusTopRight;
    public float cornerRadiusBottomRight;
    public float cornerRadiusBottomLeft;
    public final Paint fillPaint;
    public final Paint borderPaint;
    /**
     * The path and rect are reset and refilled on each draw rather than created per frame.
     */
    public final Path path;
    public final RectF rect;

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        this.borderPaint = paint;
        this.path = new Path();
        this.rect = new RectF();
        // Clears the flag that lets a ViewGroup skip its own drawing.
        this.setWillNotDraw(false);
        Resources.Theme theme = context.getTheme();
        int[] styleable = R.styleable.RoundedLinearLayout;
        // Only the XML attributes are read, because no default style attribute or style resource
        // is passed.
        TypedArray attributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);

        try {
            this.setFillColor(attributes.getColor(0, -1));
            this.setBorderColor(attributes.getColor(1, -16777216));
            this.setBorderWidth(attributes.getDimension(2, 0.0F));
            // Indices are positions in R.styleable.RoundedLinearLayout, so these corner reads at 5,
            // 6, 4 and 3 must change if that array's order changes.
            this.cornerRadiusTopLeft = attributes.getDimension(5, 0.0F);
            this.cornerRadiusTopRight = attributes.getDimension(6, 0.0F);
            this.cornerRadiusBottomRight = attributes.getDimension(4, 0.0F);
            this.cornerRadiusBottomLeft = attributes.getDimension(3, 0.0F);
        } finally {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            attributes.recycle();
        }

        // Software layer type
        this.setLayerType(1, (Paint)null);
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

    public float getCornerRadiusTopLeft() {
        return this.cornerRadiusTopLeft;
    }

    public void setCornerRadiusTopLeft(float cornerRadiusTopLeft) {
        this.cornerRadiusTopLeft = cornerRadiusTopLeft;
    }

    public float getCornerRadiusTopRight() {
        return this.cornerRadiusTopRight;
    }

    public void setCornerRadiusTopRight(float cornerRadiusTopRight) {
        this.cornerRadiusTopRight = cornerRadiusTopRight;
    }

    public float getCornerRadiusBottomRight() {
        return this.cornerRadiusBottomRight;
    }

    public void setCornerRadiusBottomRight(float cornerRadiusBottomRight) {
        this.cornerRadiusBottomRight = cornerRadiusBottomRight;
    }

    public float getCornerRadiusBottomLeft() {
        return this.cornerRadiusBottomLeft;
    }

    public void setCornerRadiusBottomLeft(float cornerRadiusBottomLeft) {
        this.cornerRadiusBottomLeft = cornerRadiusBottomLeft;
    }

    /**
     * Path.addRoundRect takes eight values, an x and a y radius per corner, in the order top-left,
     * top-right, bottom-right, bottom-left, so each radius is repeated; for example, radii 8, 0,
     * 0, 8 round only the left side.
     */
    private final float[] getCornerRadii() {
        float topLeft = this.cornerRadiusTopLeft;
        float topRight = this.cornerRadiusTopRight;
        float bottomRight = this.cornerRadiusBottomRight;
        float bottomLeft = this.cornerRadiusBottomLeft;
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole border inside the view; for example, width
        // 200 with border 4 gives a rectangle from 2 to 198.
        float inset = this.borderWidth / 2;
        float right = (float)this.getWidth() - inset;
        float bottom = (float)this.getHeight() - inset;
        this.rect.set(inset, inset, right, bottom);
        this.path.reset();
        this.path.addRoundRect(this.rect, this.getCornerRadii(), Path.Direction.CW);
        Paint paint = this.fillPaint;
        paint.setColor(this.fillColor);
        paint = this.borderPaint;
        paint.setColor(this.borderColor);
        paint.setStrokeWidth(this.borderWidth);
        // The fill is drawn first so the border lies over its edge, and a zero width skips the
        // border because a zero stroke width would still draw a hairline.
        canvas.drawPath(this.path, this.fillPaint);
        if (this.borderWidth > 0.0F) {
            canvas.drawPath(this.path, this.borderPaint);
        }

        // Children are drawn last, over the background shape.
        super.dispatchDraw(canvas);
    }
}
