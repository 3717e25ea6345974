/*
 * Draws a rose-like path by turning the sprite around the centre once per 4000 time units.
 * Meanwhile its radius swings with a 5000-unit sine period, carrying the sprite through the centre
 * and out again. prepareSprite() must run first to load the mirrored flag and the scaled sprite.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class FlowerMoveTrainingActivity extends BaseCanvasTrainingActivity {

	public Bitmap sprite;
	public boolean mirrored;
	public final Paint paint = new Paint();
	
	@Override
	public AppItem getAppItem() {
		return AppItem.FLOWER_MOVE;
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
		int centerX = screenWidth / 2  - 30;
		int centerY = screenHeight / 2 - 30;
		
		// Held as a double so that the later division by 5000 is not integer division, which would
		// leave the sine at zero.
		double timeInSinus = time;
		// the radius itself oscillates, which draws the petals
		float rayX = (centerX - 30) * (float) Math.sin(2 * Math.PI * (timeInSinus / 5000));
		
		// At time 1250 the radius factor is sin(pi/2) = 1, so rayX equals centerX - 30. At time
		// 2500 the factor is 0 and the sprite sits on the centre. A negative rayX puts the sprite
		// on the opposite side of the centre.
		double progress = time / 4000.0;
		
		if (mirrored) {
			canvas.drawBitmap(
					sprite,
					(float) (centerX + rayX * Math.sin(2 * Math.PI * progress)),
					(float) (centerY - rayX * Math.cos(2 * Math.PI * progress)),
					paint);
		} else {
			canvas.drawBitmap(
					sprite,
					(float) (centerX - rayX * Math.sin(2 * Math.PI * progress)),
					(float) (centerY - rayX * Math.cos(2 * Math.PI * progress)),
					paint);
		}
	}
}
