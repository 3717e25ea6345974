/*
 * Builds the bouncing-ball exercise as straight-line translation legs that
 * BaseMoveTrainingActivity gets through getAnimations(). Each call draws one random point, then
 * returns one of two four-leg paths that run between that point and fixed offsets near the screen
 * edges. The offsets come from the base class's screenWidth and screenHeight fields.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class BouncingBallTrainingActivity extends BaseMoveTrainingActivity {

	@Override
	public AppItem getAppItem() {
		return AppItem.BOUNCING_BALL;
	}
	
	@Override
	public Animation[] getAnimations() {
		
		Animation leftTopToBottomRight = null;
		Animation rightTopToBottomLeft = null;
		Animation bottomRightToTopLeft = null;
		Animation bottomLeftToTopRight = null;
		
		Animation topLeftToBottomLeft = null;
		Animation bottomLeftToBottomRight = null;
		Animation bottomRightToTopRight = null;
		Animation topRightToTopLeft = null;
		
		// randomX falls in 0 to 499 and randomY in 0 to 999 pixels. Both are drawn once per call,
		// so every leg of the returned set shares the same random point.
		Random rand = new Random();
		int randomX = rand.nextInt(500);
		int randomY = rand.nextInt(1000);
		
		// TranslateAnimation takes fromX, toX, fromY and toY deltas from the view's laid-out
		// position, and a negative Y moves it up. With randomY 400 on a 1920-pixel-high screen,
		// -(screenHeight - randomY) is -1520. Each leg lasts 4000 ms.
		leftTopToBottomRight = new TranslateAnimation(randomX, 10, -10, -(screenHeight - randomY));
		leftTopToBottomRight.setDuration(4000);
		rightTopToBottomLeft = new TranslateAnimation(10, randomX, -(screenHeight - randomY), -(screenHeight - screenWidth / 10));
		rightTopToBottomLeft.setDuration(4000);
		// screenWidth - screenWidth / 10 keeps the X end a tenth of the width from the right,
		// which is 972 on a 1080-wide screen. At 1080 by 1920, -(screenHeight - screenWidth / 10)
		// is -1812.
		bottomRightToTopLeft = new TranslateAnimation(randomX, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -(screenHeight - randomY));
		bottomRightToTopLeft.setDuration(4000);
		bottomLeftToTopRight = new TranslateAnimation(screenWidth - screenWidth / 10, randomX, -(screenHeight - randomY), -10);
		bottomLeftToTopRight.setDuration(4000);
		
		topLeftToBottomLeft = new TranslateAnimation(randomX, screenWidth - screenWidth / 10, -10, -(screenHeight - randomY));
		topLeftToBottomLeft.setDuration(4000);
		bottomLeftToBottomRight = new TranslateAnimation(screenWidth - screenWidth / 10, randomX, -(screenHeight - randomY), -(screenHeight - screenWidth / 10));
		bottomLeftToBottomRight.setDuration(4000);
		bottomRightToTopRight = new TranslateAnimation(randomX, 10, -(screenHeight - screenWidth / 10), -(screenHeight - randomY));
		bottomRightToTopRight.setDuration(4000);
		topRightToTopLeft = new TranslateAnimation(10, randomX, -(screenHeight - randomY), -10);
		topRightToTopLeft.setDuration(4000);
		
		Random random = new Random();
		// nextInt(2) returns only 0 or 1, so the default branch just repeats case 1's set.
		int item = random.nextInt(2);
		
		switch(item) {
			case 0:
				return new Animation[] {leftTopToBottomRight, rightTopToBottomLeft, bottomRightToTopLeft, bottomLeftToTopRight};
				
			case 1:
				return new Animation[] {topLeftToBottomLeft, bottomLeftToBottomRight, bottomRightToTopRight, topRightToTopLeft};
				
				default:
					return new Animation[] {topLeftToBottomLeft, bottomLeftToBottomRight, bottomRightToTopRight, topRightToTopLeft};
		}
	}
}
