/*
 * Draws the training bitmap, scaled to a square one twentieth of the screen height, at a new spot
 * on every frame. x swings around the horizontal center in a sine whose width rises and falls with
 * a slower sine, and y scrolls down over one 15 s cycle and back up over the next.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class RollerCoasterTraining extends BaseCanvasTrainingActivity {

	public int swingCount = 0;
	public int horizontalPeriod;
	public int swingPeriod;
	public double centerX;
	public float amplitude;
	public float scrollSpeed;
	public final Paint paint = new Paint();
	public Bitmap scaledBitmap;
	public int cycleLength;
	public Bitmap rotatedBitmap;
	public int timeOffset;
	public double lastX;

	@Override
	public AppItem getAppItem() {
		return AppItem.ROLLER_COASTER;
	}
	
    @Override
	public void initCanvas() {
		super.initCanvas();
		scaledBitmap = this.getTrainingBitmap();
		this.scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, screenHeight/20, screenHeight/20, true);
		// Left edge that centers the bitmap; amplitude equals it, so on 1080 × 1920 x spans 0 to
		// 984 and the bitmap's right edge reaches 1080.
		centerX = (screenWidth/2 - screenHeight/40);
		amplitude = (screenWidth/2 - screenHeight/40);
		horizontalPeriod = 2500;
		swingPeriod = 5000;
		cycleLength = 15000;
		// Pixels per millisecond: (1920 - 96) / 15000 ≈ 0.12, so y reaches 1824 by the end of a
		// cycle.
		scrollSpeed = (float) (screenHeight - screenHeight/20) / cycleLength;
	}

	// The image swings sideways while scrolling down during one cycle and back up during the next.
	@Override
	public void drawFrame(final Canvas canvas, final int timeMillis) {
		int time = timeMillis;
		if (rotationAngle == 0) {
			timeOffset = time;
		} else {
			time += timeOffset;
		}
    	if (time - swingPeriod * swingCount > 0) {
    		swingCount++;
    	}
    	double period = (double) time / horizontalPeriod;
    	// Shadows the field. |sin(π·swingPeriod)| falls to zero at each multiple of 5 s, about
    	// when swingCount flips the sign, so the swing reverses near zero width.
    	double swingPeriod = (double) time / this.swingPeriod;
    	if (rotationAngle != 0) {
    		if (rotatedBitmap == null) {
    			Matrix matrix = new Matrix();
    			matrix.postRotate(rotationAngle);
    			rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
    		}
    		scaledBitmap = rotatedBitmap;
    	}
		// Even cycles scroll down from 0. Odd ones start from lastX, the last vertical offset
		// drawn in an even cycle, and scroll back toward 0.
		if (time / cycleLength % 2 == 0) {
						
			canvas.drawBitmap(scaledBitmap, (float) (this.centerX - Math.pow(-1, swingCount) * Math.sin(period * 2 * Math.PI) * Math.abs(Math.sin(swingPeriod * Math.PI)) * amplitude), (float) (0 + scrollSpeed * (time % cycleLength)), paint);
			lastX = scrollSpeed * (time % cycleLength);
		} else { 
			canvas.drawBitmap(scaledBitmap, (float) (this.centerX - Math.pow(-1, swingCount) * Math.sin(period * 2 * Math.PI) * Math.abs(Math.sin(swingPeriod * Math.PI)) * amplitude), (float) (lastX - scrollSpeed * (time % cycleLength)), paint);	
		}
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

}
