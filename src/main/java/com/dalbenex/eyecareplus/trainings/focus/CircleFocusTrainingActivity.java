/*
 * Shows a fixed drawable and loops a rotate-and-zoom animation loaded from resources on it. The
 * animation is wrapped in an AnimationSet whose end listener restarts the same set, so it repeats
 * for as long as the view runs it. The set's 1000 ms start offset applies to each restart, giving
 * a one-second pause between cycles.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class CircleFocusTrainingActivity extends AnimatedTrainingActivity {

    @Override
    public AppItem getAppItem() {
        return AppItem.CIRCLE_FOCUS;
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_circle_focus_training);
    }

    @Override
    public void initTraining() {
        final ImageView iv = findViewById(R.id.rotateImage);
        iv.setImageResource(R.drawable.c_training);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.rotate_and_zoom_animation);
        // False lets the loaded animation keep its own interpolator instead of sharing the set's.
        final AnimationSet animationSet = new AnimationSet(false);
        // restart the animation whenever it ends
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                iv.startAnimation(animationSet);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        animationSet.addAnimation(a);
        animationSet.setStartOffset(1000);
        iv.startAnimation(animationSet);
    }
}
