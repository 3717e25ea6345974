/*
 * Runs a full-screen pattern focus exercise drawn on an OpenGL surface by a PatternRenderer.
 * onCreate sets up the window, renderer, a 48-second PatternTimerTask, an update runnable on the
 * main handler and a click listener on the surface. onPause and onResume keep the timer and
 * updates in step with the activity's visibility. The timer is cancelled on pause and rescheduled
 * on resume for only the time still left.
 */
package com.dalbenex.eyecareplus.trainings.opengl;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import java.util.Timer;

public class PatternFocusTraining extends BaseTrainingActivity {
	
	Handler handler;
	private Runnable updateRunnable;
	
	ProgressButton progressButton;
	
	private double startTime;
	Timer timer;
	/**
	 * Milliseconds still owed to the PatternTimerTask; it starts at the same 48000 that onCreate
	 * schedules and shrinks on each pause.
	 */
	private long timerDelay = 48000;
	/**
	 * Wall-clock time of the latest schedule, read by onPause to work out how long the timer has
	 * run.
	 */
	private long timerScheduledAt;
	/**
	 * Set only by onPause, so the onResume that follows onCreate returns early and does not
	 * schedule a second timer beside the one already running.
	 */
	private boolean paused = false;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	/**
	 * Drops only pending posts of updateRunnable on this handler; uiHandler is untouched.
	 */
	private void cancelUpdates() {
        if (handler != null && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }
	
	@Override
	public AppItem getAppItem() {
		return AppItem.PATTERN_FOCUS;
	}
	
	boolean running = false;

	int patternIndex = 0;
	
	int patternSize = 48;
	
	
	PatternCell[] patterns;
	
	final Handler uiHandler = new Handler();

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.pattern_focus);
		
		ProgressButtonGLSurfaceView mGLView = (ProgressButtonGLSurfaceView) findViewById(R.id.surfaceviewclass);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
		editor = prefs.edit();	
		
		startTime = System.currentTimeMillis();
		
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		
		long startTime = System.currentTimeMillis();
		
		mGLView.setRenderer(new PatternRenderer(this, startTime));
		
		@SuppressWarnings("unused")
		FocusPatternHelper focusPatternHelper = new FocusPatternHelper(this);
		
		timer = new Timer();
		timer.schedule(new PatternTimerTask(this), 48000);
		timerScheduledAt = System.currentTimeMillis();
		
		progressButton = (ProgressButton) findViewById(R.id.progressButtonLR);
		progressButton.setVisibility(View.GONE);
		
		handler = new Handler();		
		
		updateRunnable = new PatternUpdateRunnable(this);

		PatternStateListener patternStateListener = new PatternStateListener(this);
		
		// A delay of 0 runs the first update on the next pass of the main looper, after onCreate
		// returns.
		handler.postDelayed(updateRunnable, 0);
		
		mGLView.setOnClickListener(new PatternClickListener(this, patternStateListener));
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
		try {
			// A cancelled Timer drops its pending task and cannot schedule again; onResume
			// makes a new one for the time still left.
			timer.cancel();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Example: scheduled at t=0 with 48000 left and paused at t=20000 leaves 28000; a second
		// pause 5000 ms after resuming leaves 23000.
		timerDelay -= System.currentTimeMillis() - timerScheduledAt;
		paused = true;
		
		cancelUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!paused) {
			return;
		}
		paused = false;
		// Once the delay reaches zero or below, no timer is made, but updates still resume.
		if (timerDelay > 0) {
			timer = new Timer();
			timer.schedule(new PatternTimerTask(this), timerDelay);
			timerScheduledAt = System.currentTimeMillis();
		}
		handler.post(updateRunnable);
	}
}
