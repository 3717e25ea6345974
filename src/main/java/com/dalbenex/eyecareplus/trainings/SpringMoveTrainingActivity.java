/*
 * Draws one 60 px dot per frame on a circle of radius centerX - 30 whose centre slides up and
 * down, completing a lap every 6000 time units, with the direction fixed in prepareDot.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class SpringMoveTrainingActivity extends BaseDotTrainingActivity {
    private final Paint paint = new Paint();
    private boolean reverse;
    private Bitmap dotBitmap;
    @Override
    public AppItem getAppItem() {
        return AppItem.CIRCLE_MOVE;
    }

    @Override
    protected void drawFrame(Canvas canvas, int time) {
        float centerX = (float) (screenWidth / 2 - 30);
        float radiusX = centerX - 30.0f;
        float centerY = (float) (screenHeight / 2 - 30);
        double angle = time / 6000.0;

        // Vertical offset of the circle, oscillating over a 48 second period
        float springRadius = (float) Math.cos(time / 48000.0 * 2.0 * Math.PI) * (centerY - centerX);

        // On a 1080 by 1920 screen, centerX is 510, centerY 930, the radius 480 and the offset
        // swing 420. At time 0 the circle centre is at y 1350, so the dot's lowest bottom edge is
        // 30 px above the screen bottom; at time 24000 the centre is at 510 and the dot's highest
        // top is 30. On a screen wider than it is tall, the offset's sign flips.
        float x = (float) (centerX - radiusX * Math.sin(2*angle*Math.PI));
        float y = (float) (springRadius + (centerY - radiusX * Math.cos(angle*2*Math.PI)));

        if(reverse) {
            x = (float) (centerX + radiusX * Math.sin(2*angle*Math.PI));
            y = (float) (springRadius + (centerY - radiusX * Math.cos(angle*2*Math.PI)));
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
