/*
 * Flashes a full-screen checkerboard whose two colors swap on every redraw, moving through six
 * phases over each minute. startTraining builds six runnables that share one Handler and the
 * colorPhase field. Each runnable redraws through drawChessboard with its own grid size and color
 * scheme, then reposts itself with a delay that shrinks on every run. Each phase after the first
 * cancels the previous phase when it first runs. scheduleRunnables spreads the phases across the
 * minute and then restarts the cycle, and stopTraining ends it by clearing the Handler queue.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.trainings.views.ChessboardCellView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class ChessboardFlicker extends AnimatedTrainingActivity {

    /**
     * Each row is a pair of ARGB colors passed to every cell; drawChessboard's scheme argument
     * indexes the row, so it must stay in 0..2.
     */
    public static final int[][] colorSchemes = {
            {Color.WHITE, Color.BLACK},
            {0xFFFFEB3B, 0xFF2196F3},
            {0xFFF44336, 0xFF4CAF50}
    };

    /**
     * Per-phase repost delays in milliseconds. They only ever shrink and scheduleRunnables does
     * not reset them, so a later cycle resumes each phase at the delay it had reached.
     */
    public int firstDelay = 1000;
    public int secondDelay = 1000;
    public int thirdDelay = 1000;
    public int fourthDelay = 1000;
    public int fifthDelay = 1000;
    public int sixthDelay = 1000;

    public RelativeLayout container;
    public final Handler handler = new Handler();
    /**
     * Shared by all six phases and flipped after every redraw, so it stays 0 or 1 and the board
     * inverts on each tick, even across a phase change.
     */
    public int colorPhase = 0;

    @Override
    public AppItem getAppItem() {
        return AppItem.CHESSBOARD_FLICKER;
    }

    @Override
    public void stopTraining() {
        super.stopTraining();
        // Clearing every message also drops the pending restart posted by scheduleRunnables, which
        // is what keeps the cycle going.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initViews() {
        super.initViews();
        container = (RelativeLayout) findViewById(R.id.animationContainer);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The display width is stored so drawChessboard can split it into equal columns.
        screenWidth = metrics.widthPixels;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_training_canvas_animation);
    }

    @Override
    public void startTraining() {
        // Drops phases left over from an earlier start so two cycles never share this Handler.
        handler.removeCallbacksAndMessages(null);

        final Runnable first = new Runnable() {
            @Override
            public void run() {
                drawChessboard(ChessboardFlicker.this, 3, 5, colorPhase, 0);
                // The repost is queued before the delay shrinks, so runs are spaced 1000, 930, 860
                // ms and so on; the 13th run brings the delay to the 100 ms floor.
                handler.postDelayed(this, firstDelay);

                // shorten the delay, but not below 100 ms
                if (firstDelay > 100) {
                    firstDelay = Math.max(firstDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        final Runnable second = new Runnable() {
            @Override
            public void run() {
                // Cancels the earlier phase's pending repost so only one phase keeps redrawing;
                // the first phase has nothing to cancel because it starts the cycle.
                handler.removeCallbacks(first);
                drawChessboard(ChessboardFlicker.this, 3, 5, colorPhase, 1);
                handler.postDelayed(this, secondDelay);

                // shorten the delay, but not below 100 ms
                if (secondDelay > 100) {
                    secondDelay = Math.max(secondDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        final Runnable third = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(second);
                drawChessboard(ChessboardFlicker.this, 3, 5, colorPhase, 2);
                handler.postDelayed(this, thirdDelay);

                // shorten the delay, but not below 100 ms
                if (thirdDelay > 100) {
                    thirdDelay = Math.max(thirdDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        final Runnable fourth = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(third);
                // From the fourth phase on, the grid doubles to 6 columns by 10 rows and goes
                // through the same three schemes again.
                drawChessboard(ChessboardFlicker.this, 6, 10, colorPhase, 0);
                handler.postDelayed(this, fourthDelay);

                // shorten the delay, but not below 100 ms
                if (fourthDelay > 100) {
                    fourthDelay = Math.max(fourthDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        final Runnable fifth = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(fourth);
                drawChessboard(ChessboardFlicker.this, 6, 10, colorPhase, 1);
                handler.postDelayed(this, fifthDelay);

                // shorten the delay, but not below 100 ms
                if (fifthDelay > 100) {
                    fifthDelay = Math.max(fifthDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        final Runnable sixth = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(fifth);
                drawChessboard(ChessboardFlicker.this, 6, 10, colorPhase, 2);
                handler.postDelayed(this, sixthDelay);

                // shorten the delay, but not below 100 ms
                if (sixthDelay > 100) {
                    sixthDelay = Math.max(sixthDelay - 70, 100);
                }
                colorPhase = 1 - colorPhase;
            }
        };

        // With six runnables, each phase gets 10 seconds of the minute before the next one takes
        // over.
        scheduleRunnables(first, second, third, fourth, fifth, sixth);
    }

    /**
     * Schedules each runnable to run between 0.00 and 1.00 minutes
     */
    public final void scheduleRunnables(Runnable... runnables) {
        // i is the start delay of the next runnable in ms. Six runnables give an interval of
        // 10000, so they post at 0, 10000, ..., 50000 and the restart posts at 60000. An empty
        // array would throw ArithmeticException here.
        int i = 0, interval = (60 * 1000) / runnables.length;
        for (Runnable runnable : runnables) {
            handler.postDelayed(runnable, i);
            i += interval;
        }
        // The restart wipes the queue, including the last phase that is still reposting itself,
        // then schedules the same runnables again from zero, so the cycle repeats every minute
        // until stopTraining.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                scheduleRunnables(runnables);
            }
        }, i);
    }

    /**
     * Rebuilds the whole board on each call: all old cells are removed and width × height new
     * cells are added, each placed by its margins. width is the column count and height the row
     * count.
     */
    public static void drawChessboard(ChessboardFlicker activity, int width, int height, int startWithOffset, int scheme) {
        activity.container.removeAllViews();
        // Integer division drops the remainder, so a few pixels at the right and bottom edges can
        // stay uncovered.
        int cellWidth = activity.screenWidth / width;
        int cellHeight = activity.screenHeight / height;
        int count = width * height;
        for (int i = 0; i < count; i++) {
            // x is the row and y the column; with width 3, i = 4 gives row 1, column 1.
            int x = i / width;
            int y = i % width;
            ChessboardCellView cell = new ChessboardCellView(activity,
                    cellWidth, cellHeight, (x + y) % 2 + startWithOffset, colorSchemes[scheme][0], colorSchemes[scheme][1]);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenHeight);
            rl.setMargins(y * cellWidth, x * cellHeight, 0, 0);
            activity.container.addView(cell, rl);
        }
    }

}
