/*
 * Runs the blinking training by posting Runnables on several Handlers from onCreate. It posts a
 * main task at once, a 5 s timeout task that the layout click listener also receives, a step task
 * at once, and an end task after getDurationMs(). The task classes are built with this activity,
 * so they can reach its package-visible fields such as eyeImage, progressButton, elapsedSteps,
 * maxSteps and the handlers. onPause removes the step, end and main tasks, and onDestroy clears
 * everything left on timeoutHandler.
 */
package com.dalbenex.eyecareplus.trainings;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;

public class BlinkingTrainingActivity extends BaseTrainingActivity {

	private RelativeLayout layout;
	ImageView eyeImage;
	ProgressButton progressButton;
	private Runnable stepTask;
	private Runnable mainTask;
	private int stepDelay;
	Handler blinkHandler;
	Handler mainHandler;
	private Handler stepHandler;
	private long totalDurationMs = 40000;
	long blinkIntervalMs = 50;
	long cycleDelayMs = 1000;


	@Override
	public AppItem getAppItem() {
		return AppItem.BLINKING;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The configured training length becomes the delay of the end task posted at the bottom of
		// onCreate.
		stepDelay = getDurationMs();
		setContentView(R.layout.activity_blinking_training);
		eyeImage = (ImageView) findViewById(R.id.eyeImage);
		layout = (RelativeLayout)findViewById(R.id.blinking_layout);
		progressButton = (ProgressButton) findViewById(R.id.progressButtonLR);
		mainHandler = new Handler();
		mainTask = new BlinkingMainTask(this);

		
		// This local BlinkingTimeoutTask is a different object from the field timeoutTask, which
		// holds a BlinkingStepTask. The 5 s post uses the local task, and blinkHandler uses the
		// field.
		final BlinkingTimeoutTask timeoutTask = new BlinkingTimeoutTask(this);
		layout.setOnClickListener(new BlinkingLayoutClickListener(this, timeoutTask));
		mainHandler.postDelayed(mainTask, 0);
		// timeoutHandler and the field timeoutTask are set by their field initializers, which run
		// before onCreate, so both are ready here.
		timeoutHandler.postDelayed(timeoutTask, 5000);
		blinkHandler = new Handler();
		blinkHandler.postDelayed(this.timeoutTask, 0);
		
		stepHandler = new Handler();
		stepTask = new BlinkingEndTask(this);
		stepHandler.postDelayed(stepTask, stepDelay);

	}


	/**
	 * Removes only the main task. The other handlers are cleared in onPause and onDestroy.
	 */
	private void stopPendingCallbacks() {
		if(mainHandler!=null&&mainTask!=null)
		{
			mainHandler.removeCallbacks(mainTask);
		}
	}


	/**
	 * Nothing in this class posts these tasks again after a pause. The 5 s timeout on
	 * timeoutHandler is left pending until onDestroy.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(blinkHandler != null && timeoutTask != null) {
			blinkHandler.removeCallbacks(timeoutTask);
		}
		if(stepHandler != null && stepTask != null) {
			stepHandler.removeCallbacks(stepTask);
		}
		stopPendingCallbacks();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every callback and message on timeoutHandler, including the 5 s
		// timeout task.
		timeoutHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	int elapsedSteps = 0;
	int maxSteps = 40;
	final Handler timeoutHandler = new Handler();
	Runnable timeoutTask= new BlinkingStepTask(this);

}
