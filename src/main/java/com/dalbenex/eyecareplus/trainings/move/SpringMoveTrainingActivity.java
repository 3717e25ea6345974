/*
 * Draws the scaled training bitmap each frame, circling the screen center once every 3 s with a
 * radius that follows a 30 s sine. The lap direction is picked at random once in initCanvas.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class SpringMoveTrainingActivity extends BaseCanvasTrainingActivity {
 
	public final Paint paint = new Paint();
	public Bitmap scaledBitmap;
	public boolean reversed;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.SPRING_MOVE;
	}

	@Override
	public void initCanvas() {
		super.initCanvas();
		reversed = BaseTrainingActivity.randomBoolean();
		scaledBitmap = this.getTrainingBitmap();
		this.scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, screenHeight/20, screenHeight/20, true);
	}

	// Circles around the center with a radius that grows and shrinks over time.
	@Override
	public void drawFrame(final Canvas canvas, final int timeMillis) {
		float centerX = screenWidth/2 - 30;
		float centerY = screenHeight/2 - 30;
		float spiralAmplitude = centerX - 30.0F;
		double period = (double) timeMillis / 30000;
		double yPeriod = (double) timeMillis / 3000;
		// The radius grows from 0 to spiralAmplitude by 7.5 s and shrinks to 0 at 15 s. It then
		// turns negative, which puts the image on the opposite side of the circle, so the path
		// spirals out and in twice per 30 s.
		float radius = spiralAmplitude * (float)Math.sin(period * 2*Math.PI);
				
		if (reversed) {
			canvas.drawBitmap(scaledBitmap, (float) (Math.sin(yPeriod * 2 * Math.PI) * radius + centerX), (float) (centerY - Math.cos(yPeriod * 2 * Math.PI) * radius), paint);
		} else {
			canvas.drawBitmap(scaledBitmap, (float) (centerX - Math.sin(yPeriod * 2 * Math.PI) * radius), (float) (centerY - Math.cos(yPeriod * 2 * Math.PI) * radius), paint);
		}
	}
  
}
