/*
 * Builds the movement path for the butterfly move training as twelve TranslateAnimations of
 * durationMs each. Every leg runs between two corners of one rectangle: x goes from 10 to
 * screenWidth - screenWidth / 10, and y goes from -10 to -(screenHeight - screenWidth / 10). Each
 * call picks one of four four-leg sequences at random. In each sequence every leg starts where the
 * previous one ended, and the last leg ends where the first one began, so the path forms a closed
 * loop.
 */
package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class ButterflyMoveTrainingActivity extends BaseMoveTrainingActivity {

	
	@Override
	public
	AppItem getAppItem() {
		return AppItem.BUTTERFLY_MOVE;
	}
	
	@Override
	protected Animation[] createAnimations() {
				// Corner values for a 1080 x 1920 screen: the right x is 1080 - 108 = 972, and the
				// top y is -(1920 - 108) = -1812, since negative y moves up. a4 therefore runs
				// diagonally from (10, -10) to (972, -1812). The vertical margin is also based on
				// screenWidth.
				TranslateAnimation a4 = new TranslateAnimation(	
				 10, screenWidth - screenWidth / 10, 
				-10, -(screenHeight - screenWidth / 10));
				a4.setDuration(durationMs);
				TranslateAnimation a2 = new TranslateAnimation(	
				 screenWidth - screenWidth / 10,  10, 
				 -10,-10);
				a2.setDuration(durationMs);
				TranslateAnimation a3 = new TranslateAnimation(	
				10, screenWidth - screenWidth / 10, 
				 -(screenHeight - screenWidth / 10), -10);
				a3.setDuration(durationMs);
				TranslateAnimation a1 = new TranslateAnimation(	
				 screenWidth - screenWidth / 10,10, 
				 -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
				a1.setDuration(durationMs);

			TranslateAnimation a6 = new TranslateAnimation(
					10, 10, 
					-10, -(screenHeight - screenWidth / 10));
			a6.setDuration(durationMs);			
			
			TranslateAnimation a7= new TranslateAnimation(
					screenWidth - screenWidth / 10, 10,
					-(screenHeight - screenWidth / 10),   -10);
			a7.setDuration(durationMs);
		
			TranslateAnimation a8= new TranslateAnimation(
					screenWidth - screenWidth / 10, screenWidth - screenWidth / 10,
					-10,  -(screenHeight - screenWidth / 10) );
			a8.setDuration(durationMs);

			TranslateAnimation a9= new TranslateAnimation(
					 10, screenWidth - screenWidth / 10, 
					 -10,  -10);
			a9.setDuration(durationMs);
			
			TranslateAnimation a10= new TranslateAnimation(
					 10, screenWidth - screenWidth / 10, 
					 -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
			a10.setDuration(durationMs);
			TranslateAnimation a11= new TranslateAnimation(
					 screenWidth - screenWidth / 10, screenWidth - screenWidth / 10,
					-(screenHeight - screenWidth / 10), -10);
			a11.setDuration(durationMs);

			TranslateAnimation a12= new TranslateAnimation(
					screenWidth - screenWidth / 10, 10,
					 -10, -(screenHeight - screenWidth / 10));
			a12.setDuration(durationMs);

			TranslateAnimation a5= new TranslateAnimation(
					10, 10,
					-(screenHeight - screenWidth / 10), -10);
			a5.setDuration(durationMs);
		// one of four random paths along the screen edges and diagonals
		Random rand = new Random();
		int  type = rand.nextInt(4);
		// Case 0 in that example: a6 goes up the left edge to (10, -1812), and a3 crosses down to
		// (972, -10). a8 then goes up the right edge, and a7 crosses back to (10, -10). This gives
		// two edges and two diagonals, the same mix as the other three cases.
		switch (type) {

		case 0:
			return new Animation[]{
					a6,
					a3,
					a8,
					a7
			};
		case 1:
			return new Animation[]{
					a9,
					a12,
					a10,
					a7
			};
		case 2:
			return new Animation[]{
					a5,
					a4,
					a11,
					a12
			};
		case 3:
			return new Animation[]{
					a2,
					a4,
					a1,
					a3
			};

		default:
			break;
		}
		return new Animation[]{
				a6,
				a3,
				a8,
				a7
		};
	
	}
	
	/**
	 * Because it is final and has a constant initializer, durationMs reads as 3000 in
	 * createAnimations even though it is declared after that method.
	 */
	private final int durationMs = 3000;

}
