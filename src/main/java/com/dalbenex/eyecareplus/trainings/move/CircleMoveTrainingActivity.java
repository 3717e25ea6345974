/*
 * Draws the sprite moving on a circle around the screen centre for the canvas-based training.
 * prepareSprite() must run before drawFrame(), because it loads the mirrored flag and the scaled
 * sprite that every frame uses.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class CircleMoveTrainingActivity extends BaseCanvasTrainingActivity {

	public Bitmap sprite;
	public boolean mirrored;
	public final Paint paint = new Paint();
	
	@Override
	public AppItem getAppItem() {
		return AppItem.CIRCLE_MOVE;
	}
	
	@Override
	public void prepareSprite() {
		super.prepareSprite();
		
		mirrored = BaseTrainingActivity.isMirrored();
		sprite = getSpriteBitmap();
		// Scaled to a square one twentieth of the screen height, for example 96 pixels at 1920.
		sprite = Bitmap.createScaledBitmap(sprite, screenHeight / 20, screenHeight / 20, true);
	}
	
	@Override
	public void drawFrame(Canvas canvas, int time) {
		// The radius depends only on width. On a 1080-wide screen x is 510 and circleRay 480,
		// while y is the vertical centre minus 30.
		int x = screenWidth / 2 - 30;
		int circleRay = x - 30;
		int y = screenHeight / 2 - 30;
		
		// one full turn every 6000 time units
		double progress = time / 6000.0;
		
		
		// At time 0 the sprite is at the top, y - circleRay. At time 1500, progress is 0.25, so it
		// reaches x - circleRay on the left, or x + circleRay when mirrored. Mirroring thus
		// reverses the direction of travel.
		if (mirrored) {
			canvas.drawBitmap(
					sprite,
					(float) (x + circleRay * Math.sin(2 * Math.PI * progress)),
					(float) (y - circleRay * Math.cos(2 * Math.PI * progress)),
					paint);
		} else {
			canvas.drawBitmap(
					sprite,
					(float) (x - circleRay * Math.sin(2 * Math.PI * progress)),
					(float) (y - circleRay * Math.cos(2 * Math.PI * progress)),
					paint);
		}
	}
}
