/*
 * Draws the dot bitmap along a flower-shaped path. The angle makes one full turn every 4000 ms of
 * the time value, while the radius swings as a sine with a period of frameDivisor ms. getAppItem
 * returns CIRCLE_MOVE, the same item as the circle move training.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class FlowerMoveTrainingActivity extends BaseDotTrainingActivity {

	@Override
	public AppItem getAppItem() {
		return AppItem.CIRCLE_MOVE;
	}
	@Override
	protected void drawFrame(Canvas canvas, int time) {
		float centreX = (screenWidth / 2 - 30);
		float centreY = (screenHeight / 2 - 30);
		double step = time / 4000.0;
		// the radius oscillates while circling, which traces the petals
		float radius = (float) Math.sin((double) time / frameDivisor * 2.0 * Math.PI) * (centreX - 30.0F);
		if (reversed) {
			canvas.drawBitmap(
					bitmap,
					(float) (centreX + radius * Math.sin(step * 2.0
							* Math.PI)),
					(float) (centreY - radius * Math.cos(step * 2.0
							* Math.PI)), paint);
		} else {
			canvas.drawBitmap(
					bitmap,
					(float) (centreX - radius
							* Math.sin(step * 2.0 * Math.PI)),
					(float) (centreY - radius
							* Math.cos(step * 2.0 * Math.PI)), paint);
		}

	}
	private Bitmap bitmap;
	private boolean reversed;
	/**
	 * Because frameDivisor is static, cycleDuration has to be a static value that this class can
	 * reach. The division by 12 is integer division, so any remainder is dropped.
	 */
	private static final int frameDivisor = cycleDuration / 12;

	@Override
	protected void prepareDrawing() {
		super.prepareDrawing();
		reversed = isReversed();
		bitmap = getDotBitmap();
		// Scaling to 60 x 60 matches the 30 px offsets used for the centre in drawFrame.
		bitmap = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
	}

	private final Paint paint = new Paint();
}
