package com.dalbenex.eyecareplus.trainings.move;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class DiagonalMoveTrainingActivity extends BaseMoveTrainingActivity {

	@Override
	public AppItem getAppItem() {
		return AppItem.DIAGONAL_MOVE;
	}
	
	@Override
	public Animation[] getAnimations() {
		
		Animation leftToRight = new TranslateAnimation(10, screenWidth - screenWidth / 10, -10, -(screenHeight - screenWidth / 10));
		leftToRight.setDuration(5000);
		Animation rightToLeft = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -10, -(screenHeight - screenWidth / 10));
		rightToLeft.setDuration(5000);
		Animation rightToLeftAlt = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -(screenHeight - screenWidth / 10), -10);
		rightToLeftAlt.setDuration(5000);
		Animation leftToRightAlt = new TranslateAnimation(10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -10);
		leftToRightAlt.setDuration(5000);
		
		Random random = new Random();
		int item = random.nextInt(2);
		
		
		switch(item) {
			case 0:
				return new Animation[] {leftToRightAlt, rightToLeftAlt};
				
			case 1:
				return new Animation[] {rightToLeft, leftToRight};
				
			default:
				return new Animation[] {rightToLeft, leftToRight};
		}
	}
	
	@Override
	public boolean shouldLoop() {
		return true;
	}
}
