package com.dalbenex.eyecareplus.trainings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One width x height cell of a flickering board: the first colour for an even index, the second
 * for an odd one.
 */
public class ChessboardCellView extends View {

    private final Paint paint = new Paint();
    private final int width;
    private final int height;

    public ChessboardCellView(Context context, int width, int height, int index, int firstColor, int secondColor) {
        super(context);
        this.width = width;
        this.height = height;
        paint.setColor(index % 2 == 0 ? firstColor : secondColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, paint);
    }
}
