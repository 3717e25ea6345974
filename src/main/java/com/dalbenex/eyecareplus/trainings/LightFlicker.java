/*
 * Drives the flicker training by filling animationContainer with a grid of FlickerCellView cells
 * and running four step tasks spread across the session. startFlicker clears the shared handler,
 * links each step task to the one before it and passes all four to runSequence, which schedules
 * them and then a FlickerSequenceTask. setupScreen records the display size in pixels that
 * buildGrid splits into cells, and onPause drops every pending task on the handler.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class LightFlicker extends BaseFlickerActivity {

    private RelativeLayout animationContainer;

    final Handler handler = new Handler();

    int startDelay = 1000;
    int stepDelay = 1000;
    int fadeDelay = 1000;
    int cycleDelay = 1000;

    /**
     * Each row is one colour pair handed to the cells, so buildGrid's colorIndex must be 0 or 1.
     */
    private static final int[][] colorPairs = {
            { Color.YELLOW, Color.BLUE },
            { Color.RED, Color.GREEN }
    };

    int phase = 0;

    /**
     * Cell i sits at row i / cols and column i % cols, and its parity argument alternates like a
     * checkerboard: with cols 3, cell 4 is row 1, column 1, giving base + (2 % 2) = base. Cell
     * sizes are truncated, so 1080 px over 7 columns gives 154 px cells and leaves 2 px uncovered.
     */
    private void buildGrid(int cols, int rows, int base, int colorIndex) {
        animationContainer.removeAllViews();
        int w = screenWidth / cols;
        int h = screenHeight / rows;
        int i = 0;
        int count = cols * rows;
        while (i < count) {
            FlickerCellView cell = new FlickerCellView(this, w, h, base + ((i / cols + i % cols) % 2), colorPairs[colorIndex][0], colorPairs[colorIndex][1]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight);
            params.setMargins((i % cols) * w, (i / cols) * h, 0, 0);
            this.animationContainer.addView(cell, params);
            i++;
        }
    }

    // Spreads the steps evenly over the training duration, then schedules the follow-up task
    private void runSequence(Runnable... actions) {
        // With four steps and a 60000 ms duration the interval is 15000, so the steps post at 0,
        // 15000, 30000 and 45000 ms and the sequence task at 60000; an empty argument list would
        // divide by zero.
        int interval = getDurationMs() / actions.length;
        int delay = 0;
        for (Runnable action : actions) {
            handler.postDelayed(action, delay);
            delay += interval;
        }
        handler.postDelayed(new FlickerSequenceTask(this, actions), delay);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.LIGHT_FLICKER;
    }

    @Override
    protected void setupScreen() {
        super.setupScreen();
        this.animationContainer = (RelativeLayout) this.findViewById(R.id.animationContainer);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    protected void showLayout() {
        setContentView(R.layout.activity_training_canvas_animation);
    }

    @Override
    protected void startFlicker() {
        // Clears anything still queued so a repeated start does not overlap an earlier run.
        handler.removeCallbacksAndMessages(null);
        FlickerStepOneTask stepOne = new FlickerStepOneTask(this);
        FlickerStepTwoTask stepTwo = new FlickerStepTwoTask(this, stepOne);
        FlickerStepThreeTask stepThree = new FlickerStepThreeTask(this, stepTwo);
        runSequence(stepOne, stepTwo, stepThree, new FlickerStepFourTask(this, stepThree));
    }

    @Override
    public void onPause()
    {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
