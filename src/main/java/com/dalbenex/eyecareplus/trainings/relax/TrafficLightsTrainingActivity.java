/*
 * Runs a one-minute flicker training that fills a centered panel with one color of a pair and
 * switches to the other color on each tick. startTraining hides the navigation bar, starts a loop
 * that steps stateIndex through the three color pairs about every 15 s, and hands four
 * self-reposting runnables to cycleRunnables, which starts one every 15 s and restarts all four
 * every 60 s. Each runnable after the first cancels its predecessor, calls applyLight with the
 * shared phase, flips phase and shortens its own delay. stopHandlers clears both handlers.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class TrafficLightsTrainingActivity extends AnimatedTrainingActivity {

    public RelativeLayout lightContainer;
    public RelativeLayout lightView;
    public Handler rotationHandler;
    /**
     * Colors of the current pair, copied from colorPairs by applyLight.
     */
    public int currentBackground, currentForeground;
    public final Handler handler = new Handler();
    /**
     * Delays in ms that shrink by 70 per tick to a floor of 100; phaseTwo uses intervalC and
     * phaseThree uses intervalB.
     */
    public int intervalA = 1000, intervalB = 1000, intervalC = 1000, intervalD = 1000;
    /**
     * Starts at -1 so the first rotation step makes it 0; applyLight indexes colorPairs with it.
     */
    public int stateIndex = -1;
    public int phase = 0;

    // Helper: color the light with the current pair and center its container
    public static void applyLight(TrafficLightsTrainingActivity activity, int phase) {

        // Clears the container's children before recoloring.
        activity.lightContainer.removeAllViews();
        activity.currentBackground = colorPairs[activity.stateIndex][0];
        activity.currentForeground = colorPairs[activity.stateIndex][1];

        // phase 0 shows the first color of the pair, any other value the second.
        if (phase == 0) {
            activity.lightView.setBackgroundColor(activity.currentBackground);
        } else {
            activity.lightView.setBackgroundColor(activity.currentForeground);
        }



            // Shrinks the container by 15 px in each dimension and centers it, e.g. 1080 x 1920
            // gives 1065 x 1905.
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(activity.screenWidth - 15, activity.screenHeight - 15);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.lightContainer.setLayoutParams(lp);
        }

    // Color pairs: white / black, yellow / blue, red / green
    public static final int[][] colorPairs = {
           {0xFFFFFFFF,0xFF000000},
            {0xFFFFEB3B, 0xFF2196F3},

            {0xFFF44336, 0xFF4CAF50},
    };

    public final void cycleRunnables(final Runnable... runnables) {
        // Four runnables give 15000 ms slots starting at 0, 15, 30 and 45 s, with the restart at
        // 60 s.
        int duration = 60000 / runnables.length; // total 60 seconds
        int delay = 0;

        for (Runnable r : runnables) {
            handler.postDelayed(r, delay);
            delay += duration;
        }

        // After full 60 seconds, clear and restart
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only this handler is cleared; rotationHandler keeps its own schedule across
                // restarts.
                handler.removeCallbacksAndMessages(null);
                cycleRunnables(runnables);
            }
        }, delay);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.TRAFFIC_LIGHTS;
    }

    @Override
    public void stopHandlers() {
        super.stopHandlers();
        handler.removeCallbacksAndMessages(null);
        if (rotationHandler != null) {
            // rotationHandler is null until startTraining runs, hence the check.
            rotationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        lightContainer = findViewById(R.id.animationContainer);
        lightView = findViewById(R.id.object_animation);
        // White until the first tick recolors it.
        lightView.setBackgroundColor(0xFFFFFFFF);

    }

    @Override
    public void inflateLayout() {
        setContentView(R.layout.activity_training_canvas_animation);
    }

    @Override
    public void startTraining() {
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clears an earlier schedule so a repeated start does not run two loops.
        handler.removeCallbacksAndMessages(null);

        rotationHandler = new Handler();
        // Posted with no delay before cycleRunnables posts phaseOne, so on the same main-thread
        // queue stateIndex reaches 0 before applyLight first reads it.
        rotationHandler.post(new Runnable() {
            public void run() {
                // Cycles 0, 1, 2, 0. With a 14990 ms period the steps fall at 0, 14.99, 29.98 and
                // 44.97 s, just before phases two to four start at 15, 30 and 45 s, so each phase
                // opens on a new pair.
                if (stateIndex < 2) {
                    stateIndex++;
                } else {
                    stateIndex = 0;
                }
                rotationHandler.postDelayed(this, 14990);
            }
        });

        Runnable phaseOne = new Runnable() {
            @Override
            public void run() {
                applyLight(TrafficLightsTrainingActivity.this, phase);
                // Reposting before shrinking intervalA means the wait after this tick still uses
                // the old value.
                handler.postDelayed(this, intervalA);

                if (intervalA > 100) {
                    intervalA -= 70;
                    intervalA = Math.max(intervalA, 100);
                }
                phase = 1 - phase;
            }
        };

        Runnable phaseTwo = new Runnable() {
            @Override
            public void run() {
                // Cancels phaseOne's pending repost so only one runnable drives the light.
                handler.removeCallbacks(phaseOne);
                applyLight(TrafficLightsTrainingActivity.this, phase);
                handler.postDelayed(this, intervalC);

                if (intervalC > 100) {
                    intervalC -= 70;
                    intervalC = Math.max(intervalC, 100);
                }
                phase = 1 - phase;
            }
        };

        Runnable phaseThree = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(phaseTwo);
                applyLight(TrafficLightsTrainingActivity.this, phase);
                handler.postDelayed(this, intervalB);

                if (intervalB > 100) {
                    intervalB -= 70;
                    intervalB = Math.max(intervalB, 100);
                }
                phase = 1 - phase;
            }
        };
        Runnable phaseFour = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(phaseThree);
                applyLight(TrafficLightsTrainingActivity.this, phase);
                handler.postDelayed(this, intervalD);

                if (intervalD > 100) {
                    intervalD -= 70;
                    intervalD = Math.max(intervalD, 100);
                }
                phase = 1 - phase;
            }
        };


        cycleRunnables(phaseOne, phaseTwo, phaseThree, phaseFour);
    }
}
