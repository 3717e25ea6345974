/*
 * Paints a full-width bar from the top of the canvas that grows 20 px per step until it reaches
 * the screen height, then shrinks to zero and starts over at 80 px. initViews picks one of three
 * background and bar color pairs at random. drawFrame draws the bar and advances it based on the
 * base class's elapsedTime.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class ColorfulPathTrainingActivity extends BaseCanvasTrainingActivity {

    public Bitmap bitmap;
    /**
     * Counts steps taken so far; this is a different value from the frameCount parameter of
     * drawFrame, which the method ignores.
     */
    public int frameCount = 0;
    public final Paint paint = new Paint();
    public int barHeight = 80;
    public int backgroundColor;
    public int paintColor;

    public boolean growing = true;
    public int colorIndex;
    public static final int[][] colorSchemes = {
            {Color.WHITE, Color.BLACK},
            {0xFFFFEB3B, 0xFF2196F3},
            {0xFFF44336, 0xFF4CAF50}
    };
    public Random random;

    @Override
    public AppItem getAppItem() {
        return AppItem.COLORFUL_PATH;
    }

    @Override
    public void initViews() {
        super.initViews();
        bitmap = loadBitmap();

        // Scaled to the full screen width and one twentieth of the screen height.
        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight / 20, true);

        random = new Random();
        colorIndex = random.nextInt(3);
        backgroundColor = colorSchemes[colorIndex][0];
        paintColor = colorSchemes[colorIndex][1];

        canvasView.setBackgroundColor(backgroundColor);
        paint.setColor(paintColor);
    }

    @Override
    public void drawFrame(Canvas canvas, int frameCount) {
        canvas.drawRect(0, 0, screenWidth, barHeight, paint);
        // Takes a step once elapsedTime reaches frameCount × 500. Only one step happens per call,
        // so after a long gap the bar catches up by one step per frame.
        if (elapsedTime - this.frameCount * 500 >= 0) {
            ++this.frameCount;
            if (growing) {
                // With a 1920 px screen, growing from 80 takes 92 steps; the next step that sees
                // 1920 switches to shrinking.
                if (barHeight >= screenHeight) {
                    growing = false;
                    barHeight = screenHeight;
                } else {
                    barHeight += 20;
                }
            } else {
                if (barHeight <= 0) {
                    growing = true;
                    barHeight = 80;
                } else {
                    barHeight -= 20;
                }
            }
        }
    }

}
