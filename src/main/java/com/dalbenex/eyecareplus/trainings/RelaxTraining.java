/*
 * Runs a 60-second flicker exercise. One Handler drives four 15-second phases that redraw a
 * full-screen checkerboard of RadialGradientSquare cells: coarse then fine, first in blue/yellow
 * and then in red/green. Each tick swaps the cell colours, and the tick interval shrinks as the
 * phase runs. Each phase runnable cancels the one before it, and a final runnable at 60 s cancels
 * the last phase and marks the training completed. A separate Timer, also set for 60 s, stores the
 * credited time and a pass flag, then opens ResultActivity. Tapping the board shows a progress
 * button that counts up once per second.
 */
package com.dalbenex.eyecareplus.trainings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.component.Brightness;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Timer;
import java.util.TimerTask;

@TargetApi(11)
public class RelaxTraining extends Activity {

	SharedPreferences pref ;
	private SharedPreferences.Editor editor;
	Timer timer;
	private Handler phaseHandler;
	/**
	 * Set only by RunFinish. While it is false, onPause cancels the result Timer, so leaving
	 * before 60 s stores nothing.
	 */
	private boolean trainingCompleted = false;
	private RelativeLayout chess;
	/**
	 * Each phase tick reallocates this to cols * rows cells before drawChessboard fills it.
	 */
	private RadialGradientSquare[] chessboard;

	private ProgressButton progressButton;
	private Handler timerHandler;
	private Runnable timerRunnable;
	/**
	 * rows is the number of cells across and cols the number down, which matches how the cell
	 * sizes and margins are computed.
	 */
	private int cols = 8, rows = 6;
	/**
	 * Either 0 or 1, flipped after every redraw and shared by all phases. drawChessboard adds it
	 * to each cell's parity to swap the colours.
	 */
	private int turn = 0;
	private boolean RG = false;
	private int time = 0;
	/**
	 * The progress runs from 0 to 47, one step per second.
	 */
	private int maxTime = 47;
	final Handler handlerprogressbutton = new Handler();
	/**
	 * Starting delays in ms for each phase's self-reposting tick. Each phase lowers its own value
	 * after every tick.
	 */
	private int intervalbigYB = 1000;
	private int intervalsmallYB = 1003;
	private int intevalbigGR = 1005;
	private int intervalsmallGR = 1005;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int currentapiVersion = Build.VERSION.SDK_INT;
		System.out.println("currentapiVersion" + currentapiVersion);
	
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor=pref.edit();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // set
		// FULLSCREEN!!
		setContentView(R.layout.relax_training);
		new Brightness().setBrightness(this, this);

		final RelativeLayout chessLayout = (RelativeLayout) findViewById(R.id.chessLayout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		final DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		final Handler handler = new Handler();
		phaseHandler = handler;


		final Runnable bigYB = new Runnable() {
			@Override
			public void run() {
				
				cols = 5;
				rows = 3;
				
				chessboard = new RadialGradientSquare[cols * rows];
				// Splits the screen into 3 cells across and 5 down; for example, 1080x1920 pixels
				// gives 360x384 cells.
				int cellHeight = (displaymetrics.heightPixels) / cols;
				int cellWidth = (displaymetrics.widthPixels) / rows;
				drawChessboard(cellWidth, cellHeight, chessLayout, turn, true);
				// Reposts before lowering the interval, so the first delay is 1000 ms. It then
				// goes 960, 920, … 40, then 0, and the >5 guard keeps it at 0.
				handler.postDelayed(this, intervalbigYB);
				if (intervalbigYB > 5) {
					intervalbigYB = intervalbigYB - 40;
				}
				turn = 1 - turn;
			}
		};

		final Runnable smallYB = new Runnable() {
			@Override
			public void run() {
				RG = true;
				cols = 10;
				rows = 6;
				// Removing bigYB stops its self-reposting chain. Repeating the removal on later
				// ticks has no further effect.
				handler.removeCallbacks(bigYB);
				chessboard = new RadialGradientSquare[cols * rows];
				// Twice as fine: 6 cells across and 10 down, for example 180x192 on a 1080x1920
				// screen.
				int cellHeight = (displaymetrics.heightPixels) / cols;
				int cellWidth = (displaymetrics.widthPixels) / rows;
				drawChessboard(cellWidth, cellHeight, chessLayout, turn, true);
				handler.postDelayed(this, intervalsmallYB);
				// 1003 drops by 100 per tick down to 3, where the >3 guard stops it.
				if (intervalsmallYB > 3) {
					intervalsmallYB = intervalsmallYB - 100;
				}
				turn = 1 - turn;
			}
		};

		final Runnable bigGR = new Runnable() {
			@Override
			public void run() {
				cols = 5;
				rows = 3;
				handler.removeCallbacks(smallYB);
				chessboard = new RadialGradientSquare[cols * rows];
				int cellHeight = (displaymetrics.heightPixels) / cols;
				int cellWidth = (displaymetrics.widthPixels) / rows;
				drawChessboard(cellWidth, cellHeight, chessLayout, turn, false);
				handler.postDelayed(this, intevalbigGR);
				// 1005 drops by 100 per tick down to 5 and stays there; smallRG's interval behaves
				// the same way.
				if (intevalbigGR > 5) {
					intevalbigGR = intevalbigGR - 100;
				}
				turn = 1 - turn;
			}
		};

		final Runnable smallRG = new Runnable() {
			@Override
			public void run() {
				RG = true;

				cols = 10;
				rows = 6;
				handler.removeCallbacks(bigGR);
				chessboard = new RadialGradientSquare[cols * rows];
				int cellHeight = (displaymetrics.heightPixels) / cols;
				int cellWidth = (displaymetrics.widthPixels) / rows;
				drawChessboard(cellWidth, cellHeight, chessLayout, turn, false);
				handler.postDelayed(this, intervalsmallGR);
				if (intervalsmallGR > 5) {
					intervalsmallGR = intervalsmallGR - 100;
				}
				turn = 1 - turn;
			}
		};

		final Runnable RunFinish = new Runnable() {
			@Override
			public void run() {
				// Stops the last phase. Setting trainingCompleted keeps onPause, which finish()
				// triggers, from cancelling the result Timer.
				handler.removeCallbacks(smallRG);
				trainingCompleted = true;
				finish();
			}
		};

		startThread(handler, bigYB, bigGR, smallYB, smallRG, RunFinish);
		
		
		timer = new Timer();
		// Runs on the Timer's background thread after 60 s. It adds 60000 ms to
		// lightFlickerTrainingTime, sets relaxTrainingPassed, and sets lastTrainingTime only if it
		// is still 0. It commits once, then opens ResultActivity for LIGHT_FLICKER and finishes.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				long time = pref.getLong("lightFlickerTrainingTime", 0);
				editor.putLong("lightFlickerTrainingTime", 60 * 1000 + time);
				// The old trainings menu counts the training as passed.
				editor.putBoolean("relaxTrainingPassed", true);
				if (pref.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());

				}
				editor.commit();
				Intent i = new Intent(RelaxTraining.this, ResultActivity.class);
				i.putExtra("resultFor", AppItem.LIGHT_FLICKER);
				startActivity(i);
				finish();
			}

		}, 60 * 1000);
		
		
		
		

		chess = (RelativeLayout) findViewById(R.id.chess);
		progressButton = (ProgressButton) findViewById(R.id.progressButtonLR);
		progressButton.setVisibility(View.INVISIBLE);
		timerHandler = new Handler();
		timerRunnable = new Runnable() {

			@Override
			public void run() {
				// Posts the next tick before updating, giving 48 updates for 0..47 s. Once time
				// passes maxTime, it stops reposting.
				if (time <= maxTime) {
					timerHandler.postDelayed(this, 1000);
					progressButton.setProgressAndMax(time, maxTime);
					time++;
				}

			}
		};
		
		final Runnable runprogressButton=new Runnable() {
			
			@Override
			public void run() {
				progressButton.setVisibility(View.INVISIBLE);
			}
		};
		
	
		

		timerHandler.postDelayed(timerRunnable, 0);

		// Each tap shows the button and queues another hide 5 s later. Earlier hides are not
		// removed, so the first queued hide is the one that hides the button.
		chess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				progressButton.setVisibility(View.VISIBLE);

				handlerprogressbutton.postDelayed(runprogressButton, 5000);

				
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending phase tick and the finish runnable posted on the phase handler.
		if (phaseHandler != null) {
			phaseHandler.removeCallbacksAndMessages(null);
		}
	}

	

	@Override
	protected void onStop() {
		super.onStop();

	}

	private void pauseTimer() {
		if (timerHandler != null && timerRunnable != null) {
			timerHandler.removeCallbacks(timerRunnable);

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {

			if (!trainingCompleted) {
				timer.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stops the progress ticks so the count does not advance while paused.
		pauseTimer();
		
	}

	public void drawChessboard(int width, int height,
			RelativeLayout chessLayout, int turn, boolean YorB) {
		// The previous board goes first, so each tick replaces it rather than stacking on it.
		chessLayout.removeAllViews();
		// Cell i sits at column i % rows and row i / rows. Its colour index is the checker parity
		// plus turn: for example, i = 4 with rows = 3 gives (1 + 1) % 2 + 0 = 0. With turn = 1 it
		// becomes 1, which swaps blue for yellow or red for green.
		for (int i = 0; i < chessboard.length; i++) {
			chessboard[i] = new RadialGradientSquare(getApplicationContext(),
					((i / rows + i % rows) % 2) + turn, YorB);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, height);
			params.setMargins(((i % rows) * width), ((i / rows) * height), 0, 0);
			chessLayout.addView(chessboard[i], params);
		}
	}

	/**
	 * All five runnables are posted at once with delays measured from now. Each phase therefore
	 * starts at its fixed 15-second mark, however its predecessor's ticks ran.
	 */
	private void startThread(Handler handler, Runnable bigYB, Runnable bigGR,
			Runnable smallYB, Runnable smallGR, Runnable finish) {
		handler.postDelayed(bigYB, 0);
		handler.postDelayed(smallYB, 15000);
		handler.postDelayed(bigGR, 30000);
		handler.postDelayed(smallGR, 45000);
		handler.postDelayed(finish, 60000);
	}
}
