package com.dalbenex.eyecareplus.trainings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.dalbenex.eyecareplus.R;

/**
 * Base of the trainings that move the picture along a path: the subclass makes an animator that
 * sets "objectLocation" on this activity, and it runs over and over.
 */
public abstract class TrainingBaseActivity extends AnimatedTrainingActivity {

    public Animator animator;

    protected abstract Animator createAnimator();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_training_object_animation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        objectView = findViewById(R.id.object);
        objectView.setImageBitmap(Bitmap.createScaledBitmap(getSpriteBitmap(), screenWidth / 10, screenWidth / 10, true));
    }

    @Override
    protected void startTraining() {
        super.startTraining();
        animator = createAnimator();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
    }

    /**
     * Called by the animator: puts the picture's top left corner on the point.
     */
    public void setObjectLocation(PointF point) {
        objectView.setX(point.x);
        objectView.setY(point.y);
    }

    @Override
    protected void cleanUp() {
        super.cleanUp();
        animator.cancel();
    }
}
