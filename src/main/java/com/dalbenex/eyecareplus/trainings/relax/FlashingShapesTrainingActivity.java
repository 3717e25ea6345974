/*
 * Runs a flashing checkerboard of shapes that restarts every minute. startTraining picks a random
 * shape and builds four runnables. Each runnable redraws the grid through drawShapes and reposts
 * itself with a shrinking delay. scheduleCycles posts the four runnables 15 s apart on the shared
 * handler, and each one cancels the previous one's loop when it starts. All of them flip the
 * shared phase field after each redraw, so the checkerboard alternates between frames.
 * pauseTraining, and the end of every minute, clear the handler, after which the cycles are
 * scheduled again.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.trainings.views.ShapeView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class FlashingShapesTrainingActivity extends AnimatedTrainingActivity {

    /**
     * Parallel to strokeDrawables: the same index gives a shape and its stroke form. startTraining
     * picks an index bounded by strokeDrawables.length and uses it in both arrays, so the two
     * arrays need equal lengths.
     */
    public static final int[] shapeDrawables = new int[]{
            R.drawable.shape1,
            R.drawable.shape2,
            R.drawable.shape3,
            R.drawable.shape4,
            R.drawable.shape5,
            R.drawable.shape6,
            R.drawable.shape7,
            R.drawable.shape8,
            R.drawable.shape9,
            R.drawable.shape10,
            R.drawable.shape11,
            R.drawable.shape12,
            R.drawable.shape13,
    };

    /**
     * Indexed by the colorPairIndex passed to drawShapes: cycles 1 and 3 use row 0, cycles 2 and 4
     * use row 1.
     */
    public static final int[][] colorPairs = new int[][]{
        new int[]{-5317, -14575885},
        new int[]{-769226, -11751600},
    };

    public static final int[] strokeDrawables = new int[]{
            R.drawable.shape1_stroke,
            R.drawable.shape2_stroke,
            R.drawable.shape3_stroke,
            R.drawable.shape4_stroke,
            R.drawable.shape5_stroke,
            R.drawable.shape6_stroke,
            R.drawable.shape7_stroke,
            R.drawable.shape8_stroke,
            R.drawable.shape9_stroke,
            R.drawable.shape10_stroke,
            R.drawable.shape11_stroke,
            R.drawable.shape12_stroke,
            R.drawable.shape13_stroke,
    };

    /**
     * Carries every cycle runnable and the restart runnable, so one
     * removeCallbacksAndMessages(null) call stops all of them.
     */
    public final Handler handler = new Handler();

    public int shapeIndex;
    public int shapeA;
    public int shapeB;
    public int primaryColor;
    public int secondaryColor;

    /**
     * Each cycle has its own delay in ms, starting at 1000. The delays are never reset, so after
     * the minute restarts a cycle keeps the speed it last reached.
     */
    public int firstDelay = 1000;
    public int thirdDelay = 1000;
    public int secondDelay = 1000;
    public int fourthDelay = 1000;

    public Random random;
    public AppItem appItem;
    public RelativeLayout animationContainer;
    public RelativeLayout objectAnimation;

    public int phase = 0; // toggled on every redraw to alternate the checkerboard

    /**
     * Rebuilds the whole grid each frame by clearing the container and adding cols*rows
     * ShapeViews. Cell size is screen size divided by the grid size, using integer division. For
     * example, a 1080x1920 screen with a 3x5 grid gives 360x384 cells.
     */
    public static void drawShapes(FlashingShapesTrainingActivity activity, int cols, int rows, int phaseOffset, int colorPairIndex) {
        activity.animationContainer.removeAllViews();
        int cellWidth = activity.screenWidth / cols;
        int cellHeight = activity.screenHeight / rows;

        // Choose colors
        if (activity.shapeA == activity.shapeB) {
            activity.primaryColor = colorPairs[colorPairIndex][0];
            activity.secondaryColor = colorPairs[colorPairIndex][1];
        } else {
            int pick = activity.random.nextInt(1);
            activity.primaryColor = colorPairs[colorPairIndex][pick];
            activity.secondaryColor = colorPairs[colorPairIndex][pick];
        }

        for (int i = 0; i < cols * rows; i++) {
            // x is the row and y is the column. With cols=3 and i=4, x=1 and y=1, so (x+y)%2=0.
            // Neighbouring cells alternate between 0 and 1, and phaseOffset flips that pattern on
            // the next frame.
            int x = i / cols;
            int y = i % cols;
            int phaseColor = (x + y) % 2;
            ShapeView shape = new ShapeView(activity,
                    cellWidth,
                    cellHeight,
                    phaseColor + phaseOffset,
                    activity.shapeA,
                    activity.shapeB,
                    activity.primaryColor,
                    activity.secondaryColor
            );
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenHeight);
            // A cell is offset by its column times cellWidth and its row times cellHeight, plus a
            // 15 px inset.
            params.setMargins(y * cellWidth + 15, 
                    x * cellHeight + 15,
                    15,
                    0
            );
            activity.animationContainer.addView(shape, params);
        }
    }

    @Override
    public AppItem getAppItem() {
        return this.appItem;
    }

    @Override
    public void pauseTraining() {
        super.pauseTraining();
        // Drops every pending cycle and restart runnable, so nothing redraws while paused.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.animationContainer = this.findViewById(R.id.animationContainer);
        this.objectAnimation = this.findViewById(R.id.object_animation);
        // Uses the display width in pixels. screenHeight keeps the value the superclass gave it.
        this.objectAnimation.setBackgroundColor(Color.WHITE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void createLayout() {
        this.setContentView(R.layout.activity_training_canvas_animation);
    }

    @Override
    public void startTraining() {
        // Get app configuration
        this.appItem = (AppItem) this.getIntent().getSerializableExtra("appItem");
        // Clears any earlier loops so that calling start again doesn't stack a second set of
        // cycles.
        this.handler.removeCallbacksAndMessages(null);

        random = new Random();
        int shapeDrawablesIndex = random.nextInt(shapeDrawables.length);
        this.shapeIndex = shapeDrawablesIndex;
        this.shapeA = shapeDrawables[shapeIndex];
        this.shapeB = shapeDrawables[shapeIndex];
        random.nextInt(1);

        // For FLASHING_SHAPES, shapeA is the filled drawable and shapeB its stroke form at the
        // same index. Otherwise both hold the same drawable.
        if (this.appItem == AppItem.FLASHING_SHAPES) {
            shapeDrawablesIndex = random.nextInt(strokeDrawables.length);
            this.shapeIndex = shapeDrawablesIndex;
            this.shapeA = shapeDrawables[shapeIndex];
            this.shapeB = strokeDrawables[shapeIndex];
        }

        Runnable cycle1 = new Runnable() {
            @Override
            public void run() {
                drawShapes(FlashingShapesTrainingActivity.this, 3, 5, phase, 0);
                // The post uses the current delay before it shrinks. The delay goes 1000, 930, ...
                // 160, then 90, which is clamped to 100. The 100 ms floor is reached after 13
                // runs.
                handler.postDelayed(this, firstDelay);
                if (firstDelay > 100) {
                    // speed up by 70 ms each time, down to 100 ms
                    firstDelay -= 70;
                    firstDelay = Math.max(firstDelay, 100);
                }
                // Toggling after each draw makes the next frame use the inverted checkerboard.
                phase = 1 - phase;
            }
        };

        Runnable  cycle2 = new Runnable() {
            @Override
            public void run() {
                // cycle1 keeps reposting itself, so it has to be removed here or both loops would
                // draw over each other.
                handler.removeCallbacks(cycle1);
                drawShapes(FlashingShapesTrainingActivity.this, 3, 5, phase, 1);
                handler.postDelayed(this, secondDelay);
                if (secondDelay > 100) {
                    // speed up by 70 ms each time, down to 100 ms
                    secondDelay -= 70;
                    secondDelay = Math.max(secondDelay, 100);
                }
                phase = 1 - phase;
            }
        };

        Runnable  cycle3 = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(cycle2);
                drawShapes(FlashingShapesTrainingActivity.this, 6, 10, phase, 0);
                handler.postDelayed(this, thirdDelay);
                if (thirdDelay > 100) {
                    // speed up by 70 ms each time, down to 100 ms
                    thirdDelay -= 70;
                    thirdDelay = Math.max(thirdDelay, 100);
                }
                phase = 1 - phase;
            }
        };

        Runnable  cycle4 = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(cycle3);
                drawShapes(FlashingShapesTrainingActivity.this, 6, 10, phase, 1);
                handler.postDelayed(this, fourthDelay);
                if (fourthDelay > 100) {
                    // speed up by 70 ms each time, down to 100 ms
                    fourthDelay -= 70;
                    fourthDelay = Math.max(fourthDelay, 100);
                }
                // swap phase
                phase = 1 - phase;
            }
        };

        this.scheduleCycles(cycle1, cycle2, cycle3, cycle4);
    }

    public final void scheduleCycles(Runnable ...cycles) {
        // 60000 / 4 gives 15000 ms, so the cycles start at 0, 15 s, 30 s and 45 s, and the restart
        // runs at 60 s. The division is integer, so a count that doesn't divide 60000 loses the
        // remainder.
        int cycleDuration = (60 * 1000) / cycles.length; // one cycle duration
        int elapsed = 0;
        for (Runnable cycle : cycles) {
            handler.postDelayed(cycle, elapsed);
            elapsed += cycleDuration;
        }
        // end of all cycles - remove callbacks and call again
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the still-looping last cycle before scheduling the same runnables again.
                handler.removeCallbacksAndMessages(null);
                scheduleCycles(cycles);
            }
        }, elapsed);
    }

}
