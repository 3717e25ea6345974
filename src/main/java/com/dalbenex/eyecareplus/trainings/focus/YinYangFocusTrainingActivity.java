/*
 * Shows one of six yin-yang drawables, chosen at random, and loops a rotate-and-zoom animation on
 * it. The loaded animation is wrapped in an AnimationSet that waits 1000 ms before it starts. The
 * set's end listener restarts the same set, so the image keeps animating with that pause before
 * each pass.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class YinYangFocusTrainingActivity extends AnimatedTrainingActivity {
    /**
     * Six entries, so nextInt(length) below returns an index from 0 to 5.
     */
    public int[] yinYangDrawables = {R.drawable.yin_yang_black_white_down, R.drawable.yin_yang_black_white_top, R.drawable.yin_yang_blue_yell_down, R.drawable.yin_yang_blue_yell_top, R.drawable.yin_yang_red_green_down, R.drawable.yin_yang_red_green_top};
    public Random random;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_circle_focus_training);
    }

    @Override
    public void initAnimation() {
        this.random = new Random();
        int randomNumber = this.random.nextInt(yinYangDrawables.length);
        int yangYinDrawableId = this.yinYangDrawables[randomNumber];
        ImageView imageView = findViewById(R.id.rotateImage);
        imageView.setImageResource(yangYinDrawableId);

        Animation rotateAndZoom = AnimationUtils.loadAnimation(this, R.anim.rotate_and_zoom_animation);

        // false lets the loaded animation keep its own interpolator instead of sharing the set's.
        AnimationSet invertedRotateAndZoomSet = new AnimationSet(false);
        invertedRotateAndZoomSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting here is what makes the loop. Each start applies the 1000 ms start
                // offset again.
                imageView.startAnimation(invertedRotateAndZoomSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        invertedRotateAndZoomSet.addAnimation(rotateAndZoom);
        // Delay in ms before each pass, including the restarts from onAnimationEnd.
        invertedRotateAndZoomSet.setStartOffset(1000);

        imageView.startAnimation(invertedRotateAndZoomSet);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.YINYANG_FOCUS;
    }
}
