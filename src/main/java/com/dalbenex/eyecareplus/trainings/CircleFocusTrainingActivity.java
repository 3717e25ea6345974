/*
 * Runs the circle focus training by playing a rotate-and-zoom animation on an image while Handler
 * tasks run. The field endTask holds a CircleFocusMainTask posted at once on endHandler. The field
 * mainTask holds a CircleFocusTimeoutTask posted on mainHandler after totalDurationMs. A separate
 * CircleFocusEndTask goes both to the layout click listener and to timeoutHandler with a 5 s
 * delay. onPause removes the first two tasks, and onResume posts them again, giving the deadline
 * only the time still remaining.
 */
package com.dalbenex.eyecareplus.trainings;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;

public class CircleFocusTrainingActivity extends BaseTrainingActivity {

    private RelativeLayout layout;
    ProgressButton progressButton;
    private Runnable endTask;
    private Runnable mainTask;
    private int durationMs;
    Handler endHandler;
    private Handler mainHandler;
    private long totalDurationMs = 60000;
    int elapsedSteps = 0;
    int maxSteps = 60;
    final Handler timeoutHandler = new Handler();

    @Override
    public AppItem getAppItem() {
        return AppItem.CIRCLE_FOCUS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: a duration of 45000 ms gives maxSteps = 45 below, and 45500 ms also gives 45,
        // because integer division drops the remainder.
        this.durationMs = getDurationMs();
        // one step per second of the training
        this.maxSteps = durationMs/1000;

        setContentView(R.layout.activity_circle_focus_training);
        this.progressButton = ((ProgressButton) findViewById(R.id.progressButtonLR));
        this.layout = ((RelativeLayout)findViewById(R.id.circle_focus_layout));
        this.endHandler= new Handler();
        this.endTask= new CircleFocusMainTask(this);
        final CircleFocusEndTask timeoutTask= new CircleFocusEndTask(this);
        layout.setOnClickListener(new CircleFocusClickListener(this, timeoutTask));
        this.endHandler.postDelayed( this.endTask, 0);
        ImageView rotateImage = (ImageView)findViewById(R.id.rotateImage);
        rotateImage.setImageResource(R.drawable.c_training);

        Animation rotateAnimation = AnimationUtils.loadAnimation(
                CircleFocusTrainingActivity.this, R.anim.rotate_and_zoom_animation);

        AnimationSet rotateAnimationSet = new AnimationSet(false);
        // The listener is given both the image and the set it is attached to.
        rotateAnimationSet.setAnimationListener(new CircleFocusAnimationListener(this, rotateImage, rotateAnimationSet));


        rotateAnimationSet.addAnimation(rotateAnimation);

        // The first rotation starts 1 s after startAnimation.
        rotateAnimationSet.setStartOffset(1000);
        rotateImage.startAnimation(rotateAnimationSet);


        this.mainHandler = new Handler();

        // This 5 s task is removed only in onDestroy, so pausing does not cancel it.
        timeoutHandler.postDelayed(timeoutTask, 5000);
        this.mainTask = new CircleFocusTimeoutTask(this);
        // The overall deadline is the fixed 60000 ms, not durationMs.
        mainHandler.postDelayed(this.mainTask, this.totalDurationMs);

    }


    private void stopPendingCallbacks() {
        if(this.endHandler!= null && this.endTask!= null)
        {
            this.endHandler.removeCallbacks( this.endTask);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if(this.mainHandler != null && this.mainTask != null) {
            this.mainHandler.removeCallbacks(this.mainTask);
        }
        stopPendingCallbacks();
    }

    /**
     * Android also calls onResume right after the first onCreate, so the tasks posted there are
     * replaced at once. The deadline is counted from the steps done so far: after 20 steps it is
     * 60000 - 20 * 1000 = 40000 ms. The 1000L keeps the product in long arithmetic.
     */
    @Override
    public void onResume() {
        super.onResume();
        stopPendingCallbacks();
        endHandler.post(endTask);
        mainHandler.removeCallbacks(mainTask);
        mainHandler.postDelayed(mainTask, totalDurationMs - elapsedSteps * 1000L);
    }

    @Override
    protected void onDestroy() {
        // Clears the 5 s task and anything else still queued on timeoutHandler.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
