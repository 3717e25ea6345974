/*
 * Shows one moving object per round and then hands over to the answer screen. The saved counter's
 * parity picks an index range, a random index is drawn, and the range is narrowed to that index's
 * group. The object, drawn as a bitmap below index 23 and as text from 23 up, is animated across
 * the screen for the given duration. A delayed runnable then starts the answer screen with the
 * index, duration, counts and range. onDestroy cancels that runnable, and the button helpers are
 * also called by the answer screen.
 */
package com.dalbenex.eyecareplus.trainings.movingobjects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import java.util.Random;

public class MovingObjectsTrainingActivity extends BaseTrainingActivity{

	private Handler handler;
	/**
	 * Length in milliseconds of both the animation and the delay before the answer screen opens;
	 * it defaults to 2000.
	 */
	int duration;
	int falseAnswerCount;
	int soundCount;
	int maxNumber;
	int minNumber;
	private Runnable finishRunnable;
	private Point startPoint;
	private Point endPoint;
	boolean answered = false;
	private SharedPreferences preferences;
	/**
	 * Copy of the shared "counter" preference; odd values draw from 1 to 8, and even values draw
	 * from 9 to the last name.
	 */
	private int trainingCounter = 0;
	@Override
	public AppItem getAppItem() {
		return AppItem.MOVING_OBJECT;
	}
	
	/*
	 * 
	 * setImage to moving objects
	 * 
	 */

	public void setButtonImage(Bitmap bitmap, Button btn,
			int imageWidthScale, int imageHeightScale, int padding) {
		Canvas mCanvas = new Canvas();
		// The scaled bitmap is what the button shows, placed as its left compound drawable with
		// the given padding on every side.
		Bitmap rotataedMap = Bitmap.createScaledBitmap(bitmap, imageWidthScale, imageHeightScale, true);

		Paint paintImage = new Paint(Paint.ANTI_ALIAS_FLAG);

		mCanvas.drawBitmap(rotataedMap, 0, 0, paintImage);

		paintImage.setColor(Color.BLACK);
		mCanvas.drawRect(0, 0, 100, 100, paintImage);

		btn.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
				rotataedMap), null, null, null);
		btn.setPadding(padding,padding,padding,padding);
	}
	
	/*
	 * 
	 * setup Moving Objects Button
	 * 
	 */
	public void setupButton(Bitmap bitmap, final Button btn,
			int imageIndex, String[] imagesString, int textColor,
			int imageWidthScale, int imageHeightScale, int padding) {
		// Indices of 23 and above are shown as the string itself in a 50sp font; lower indices are
		// shown as a bitmap.
		if (imageIndex >= 23) {
			setButtonText(btn, imageIndex, imagesString,
					textColor);
		} else {
			setButtonImage(bitmap, btn, imageWidthScale,	imageHeightScale, padding);
		}
	}
	
	/*
	 * setup button text
	 */

	public void setButtonText(Button buttonSelectedQuestion, int imageIndex,
			String[] imagesString, int textColor) {
		String letter = imagesString[imageIndex];
		buttonSelectedQuestion.setText(letter);
		buttonSelectedQuestion.setTextColor(textColor);
		// Text size is given in scaled pixels, the unit setTextSize uses with one argument.
		buttonSelectedQuestion.setTextSize(50.0f);
		
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_training_moving_objects);
		/*
		 * 
		 * get Shared Preferences
		 */
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		trainingCounter = preferences.getInt("counter", trainingCounter);
		
		 //resources of activity
		String imagesString[] = getResources().getStringArray(R.array.imageNames);
		Button btn = (Button) findViewById(R.id.movingButton);
		Random rand = new Random();
		//random image index generator
		if (trainingCounter%2 ==1) {
			// With an odd counter, the pick comes from 1 to 8; with an even counter, it comes from
			// 9 to the last array index.
			maxNumber = 8;
			minNumber=1;
		} else {
			minNumber = 9;
			maxNumber = imagesString.length - 1;
		}
		// A uniform pick in the inclusive range, e.g. 9 to 22 gives one of 14 values.
		int r = rand.nextInt(maxNumber - minNumber + 1) + minNumber;

		// narrow the range to the group the picked index belongs to
		if (r >= 1 && r <= 4) {
			// The range becomes the group of r, and the answer screen draws its wrong answers from
			// it. If r falls in no listed group, the range from above is kept.
			maxNumber = 4;
			minNumber = 1;

		}

		if (r >= 5 && r <= 8) {
			maxNumber = 8;
			minNumber = 5;

		}
		if (r >= 9 && r <= 22) {
			maxNumber = 22;
			minNumber = 9;

		}
		if (r >= 23 && r <= 48) {
			maxNumber = 48;
			minNumber = 23;

		}
		if (r >= 49 && r <= 57) {
			// The group from 49 to 57 sets its upper bound to 56.
			maxNumber = 56;
			minNumber = 49;

		}
		
		/*Create image from string*/
		Context context = getApplicationContext();
		Resources res = context.getResources();
		// The moving object uses the plain drawable name, while the answer screen adds "_answer".
		int correctImageIndex = res.getIdentifier(imagesString[r] , "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), correctImageIndex);

		int padding = (int) getResources().getDimension(R.dimen.movingObjectsPaddingLeft);
		// Both sides come from one dimension, so the image is scaled to a square.
		setupButton(bitmap, btn, r, imagesString,Color.BLACK, (int) getResources().getDimension(R.dimen.movingObjectsImageSize), (int) getResources().getDimension(R.dimen.movingObjectsImageSize),padding);
		
		// region to displt button
		final Display display = getWindowManager().getDefaultDisplay();
		final Point windowSize = new Point();
		display.getSize(windowSize);

		final int windowWidth = windowSize.x;
		final int windowHeight = windowSize.y;
		startPoint = new Point();
		endPoint = new Point();

		// The object starts 500 px left of the screen and ends 100 px past the right edge. Each y
		// position is random within the top two thirds of the window height.
		startPoint.x = -500;
		// For a window 1500 px high, y is drawn from 0 to 999.
		startPoint.y = rand.nextInt(windowHeight * 2 / 3);
		endPoint.x = windowWidth + 100;
		endPoint.y = rand.nextInt(windowHeight * 2 / 3);
		Intent intentOfAnswerActivity = getIntent();
		duration = intentOfAnswerActivity.getIntExtra("duration",2000);
		falseAnswerCount = intentOfAnswerActivity.getIntExtra("falseAnswerCount", 0);
		
		/*
		 * 
		 * get sound count
		 */
		soundCount = intentOfAnswerActivity.getIntExtra("soundCount", soundCount);

		// true makes all animations in the set share its interpolator.
		AnimationSet animSet = new AnimationSet(true);

		/*
		 * 
		 * rotate the object once while it moves
		 */
		RotateAnimation animRotate = new RotateAnimation(-10,360, 20, 50);
		// The rotation runs once, from -10° to 360°, around the absolute pivot (20, 50), lasting
		// the same time as the movement.
		animRotate.setFillAfter(true);
		animRotate.setRepeatCount(0);
		animRotate.setDuration(duration);
		animSet.addAnimation(animRotate);

		TranslateAnimation animTranslate;
		/*
		 * 
		 * translate/move the objects randomly from left to right or right to
		 * left
		 */
		if (rand.nextInt() % 2 == 0) {
			// The parity of a random int picks the direction. A negative odd value gives -1, which
			// is not 0, so it still counts as odd and reverses the path.
			animTranslate = new TranslateAnimation(startPoint.x, endPoint.x,
					startPoint.y, endPoint.y);
		} else {
			animTranslate = new TranslateAnimation(endPoint.x, startPoint.x,
					endPoint.y, startPoint.y);
		}
		
		animTranslate.setDuration(duration);
		// Both translate and set use fill-after, so the object stays at its end point until the
		// answer screen opens.
		animTranslate.setRepeatMode(Animation.RESTART);
		animTranslate.setFillAfter(true);
		animSet.addAnimation(animTranslate);

		animSet.setFillAfter(true);

		// images only move, other objects also rotate
		if (maxNumber==4||maxNumber==8) {
			// The image groups (ranges ending at 4 or 8) only move, while text objects from the
			// set both move and rotate.
			btn.startAnimation(animTranslate);
		} else{
			btn.setAnimation(animSet);
		}
		
		// after moving/rotating the objects for a duration
		// open the answer screen
		handler = new Handler();
		// This runs once, after the animation, and passes r as the "index" extra, the correct
		// answer the answer screen reads.
		finishRunnable = new Runnable() {

			@Override
			public void run() {
				Intent intentNext = new Intent(
						MovingObjectsTrainingActivity.this,
						MovingObjectsAnswerActivity.class);
				intentNext.putExtra("index", r);
				intentNext.putExtra("duration", duration);
				intentNext.putExtra("falseAnswerCount", falseAnswerCount); 
				intentNext.putExtra("soundCount", soundCount);
				intentNext.putExtra("maxNumber", maxNumber);
				intentNext.putExtra("minNumber", minNumber);
				intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentNext);
				overridePendingTransition(R.anim.left_to_right,
						R.anim.right_to_left);
			}
		};
		// The extra 150 ms lets the animation finish before the answer screen opens.
		handler.postDelayed(finishRunnable, duration + 150);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending callback stops the answer screen from opening after this activity
		// is destroyed.
		if (handler != null) {
			handler.removeCallbacks(finishRunnable);
		}
		super.onDestroy();
	}
}
