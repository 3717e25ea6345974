/*
 * Shows a yin-yang image that flickers between its "down" and "top" drawables, with each flicker
 * loop's interval shortening from 1000 ms by 70 ms per tick down to a floor of 100 ms. A second
 * handler rotates through three color pairs every 20 seconds. startTraining posts four flicker
 * runnables 15 seconds apart on the shared handler, and each later one cancels the one started
 * just before it. After a full minute the handler is cleared and the schedule starts again, while
 * the shortened delays and the shared phase carry over.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Color;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

public class YinYangFlickerTrainingActivity extends AnimatedTrainingActivity {
    public RelativeLayout animationContainer;

    public RelativeLayout objectView;

    public final Handler handler = new Handler();

    /**
     * Each delay drops by 70 ms per tick of its own runnable; from 1000 it reaches the 100 ms
     * floor after 13 ticks (about 7.5 s of flicker), well within its 15 s slot.
     */
    public int delayFirst = 1000;

    public int delaySecond = 1000;

    public int delayThird = 1000;

    public int delayFourth = 1000;

    public int currentDownDrawable;

    public int currentTopDrawable;

    /**
     * Stays -1 until the first color tick; it then cycles 0, 1, 2, 0 as a row index into
     * FLICKER_DRAWABLES.
     */
    public int colorSetIndex = -1;

    /**
     * One row per color set: column 0 is the drawable shown on phase 0, column 1 the one shown on
     * phase 1.
     */
    public static final int[][] FLICKER_DRAWABLES = {
            {R.drawable.yin_yang_black_white_down, R.drawable.yin_yang_black_white_top},
            {R.drawable.yin_yang_blue_yell_down, R.drawable.yin_yang_blue_yell_top},
            {R.drawable.yin_yang_red_green_down, R.drawable.yin_yang_red_green_top}

    };

    /**
     * Shared by all four flicker runnables and flipped between 0 and 1 after each draw, so a newly
     * started runnable continues the alternation.
     */
    public int phase = 0;

    public Handler colorHandler;

    @Override
    public AppItem getAppItem() {
        return AppItem.YINYANG_FLICKER;
    }

    @Override
    public void stopTraining() {
        super.stopTraining();
        // Both handlers must be cleared, or the looping runnables keep reposting themselves after
        // the training stops.
        handler.removeCallbacksAndMessages(null);
        if (colorHandler != null) {
            colorHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        animationContainer = (RelativeLayout) findViewById(R.id.animationContainer);
        objectView = (RelativeLayout) findViewById(R.id.object_animation);
        objectView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_training_canvas_animation);
    }

    public static void updateFlickerImage(YinYangFlickerTrainingActivity activity, int i) {
        // Only the container's background is changed; children are removed so that nothing covers
        // it.
        activity.animationContainer.removeAllViews();
        activity.currentDownDrawable = FLICKER_DRAWABLES[activity.colorSetIndex][0];
        activity.currentTopDrawable = FLICKER_DRAWABLES[activity.colorSetIndex][1];

        if (i == 0) {
            activity.animationContainer.setBackgroundResource(activity.currentDownDrawable);
        } else {
            activity.animationContainer.setBackgroundResource(activity.currentTopDrawable);
        }
        // The container is sized to a square 15 pixels smaller than the inherited canvasSize,
        // centered in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.canvasSize - 15, activity.canvasSize - 15);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.animationContainer.setLayoutParams(params);
    }


    @Override
    public void startTraining() {
        handler.removeCallbacksAndMessages(null);
        colorHandler = new Handler();
        // Posted before any flicker runnable, so colorSetIndex has already moved from -1 to 0 when
        // FLICKER_DRAWABLES is first indexed.
        colorHandler.post(new Runnable() {
            @Override
            public void run() {
                if (colorSetIndex < 2) {
                    colorSetIndex++;
                } else {
                    colorSetIndex = 0;
                }
                colorHandler.postDelayed(this, 20_000);  // 20 sec
            }
        });

        Runnable runnableFirst = new Runnable() {
            @Override
            public void run() {
                updateFlickerImage(YinYangFlickerTrainingActivity.this, phase);
                // Reposting happens before the delay is reduced, so the shorter delay applies from
                // the next tick onward.
                handler.postDelayed(this, delayFirst);
                if (delayFirst > 100) {
                    delayFirst -= 70;
                    delayFirst = Math.max(delayFirst, 100);
                }
                phase = 1 - phase;
            }
        };

        Runnable runnableThird = new Runnable() {
            @Override
            public void run() {
                // Hands over from runnableFirst. The start order is First, Third, Second, Fourth,
                // so each runnable cancels the one started 15 s earlier.
                handler.removeCallbacks(runnableFirst);
                updateFlickerImage(YinYangFlickerTrainingActivity.this, phase);
                handler.postDelayed(this, delayThird);

                if (delayThird > 100) {
                    delayThird -= 70;
                    delayThird = Math.max(delayThird, 100);
                }

                phase = 1 - phase;
            }
        };

        Runnable runnableSecond = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(runnableThird);
                updateFlickerImage(YinYangFlickerTrainingActivity.this, phase);
                handler.postDelayed(this, delaySecond);

                if (delaySecond > 100) {
                    delaySecond -= 70;
                    delaySecond = Math.max(delaySecond, 100);
                }

                phase = 1 - phase;
            }
        };

        Runnable runnableFourth = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(runnableSecond);
                updateFlickerImage(YinYangFlickerTrainingActivity.this, phase);
                handler.postDelayed(this, delayFourth);

                if (delayFourth > 100) {
                    delayFourth -= 70;
                    delayFourth = Math.max(delayFourth, 100);
                }

                phase = 1 - phase;
            }
        };

        scheduleRunnables(runnableFirst, runnableThird, runnableSecond, runnableFourth);
    }

    // Splits one minute evenly between the runnables, then starts over.
    public final void scheduleRunnables(Runnable... runnables) {
        // With four runnables, interval is 15000 ms: they start at 0, 15000, 30000 and 45000, and
        // the restart is posted at 60000.
        int interval = 60_000 / runnables.length;

        int delay = 0;
        for (Runnable runnable : runnables) {
            handler.postDelayed(runnable, delay);
            delay += interval;
        }

        Runnable afterInterval = new Runnable() {
            @Override
            public void run() {
                // Clears the still-running fourth runnable and anything else pending before the
                // whole cycle is posted again from delay 0.
                handler.removeCallbacksAndMessages(null);
                scheduleRunnables(runnables);
            }
        };

        handler.postDelayed(afterInterval, delay);
    }

}
