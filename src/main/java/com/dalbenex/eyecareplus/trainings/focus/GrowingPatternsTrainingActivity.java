/*
 * Draws a randomly chosen SVG shape at the screen center, surrounded by a growing set of nested
 * rectangle outlines in two alternating colors. setupCanvas picks the shape and the color pair,
 * and computes the center, base size and how many rings fit. drawFrame receives a time value t and
 * adds one ring each time t passes another frameInterval. Once the limit is hit, it restarts from
 * none with a fresh color pair. onConfigurationChanged swaps the center and step values between
 * landscape and portrait.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;

import com.dalbenex.eyecareplus.trainings.BaseCanvasTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.larvalabs.svgandroid.SVGParser;

import java.util.Random;

public class GrowingPatternsTrainingActivity extends BaseCanvasTrainingActivity {

    public int baseSize = 70;
    public int stepX = 25;
    public int stepY = 30;
    public int[] colors;
    /**
     * Counts how many intervals have elapsed; drawFrame adds a ring once t exceeds tickCount *
     * frameInterval.
     */
    public int tickCount = 1;
    public int ringCount = 1;
    public int frameInterval = 500;
    public int ringLimit;
    public int centerX;
    public int centerY;
    public Random random;

    public static final int[] shapeResIds = new int[]{R.raw.shape1, R.raw.shape2, R.raw.shape3,
            R.raw.shape4, R.raw.shape5, R.raw.shape6, R.raw.shape7, R.raw.shape8, R.raw.shape9,
            R.raw.shape10, R.raw.shape11, R.raw.shape12, R.raw.shape13};

    public Bitmap patternBitmap;

    @Override
    public AppItem getAppItem() {
        return AppItem.GROWING_PATTERNS;
    }

    @Override
    public void stopTraining() {
        super.stopTraining();
    }

    @Override
    public void setupCanvas() {
        super.setupCanvas();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        baseSize = screenWidth / 10;
        // For example, a 1080 px wide screen gives centerX 540 and baseSize 108, so ringLimit =
        // (540 - 54) / 25 = 19 with integer division.
        ringLimit = (centerX - (baseSize / 2)) / stepX;

        random = new Random();
        int shapeResId = shapeResIds[random.nextInt(shapeResIds.length)];
        PictureDrawable svg = SVGParser
                .getSVGFromResource(getResources(), shapeResId, Color.WHITE, 0)
                .createPictureDrawable();
        // The SVG is rendered at its intrinsic size and then scaled to a square of screenHeight /
        // 20. drawFrame offsets it by half of that, screenHeight / 40, so it sits centered.
        patternBitmap = Bitmap.createBitmap(svg.getIntrinsicWidth(), svg.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(patternBitmap);
        bitmapCanvas.drawPicture(svg.getPicture());
        patternBitmap = Bitmap.createScaledBitmap(patternBitmap, screenHeight / 20, screenHeight / 20, true);

        boolean inverse = random.nextBoolean();
        colors = new int[2];
        // One random flag picks either the yellow/blue pair or the red/green pair.
        colors[0] = inverse ? Color.YELLOW : Color.RED;
        colors[1] = inverse ? Color.BLUE : Color.GREEN;
    }

    @Override
    public void drawFrame(Canvas canvas, int t) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);

        canvas.drawBitmap(patternBitmap, centerX - (screenHeight / 40), centerY - (screenHeight / 40), paint);

        // add a ring every interval; start over with new colors once the limit is reached
        if (t - tickCount * frameInterval > 0) {
            if (ringCount >= ringLimit) {
                canvas.drawPaint(paint);
                // Setting -1 means the increment below leaves 0, so this frame draws no rings and
                // growth restarts with the new colors.
                ringCount = -1;
                boolean inverse = random.nextBoolean();
                colors[0] = inverse ? Color.YELLOW : Color.RED;
                colors[1] = inverse ? Color.BLUE : Color.GREEN;
            }
            ringCount++;
            tickCount++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(14);
        for (int i = 0; i < ringCount; i++) {
            paint.setColor(i % 2 == 0 ? colors[0] : colors[1]);
            // Ring i extends i * stepX sideways and i * stepY vertically beyond baseSize. For
            // example, i = 2 in portrait moves the left edge 50 px and the top edge 60 px outward.
            // Even rings use colors[0].
            canvas.drawRect(
                    (centerX - baseSize) - (i * stepX),
                    (centerY - baseSize) - (i * stepY),
                    (centerX + baseSize) + (i * stepX),
                    (centerY + baseSize) + (i * stepY),
                    paint);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the center takes its x from screenHeight and its y from screenWidth,
            // and the steps swap so the rings grow wider than tall. baseSize is not recomputed.
            centerY = screenWidth / 2;
            centerX = screenHeight / 2;
            stepX = 30;
            stepY = 25;
            ringLimit = (centerY - (baseSize / 2)) / 25;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            centerY = screenHeight / 2;
            centerX = screenWidth / 2;
            stepX = 25;
            stepY = 30;
            // Both branches divide by a fixed 25: from centerY in landscape and from centerX in
            // portrait.
            ringLimit = (centerX - (baseSize / 2)) / 25;
        }
    }
}
