/*
 * Shows the red desaturation stimulus: a red disc with a black centre dot on white, sized by
 * screen density and size. A left swipe cancels both handlers and opens AnswersActivityRed. A
 * TestTimeout is posted after 4000 ms and is cancelled in onDestroy. The RedDesaturationState
 * reset in resetTest is the same singleton that AnswersActivityRed tallies into. WhiteCircleView
 * draws the inverse, a white disc on red.
 */
package com.dalbenex.eyecareplus.test.red;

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
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

public class TestActivityRed extends BaseTestActivity {
	/**
	 * Both radii are in pixels. These defaults apply to any density not matched in onCreate.
	 */
	public int outerRadius = 250;
	public int innerRadius = 12;
	public RedCircleView redView;
	public WhiteCircleView whiteView;
	public Handler pendingHandler;
	public static final int INITIAL_STATE = 0;
	public Handler timerHandler;

	@Override
	public AppItem getAppItem() {
		return AppItem.RED_DESATURATION;
	}

	@Override
	public void resetTest() {
		RedDesaturationState.getInstance().testRunning = false;
		RedDesaturationState.getInstance().reset();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int maxBrightness = AppService.getInstance().getSettings().getMaxBrightness();
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		float brightness = layoutParams.screenBrightness;
		brightness = (float) maxBrightness / 255;
		layoutParams.screenBrightness = brightness;
		window.setAttributes(layoutParams);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Only the exact buckets 120, 160, 240 and 480 dpi change the radii. A 320 or 640 dpi
		// screen keeps 250 and 12.
		switch (metrics.densityDpi) {
			case 120:
				outerRadius = 80;
				innerRadius = 5;
				break;
			case 160:
				outerRadius = 100;
				innerRadius = 10;
				break;
			case 240:
				outerRadius = 150;
				innerRadius = 10;
				break;
			case 480:
				outerRadius = 350;
				innerRadius = 15;
				break;
		}
		// Extra-large screens override the density choice with 250 and 20, whatever their dpi.
		if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			outerRadius = 250;
			innerRadius = 20;
		}
		redView = new RedCircleView(this);
		setContentView(redView);
		redView.setOnTouchListener(new SwipeListener() {
			@Override
			public void onSwipeLeft() {
				if (pendingHandler != null) {
					// Passing null removes every pending callback and message, so nothing queued
					// fires after the switch to the answer screen.
					pendingHandler.removeCallbacksAndMessages(null);
					pendingHandler = null;
				}
				if (timerHandler != null) {
					timerHandler.removeCallbacksAndMessages(null);
					timerHandler = null;
				}
				Intent intent = new Intent(TestActivityRed.this, AnswersActivityRed.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				finish();
			}

		});
		// The guard posts only one timeout per handler.
		if (timerHandler == null) {
			timerHandler = new Handler();
			timerHandler.postDelayed(new TestTimeout(this), 4000L);
		}
	}

	public class RedCircleView extends View {
		public Paint innerPaint = new Paint();
		public Paint outerPaint = new Paint();

		public RedCircleView(Context context) {
			super(context);
			innerPaint.setAntiAlias(true);
			innerPaint.setColor(Color.BLACK);
			innerPaint.setStyle(Paint.Style.FILL);
			outerPaint.setAntiAlias(true);
			outerPaint.setColor(Color.RED);
			outerPaint.setStyle(Paint.Style.FILL);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The circles are centred on the canvas. A 1080x1920 canvas gives a centre of (540,
			// 960).
			float center_x = canvas.getWidth() / 2.0f;
			float center_y = canvas.getHeight() / 2.0f;
			canvas.drawCircle(center_x, center_y, outerRadius, outerPaint);
			canvas.drawCircle(center_x, center_y, innerRadius, innerPaint);
			redView.setBackgroundColor(Color.WHITE);
		}
	}

	public class WhiteCircleView extends View {
		public Paint innerPaint = new Paint();
		public Paint outerPaint = new Paint();

		public WhiteCircleView(Context context) {
			super(context);

			innerPaint.setAntiAlias(true);
			innerPaint.setColor(Color.BLACK);
			innerPaint.setStyle(Paint.Style.FILL);

			outerPaint.setAntiAlias(true);
			outerPaint.setColor(Color.WHITE);
			outerPaint.setStyle(Paint.Style.FILL);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			float center_x = canvas.getWidth() / 2.0f;
			float center_y = canvas.getHeight() / 2.0f;
			canvas.drawCircle(center_x, center_y, outerRadius, outerPaint);
			canvas.drawCircle(center_x, center_y, innerRadius, innerPaint);
			whiteView.setBackgroundColor(Color.RED);
		}
	}

	@Override
	public void onDestroy() {
		// Cancels both handlers so the timeout cannot run against a destroyed activity.
		if (pendingHandler != null) {
			pendingHandler.removeCallbacksAndMessages(null);
			pendingHandler = null;
		}
		if (timerHandler != null) {
			timerHandler.removeCallbacksAndMessages(null);
			timerHandler = null;
		}
		super.onDestroy();
	}
}
