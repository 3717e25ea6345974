/*
 * Dispatches one step of a multi-step eye-training program. Each launch reads the program
 * (testType) and a 1-based step number from its intent. It picks the training activity and
 * duration for that step, starts it through PutExtra, and then finishes itself. Nothing here
 * increments the step: each launch handles exactly the count it was given and forwards it with
 * testType, duration and isComplex. On a program's last step, isComplex becomes false and the
 * program's fixed total minutes are added to a counter in the default SharedPreferences. A
 * persisted countofsecond value alternates the step-two exercise between runs of the first two
 * programs.
 */
package com.dalbenex.eyecareplus.trainings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.component.Brightness;
import com.dalbenex.eyecareplus.trainings.moisture.BlinkingTrainingActivity;
import com.dalbenex.eyecareplus.trainings.moisture.ClosedEyeTrainingActivity;
import com.dalbenex.eyecareplus.trainings.moisture.ClosingTightTrainingActivity;
import com.dalbenex.eyecareplus.trainings.move.LeftRightTrainingActivity;
import com.dalbenex.eyecareplus.trainings.relax.PalmingTrainingActivity;
import com.dalbenex.eyecareplus.utils.Constants;

public class ComplexActivity extends Activity {

	/**
	 * Intent for the step's activity. The matching branch sets it and PutExtra consumes it, so it
	 * stays null when no branch matches.
	 */
	private Intent intent;
	/**
	 * Forwarded as IS_COMPLEX_KEY. It is true for every step except each program's last, where the
	 * branch clears it before calling PutExtra.
	 */
	private Boolean isComplex = true;
	/**
	 * 1-based step index read from the launching intent (default 1). It selects the branch and is
	 * forwarded unchanged.
	 */
	private int complexTrainingCount = 1;
	/**
	 * Step length in milliseconds. It starts as the incoming TRAINING_TIMER_KEY extra or 10000,
	 * but every handled step overwrites it before PutExtra.
	 */
	private int trainingDuration;
	int testType;
	private SharedPreferences.Editor editor;
	SharedPreferences prefs;
	/**
	 * Persisted run counter (preference key countofsecond, default 1). Its parity picks the
	 * step-two exercise in the first two programs, and both programs read and bump the same key.
	 */
	private int countofsecond = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		testType = getIntent().getIntExtra("testType", 0);
		System.out.println(testType);

		new Brightness().setBrightness(this, this);

		// Read before the branches so that step two sees the value stored by the previous run's
		// step three.
		countofsecond = prefs.getInt("countofsecond", 1);

		complexTrainingCount = getIntent().getIntExtra(
				TrainingConstants.COMPLEX_TRAINING_COUNT_KEY, 1);
		trainingDuration = getIntent().getIntExtra(
				TrainingConstants.TRAINING_TIMER_KEY, 10000);
		// Each program block ends with finish(). A testType that matches no block launches nothing
		// and leaves this activity open.
		if (testType == Constants.COMPLEXONE) {

			if (complexTrainingCount == 1) {

				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
			}
			// An odd count (1 on first use) gives the Tibetan exercise for 82000 ms, and an even
			// count gives left-right for 60000 ms. For example, 1 gives Tibetan, and after step
			// three stores 2 the next run gives left-right.
			if (complexTrainingCount == 2) {

				if (countofsecond % 2 == 0) {
					// means a multiple of two
					trainingDuration = 60000;
					intent = new Intent(this, LeftRightTrainingActivity.class);
					PutExtra();
					System.out.println("left" + countofsecond);

				}
				if (countofsecond % 2 == 1) {

					trainingDuration = 82000;
					intent = new Intent(this,
							TibetanEyeTrainingActivity.class);
					PutExtra();
				}
			}
			if (complexTrainingCount == 3) {
				// Bumped at step three rather than step two, so the stored parity flips once per
				// run and the next run's step two picks the other exercise.
				countofsecond++;
				editor.putInt("countofsecond", countofsecond);
				editor.commit();

				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 4) {
				isComplex = false;
				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();

				// Adds a fixed 4 * 60 * 1000 = 240000 ms to the stored complex1TrainingTime total.
				// For example, a stored 480000 becomes 720000.
				long time = prefs.getLong("complex1TrainingTime", 0);
				editor.putLong("complex1TrainingTime", 4 * 60 * 1000 + time);
				editor.commit();
				// lastTrainingTime is written only while it is still 0 or absent, so it keeps the
				// time of the first completed program, not the latest one.
				if (prefs.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());
					editor.commit();

				}

			}
			// Runs right after PutExtra has started the step's activity, so this activity does not
			// stay under the training screen.
			finish();

		}
		/***************
		 * Training for COMPLEX TEST TWO
		 ********************/
		if (testType == Constants.COMPLEXTWO) {
			if (complexTrainingCount == 1) {


				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 2) {
				// Same parity choice as COMPLEXONE but with other exercises: odd (first use) gives
				// left-right and even gives random move, both for 60000 ms.
				if (countofsecond % 2 == 0) {
					// means a multiple of two
					trainingDuration = 60000;
					intent = new Intent(this, RandomMoveTrainingActivity.class);

					PutExtra();
				}
				if (countofsecond % 2 == 1) {
					trainingDuration = 60000;
					intent = new Intent(this, LeftRightTrainingActivity.class);
					PutExtra();
				}
			}
			if (complexTrainingCount == 3) {
				countofsecond++;
				// This local editor shadows the field, but it writes to the same default
				// preferences.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("countofsecond", countofsecond);
				editor.commit();

				trainingDuration = 60000;
				intent = new Intent(this, CircleFocusTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 4) {

				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);

				PutExtra();

			}
			if (complexTrainingCount == 5) {
				isComplex = false;
				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
				// This program has five steps, so a fixed 5 * 60 * 1000 = 300000 ms is added to
				// complex2TrainingTime.
				long time = prefs.getLong("complex2TrainingTime", 0);
				editor.putLong("complex2TrainingTime", 5 * 60 * 1000 + time);
				Log.e("last traimimg time", String.valueOf(0));
				editor.commit();
				if (prefs.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());
					editor.commit();

				}
			}
			finish();

		}

		// A fixed five-step sequence with no parity choice and no countofsecond update.
		if (testType == Constants.FIVE_MINUTE_TRAINING) {
			if (complexTrainingCount == 1) {

				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 2) {
				trainingDuration = 60000;
				intent = new Intent(this,
						ClosedEyeTrainingActivity.class);

				PutExtra();

			}

			if (complexTrainingCount == 3) {

				trainingDuration = 60000;
				intent = new Intent(this, CircleFocusTrainingActivity.class);
				PutExtra();

			}

			if (complexTrainingCount == 4) {

				trainingDuration = 40000;
				intent = new Intent(this,
						ClosingTightTrainingActivity.class);
				PutExtra();

			}

			if (complexTrainingCount == 5) {
				isComplex = false;
				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);
				PutExtra();
				// Here the last step is blinking for 40000 ms rather than palming, and 300000 ms
				// is credited to fiveMinuteTrainingTime.
				long time = prefs.getLong("fiveMinuteTrainingTime", 0);
				editor.putLong("fiveMinuteTrainingTime",
						5 * 60 * 1000 + time);

				Log.e("last traimimg time", String.valueOf(0));
				editor.commit();
				if (prefs.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());
					editor.commit();

				}
			}
			finish();

		}

		/***************
		 * 7 minute training
		 ********************/
		if (testType == 21) {
			// testType 21 runs seven fixed steps and credits 7 * 60 * 1000 = 420000 ms to
			// sevenMinuteTrainingTime at step seven.
			if (complexTrainingCount == 1) {

				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 2) {

				trainingDuration = 60000;
				intent = new Intent(this, ClosedEyeTrainingActivity.class);
				PutExtra();

			}
			if (complexTrainingCount == 3) {

				trainingDuration = 82000;
				intent = new Intent(this, TibetanEyeTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 4) {
				trainingDuration = 60000;
				intent = new Intent(this, TwoObjectsTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 5) {

				trainingDuration = 60000;
				intent = new Intent(this, CircleFocusTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 6) {

				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 7) {
				isComplex = false;
				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
				long time = prefs.getLong("sevenMinuteTrainingTime", 0);
				editor.putLong("sevenMinuteTrainingTime", 7 * 60 * 1000
						+ time);
				Log.e("last traimimg time", String.valueOf(0));
				editor.commit();
				if (prefs.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());
					editor.commit();

				}
			}
			finish();

		}
		if (testType == 22) {
			// testType 22 runs ten fixed steps, with circle focus then blinking at steps 3–4 and
			// again at 8–9. It credits 600000 ms to tenMinuteTrainingTime at step ten.
			if (complexTrainingCount == 1) {

				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 2) {

				trainingDuration = 60000;
				intent = new Intent(this, RandomMoveTrainingActivity.class);
				PutExtra();

			}
			if (complexTrainingCount == 3) {

				trainingDuration = 60000;
				intent = new Intent(this, CircleFocusTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 4) {

				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 5) {
				trainingDuration = 82000;
				intent = new Intent(this, TibetanEyeTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 6) {
				trainingDuration = 60000;
				intent = new Intent(this, TwoObjectsTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 7) {

				trainingDuration = 60000;
				intent = new Intent(this, ClosedEyeTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 8) {

				trainingDuration = 60000;
				intent = new Intent(this, CircleFocusTrainingActivity.class);
				PutExtra();
			}

			if (complexTrainingCount == 9) {

				trainingDuration = 40000;
				intent = new Intent(this, BlinkingTrainingActivity.class);
				PutExtra();
			}
			if (complexTrainingCount == 10) {
				isComplex = false;
				trainingDuration = 60000;
				intent = new Intent(this, PalmingTrainingActivity.class);
				PutExtra();
				long time = prefs.getLong("tenMinuteTrainingTime", 0);
				editor.putLong("tenMinuteTrainingTime", 10 * 60 * 1000
						+ time);
				Log.e("last traimimg time", String.valueOf(0));
				editor.commit();
				if (prefs.getLong("lastTrainingTime", 0) == 0) {
					editor.putLong("lastTrainingTime",
							System.currentTimeMillis());
					editor.commit();

				}
			}
			finish();

		}

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Copies the current testType, isComplex, step number and duration into intent and starts it.
	 * Callers must assign intent and trainingDuration first, because the extras are read at call
	 * time.
	 */
	public void PutExtra() {
		intent.putExtra("testType", testType);
		intent.putExtra(TrainingConstants.IS_COMPLEX_KEY, isComplex);
		intent.putExtra(TrainingConstants.COMPLEX_TRAINING_COUNT_KEY,
				complexTrainingCount);
		intent.putExtra(TrainingConstants.TRAINING_TIMER_KEY, trainingDuration);
		// Clears the shared static Constants.CALLED_FROM_STATUS flag before every launch made from
		// here.
		Constants.CALLED_FROM_STATUS = false;
		overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		startActivity(intent);
	}
}
