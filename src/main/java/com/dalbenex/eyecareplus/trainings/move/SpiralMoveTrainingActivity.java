/*
 * Draws the scaled training bitmap each frame on a circle that completes a lap every 6 s, while
 * the circle's center moves up and down on a 48 s cosine. The lap direction is picked at random
 * once in initCanvas.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class SpiralMoveTrainingActivity extends BaseCanvasTrainingActivity {
 
	public final Paint paint = new Paint();
	public Bitmap scaledBitmap;
	public boolean reversed;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.SPIRAL_MOVE;
	}

	@Override
	public void initCanvas() {
		super.initCanvas();
		reversed = BaseTrainingActivity.randomBoolean();
		scaledBitmap = this.getTrainingBitmap();
		this.scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, screenHeight/20, screenHeight/20, true);
	}

	// Circles around a center that slowly drifts up and down.
	@Override
	public void drawFrame(final Canvas canvas, final int timeMillis) {
		float centerX = screenWidth/2 - 30;
		// On a 1080 × 1920 screen: centerX 510, radius 480, centerY 930, and the center's vertical
		// shift spans ±420.
		float spiralAmplitude = centerX - 30.0F;
		float centerY = screenHeight/2 - 30;
		double period = (double) timeMillis / 48000;
		double yPeriod = (double) timeMillis / 6000;
		float yAmplitude = (centerY - centerX) * (float)Math.cos(period * 2*Math.PI);
		// Both branches start at the top of the circle; the reversed one moves right from there,
		// clockwise on screen, and the other moves left.
		if (reversed) {
			canvas.drawBitmap(scaledBitmap, (float) (Math.sin(yPeriod * 2 * Math.PI) * spiralAmplitude + centerX), (float) (centerY - Math.cos(yPeriod * 2 * Math.PI) * spiralAmplitude + yAmplitude), paint);
		} else {
			canvas.drawBitmap(scaledBitmap, (float) (centerX - Math.sin(yPeriod * 2 * Math.PI) * spiralAmplitude), (float) (centerY - Math.cos(yPeriod * 2 * Math.PI) * spiralAmplitude + yAmplitude), paint);
		}
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}
  
}
