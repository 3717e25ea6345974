package com.dalbenex.eyecareplus.trainings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One width x height cell holding a shape: the first shape in the first colour for an even index,
 * the second shape in the second colour for an odd one.
 */
public class ShapeView extends View {

    private final Drawable shape;
    private final int width;
    private final int height;

    public ShapeView(Context context, int width, int height, int index, int firstShape, int secondShape,
                     int firstColor, int secondColor) {
        super(context);
        this.width = width;
        this.height = height;
        shape = context.getDrawable(index % 2 == 0 ? firstShape : secondShape).mutate();
        shape.setColorFilter(index % 2 == 0 ? firstColor : secondColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.setBounds(0, 0, width, height);
        shape.draw(canvas);
    }
}
