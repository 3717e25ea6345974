/*
 * Draws the dot bitmap circling the screen centre, one full turn every 6000 ms of the time value,
 * in the direction given by isReversed().
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class CircleMoveTrainingActivity extends BaseDotTrainingActivity {

	@Override
	public
	AppItem getAppItem() {
		return AppItem.CIRCLE_MOVE;
	}
	
	@Override
	protected void drawFrame(Canvas canvas, int time) {
		// The 30 px offsets are half of the 60 px bitmap, so its centre follows the circle. On a
		// 1080 px wide screen, centreX is 510 and the radius is 480.
		float centreX = (screenWidth / 2 - 30);
		float radius = centreX - 30.0F;
		float centreY = (screenHeight / 2 - 30);
		double step = time / 6000.0;
		if (reversed) {
			// At time 0, sin is 0 and cos is 1, so the dot starts straight above the centre.
			// Adding the sine moves it clockwise on screen, and subtracting it moves it
			// counter-clockwise.
			canvas.drawBitmap(bitmap, (float)(centreX+ radius*Math.sin(step* 2.0 * Math.PI)), (float)(centreY  - radius*Math.cos(step* 2.0 * Math.PI)), paint);
		} else {
			canvas.drawBitmap(bitmap, (float)(centreX - radius*Math.sin(step* 2.0 * Math.PI)), (float)(centreY  - radius*Math.cos(step* 2.0 * Math.PI)), paint);
		}

	}
	private Bitmap bitmap;
	private boolean reversed;
	
	@Override
	protected void prepareDrawing() {
		super.prepareDrawing();
		reversed = isReversed();
		bitmap = getDotBitmap();
		// Scaling to 60 x 60 matches the 30 px offsets used in drawFrame.
		bitmap=Bitmap.createScaledBitmap(bitmap, 60, 60 , true);
	}	
	
	
	private final Paint paint = new Paint();
}
