/*
 * Draws a figure eight by running the sprite around one of two stacked circles of equal radius
 * that meet at the centre, switching circle after each 4000-unit turn. When the base class's
 * rotation is non-zero, a rotated copy of the sprite is built once and reused. The class reports
 * true from shouldLoop().
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class InfinityMoveTrainingActivity extends BaseCanvasTrainingActivity {

	public Bitmap sprite;
	public Bitmap rotatedSprite;
	public final Paint paint = new Paint();
	
	@Override
	public AppItem getAppItem() {
		return AppItem.INFINITY_MOVE;
	}
	
	@Override
	public void prepareSprite() {
		super.prepareSprite();
		
		sprite = getSpriteBitmap();
		sprite = Bitmap.createScaledBitmap(sprite, screenHeight / 20, screenHeight / 20, true);
	}
	
	@Override
	public void drawFrame(Canvas canvas, int time) {
		int centerX = screenWidth / 2 - 30;
		int centerY = screenHeight / 2 - 30;
		float rayX = centerX - 30.0f;
		float rayY = (centerY - 30.0f) / 2.0f;
		
		// The smaller of rayX and rayY (a quarter of the height) sets the circle size, so both
		// stacked loops fit vertically. At 1080 by 1920, rayX 480 and rayY 450 give ray 450.
		float ray = Math.min(rayX, rayY);
		
		if (rotation != 0) {
			// The rotated bitmap is built only on the first frame with a non-zero rotation. After
			// that, sprite itself refers to it.
			if (rotatedSprite == null) {
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				rotatedSprite = Bitmap.createBitmap(sprite, 0, 0, sprite.getWidth(), sprite.getHeight(), matrix, true);
			}
			
			sprite = rotatedSprite;
		}
		
		double progress = time / 4000.0;
		// alternate between the upper and the lower loop on every turn
		if (time / 4000 % 2 == 0) {
			canvas.drawBitmap(
					sprite,
					(float) (centerX - ray * Math.sin(2 * Math.PI * progress)),
					(float) (centerY - ray  + ray * Math.cos(2 * Math.PI * progress)),
					paint);
		} else {
			canvas.drawBitmap(
					sprite,
					(float) (centerX - ray * Math.sin(2 * Math.PI * progress)),
					(float) (centerY + ray - ray * Math.cos(2 * Math.PI * progress)),
					paint);
		}
	}

	@Override
	public boolean shouldLoop() {
		return true;
	}
}
