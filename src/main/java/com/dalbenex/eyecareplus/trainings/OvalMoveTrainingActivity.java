/*
 * Draws one 60 px dot per frame on an ellipse around the screen centre, completing a lap every
 * 6000 time units, with the direction picked once in prepareDot.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class OvalMoveTrainingActivity extends BaseDotTrainingActivity {

    private final Paint paint = new Paint();
    private boolean reverse;
    private Bitmap dotBitmap;

    @Override
    public AppItem getAppItem() {
        return AppItem.CIRCLE_MOVE;
    }

    @Override
    protected void drawFrame(Canvas canvas, int time) {
        float offset = 30.0f;
        // The 30 px offset is half the dot size and converts the centre into the bitmap's top-left
        // corner; on a 1080 px wide screen centerX is 510 and radiusX 480, so x runs from 30 to
        // 990 and the dot keeps 30 px clear of both edges.
        float centerX = (float) (screenWidth / 2 - offset);
        float radiusX = centerX - offset;
        float centerY = (float) (screenHeight / 2 - offset);
        float radiusY = centerY - offset;

        double angle = time / 6000.0;
        // At time 0 the dot is at the top; the reverse case flips the sign of the sine term,
        // mirroring x so the dot travels the other way round.
        float x = (float) (centerX - radiusX * Math.sin(2*angle*Math.PI));
        float y = (float) (centerY - radiusY * Math.cos(angle*2*Math.PI));

        if(reverse) {
            x = (float) (centerX + radiusX * Math.sin(2*angle*Math.PI));
            y = (float) (centerY - (radiusY) * Math.cos(angle*2*Math.PI));
        }


        canvas.drawBitmap(dotBitmap, x, y, paint);
    }

    @Override
    protected void prepareDot() {
        super.prepareDot();
        reverse = shouldReverse();
        dotBitmap = loadDotBitmap();
        dotBitmap = Bitmap.createScaledBitmap(dotBitmap, 60, 60, true);
    }
}
