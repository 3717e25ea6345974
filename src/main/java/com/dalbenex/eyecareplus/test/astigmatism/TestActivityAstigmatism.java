/*
 * Runs the astigmatism chart screen. It fills the shared AstigmatismState with a fixed four-entry
 * shape sequence, raises window brightness to the configured maximum, and picks drawing sizes from
 * the screen density and size class. It then shows an AstigmatismView that draws one of three line
 * figures centred on the canvas. A left swipe passes the screening session to the answers screen
 * and finishes this one. A TestTimeout fires after 5 seconds unless onDestroy removes it first.
 * The sizes are read by the view's constructor and onDraw, so they must be set before the view is
 * created.
 */
package com.dalbenex.eyecareplus.test.astigmatism;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.TestTimeout;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

import java.util.ArrayList;

public class TestActivityAstigmatism extends BaseTestActivity {

    public AstigmatismView view;
    public ArrayList<Integer> sequence;
    public int currentIndex;
    public int shapeType = 0;
    /**
     * These defaults stay in force when the density matches none of the switch cases, such as
     * DENSITY_XHIGH, and the screen is not xlarge.
     */
    public int outerRadius = 340, strokeWidth = 10, thinStrokeWidth = 10, circleStep = 15, lineAngleStep = 12, innerRadius = 80;

    public Handler timeoutHandler;

    @Override
    public AppItem getAppItem() {
        return AppItem.ASTIGMATISM;
    }

    @Override
    public void resetState() {
        AstigmatismState.getInstance().answersOpen = false;
        AstigmatismState.getInstance().reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingHelper.showLoading(this, 0, getResources().getString(R.string.loading));

        ArrayList<Integer> shapes = new ArrayList<Integer>();
        // The sequence is always 0,1,2,3, so in the view sequence.get(currentIndex) returns the
        // index itself; index 3 falls into the same figure as 2.
        for (int i = 0; i < 4; i++) shapes.add(i);
        AstigmatismState.getInstance().shapeSequence = shapes;

        LoadingHelper.showLoading(this, 1, getResources().getString(R.string.loading));

        int brightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0–255 setting onto the 0–1 fraction the window expects: 255 gives 1.0, and 128
        // gives about 0.50.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);

        DisplayMetrics disp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disp);
        switch (disp.densityDpi) {
            case DisplayMetrics.DENSITY_LOW: outerRadius=110; strokeWidth=10; thinStrokeWidth=5; circleStep=15; lineAngleStep=12; innerRadius=15; break;
            case DisplayMetrics.DENSITY_MEDIUM: outerRadius=150; strokeWidth=10; thinStrokeWidth=5; circleStep=15; lineAngleStep=12; innerRadius=20; break;
            case DisplayMetrics.DENSITY_HIGH: outerRadius=230; strokeWidth=10; thinStrokeWidth=8; circleStep=15; lineAngleStep=12; innerRadius=30; break;
            case DisplayMetrics.DENSITY_XXHIGH: outerRadius=520; strokeWidth=15; thinStrokeWidth=15; circleStep=20; lineAngleStep=12; innerRadius=100; break;
        }
        // This check runs after the density switch, so an xlarge screen overrides whatever the
        // density case set.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            outerRadius=400; strokeWidth=15; thinStrokeWidth=15; circleStep=20; lineAngleStep=12; innerRadius=100;
        }

        // The constructor reads strokeWidth and sets shapeType, so every size assignment above
        // must come before this line.
        view = new AstigmatismView(this);
        sequence = AstigmatismState.getInstance().shapeSequence;
        currentIndex = AstigmatismState.getInstance().sequenceIndex;
        view.setBackgroundColor(Color.WHITE);
        setContentView(view);

        view.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeLeft() {
                openAnswers(TestActivityAstigmatism.this);
            }
        });

        // The timeout is scheduled once for each handler. onDestroy clears the handler so
        // TestTimeout cannot run after this screen is gone.
        if (timeoutHandler == null) {
            timeoutHandler = new Handler();
            TestTimeout timeoutTask = new TestTimeout(this);
            timeoutHandler.postDelayed(timeoutTask, 5000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (timeoutHandler != null) {
            // Passing null removes every pending post on this handler, including the TestTimeout.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        super.onDestroy();
    }

    public static void openAnswers(TestActivityAstigmatism activity) {
        try {
            // The flag makes repeated swipes start the answers activity only once; resetState sets
            // it back to false.
            if (!AstigmatismState.getInstance().answersOpen) {
                AstigmatismState.getInstance().answersOpen = true;
                Intent intent = new Intent(activity, AnswersActivityAstigmatism.class);
                IntentHelper.handOnScreeningSession(activity.getIntent(), intent);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                activity.finish();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public class AstigmatismView extends View {
        public Paint paint;

        public AstigmatismView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            sequence = AstigmatismState.getInstance().shapeSequence;
            currentIndex = AstigmatismState.getInstance().sequenceIndex;
            // sequence.get(currentIndex) needs sequenceIndex in 0..size-1; a larger value makes
            // get throw IndexOutOfBoundsException.
            if (sequence != null && sequence.size() > 2) {
                int shapeIndex = sequence.get(currentIndex);
                // Shape 0 draws concentric rings, 1 draws evenly spaced spokes around an inner
                // circle, and anything else draws the two-length spoke pattern.
                switch (shapeIndex) {
                    case 0: shapeType = 0; break;
                    case 1: shapeType = 1; break;
                    case 2: shapeType = 2; break;
                    case 3: shapeType = 2; break;
                    default: shapeType = 2; break;
                }
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Every figure is centred on the canvas, whatever radii the density case chose.
            float centerX = canvas.getWidth() / 2f;
            float centerY = canvas.getHeight() / 2f;
            if (shapeType == 0) {
                paint.setStrokeWidth(strokeWidth);
                // Rings start at circleStep and stop below outerRadius. With the defaults (15,
                // 340) that gives radii 15, 30, … 330, which is 22 rings.
                for (int r = circleStep; r < outerRadius; r += circleStep) {
                    canvas.drawCircle(centerX, centerY, r, paint);
                }
            } else if (shapeType == 1) {
                paint.setStrokeWidth(thinStrokeWidth);
                canvas.drawCircle(centerX, centerY, innerRadius, paint);
                // Angles run 12, 24, … 360, giving 30 spokes; 360 points the same way as 0, so the
                // circle is covered exactly once. Canvas y grows downward, so increasing angles
                // turn clockwise.
                for (int angle = lineAngleStep; angle <= 360; angle += lineAngleStep) {
                    float x1 = centerX + (float) (innerRadius * Math.cos(Math.toRadians(angle)));
                    float y1 = centerY + (float) (innerRadius * Math.sin(Math.toRadians(angle)));
                    float x2 = centerX + (float) (outerRadius * Math.cos(Math.toRadians(angle)));
                    float y2 = centerY + (float) (outerRadius * Math.sin(Math.toRadians(angle)));
                    canvas.drawLine(x1, y1, x2, y2, paint);
                }
            } else {
                paint.setStrokeWidth(thinStrokeWidth);
                int divisions = 10;
                // A step of 360/10 = 36 gives 10 long spokes from innerRadius, at 0, 36, … 324
                // degrees.
                int step = 360 / divisions;
                for (int angle = 0; angle < 360; angle += step) {
                    float x1 = centerX + (float) (innerRadius * Math.cos(Math.toRadians(angle)));
                    float y1 = centerY + (float) (innerRadius * Math.sin(Math.toRadians(angle)));
                    float x2 = centerX + (float) (outerRadius * Math.cos(Math.toRadians(angle)));
                    float y2 = centerY + (float) (outerRadius * Math.sin(Math.toRadians(angle)));
                    canvas.drawLine(x1, y1, x2, y2, paint);
                }
                // Adds 29 shorter spokes at 12, 24, … 348 degrees, each starting 40 px outside the
                // inner radius. Angles that are multiples of 36 land on long spokes already drawn.
                for (int angle = 12; angle < 360; angle += 12) {
                    float x1 = centerX + (float) ((innerRadius + 40) * Math.cos(Math.toRadians(angle)));
                    float y1 = centerY + (float) ((innerRadius + 40) * Math.sin(Math.toRadians(angle)));
                    float x2 = centerX + (float) (outerRadius * Math.cos(Math.toRadians(angle)));
                    float y2 = centerY + (float) (outerRadius * Math.sin(Math.toRadians(angle)));
                    canvas.drawLine(x1, y1, x2, y2, paint);
                }
            }
        }
    }
}
