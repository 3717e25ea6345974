/*
 * Makes the sprite hop across the screen in steps by chaining two fade animations loaded from
 * resources. When the fade-out ends, the view moves one step right onto the top row and the
 * fade-in starts. When the fade-in ends, the view drops to the bottom row and the fade-out starts
 * again. setupViews() wires both listeners before starting the first fade-out.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class JumpingTrainingActivity extends AnimatedTrainingActivity {

	public Animation fadeInAnimation;
	public Animation fadeOutAnimation;
	public ImageView objectView;
	public int jumpX;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.JUMPING_MOVE;
	}
	
	@Override
	public void applyLayout() {
		setContentView(R.layout.activity_training_object_animation);
	}
	
	@Override
	public void setupViews() {
		// The first position is a thirtieth of the width. Each later step adds a twenty-sixth.
		jumpX = screenWidth / 30;
		
		objectView = (ImageView) findViewById(R.id.object);
		Bitmap sprite = getSpriteBitmap();
		sprite = Bitmap.createScaledBitmap(sprite, screenHeight / 20, screenHeight / 20, true);
		objectView.setImageBitmap(sprite);
		
		fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
		
		fadeInAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The bottom row sits an eighteenth of the height above the bottom edge, which is
				// Y 1814 at 1920. Here jumpX is only reset, not advanced.
				if (jumpX >= (screenWidth-100)) {
					jumpX = screenWidth / 26;
				}
				
				objectView.setY(screenHeight - screenHeight / 18);
				objectView.setX(jumpX);
				objectView.startAnimation(fadeOutAnimation);
			}
		});
		
		fadeOutAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {

				// On a 1080-wide screen jumpX starts at 36 and grows by 41 per fade-out. Once it
				// reaches 980, which is screenWidth - 100, it snaps back to 41.
				if (jumpX >= (screenWidth-100)) {
					jumpX = screenWidth / 26;
					objectView.setX(jumpX);
				}
				else {
					jumpX += screenWidth / 26;
				}
				
				// The top row's Y is a twenty-sixth of the width, not of the height.
				objectView.setY(screenWidth / 26);
				objectView.setX(jumpX);
				objectView.startAnimation(fadeInAnimation);
			}
		});
		
		// Because the chain begins with a fade-out, the first fade happens at the view's laid-out
		// position, before any setX or setY call.
		objectView.startAnimation(fadeOutAnimation);
	}

	@Override
	public boolean shouldLoop() {
		return true;
	}
}
