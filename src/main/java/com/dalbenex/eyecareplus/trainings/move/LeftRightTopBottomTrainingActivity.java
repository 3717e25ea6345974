/*
 * Cycles through four direction cues (left, right, top and bottom), each shown as a text label, a
 * played sound and three arrow images that fade in turn. showDirection resets the two phase flags,
 * starts the first arrow's fade-out and then attaches listeners to the two shared Animation
 * objects, so each direction's listeners replace the previous one's. The fade-out listener hands
 * off to the next arrow. The fade-in listener either fades the middle arrow out again or, once the
 * last arrow is in, hides all three and calls showDirection with the next index. initViews has to
 * run first, since it loads the views, animations and sound ids that showDirection uses.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class LeftRightTopBottomTrainingActivity extends AnimatedTrainingActivity {

	/**
	 * Both animations are single instances shared by all twelve arrows; an Animation holds one
	 * listener, so each attach call replaces the listener set for the previous direction.
	 */
	public Animation fadeOutAnimation;
	public Animation fadeInAnimation;
	/**
	 * Selects the direction: 0 left, 1 right, 2 top, 3 bottom; the fade-in listener advances it.
	 */
	public int currentIndex = 0;
	/**
	 * True until the first arrow of the current direction has faded out; the fade-out listener
	 * uses it to tell its first hand-off from its second.
	 */
	public boolean firstPhase = true;
	/**
	 * True until the third arrow starts fading in; the fade-in listener uses it to choose between
	 * fading the middle arrow out again and moving to the next direction.
	 */
	public boolean secondPhase = true;
	public Typeface crossmoveToastTypeface;
	public TextView crossmoveToast;
	
	public ImageView leftArrow1;
	public ImageView rightArrow1;
	public ImageView topArrow1;
	public ImageView bottomArrow1;
	
	public ImageView leftArrow2;
	public ImageView rightArrow2;
	public ImageView topArrow2;
	public ImageView bottomArrow2;
	
	public ImageView leftArrow3;
	public ImageView rightArrow3;
	public ImageView topArrow3;
	public ImageView bottomArrow3;
	
	/**
	 * Sound resource ids for the spoken directions, -1 until initViews resolves them.
	 */
	public int topMoveId = -1;
	public int bottomMoveId = -1;
	public int leftMoveId = -1;
	public int rightMoveId = -1;
	
	@Override
	public void initContentView() {
		this.setContentView(R.layout.activity_left_right_top_bottom);
	}

	@Override
	public void initViews() {
		this.crossmoveToastTypeface = FontManager.getInstance().getTypeface();
		String imageSuffix = getResourceSuffix();
		// Each id is built from a direction prefix and the shared resource suffix, then passed to
		// playSound in showDirection.
		this.topMoveId = ResourceKeyFactory.getResourceId("top_", imageSuffix, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
		this.bottomMoveId = ResourceKeyFactory.getResourceId("bottom_", imageSuffix, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
		this.leftMoveId = ResourceKeyFactory.getResourceId("left_", imageSuffix, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
		this.rightMoveId = ResourceKeyFactory.getResourceId("right_", imageSuffix, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
		this.leftArrow1 = (ImageView) this.findViewById(R.id.arrowLeft1);
		this.rightArrow1 = (ImageView) this.findViewById(R.id.arrowRight1);
		this.topArrow1 = (ImageView) this.findViewById(R.id.arrowTop1);
		this.bottomArrow1 = (ImageView) this.findViewById(R.id.arrowBottom1);
		
		this.leftArrow2 = (ImageView) this.findViewById(R.id.arrowLeft2);
		this.rightArrow2 = (ImageView) this.findViewById(R.id.arrowRight2);
		this.topArrow2 = (ImageView) this.findViewById(R.id.arrowTop2);
		this.bottomArrow2 = (ImageView) this.findViewById(R.id.arrowBottom2);
		
		this.leftArrow3 = (ImageView) this.findViewById(R.id.arrowLeft3);
		this.rightArrow3 = (ImageView) this.findViewById(R.id.arrowRight3);
		this.topArrow3 = (ImageView) this.findViewById(R.id.arrowTop3);
		this.crossmoveToast = (TextView) this.findViewById(R.id.crossMoveToast);
		
		this.bottomArrow3 = (ImageView) this.findViewById(R.id.arrowBottom3);
		
		// Loaded once here and reused by every arrow, so showDirection must not run before this
		// point.
		this.fadeOutAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_fadeout_left_right_top_down);
		this.fadeInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_fadein_left_right_top_down);
		
		this.crossmoveToast.setTypeface(this.crossmoveToastTypeface);
		// Starts the endless cycle with the left cue.
		showDirection(0);
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.CROSS_MOVE;
	}
	
	// Once an arrow has faded out, the next arrow of the same direction fades in.
	public final void attachFadeOutListener(final ImageView first, final ImageView second, final ImageView third) {
		fadeOutAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// There are two fade-outs per direction. The first moves from the first arrow to
				// the middle one. The second, with firstPhase already false, moves from the middle
				// one to the third and clears secondPhase.
				if(firstPhase) {
					first.setVisibility(View.INVISIBLE);
					second.setVisibility(View.VISIBLE);
					firstPhase = false;
					second.startAnimation(fadeInAnimation);
				} else {
					second.setVisibility(View.INVISIBLE);
					third.setVisibility(View.VISIBLE);
					secondPhase = false;
					third.startAnimation(fadeInAnimation);
				}
			}
		});
	}
	
	// After the last arrow has faded in, the arrows are hidden and the next direction is shown.
	public final void attachFadeInListener(final ImageView first, final ImageView second, final ImageView third) {
		fadeInAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				if(!secondPhase) {
					// Advances 0 → 1 → 2 → 3 and then wraps 3 back to 0.
					if(currentIndex < 3){
						currentIndex++;
					} else {
						currentIndex=0;
					}
						
					third.setVisibility(View.INVISIBLE);
					first.setVisibility(View.INVISIBLE);
					second.setVisibility(View.INVISIBLE);
					showDirection(currentIndex);
				} else {
					// While secondPhase is still true only the middle arrow has faded in, so it
					// fades out again, which runs the fade-out listener's second branch.
					second.startAnimation(fadeOutAnimation);
				}
				
			}
		});
	}

	/**
	 * Index values other than 0 to 3 match no case and leave the cycle stopped.
	 */
	public final void showDirection(int index) {
		switch (index) {
		case 0:
			this.crossmoveToast.setText(this.getResources().getString(R.string.voice_commands_left));
			this.playSound(this.leftMoveId);		
			firstPhase = true;
			secondPhase = true;
			leftArrow3.setVisibility(View.VISIBLE);
			leftArrow3.startAnimation(fadeOutAnimation);
			
			// Trace for left: arrow 3 fades out, arrow 2 fades in, arrow 2 fades out, arrow 1
			// fades in, then all three hide and the index becomes 1. The listeners are attached
			// after startAnimation; they are only needed when the animation ends.
			attachFadeOutListener(leftArrow3, leftArrow2, leftArrow1);
			attachFadeInListener(leftArrow1, leftArrow2, leftArrow3);
			
			break;
		case 1:
			this.playSound(this.rightMoveId);
			this.crossmoveToast.setText(this.getResources().getString(R.string.voice_commands_right));
			firstPhase = true;
			secondPhase = true;
			// Right and bottom start at arrow 1 and run 1 → 2 → 3, while left and top start at
			// arrow 3 and run 3 → 2 → 1.
			rightArrow1.setVisibility(View.VISIBLE);
			rightArrow1.startAnimation(fadeOutAnimation);
			
			attachFadeInListener(rightArrow1, rightArrow2, rightArrow3);
			attachFadeOutListener(rightArrow1, rightArrow2, rightArrow3);
			break;
		case 2:
			this.crossmoveToast.setText(this.getResources().getString(R.string.voice_commands_top));
			this.playSound(this.topMoveId);
			firstPhase = true;
			secondPhase = true;
			topArrow3.setVisibility(View.VISIBLE);
			topArrow3.startAnimation(fadeOutAnimation);
			
			attachFadeOutListener(topArrow3, topArrow2, topArrow1);
			attachFadeInListener(topArrow1, topArrow2, topArrow3);
			
			break;
		case 3:
			this.crossmoveToast.setText(this.getResources().getString(R.string.voice_commands_bottom));
			this.playSound(this.bottomMoveId);
			firstPhase = true;
			secondPhase = true;
			bottomArrow1.setVisibility(View.VISIBLE);
			bottomArrow1.startAnimation(fadeOutAnimation);
			
			attachFadeInListener(bottomArrow1, bottomArrow2, bottomArrow3);
			attachFadeOutListener(bottomArrow1, bottomArrow2, bottomArrow3);
			break;
		}
	}

}
