/*
 * Shows a picture ball that fades out and in, using two animation listeners that each hold the
 * opposite animation. onCreate posts the start task at once, the hint task after 5000 ms and the
 * timeout task after the full duration. onPause removes runTask and timerTask, and onResume
 * re-posts both, shortening the timeout by hits seconds. moveToRandomPosition places the 30 dp
 * ball at a random pixel offset.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.ConfigManager;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Random;

/**
 * Training where a picture ball fades out and in at random positions. The timeout uses
 * getDurationMs().
 */
public class RandomMoveTrainingActivity extends BaseTrainingActivity {

    /**
     * Session length in milliseconds from getDurationMs; the timeout delay and secondsLeft are
     * derived from it in onCreate.
     */
    private int durationMs;

    private long timeoutMs = 60000;
    private Handler timerHandler;

    private Runnable timerTask;

    private RelativeLayout moveLayout;
    ProgressButton progressButton;
    /**
     * Counted as whole seconds against the timeout when onResume re-posts it.
     */
    int hits = 0;
    /**
     * Set to durationMs / 1000 in onCreate with truncation, so 45500 ms gives 45.
     */
    int secondsLeft = 60;
    Handler runHandler;
    private Runnable runTask;

    final Handler hintHandler = new Handler();

    /**
     * nextInt(width - ballSize) gives 0 to width - ballSize - 1 and throws when the width is ballSize
     * px or less. Unit 1
     * is TypedValue.COMPLEX_UNIT_DIP, so the ball is 30 dp, for example 90 px at density 3.
     */
    void moveToRandomPosition(ImageView imageView) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Random random = new Random();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Truncated to whole pixels, so at density 2.625 the 78.75 px result becomes 78; the same
        // conversion sizes the layout params below.
        int ballSize = (int) TypedValue.applyDimension(1, 30.0f, displayMetrics);
        int x = random.nextInt(width - ballSize);
        int y = random.nextInt(height - ballSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) TypedValue.applyDimension(1, 30.0f, displayMetrics),
                (int) TypedValue.applyDimension(1, 30.0f, displayMetrics));
        // The margins position the ball's top-left corner from the parent's top-left, so the whole
        // ball stays within the display.
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Removes only a pending runTask; the null check covers either field being unset.
     */
    private void cancelTimer() {
        if (runHandler != null && runTask != null)
        this.runHandler.removeCallbacks(runTask);
    }

    /**
     * The cast requires ConfigManager to return a PictureDrawable for the chosen image.
     */
    private Drawable createBallDrawable() {
        int trainingImage = getTrainingImage();
        PictureDrawable pictureDrawable = (PictureDrawable) ConfigManager.getInstance().getTrainingPicture(trainingImage, 0xff24646c);
        return pictureDrawable;
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.RANDOM_MOVE;
    }

    /**
     * Falls back to image 1 when the launching intent has no trainingImage extra.
     */
    protected int getTrainingImage() {
        return getIntent().getIntExtra("trainingImage", 1);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        durationMs = getDurationMs();
        secondsLeft = durationMs / 1000;
        setContentView(R.layout.activity_random_move_training);
        this.progressButton = (ProgressButton) this.findViewById(R.id.progressButtonRM);
        this.moveLayout = (RelativeLayout) this.findViewById(R.id.random_move_layout);
        this.runHandler = new Handler();
        this.runTask = new RandomStartTask(this);

        final Runnable showHintTask = new RandomHintTask(this);
        this.moveLayout.setOnClickListener(new RandomClickListener(this, showHintTask));

        this.runHandler.postDelayed(this.runTask, 0);
        hintHandler.postDelayed(showHintTask, 5000);

        final ImageView blueBall = (ImageView) findViewById(R.id.blueBallRandom);
        blueBall.setImageDrawable(createBallDrawable());
        // Hardware-accelerated canvases before API 23 cannot draw a Picture, so the view renders
        // on a software layer.
        blueBall.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final Animation fadeOutAnimaiton = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        // Because each listener holds the opposite animation, the fades can alternate; starting
        // the fade-out below begins the cycle.
        fadeOutAnimaiton.setAnimationListener(new RandomFadeOutListener(this, blueBall, fadeInAnimation));
        fadeInAnimation.setAnimationListener(new RandomFadeInListener(this, blueBall, fadeOutAnimaiton));
        blueBall.startAnimation(fadeOutAnimaiton);

        timerHandler = new Handler();
        timerTask = new RandomTimerTask(this);
        timerHandler.postDelayed(timerTask, this.durationMs);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerHandler != null && timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        cancelTimer();
        // onResume also runs right after onCreate, so the start and timeout posts from onCreate
        // are removed and posted once more, not doubled; with hits at 15 and a 60000 ms duration,
        // the timeout is re-posted at 45000 ms.
        runHandler.post(runTask);
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, durationMs - hits * 1000L);
    }
}
