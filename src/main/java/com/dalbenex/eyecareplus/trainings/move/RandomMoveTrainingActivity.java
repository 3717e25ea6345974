/*
 * Shows the moving image through a fade-out and fade-in pair and, on each onNextAnimation call,
 * moves it to a random position as a 30 dp square.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class RandomMoveTrainingActivity extends BaseMoveTrainingActivity {

	public Animation fadeInAnimation;
	public Animation fadeOutAnimation;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.RANDOM_MOVE;
	}

	@Override
	public Animation[] createAnimations() {
		secondImage.setVisibility(View.VISIBLE);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		
		return new Animation[]{fadeOutAnimation, fadeInAnimation};
	}
	
	// Moves the image to a random spot on the screen.
	@Override
	public void onNextAnimation(){
		ImageView randomMoveImageView = this.movingImage;
		DisplayMetrics display = getResources().getDisplayMetrics();
		Random random = new Random();
		// nextInt needs a positive bound, so a display 50 px or smaller in either direction throws
		// IllegalArgumentException; on a 1080 px wide screen the left margin falls in 0 to 1029.
		int leftMargin = random.nextInt(display.widthPixels - 50);
		int topMargin = random.nextInt(display.heightPixels - 50);
		float dim = 30;
		// Converts 30 dp to pixels by the display density and truncates; for example, density 2.75
		// gives 82 px.
		int pixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dim, display);
		int pixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dim, display);
		// Fresh layout params replace the image's previous ones, so only this size and these two
		// margins stay in effect.
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(pixelWidth, pixelHeight);
		lParams.leftMargin = leftMargin;
		lParams.topMargin = topMargin;
		randomMoveImageView.setLayoutParams(lParams);
	}

}
