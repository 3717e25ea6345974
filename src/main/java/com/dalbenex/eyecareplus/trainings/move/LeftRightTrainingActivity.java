/*
 * Sets up a full-screen base move training for the left-right item and gives it two horizontal
 * translate animations, a forward one and its reverse, both loaded from animation resources.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.hardware.SensorEventListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class LeftRightTrainingActivity extends BaseMoveTrainingActivity implements SensorEventListener {

	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.LEFT_RIGHT_MOVE;
	}

	@Override
	public Animation[] createAnimations() {
		Animation leftRightAnimation = AnimationUtils.loadAnimation(this, R.anim.horizontal_translate_animation);
		// setFillEnabled(true) makes each animation apply its fillBefore setting.
		leftRightAnimation.setFillEnabled(true);
		Animation leftRightReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.horizontal_reverse_translate_animation);
		leftRightReverseAnimation.setFillEnabled(true);
		return new Animation[]{leftRightAnimation, leftRightReverseAnimation};
	}

}
