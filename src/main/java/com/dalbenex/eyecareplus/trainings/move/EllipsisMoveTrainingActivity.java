/*
 * Draws the sprite on an ellipse that fills most of the screen, one turn per 6000 time units. It
 * relies on prepareSprite() to load the mirrored flag and a sprite scaled to a twentieth of the
 * screen height. The class reports true from shouldLoop().
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class EllipsisMoveTrainingActivity extends BaseCanvasTrainingActivity {

	public Bitmap sprite;
	public boolean mirrored;
	public final Paint paint = new Paint();
	
	@Override
	public AppItem getAppItem() {
		return AppItem.ELLIPSIS_MOVE;
	}
	
	@Override
	public void prepareSprite() {
		super.prepareSprite();
		
		mirrored = BaseTrainingActivity.isMirrored();
		sprite = getSpriteBitmap();
		sprite = Bitmap.createScaledBitmap(sprite, screenHeight / 20, screenHeight / 20, true);
	}
	
	@Override
	public void drawFrame(Canvas canvas, int time) {
		int centerX = screenWidth / 2 - 30;
		// Separate radii per axis make the ellipse. At 1080 by 1920, centerX 510 gives rayX 480,
		// and centerY 930 gives rayY 900.
		float rayX = centerX - 30.0f;
		
		int centerY = screenHeight / 2 - 30;
		float rayY = centerY - 30.0f;
		
		double progress = time / 6000.0;
		
		// Mirroring flips only the sign of the sine term, so the sprite runs the same ellipse in
		// the other direction. Both cases start at the top, centerY - rayY, at time 0.
		if (mirrored) {
			canvas.drawBitmap(
					sprite,
					(float) (centerX + rayX * Math.sin(2 * Math.PI * progress)),
					(float) (centerY - rayY * Math.cos(2 * Math.PI * progress)),
					paint);
		} else {
			canvas.drawBitmap(
					sprite,
					(float) (centerX - rayX * Math.sin(2 * Math.PI * progress)),
					(float) (centerY - rayY * Math.cos(2 * Math.PI * progress)),
					paint);
		}
	}

	@Override
	public boolean shouldLoop() {
		return true;
	}
}
