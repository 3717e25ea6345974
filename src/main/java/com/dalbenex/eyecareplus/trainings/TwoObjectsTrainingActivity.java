/*
 * Runs a timed two-object training screen in which two images of one drawn black circle slide
 * horizontally in opposite directions and back without end. onCreate starts the animations and a
 * one-shot Timer for the time limit. It also posts a move task at once on handler and a finish
 * task on uiHandler after five seconds; the layout's click listener gets that same finish task.
 * onPause stops the Timer and the move task, onResume schedules a new Timer for the seconds still
 * left, and onDestroy clears uiHandler.
 */
package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Timer;

public class TwoObjectsTrainingActivity extends BaseTrainingActivity implements Animation.AnimationListener {

	private ImageView moveRightImage;
	private ImageView moveLeftImage;
	private RelativeLayout moveLayout;
	float travelDistance;
	TranslateAnimation moveAnimation;
	private Timer timer;
	int elapsedSeconds = 0;
	int limitSeconds = 60;
	ProgressButton progressButton;
	Handler handler;
	private Runnable moveRunnable;
	final Handler uiHandler = new Handler();

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * The Thread is only used as a Runnable: runOnUiThread runs its run() on the UI thread, at
	 * once when already there, so no separate thread is started.
	 */
	private void startBackgroundTask() {
		Thread t = new Thread(new AnimationStartTask(this));
		runOnUiThread(t);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_two_object);

		moveRightImage = (ImageView) findViewById(R.id.moveRight);
		moveLeftImage = (ImageView) findViewById(R.id.moveLeft);
		moveLayout = (RelativeLayout) findViewById(R.id.moveanimation);

		DisplayMetrics metricsB = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metricsB);
		
		// The integer division happens before the float conversion; a 1080-pixel-wide display
		// gives 180 pixels of travel.
		travelDistance = metricsB.widthPixels/6;
	
		// The right image moves by +travelDistance and the left one by -travelDistance; INFINITE
		// repeats in REVERSE mode make each go out for 8 s and back for 8 s indefinitely.
		TranslateAnimation anim = new TranslateAnimation(0f, travelDistance, 0f, 0f);
		anim.setDuration(8000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		
		TranslateAnimation animm = new TranslateAnimation(0f, -travelDistance, 0, 0);
		animm.setDuration(8000);
		animm.setRepeatCount(Animation.INFINITE);
		animm.setRepeatMode(Animation.REVERSE);

	moveRightImage.startAnimation(anim);
	moveLeftImage.startAnimation(animm);
		
		timer = new Timer();
		timer.schedule(new TrainingTimeoutTask(this), limitSeconds * 1000);

		progressButton = (ProgressButton) findViewById(R.id.progressButtonLR);
		handler = new Handler();
		moveRunnable = new MoveLoopTask(this);
		FinishTask finishTask = new FinishTask(this);
		
		moveLayout.setOnClickListener(new MoveClickListener(this, finishTask));

		handler.postDelayed(moveRunnable, 0);
		uiHandler.postDelayed(finishTask, 5000);

		// Both images share one 150 by 150 bitmap holding a radius-60 circle centred at (70, 70).
		Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(70, 70, 60, paint);

		moveLeftImage.setImageBitmap(bitmap);
		moveRightImage.setImageBitmap(bitmap);

		startBackgroundTask();
	}

	

	private void cancelPendingCallbacks() {
		if (handler != null && moveRunnable != null) {
			handler.removeCallbacks(moveRunnable);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The catch keeps onPause from throwing when timer is already null; setting it to null is
		// what makes onResume reschedule.
		try {
			timer.cancel();
			timer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cancelPendingCallbacks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On the first resume after onCreate the timer is still set, so nothing is scheduled
		// twice. After a pause the delay is the remaining time: with 20 elapsedSeconds it is (60 -
		// 20) * 1000 = 40000 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TrainingTimeoutTask(this), (limitSeconds - elapsedSeconds) * 1000L);
			handler.post(moveRunnable);
		}
	}

	@Override
	public void onDestroy() {
		// Passing null removes every pending callback and message on uiHandler, including the
		// finish task.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.TWO_OBJECTS;
	}
}
