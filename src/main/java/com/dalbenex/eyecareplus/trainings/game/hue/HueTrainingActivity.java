/*
 * Runs one timed level of a hue-matching grid game. onCreate reads the level settings from the
 * intent and builds five lists of color pairs from a resource color table, each list using a
 * different index step. It then starts a countdown that redraws the grid every second and posts a
 * task that opens HueTrainingNextLevelActivity with the current state when the time runs out. Each
 * tap on a grid cell adds or subtracts points depending on whether the cell was correctIndex, then
 * picks a new pair and a new correct cell. onStop and onRestart pause and resume the countdown and
 * the pending end-of-level task.
 */
package com.dalbenex.eyecareplus.trainings.game.hue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.trainings.hue.Dots;
import com.dalbenex.eyecareplus.trainings.hue.GridViewAdapter;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jess.com.ui.TwoWayAdapterView;
import jess.com.ui.TwoWayGridView;

public class HueTrainingActivity extends Activity {

	
	TextView scoreLabel;
	TextView timeLabel;
	List<Dots> pairsStep5, pairsStep4, pairsStep3, pairsStep2, pairsStep1, currentPairs;
	Dots currentPair;
	Random pickRandom;
	int colorA;
	int colorB;
	int correctIndex;
	Random gridRandom;
	TwoWayGridView gridView;
	int pickIndex;
	int totalScore;
	int itemsPerRow = 2;
	GridViewAdapter adapter = null;
	private Typeface typeface;
	private TextView scoreView;
	private TextView timeView;

	int trueAnswerScore = 100, falseAnswerScore = 50, passNextLevelScore = 1000;
	int score = 0, count = 1, levelCount = 1, duration = 20 * 1000;
	private Handler handler;
	private Runnable endLevelTask;
	private Intent intent;
	private CountDownTimer levelTimer;
	private CountDownTimer runningTimer;
	private long levelEndTime;
	private long remainingTime;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The end-of-level task is removed so the next-level screen does not open after the player
		// has left.
		handler.removeCallbacks(endLevelTask);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.hue_training);
		
		intent = getIntent();
		count = intent.getIntExtra("count", count);
		levelCount = intent.getIntExtra("levelCount", PatientService.getInstance().getLastLevel(AppItem.HUE_ARRANGEMENT));
		// The default cycles with the level. Level 10 gives 10%7+1 = 4 cells per row, a 4x4 grid,
		// and level 7 falls back to a 1x1 grid.
		itemsPerRow = intent.getIntExtra("mItemsInRow", levelCount % 7 + 1);
		trueAnswerScore =  intent.getIntExtra("trueAnswerScore", trueAnswerScore);
		falseAnswerScore =  intent.getIntExtra("falseAnswerScore", falseAnswerScore);
		passNextLevelScore =  intent.getIntExtra("passNextLevelScore", passNextLevelScore);
		// totalScore is still 0 here, so the first level starts at 0 unless a score is passed in.
		score =  intent.getIntExtra("score", totalScore);
		duration =  intent.getIntExtra("duration", duration);
		totalScore = score;

		timeLabel = (TextView) findViewById(R.id.fortime);
		scoreLabel = (TextView) findViewById(R.id.forscore);

		scoreView = (TextView)findViewById(R.id.score);
		timeView = (TextView)findViewById(R.id.time);

		typeface = FontManager.getInstance().getTypeface();
		scoreView.setTypeface(typeface);
		timeView.setTypeface(typeface);


		// Only the first string of the array is used. The pair loops below read indices up to 87,
		// so it must hold at least 88 comma-separated colors.
		String[] sColorArr = getResources().getStringArray(R.array.colorCube)[0].split(",");
		int[] colorArr = new int[sColorArr.length];
		for (int i = 0; i < sColorArr.length ; i++){
			colorArr[i] = Color.parseColor(sColorArr[i]);
		}
		gridRandom = new Random();
		// The correct cell is drawn from 0 to itemsPerRow² - 1, e.g. 0..15 for a 4x4 grid.
		correctIndex = gridRandom.nextInt((itemsPerRow * itemsPerRow));
		adapter = new GridViewAdapter(HueTrainingActivity.this, itemsPerRow, colorArr, colorA, colorB, correctIndex);
		
		gridView = (TwoWayGridView) findViewById(R.id.gvMain);
		gridView.setAdapter(adapter);
		int height = gridView.getHeight();
		int width = gridView.getWidth();
		// start the countdown and redraw the grid on every tick
		levelTimer = new CountDownTimer(duration, 1000) {
		     public void onTick(long millisUntilFinished) {
		         timeLabel.setText("" + millisUntilFinished / 1000);
					// Each tick rebuilds the adapter from the current colorA, colorB and
					// correctIndex, so a pair or correct cell chosen by a tap appears within the
					// next second at the latest.
					adapter = new GridViewAdapter(HueTrainingActivity.this, itemsPerRow, colorArr, colorA, colorB, correctIndex);
					gridView.setNumRows(itemsPerRow);
					gridView.setNumColumns(itemsPerRow);
					// Cells split the grid's measured size evenly, e.g. an 800 px tall grid with 4
					// rows gives rows of 200 px.
					gridView.setRowHeight(gridView.getHeight() / itemsPerRow); 
					gridView.setColumnWidth(gridView.getWidth() / itemsPerRow);
					gridView.setAdapter(adapter);
					gridView.invalidate();
		     }
		     public void onFinish() {
		         timeLabel.setText("done!");

		     }
		  };
		  runningTimer = levelTimer.start();
		  // The end time is kept so onStop can work out how much of the level is left.
		  levelEndTime = SystemClock.uptimeMillis() + duration;
		  
		  handler = new Handler();
		  // This task copies the level state into the intent so the next-level screen can continue
		  // with the same settings and the accumulated totalScore.
		  endLevelTask = new Runnable() {
				
						@Override
						public void run() {
							new Intent(HueTrainingActivity.this.getBaseContext(), HueTrainingNextLevelActivity.class);
							HueTrainingActivity.this.getIntent();
							Intent intent = new Intent(HueTrainingActivity.this, HueTrainingNextLevelActivity.class);				
							intent.putExtra("mItemsInRow", itemsPerRow);
							intent.putExtra("score", totalScore);
							intent.putExtra("count", count);
							intent.putExtra("levelCount", levelCount);
							intent.putExtra("trueAnswerScore", trueAnswerScore);
							intent.putExtra("falseAnswerScore", falseAnswerScore);
							intent.putExtra("passNextLevelScore", passNextLevelScore);
							intent.putExtra("duration", duration);
							scoreLabel.setText(String.valueOf(score));
							startActivity(intent);
							finish();					
						}
					};
				
		  // The task fires after the same duration as the countdown, so the level ends when the
		  // timer reaches zero.
		  handler.postDelayed(endLevelTask, duration);


		pairsStep5 = new ArrayList<Dots>();

		pairsStep3 = new ArrayList<Dots>();

		pairsStep4 = new ArrayList<Dots>();

		pairsStep2 = new ArrayList<Dots>();

		pairsStep1 = new ArrayList<Dots>();

		// The skips keep both indices of a pair inside one of four blocks of 22 colors (0–21,
		// 22–43, 44–65, 66–87). For example, 20 jumps to 22 so the pair 20/24 is never made. This
		// loop yields 20 pairs.
		for (int i = 0; i <= 83; i+=4){
			if (i == 20){i=22;}else if (i == 42){i=44;}else if (i == 64){i=66;}
			pairsStep4.add(new Dots(colorArr[i], colorArr[i+4]));
		}
		// Jumping from 21 to 22, 43 to 44 and 65 to 66 keeps each pair within a block, which
		// yields 28 pairs.
		for (int i = 0; i <= 84; i+=3){
			if (i == 21){i=22;}else if (i == 43){i=44;}else if (i == 65){i=66;}
			pairsStep3.add(new Dots(colorArr[i], colorArr[i+3]));
		}
		// This loop yields 40 pairs. The i == 22 branch is never reached, because i only becomes
		// 22 inside the first branch.
		for (int i = 0; i <= 85; i+=2){
			if (i == 20){i=22;}else if (i == 22){i=24;}else if (i == 42){i=44;}else if (i == 64){i=66;}
			pairsStep2.add(new Dots(colorArr[i], colorArr[i+2]));
		}
		// pairs of neighbouring colors
		for (int i = 0; i <= 86; i++){
			// With these skips, colors 21/22, 43/44 and 65/66 are never paired, which yields 84
			// neighbouring pairs.
			if (i == 21){i=22;}else if (i == 43){i=44;}else if (i == 65){i=66;}
			pairsStep1.add(new Dots(colorArr[i], colorArr[i+1]));
		}

		// This loop yields 16 pairs, four from each block, with the largest index being 81+5 = 86.
		for (int i = 0; i <= 81; i+=5){
			if (i == 20){i=22;}else if (i == 22){i=24;}else if (i == 42){i=44;}else if (i == 64){i=66;}

			pairsStep5.add(new Dots(colorArr[i], colorArr[i+5]));
		}
		// pick a random color pair from the step pairs that match the level
		currentPairs = levelCount < 7 ? pairsStep5 : levelCount < 14 ? pairsStep4 : levelCount < 21 ? pairsStep3 : levelCount < 28 ? pairsStep2 : pairsStep1;
		pickRandom = new Random();
		// The bounds match the ones used on each tap below.
		pickIndex = pickRandom.nextInt(levelCount < 7 ? 16 : levelCount < 14 ? 20 : levelCount < 21 ? 28 : levelCount < 28 ? 40 : 80);

		currentPair = currentPairs.get(pickIndex);
		colorA = currentPair.light;
		colorB = currentPair.dark;

		gridView.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
				((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(50);
				// Every 7 levels the step shrinks from 5 to 1, so the two colors of a pair lie
				// closer together. From level 28 on, the step-1 pairs are used.
				if(levelCount<7)
				{
					// Each bound equals the size of its list (16, 20, 28, 40) for steps 5 to 2.
					// Step 1 draws from the first 80 of its pairs.
					pickIndex = pickRandom.nextInt(16);
					currentPairs = pairsStep5;
					currentPair = currentPairs.get(pickIndex);
					colorA = currentPair.light;
					colorB = currentPair.dark;
				} else 
					if(levelCount>=7 && levelCount<14)
					{
						pickIndex = pickRandom.nextInt(20);
						currentPairs = pairsStep4;
						currentPair = currentPairs.get(pickIndex);
						colorA = currentPair.light;
						colorB = currentPair.dark;
					} else 
						if(levelCount>=14 && levelCount<21)
						{
							pickIndex = pickRandom.nextInt(28);
							currentPairs = pairsStep3;
							currentPair = currentPairs.get(pickIndex);
							colorA = currentPair.light;
							colorB = currentPair.dark;
						}  else 
							if(levelCount>=21 && levelCount<28)
							{
								pickIndex = pickRandom.nextInt(40);
								currentPairs = pairsStep2;
								currentPair = currentPairs.get(pickIndex);
								colorA = currentPair.light;
								colorB = currentPair.dark;
							}  else 
								if(levelCount>=28)
								{
									pickIndex = pickRandom.nextInt(80);
									currentPairs = pairsStep1;
									currentPair = currentPairs.get(pickIndex);
									colorA = currentPair.light;
									colorB = currentPair.dark;
								}
			
				// A hit adds trueAnswerScore and a miss subtracts falseAnswerScore. With the
				// defaults, two hits and one miss give 100+100-50 = 150, and the total can go
				// below zero.
				if(position == correctIndex)
				{
					totalScore = totalScore + trueAnswerScore;
					scoreLabel.setText(String.valueOf(totalScore));
				}	
				else 
				{
					totalScore = totalScore - falseAnswerScore;
					scoreLabel.setText(String.valueOf(totalScore));
					} 
					// The new correct cell is drawn for every tap, whether or not the answer was
					// right.
					correctIndex = gridRandom.nextInt((itemsPerRow * itemsPerRow));
					
				adapter = new GridViewAdapter(HueTrainingActivity.this, itemsPerRow, colorArr, colorA, colorB, correctIndex);
				gridView.setNumRows(itemsPerRow);
				gridView.setNumColumns(itemsPerRow);
				gridView.setRowHeight(gridView.getHeight() / itemsPerRow);
				gridView.setColumnWidth(gridView.getWidth() / itemsPerRow);
				gridView.setAdapter(adapter);	
				gridView.invalidate();		
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		
	@Override
	protected void onStop() {
		super.onStop();
		// Both the countdown and the pending end-of-level task stop while the screen is hidden.
		// The time left is clamped at 0 so it is never negative.
		runningTimer.cancel();
		handler.removeCallbacks(endLevelTask);
		remainingTime = Math.max(levelEndTime - SystemClock.uptimeMillis(), 0);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The level resumes with only the time that was left. For example, a 20 s level stopped
		// after 12 s resumes with 8 s. The new timer forwards its ticks and its finish to
		// levelTimer's callbacks, which keeps the grid redraw logic in one place.
		levelEndTime = SystemClock.uptimeMillis() + remainingTime;
		runningTimer = new CountDownTimer(remainingTime, 1000) {
			public void onTick(long millisUntilFinished) {
				levelTimer.onTick(millisUntilFinished);
			}
			public void onFinish() {
				levelTimer.onFinish();
			}
		}.start();
		handler.postDelayed(endLevelTask, remainingTime);
	}

}
