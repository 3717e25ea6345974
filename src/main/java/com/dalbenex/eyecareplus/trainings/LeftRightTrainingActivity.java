/*
 * Supplies the horizontal variant of the animated training: isHorizontal returns true, and
 * createAnimations loads a forward and a reverse horizontal translation from animation resources
 * and returns them in that order.
 */
package com.dalbenex.eyecareplus.trainings;

import android.hardware.SensorEventListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class LeftRightTrainingActivity extends AnimatedTrainingActivity  implements SensorEventListener {

    @Override
    public AppItem getAppItem() {
        return AppItem.LEFT_RIGHT_MOVE;
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected Animation[] createAnimations() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.horizontal_translate_animation);
        // setFillEnabled(true) makes the animation apply its fillBefore setting, including any
        // value set in the resource.
        animation.setFillEnabled(true);
        Animation reverseAnimation = AnimationUtils.loadAnimation(this, R.anim.horizontal_reverse_translate_animation);
        reverseAnimation.setFillEnabled(true);
        return new Animation[] { animation, reverseAnimation};
    }
}
