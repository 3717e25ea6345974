/*
 * Alternates between a randomly chosen photo and a circle view by chaining two zoom animations.
 * initTraining reads a string array of image names from resources, picks one at random and loads
 * it through AppConfig. It then starts the zoom-in on the circle. When that ends, the zoom-out
 * runs on the photo, and its end starts the zoom-in on the circle again, so the pair loops
 * indefinitely.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FocusShiftTrainingActivity extends AnimatedTrainingActivity {

    public int imageIndex;
    public List<String> imageNames;
    public Random random;

    @Override
    public AppItem getAppItem() {
        return AppItem.FOCUS_SHIFT;
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_focus_shift_training);
    }

    @Override
    public void initTraining() {
        final Resources res = getResources();
        random = new Random();
        // The array id is resolved by name at runtime; if no array called images exists, the id is
        // 0 and getStringArray throws Resources.NotFoundException.
        imageNames = Arrays.asList(
                res.getStringArray(res.getIdentifier("images", "array", getPackageName())));
        // nextInt needs a non-empty list and throws on 0. For example, 5 names give an index from
        // 0 to 4.
        imageIndex = random.nextInt(imageNames.size());
        Drawable photo = AppConfig.getInstance().getDrawable(imageNames.get(imageIndex));
        final ImageView iv = findViewById(R.id.rotateImage);
        iv.setImageDrawable(photo);

        final ImageView end = findViewById(R.id.circle);

        final Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.focus_shift_zoom_in);
        final Animation endAnimation = AnimationUtils.loadAnimation(this, R.anim.focus_shift_zoom_out);

        // the two animations trigger each other in turn
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv.startAnimation(endAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        endAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end.startAnimation(startAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The loop is started on the circle view; the photo only animates after the first zoom-in
        // ends.
        end.startAnimation(startAnimation);
    }
}
