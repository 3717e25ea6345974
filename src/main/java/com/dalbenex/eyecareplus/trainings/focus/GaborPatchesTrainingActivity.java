/*
 * Shows a Gabor patch on a white background and loops a rotate-and-zoom animation on it. The patch
 * is generated once in initTraining. The animation set's end listener restarts the same set, and
 * its 1000 ms start offset adds a pause before each cycle.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.graphics.GaborGenerator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class GaborPatchesTrainingActivity extends AnimatedTrainingActivity {

    @Override
    public AppItem getAppItem() {
        return AppItem.GABOR_PATCHES;
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_circle_focus_training);
    }

    @Override
    public void initTraining() {
        RelativeLayout layout = findViewById(R.id.object_animation);
        layout.setBackgroundColor(Color.WHITE);
        final ImageView iv = findViewById(R.id.rotateImage);
        GaborGenerator gaborGenerator = new GaborGenerator();
        // Unlike the other Gabor trainings in this package, the bitmap is not scaled to the
        // screen, so it shows at the generator's output size.
        Bitmap gaborBitmap = gaborGenerator.generate(35, 10, 0.1, 90, 1, 200);
        iv.setImageBitmap(gaborBitmap);

        Animation a = AnimationUtils.loadAnimation(this, R.anim.rotate_and_zoom_animation);
        // False lets the loaded animation keep its own interpolator.
        final AnimationSet animationSet = new AnimationSet(false);
        // restart the animation whenever it ends
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Restarting the same set from its end callback makes the loop endless, with no
                // counter or stop condition here.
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
