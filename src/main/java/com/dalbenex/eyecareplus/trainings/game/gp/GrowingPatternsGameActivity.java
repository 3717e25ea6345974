/*
 * Draws an animated pattern of nested, stroked rectangles around a randomly chosen SVG shape at
 * the screen center, adding one rectangle per 500 ms frame. Each pattern alternates between a pair
 * of colors, and a new pair is picked when a pattern completes. initViews must run before
 * drawPattern, since it sets the center, the maximum ring count, the bitmap and the colors. In
 * game mode the third completed pattern sends the last rectangle's color to
 * GrowingPatternsAnswerActivity; otherwise the base class handles the level end.
 */
package com.dalbenex.eyecareplus.trainings.game.gp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.GameActivityBase;

import java.util.Random;

public class GrowingPatternsGameActivity extends GameActivityBase {

    /**
     * initViews picks one of these raw SVG resources at random as the center marker.
     */
    public static final int[] shapeIds = new int[]{R.raw.shape1, R.raw.shape2, R.raw.shape3, R.raw.shape4, R.raw.shape5,R.raw.shape6, R.raw.shape7, R.raw.shape8,R.raw.shape9,R.raw.shape10,R.raw.shape11,R.raw.shape12, R.raw.shape13};

    private int halfSize = 70;
    /**
     * Pixels each further ring grows on every side, horizontally and vertically;
     * onConfigurationChanged swaps the two values in landscape.
     */
    private int stepX = 25;
    private int stepY = 30;
    private int frameInterval = 500;
    private int intervalCount = 1;
    private int rectCount = 1;
    private int targetCount;
    private int completedCount = 0;

    private int centerX;
    private int centerY;
    private int maxSteps;

    private int[] colors;
    private Bitmap shapeBitmap;
    private Random random;

    private Boolean isGame;

    @Override
    protected void drawPattern(Canvas canvas, int elapsed) {
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        canvas.drawPaint(rectPaint);
        canvas.drawBitmap(shapeBitmap, centerX - screenHeight/40, centerY - screenHeight/40, rectPaint);
        // This is recomputed on every frame. In game mode it is a random value from 4 to maxSteps
        // inclusive, e.g. 4..19 when maxSteps is 19. Outside game mode it always equals maxSteps.
        targetCount = isGame ? (int) (Math.random() * (maxSteps - 4 + 1)) + 4 : maxSteps;

        // At most one frame boundary is consumed per call, so at most one ring is added each time,
        // even if several 500 ms intervals have passed.
        if (elapsed - intervalCount*frameInterval > 0) {
            // pattern complete: clear it and start a new one with fresh colors
            if (rectCount >= targetCount) {
                canvas.drawPaint(rectPaint);
                completedCount++;
                if (completedCount == 3 && isGame)
                    onLevelFinished();
                // -1 makes the increment below leave 0, so the frame right after a completed
                // pattern shows only the blank background and the shape.
                rectCount = -1;
                boolean rand = random.nextBoolean();
                colors[0] = rand ? -5317 : -769226;
                colors[1] = rand ? -14575885 : -11751600;

            }
            rectCount ++;
            intervalCount++;
        }
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(14);
        // Ring i is offset by stepX*i and stepY*i. For example, with centerX 540, halfSize 108 and
        // stepX 25, ring 2 has its left edge at 540-108-50 = 382. Even rings use colors[0] and odd
        // rings use colors[1].
        for (int i = 0; i < rectCount; i++) {
            rectPaint.setColor(i % 2 == 0 ? colors[0] : colors[1]);
            canvas.drawRect(centerX - halfSize - (stepX * i), centerY - halfSize - (stepY*i), centerX + halfSize + (stepX*i), centerY + halfSize + (stepY * i), rectPaint);
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.GROWING_PATTERNS;
    }

    @Override
    protected void initViews() {
        super.initViews();
        isGame = getIntent().getBooleanExtra("is_game", false);
        centerX = screenWidth/2;
        centerY = screenHeight/2;
        halfSize = screenWidth/10;
        // Example: a screenWidth of 1080 gives centerX 540 and halfSize 108, so maxSteps =
        // (540-54)/25 = 19.
        maxSteps = (centerX - (halfSize/2)) / stepX;


        random = new Random();
        int i = random.nextInt(shapeIds.length);
        PictureDrawable d1 = com.larvalabs.svgandroid.SVGParser.getSVGFromResource(getResources(), shapeIds[i], -1, 0).createPictureDrawable();
        shapeBitmap = Bitmap.createBitmap(d1.getIntrinsicWidth(), d1.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(shapeBitmap);
        c.drawPicture(d1.getPicture());
        // The bitmap is scaled to a screenHeight/20 square. drawPattern offsets it by
        // screenHeight/40, which is half its size, so it sits centered.
        shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, screenHeight / 20, screenHeight / 20, true);

        boolean rand = random.nextBoolean();
        colors = new int[]{ rand ? -5317 : -769226, rand ? -14575885 : -11751600};
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the screen dimension used for each center coordinate is swapped, the steps
        // are swapped, and maxSteps comes from the vertical axis instead of the horizontal one.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            centerY = screenWidth/2;
            centerX = screenHeight/2;
            stepX = 30;
            stepY = 25;
            maxSteps = (centerY - (halfSize/2)) / stepY;
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            centerY = screenHeight/2;
            centerX = screenWidth/2;
            stepX = 25;
            stepY = 30;
            maxSteps = (centerX - (halfSize/2)) / stepX;
        }
    }

    @Override
    protected void onLevelFinished() {
        // In game mode this is only reached from drawPattern before the colors are re-picked, so
        // colors still holds the finished pattern's pair.
        if (isGame) {
            Intent intent = new Intent(this, GrowingPatternsAnswerActivity.class);
            // From drawPattern, rectCount still holds the finished pattern's count here, so its
            // last rectangle has index rectCount - 1.
            int color = (rectCount - 1) % 2 == 0 ? colors[0] : colors[1];
            intent.putExtra("lastColor", color);
            startActivity(intent);
            finish();
        } else {
            super.onLevelFinished();
        }
    }

}
