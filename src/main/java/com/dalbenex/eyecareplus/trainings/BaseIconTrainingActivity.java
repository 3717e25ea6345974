package com.dalbenex.eyecareplus.trainings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;

/**
 * Base of the trainings that hold the eyes on one still picture in the middle of the screen.
 */
public abstract class BaseIconTrainingActivity extends AnimatedTrainingActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_training_object_animation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ImageView icon = findViewById(R.id.object);
        icon.setImageBitmap(getSpriteBitmap());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(params);
    }
}
