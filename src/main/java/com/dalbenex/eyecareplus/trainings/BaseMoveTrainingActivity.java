package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.R;

/**
 * Base of the trainings that move the picture through a row of animations. The picture starts in
 * the bottom left corner and is a tenth of the screen width wide. After the last animation the
 * row starts again (shouldLoop) or the subclass makes a new one.
 */
public abstract class BaseMoveTrainingActivity extends AnimatedTrainingActivity {

    /**
     * The moving picture; secondImage names the same view.
     */
    public ImageView movingImage;
    public ImageView secondImage;
    public Animation[] animations;
    public int animationIndex;

    /**
     * Subclasses give their row here or in getAnimations.
     */
    protected Animation[] createAnimations() {
        return getAnimations();
    }

    public Animation[] getAnimations() {
        return new Animation[0];
    }

    /**
     * Runs before each animation starts.
     */
    public void onNextAnimation() {
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_training_object_animation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        movingImage = secondImage = findViewById(R.id.object);
        movingImage.setImageBitmap(Bitmap.createScaledBitmap(getSpriteBitmap(), screenWidth / 10, screenWidth / 10, true));
    }

    @Override
    protected void startTraining() {
        super.startTraining();
        animations = createAnimations();
        animationIndex = 0;
        playNext();
    }

    private void playNext() {
        if (animationIndex == animations.length) {
            if (!shouldLoop()) {
                animations = createAnimations();
            }
            animationIndex = 0;
        }
        Animation animation = animations[animationIndex++];
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (!finished) {
                    playNext();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        onNextAnimation();
        movingImage.startAnimation(animation);
    }

    @Override
    protected void cleanUp() {
        super.cleanUp();
        movingImage.clearAnimation();
    }
}
