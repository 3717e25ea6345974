/*
 * Runs an eye training that draws a chart stretched to the screen with six progress wheels. While
 * training runs, a background thread fills the wheels one at a time. onInitViews renders the
 * chart, picks the stroke width and adds the ring and triangle overlays. onStartTraining resets
 * the wheels and starts animationThread, and interrupting that thread on stop or destroy ends it.
 * The wheel order lives in currentWheel, forward, reversing and cycledOnce, which spinForward and
 * spinBackward update between sweeps. A landscape rotation is turned back to portrait with a short
 * hint.
 */
package com.dalbenex.eyecareplus.trainings;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.SpinnerRunnable;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressWheel;
import com.dalbenex.eyecareplus.component.Triangle;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class TibetanEyeTrainingActivity extends BaseTrainingActivity {

    /**
     * Loop counter of the running sweep, kept as a field so onPause can cut that sweep short.
     */
    public int rotationAngle;
    public PaintView ringView;
    public ProgressWheel[] wheels;
    public final static int DEFAULT_INDEX = 0;
    /**
     * Matches the six entries of wheels; spinForward compares against it to find the end of the
     * first pass.
     */
    public int wheelCount;
    public int currentWheel;
    /**
     * forward is the direction spinForward moves currentWheel. reversing marks the step where the
     * forward pass has just run past the last wheel. cycledOnce is set when the backward pass
     * reaches wheel 0, and tells spinForward to hand wheel 1 to spinBackward.
     */
    public boolean forward;
    public boolean cycledOnce;
    public boolean reversing;
    public Thread animationThread;
    public ProgressWheel progressOne;
    public ProgressWheel progressTwo;
    public ProgressWheel progressThree;
    public ProgressWheel progressFour;
    public ProgressWheel progressFive;
    public ProgressWheel progressSix;
    /**
     * Read by PaintView's constructor, so onInitViews must settle it before ringView is created.
     */
    public int strokeWidth;
    public RelativeLayout mainLayout;
    public ImageView loaderView;


    public TibetanEyeTrainingActivity() {
        rotationAngle = 0;
        wheels = null;
        wheelCount = 6;
        currentWheel = 0;
        forward = true;
        cycledOnce = false;
        reversing = false;
        strokeWidth = 10;
    }


    /**
     * The paint copies strokeWidth when the view is built, so later changes to the field do not
     * reach it.
     */
    public class PaintView extends View {
        public Paint paint;

        public PaintView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.TIBETAN_EYE_CHART;
    }


    @Override
    public void onStopTraining() {
        super.onStopTraining();
        // Interrupting makes sweep return false, which ends both loops and so the thread.
        if (animationThread != null)
            animationThread.interrupt();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        ImageView imageView = (ImageView) findViewById(R.id.forsvg);
        loaderView = findViewById(R.id.loader);
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // The chart is fitted to the full display width and to the height minus 100 px.
            int height = size.y - 100;

            SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.tibetan_chart);
            // A software layer keeps the Picture-based drawable off hardware acceleration, which
            // cannot draw Pictures on older API levels.
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Picture picture = svg.createPictureDrawable().getPicture();
            Canvas canvas = new Canvas();
            Picture pict = new Picture();
            Canvas c = pict.beginRecording(width,height);
            // Drawing into the Rect scales the SVG picture to width by height, so the chart is
            // stretched, not kept in proportion.
            c.drawPicture(picture, new Rect(0, 0, width, height));
            pict.endRecording();
            PictureDrawable pictureDrawable = new PictureDrawable(pict);
            imageView.setImageDrawable(pictureDrawable);
        } catch (Exception e) {
        }


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // xxhdpi gets 15 and the other listed densities get 10. Unlisted ones, such as xhdpi, keep
        // the current value, which is 10 from the constructor on a first run.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM: {
                strokeWidth = 10;
                break;
            }
            case DisplayMetrics.DENSITY_HIGH: {
                strokeWidth = 10;
                break;
            }
            case DisplayMetrics.DENSITY_XXHIGH: {
                strokeWidth = 15;
                break;
            }
            case DisplayMetrics.DENSITY_LOW: {
                strokeWidth = 10;
                break;
            }
        }
        // Extra-large screens get 10 whatever their density.
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            strokeWidth = 10;
        }

        mainLayout = (RelativeLayout) findViewById(R.id.tibetanMainLayout);

        progressOne = (ProgressWheel) findViewById(R.id.progressBarOne);
        progressTwo = (ProgressWheel) findViewById(R.id.progressBarTwo);
        progressThree = (ProgressWheel) findViewById(R.id.progressBarThree);
        progressFour = (ProgressWheel) findViewById(R.id.progressBarFour);
        progressFive = (ProgressWheel) findViewById(R.id.progressBarFive);
        progressSix = (ProgressWheel) findViewById(R.id.progressBarSix);
        wheels = new ProgressWheel[]{progressOne, progressTwo, progressThree, progressFour, progressFive, progressSix};

        // These offsets are in pixels, so they do not scale with density.
        progressOne.setTranslationY(-60);
        imageView.setTranslationY(-25);
        ringView = new PaintView(TibetanEyeTrainingActivity.this);
        ringView.setBackgroundColor(Color.parseColor("#00000000"));
        Triangle triangle = new Triangle(getApplicationContext());
        triangle.setBackgroundColor(Color.parseColor("#00000000"));
        // ringView is added last, so it draws above the triangle and the layout's own children.
        mainLayout.addView(triangle);
        mainLayout.addView(ringView);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_training_tibetan);
    }

    @Override
    public void onStartTraining() {
        super.onStartTraining();
        // Resetting the direction state makes every start begin a fresh cycle at wheel 0 with all
        // wheels empty.
        currentWheel = 0;
        forward = true;
        reversing = false;
        cycledOnce = false;
        progressOne.setProgress(0);
        progressTwo.setProgress(0);
        progressThree.setProgress(0);
        progressFour.setProgress(0);
        progressFive.setProgress(0);
        progressSix.setProgress(0);
        final ProgressWheel wheel = wheels[currentWheel];
        Runnable runnable = new SpinnerRunnable(this, wheel);

        // Each start creates a new thread; the field keeps only the latest one for interruption.
        animationThread = new Thread(runnable);
        animationThread.start();
    }

    /**
     * Runs on animationThread. Each finished wheel starts the next in a loop, so this method
     * returns only when interrupted.
     */
    public final void spinForward(final ProgressWheel wheel) {
        // Starting at wheel 0, the sweeps go 0 1 2 3 4 5, then 0, then 5 4 3 2 1. Reaching 0 sets
        // cycledOnce, 0 is swept, then spinBackward does 1 4 2 5, and the cycle restarts at 0.
        // That makes seventeen sweeps per cycle.
        ProgressWheel next = wheel;
        while (sweep(next)) {
            if (forward)
                currentWheel++;
            else
                currentWheel--;

            // currentWheel is 6 here, past the last wheel. Wheel 0 is swept while it stays 6, and
            // the next decrement brings it to 5.
            if (currentWheel == wheelCount && !reversing) {
                forward = false;
                reversing = true;
                next = wheels[0];
            } else if (currentWheel == 1 && cycledOnce) {
                // When spinBackward returns true it has set currentWheel to 0, so wheel 0 is swept
                // next.
                if (!spinBackward(wheels[currentWheel]))
                    return;
                next = wheels[currentWheel];
            } else {
                // Reaching wheel 0 on the way back ends the backward pass and turns the direction
                // forward again.
                if (currentWheel == 0 && !forward) {
                    cycledOnce = true;
                    forward = true;
                } else {
                    reversing = false;
                }
                next = wheels[currentWheel];
            }
        }
    }

    /**
     * Uses the same sweep as spinForward; only the choice of the next wheel differs. It is entered
     * at wheel 1 once cycledOnce is set, and visits wheels 1, 4, 2, 5.
     *
     * @return true once wheel 5 is done and the forward pass goes on from wheel 0; false when
     * interrupted.
     */
    public final boolean spinBackward(final ProgressWheel wheel) {
        ProgressWheel next = wheel;
        while (sweep(next)) {
            // Jumps three wheels ahead; wheel 4 goes back to 2 and wheel 5 returns to the forward pass
            switch (currentWheel) {
                case 4:
                    currentWheel = 2;
                    break;
                case 5:
                    currentWheel = 0;
                    forward = true;
                    reversing = false;
                    cycledOnce = false;
                    return true;
                default:
                    currentWheel += 3;
            }
            next = wheels[currentWheel];
        }
        return false;
    }

    /**
     * One sweep of a wheel: 361 steps of 6 ms, about 2.2 s. A wheel starting at 0 counts to 360
     * and wraps to 0 on the last step. postInvalidate is used because this is not the UI thread.
     *
     * @return false when the thread was interrupted, before, during or after the sweep.
     */
    private boolean sweep(final ProgressWheel wheel) {
        if (animationThread.isInterrupted())
            return false;
        for (rotationAngle = 0; rotationAngle < 361; rotationAngle++) {
            // progress belongs to the wheel and is not reset here. A wheel left at 100 by a
            // cut-short sweep wraps to 0 on the 261st step of its next sweep and ends at 100
            // again.
            if (++wheel.progress > 360) {
                wheel.progress = 0;
            }
            wheel.postInvalidate();
            try {
                // Catching InterruptedException clears the interrupt flag, so the sweep ends at
                // once rather than relying on a later isInterrupted check.
                Thread.sleep(6);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // Catches an interrupt that arrives after the last sleep.
        return !animationThread.isInterrupted();
    }

    @Override
    public void onAnimationStart(Animation a) {
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationEnd(Animation a) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            // Switches back to portrait and posts the rotate hint: the frame animation for 2.5 s
            // and a long toast.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().post(rotateHintRunnable);
        }
    }

    public final Runnable rotateHintRunnable = new Runnable() {
        @Override
        public void run() {
            loaderView.setVisibility(View.VISIBLE);
            loaderView.setBackgroundResource(R.drawable.frame_anim);
            final AnimationDrawable frameAnimation = (AnimationDrawable) loaderView.getBackground();
            frameAnimation.start();

            // After 2500 ms the loader view is hidden; the animation itself is not stopped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loaderView.setVisibility(View.GONE);
                }
            }, 2500);
            Toast.makeText(TibetanEyeTrainingActivity.this, getResources().getString(R.string.rotate_device), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread is interrupted first, then every wheel is released.
        if (animationThread != null) {
            animationThread.interrupt();
        }
        progressOne.release();
        progressTwo.release();
        progressThree.release();
        progressFour.release();
        progressFive.release();
        progressSix.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // sweep uses this field as its loop counter, so 361 ends the running sweep's loop. sweep
        // still returns true unless the thread was interrupted, so the next wheel then starts.
        rotationAngle = 361;
    }

}
