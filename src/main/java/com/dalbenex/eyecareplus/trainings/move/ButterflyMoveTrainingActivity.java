/*
 * Supplies the butterfly exercise to BaseMoveTrainingActivity as four-leg sets of straight
 * translations between fixed offsets near the screen corners. No position is random here. Only the
 * choice among four sets is random, and the class reports true from shouldLoop().
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class ButterflyMoveTrainingActivity extends BaseMoveTrainingActivity {

	@Override
	public AppItem getAppItem() {
		return AppItem.BUTTERFLY_MOVE;
	}
	
	@Override
	public Animation[] getAnimations() {
		
		// All twelve legs use the same two X values, 10 and screenWidth - screenWidth / 10, and
		// the same two Y values, -10 and -(screenHeight - screenWidth / 10). On a 1080 by 1920
		// screen these are 10, 972, -10 and -1812. Each leg lasts 3000 ms.
		Animation topLeftToSE = new TranslateAnimation(10, screenWidth - screenWidth / 10, -10, -(screenHeight - screenWidth / 10));
		topLeftToSE.setDuration(3000);
		Animation rightTopToBottomLeft = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -10, -10);
		rightTopToBottomLeft.setDuration(3000);
		Animation bottomRightToTopLeft = new TranslateAnimation(10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -10);
		bottomRightToTopLeft.setDuration(3000);
		Animation bottomLeftToTopRight = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
		bottomLeftToTopRight.setDuration(3000);
		
		// Go by the deltas rather than the name. This leg keeps X at 10 and moves Y from -10 to
		// -1812, which is a straight vertical line.
		Animation topLeftToBottomLeft = new TranslateAnimation(10, 10, -10, -(screenHeight - screenWidth / 10));
		topLeftToBottomLeft.setDuration(3000);
		Animation bottomLeftToBottomRight = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -(screenHeight - screenWidth / 10), -10);
		bottomLeftToBottomRight.setDuration(3000);
		Animation bottomRightToTopRight = new TranslateAnimation(screenWidth - screenWidth / 10, screenWidth - screenWidth / 10, -10, -(screenHeight - screenWidth / 10));
		bottomRightToTopRight.setDuration(3000);
		Animation topRightToTopLeft = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -10, -(screenHeight - screenWidth / 10));
		topRightToTopLeft.setDuration(3000);
		
		// Each of the last four legs keeps either X or Y fixed, so they run purely horizontally or
		// vertically. For example, this one moves X from 10 to 972 at Y -10.
		Animation rightTopToTopLeft = new TranslateAnimation(10, screenWidth - screenWidth / 10, -10, -10);
		rightTopToTopLeft.setDuration(3000);
		Animation leftTopToTopRight = new TranslateAnimation(10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
		leftTopToTopRight.setDuration(3000);
		Animation topRightToBottomLeft = new TranslateAnimation(10, 10, -(screenHeight - screenWidth / 10), -10);
		topRightToBottomLeft.setDuration(3000);
		Animation bottomLeftToBottomRightAlt = new TranslateAnimation(screenWidth - screenWidth / 10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -10);
		bottomLeftToBottomRightAlt.setDuration(3000);
		
		Random random = new Random();
		// nextInt(4) gives 0 to 3, each matching one case, so the default branch repeats case 0.
		// Case 1, for instance, plays rightTopToTopLeft, topRightToTopLeft, leftTopToTopRight,
		// then bottomLeftToBottomRight.
		int item = random.nextInt(4);
		
		switch(item) {
			case 0:
				return new Animation[] {topLeftToBottomLeft, bottomRightToTopLeft, bottomRightToTopRight, bottomLeftToBottomRight};
				
			case 1:
				return new Animation[] {rightTopToTopLeft, topRightToTopLeft, leftTopToTopRight, bottomLeftToBottomRight};
				
			case 2:
				return new Animation[] {topRightToBottomLeft, topLeftToSE, bottomLeftToBottomRightAlt, topRightToTopLeft};
				
			case 3:
				return new Animation[] {rightTopToBottomLeft, topLeftToSE, bottomLeftToTopRight, bottomRightToTopLeft};
			
				default:
					return new Animation[] {topLeftToBottomLeft, bottomRightToTopLeft, bottomRightToTopRight, bottomLeftToBottomRight};
		}
		
	}
	
	@Override
	public boolean shouldLoop() {
		return true;
	}
}
