/*
 * Builds four 4-second translate animations, one per side of a rectangle, and returns them in one
 * of two orders picked at random on each call. Each segment begins at the x and y deltas where the
 * previous one ends, and the last returns to the first's start, so played in order the image
 * traces a closed loop.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class RectangleMoveTrainingActivity extends BaseMoveTrainingActivity {

	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.RECTANGLE_MOVE;
	}
		
	@Override
	public Animation[] createAnimations() {
		
		int end = 10;
		
		// Deltas are relative to the image's laid-out position, and negative y moves it up. On a
		// 1080 × 1920 screen the corners sit at x 10 or 972 and y -10 or -1812, since
		// screenWidth/10 is the integer 108.
		TranslateAnimation upAnimation = new TranslateAnimation(end, screenWidth - screenWidth/10, -(screenHeight - screenWidth/10), -(screenHeight - screenWidth/10));
		upAnimation.setDuration(4000);
		TranslateAnimation rightSideupAnimation = new TranslateAnimation(end, end, -end, -(screenHeight - screenWidth/10));
		rightSideupAnimation.setDuration(4000);
		TranslateAnimation upOffscreenAnimation = new TranslateAnimation(screenWidth - screenWidth/10, end, -end, -end);
		upOffscreenAnimation.setDuration(4000);
		TranslateAnimation leftSideupAnimation = new TranslateAnimation(screenWidth - screenWidth/10, screenWidth - screenWidth/10, -(screenHeight - screenWidth/10), -end);
		leftSideupAnimation.setDuration(4000);
		
		TranslateAnimation leftAnimation = new TranslateAnimation(end, screenWidth - screenWidth/10, -end, -end);
		leftAnimation.setDuration(4000);
		TranslateAnimation leftSideDownAnimation = new TranslateAnimation(screenWidth - screenWidth/10, screenWidth - screenWidth/10, -end, -(screenHeight - screenWidth/10));
		leftSideDownAnimation.setDuration(4000);
		TranslateAnimation downAnimation = new TranslateAnimation(screenWidth - screenWidth/10, end, -(screenHeight - screenWidth/10), -(screenHeight - screenWidth/10));
		downAnimation.setDuration(4000);
		TranslateAnimation rightSideDownAnimation = new TranslateAnimation(end, end, -(screenHeight - screenWidth/10), -end);
		rightSideDownAnimation.setDuration(4000);
		
		// nextInt(2) yields 0 or 1. Order 0 goes up the left side, right along the top, down the
		// right side and back left along the bottom. Order 1 runs the loop the other way round.
		int whichMoveDirection = new Random().nextInt(2);
		switch (whichMoveDirection) {
			case 0:
				return new Animation[]{rightSideupAnimation, upAnimation, leftSideupAnimation, upOffscreenAnimation};
			case 1:
				return new Animation[]{leftAnimation, leftSideDownAnimation, downAnimation, rightSideDownAnimation};
	
			default:
				return new Animation[]{leftAnimation, leftSideDownAnimation, downAnimation, rightSideDownAnimation};
		}
	}

}
