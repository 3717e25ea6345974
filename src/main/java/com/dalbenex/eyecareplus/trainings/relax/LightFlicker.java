/*
 * Runs a one-minute flicker training that redraws a full-screen checkerboard of colored cells on a
 * repeating timer. startTraining builds four self-reposting runnables and hands them to
 * cycleRunnables, which starts one every 15 seconds; each one after the first cancels its
 * predecessor, redraws the grid through fillGrid and shortens its own delay. All four share the
 * phase field, so the checkerboard parity flips on every tick whichever runnable is active. The
 * schedule restarts every 60 seconds until stopHandlers clears the handler.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.trainings.views.ChessboardCellView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class LightFlicker extends AnimatedTrainingActivity {

    public RelativeLayout gridContainer;
    /**
     * Shared by every runnable and by the restart task, so one removeCallbacksAndMessages(null)
     * call stops the whole loop.
     */
    public final Handler handler = new Handler();
    /**
     * Per-runnable delays in ms; each shrinks by 70 per tick down to 100, e.g. 1000, 930, ...,
     * 160, then 100 from the 14th tick on. They are fields, so the shortened values carry over
     * into later 60-second cycles.
     */
    public int intervalA = 1000, intervalC = 1000, intervalB = 1000, intervalD = 1000;

    /**
     * Flips between 0 and 1 on each tick and is passed to fillGrid as startIndex.
     */
    public int phase = 0;

    // Helper: fill grid
    public static void fillGrid(LightFlicker flicker, int rows, int cols, int startIndex, int colorIndex) {
        // Removing the old cells first keeps the container holding a single grid of rows * cols
        // cells.
        flicker.gridContainer.removeAllViews();
        int boxWidth = flicker.screenWidth / rows;
        int boxHeight = flicker.screenHeight / cols;
        int total = rows * cols;
        for (int i = 0; i < total; i++) {
            // With rows 3 and cols 5, i runs 0..14, giving row 0..4 and col 0..2, and each cell is
            // offset by col * boxWidth and row * boxHeight.
            int row = i / rows;
            int col = i % rows;
            // The parity of row + col alternates like a chessboard; adding startIndex gives 0 or 1
            // on one tick and 1 or 2 on the next.
            int idx = (row + col) % 2 + startIndex;
            ChessboardCellView dot = new ChessboardCellView(flicker,
                    boxWidth,
                    boxHeight,
                    idx,
                    colorPairs[colorIndex][0],
                    colorPairs[colorIndex][1]
            );

            // Each cell gets screen-sized params and is positioned only by its top and left
            // margins.
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(flicker.screenWidth, flicker.screenHeight);
            lp.setMargins(col * boxWidth, row * boxHeight, 0, 0);
            flicker.gridContainer.addView(dot, lp);

        }
    }

    // Two color pairs: yellow / blue and red / green
    public static final int[][] colorPairs = {
            {0xFFFFEB3B, 0xFF2196F3},

            {0xFFF44336, 0xFF4CAF50},
    };

    public final void cycleRunnables(final Runnable... runnables) {
        // With four runnables each slot is 15000 ms, so they start at 0, 15, 30 and 45 s and the
        // restart task runs at 60 s.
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
                // Clears every pending post, including the last runnable's self-repost, before the
                // cycle starts again from the first runnable.
                handler.removeCallbacksAndMessages(null);
                cycleRunnables(runnables);
            }
        }, delay);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.LIGHT_FLICKER;
    }

    @Override
    public void stopHandlers() {
        super.stopHandlers();
        // Drops pending ticks and the pending restart so no callback redraws the grid after
        // stopping.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        gridContainer = findViewById(R.id.animationContainer);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);
        // Only the width is refreshed here, though fillGrid also reads screenHeight.
        screenWidth = displaymetrics.widthPixels;

    }

    @Override
    public void inflateLayout() {
        setContentView(R.layout.activity_training_canvas_animation);
    }

    @Override
    public void startTraining() {
        // Clears any earlier schedule so a repeated start does not run two loops on the same
        // handler.
        handler.removeCallbacksAndMessages(null);
        // Phase 1 runnables
        Runnable smallGridFirst = new Runnable() {
            @Override
            public void run() {
                fillGrid(LightFlicker.this, 3, 5, phase, 0);
                // Reposting before changing intervalA means the wait after this tick still uses
                // the old value.
                handler.postDelayed(this, intervalA);

                if (intervalA > 100) {
                    intervalA -= 70;
                    intervalA = Math.max(intervalA, 100);
                }
                phase = 1 - phase;
            }
        };

        // Phase 2 runnables
        Runnable smallGridSecond = new Runnable() {
            @Override
            public void run() {
                // Cancels the pending self-repost of the previous runnable; without it both would
                // keep redrawing the same container.
                handler.removeCallbacks(smallGridFirst);
                fillGrid(LightFlicker.this, 3, 5, phase, 1);
                handler.postDelayed(this, intervalB);

                if (intervalB > 100) {
                    intervalB -= 70;
                    intervalB = Math.max(intervalB, 100);
                }
                phase = 1 - phase;
            }
        };

        // Phase 3 runnables
        Runnable largeGridFirst = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(smallGridSecond);
                // The 6 x 10 grid yields smaller cells than the 3 x 5 grid of the first two
                // phases.
                fillGrid(LightFlicker.this, 6, 10, phase, 0);
                handler.postDelayed(this, intervalC);

                if (intervalC > 100) {
                    intervalC -= 70;
                    intervalC = Math.max(intervalC, 100);
                }
                phase = 1 - phase;
            }
        };
        Runnable largeGridSecond = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(largeGridFirst);
                fillGrid(LightFlicker.this, 6, 10, phase, 1);
                handler.postDelayed(this, intervalD);

                if (intervalD > 100) {
                    intervalD -= 70;
                    intervalD = Math.max(intervalD, 100);
                }
                phase = 1 - phase;
            }
        };

        cycleRunnables(smallGridFirst, smallGridSecond, largeGridFirst, largeGridSecond);
    }
}
