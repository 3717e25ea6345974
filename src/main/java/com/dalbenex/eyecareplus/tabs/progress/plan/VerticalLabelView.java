/*
 * Draws one line of text turned 90 degrees counterclockwise, so it reads from bottom to top.
 * onMeasure sizes the view from the text bounds with width and height swapped, and it also records
 * the font ascent. onDraw relies on both values from that pass to place the rotated text, so a
 * measure must come before each draw. The setters that can change the size request a new layout,
 * while the color setter only requests a redraw.
 */
package com.dalbenex.eyecareplus.tabs.progress.plan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dalbenex.eyecareplus.R;

public class VerticalLabelView extends View {

    public String text;
    public int ascent;
    public Rect textBounds = new Rect();
    public TextPaint textPaint;

    public VerticalLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15);
        textPaint.setColor(0xFF797979);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setPadding(3,3,3,3);

        // indices: 0 = text color, 1 = text, 2 = text size
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalLabelView);
        CharSequence s = a.getString(1);
        if (s != null) {
            setText(s.toString());
        }
        // This always runs, so the gray set above never survives: without the attribute the color
        // becomes opaque black.
        setTextColor(a.getColor(0,0xFF000000));
        int textSize = a.getDimensionPixelOffset(2, 0);
        if (textSize > 0) {
            setTextSize(textSize);
        }
        a.recycle();

    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so x is the top padding plus the glyph height above the baseline. y
        // centers the text, which CENTER alignment spreads half its width on each side of the
        // origin. With padding 3, ascent -14 and a text 40 pixels wide, the origin lands at (17,
        // 23).
        canvas.translate(getPaddingTop() - ascent,getPaddingLeft() + textBounds.width() / 2f);
        canvas.rotate(-90);
        canvas.drawText(text, 0, 0, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);

        int desiredWidth;
        int desiredHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // the text is rotated, so its height sets the width and vice versa
        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize;
        } else {
            // For example, bounds 40 wide and 11 high with padding 3 give a view 17 wide and 46
            // high; an AT_MOST height of 30 then caps the height at 30.
            desiredWidth = textBounds.height();
            desiredWidth += getPaddingLeft();
            desiredWidth += getPaddingRight();

            if (widthMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.min(desiredWidth, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        ascent = (int) this.textPaint.ascent();

        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = heightSize;
        } else {
            desiredHeight = textBounds.width();
            desiredHeight += getPaddingTop();
            desiredHeight += getPaddingBottom();

            if (heightMode == MeasureSpec.AT_MOST) {
                desiredHeight = Math.min(desiredHeight, heightSize);
            }
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
