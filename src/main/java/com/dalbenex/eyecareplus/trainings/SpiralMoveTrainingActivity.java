/*
 * Draws one 60 px dot per frame on a spiral around the screen centre, circling once every 3000
 * time units while the radius swells and contracts, with the direction fixed in prepareDot.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class SpiralMoveTrainingActivity extends BaseDotTrainingActivity {

    private final Paint paint = new Paint();
    private Bitmap dotBitmap;
    private boolean reverse;

    @Override
    public AppItem getAppItem() {
        return AppItem.CIRCLE_MOVE;
    }

    @Override
    protected void drawFrame(Canvas canvas, int time) {
        float centerX = (float) (screenWidth / 2 - 30);
        float centerY = (float) (screenHeight / 2 - 30);
        double angle = time / 3000.0;
        // The radius grows and shrinks over a 30 second period
        float radiusSpiral = (float) Math.sin(time / 30000.0 * 2.0 * Math.PI) * (centerX - 30.0f);

        // From time 15000 to 30000 the sine radius is negative, which mirrors the dot through the
        // centre. The same radius on both axes keeps the path round, and on a 1080 px wide screen
        // it peaks at 480 px at time 7500.
        float x = (float) (centerX - radiusSpiral * Math.sin(2*angle*Math.PI));
        float y = (float) (centerY - radiusSpiral * Math.cos(angle*2*Math.PI));

        if(reverse) {
            x = (float) (centerX + radiusSpiral * Math.sin(2*angle*Math.PI));
            y = (float) (centerY - radiusSpiral * Math.cos(angle*2*Math.PI));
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
