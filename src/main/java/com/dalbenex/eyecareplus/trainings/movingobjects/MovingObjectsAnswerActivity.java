/*
 * Shows the answer screen of the moving-object training. It receives the index of the object that
 * just moved and puts it on one of four buttons at random. The other three buttons get distinct
 * indices from the range passed in, drawn as images or text through the training activity's
 * setupButton. Each button's view id is replaced by the index it shows, so onClick can compare the
 * clicked id with correctIndex. Duration, wrong-answer count, sound count and the range travel
 * between this screen and the training screen as intent extras. A second wrong answer saves the
 * shared counter and opens the result screen.
 */
package com.dalbenex.eyecareplus.trainings.movingobjects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.test.visualacuity.VisualAcuityState;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import java.util.Random;

public class MovingObjectsAnswerActivity extends BaseTrainingActivity  implements View.OnClickListener
{
	private Button[] answerButtons;
	private Button nextButton;
	/**
	 * Index of the object that moved; it is also set as the view id of the button that shows it.
	 */
	private int correctIndex;
	/**
	 * Indices already on screen: slot 0 holds the correct index and slots 1 to 3 hold the wrong
	 * ones. Slots not yet filled stay 0, so 0 is also rejected while wrong answers are being
	 * picked.
	 */
	private int[] shownIndices;
	/**
	 * Carried across rounds through the "falseAnswerCount" extra; reaching 2 ends the training.
	 */
	private int wrongAnswerCount;
	/**
	 * Animation time in milliseconds for the next round; it shrinks by 10% after each correct
	 * answer.
	 */
	private int duration;
	private SharedPreferences preferences;
	private int correctCounter = 0;
	/**
	 * Inclusive range the wrong answers are drawn from; onCreate replaces both values with the
	 * extras sent by the training screen.
	 */
	private int maxNumber = 3;
	private int minNumber = 0;
	/**
	 * Incremented on every click and forwarded as the "soundCount" extra to whichever screen opens
	 * next.
	 */
	private int soundCount;
	@Override
	public AppItem getAppItem() {
		return AppItem.MOVING_OBJECT;
	}

/*
 * 
 * method to take care of duplicate wrongAnswers
 * 
 */
	public boolean containsIndex(int i, int[] array) {

		// Linear scan that stops at the first element equal to i; an empty array gives false.
		boolean result = false;

		for (int element : array) {
			if (i == element) {
				result = true;
				break;
			}
		}

		return result;
	}
	
	@Override
	protected void resetTimers() {
		super.resetTimers();
		// Clears both visual-acuity results before resetting that shared state, after the base
		// timers are reset.
		VisualAcuityState.getInstance().setFirstResult(0.0);
		VisualAcuityState.getInstance().setSecondResult(0.0);
		VisualAcuityState.getInstance().reset();
	}
	
	@Override
	public void onClick(View v) {
		
		// The clicked button is marked blue before any branch runs, whatever the answer.
		v.setBackgroundResource(R.drawable.blue_button);
		
		//take the user to result screen after the second wrong answer
		if(v.getId()== R.id.newanswerBtn5) {
			wrongAnswerCount++;
	// The second wrong answer ends the training, while a first one starts a new round with the
	// count carried forward.
	if (wrongAnswerCount==2) {
		soundCount++;
		Intent intentCorrect = new Intent(MovingObjectsAnswerActivity.this, ResultActivity.class);
		SharedPreferences.Editor prefEditor = preferences.edit();
        // The stored counter goes up by one per finished training; the training screen reads its
        // parity to choose the next range of objects.
        correctCounter++;
        prefEditor.putInt("counter", correctCounter);
        // The old trainings menu counts the training as passed.
        prefEditor.putBoolean("movingObjectTrainingPassed", true);
        prefEditor.commit();
		// The result screen receives which training finished and the sound count; finish() removes
		// this screen so Back does not return to it.
		intentCorrect.putExtra("resultFor", AppItem.MOVING_OBJECT);
		intentCorrect.putExtra("soundCount", soundCount);
		startActivity(intentCorrect);
		overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		finish();
	} 
	else{
		soundCount++;
		Intent intentNext = new Intent (MovingObjectsAnswerActivity.this, MovingObjectsTrainingActivity.class);
		intentNext.putExtra("falseAnswerCount", wrongAnswerCount);
		intentNext.putExtra("duration", duration);
		intentNext.putExtra("soundCount", soundCount);
		intentNext.putExtra("maxNumber", maxNumber);
		intentNext.putExtra("minNumber", minNumber);
		// CLEAR_TOP brings an existing training activity in the back stack to the front, removing
		// the screens above it, instead of stacking another copy.
		intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentNext);
		overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	}
		}
		// if answer mached decrease duration
		else if (v.getId() == correctIndex) {
			soundCount++;
			// Integer arithmetic on a double product, so 2000 becomes 1800 and then 1620, and the
			// object moves faster each round.
			duration = (int) (duration - duration * 0.1);
			
			Intent intentCorrect = new Intent(MovingObjectsAnswerActivity.this,
					MovingObjectsTrainingActivity.class);
			intentCorrect.putExtra("duration", duration);
			intentCorrect.putExtra("falseAnswerCount", wrongAnswerCount);
			intentCorrect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentCorrect.putExtra("soundCount", soundCount);
			intentCorrect.putExtra("maxNumber", maxNumber);
			intentCorrect.putExtra("minNumber", minNumber);
			startActivity(intentCorrect);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

		} 
		//answers not macthed
		 else {
	    	soundCount++;
		
			wrongAnswerCount++;
			// This branch handles a wrong image button the same way as the branch above: the
			// second miss saves the counter and shows results, otherwise a new round starts.
			if (wrongAnswerCount==2) {
				
			Intent intentResults = new Intent(MovingObjectsAnswerActivity.this, ResultActivity.class);
			intentResults.putExtra("resultFor", AppItem.MOVING_OBJECT);
			intentResults.putExtra("soundCount", soundCount);
			SharedPreferences.Editor prefEditor = preferences.edit();
	        // The counter is saved with commit(), which writes synchronously before the result
	        // screen starts.
	        correctCounter++;
	        prefEditor.putInt("counter", correctCounter);
	        prefEditor.putBoolean("movingObjectTrainingPassed", true);
	        prefEditor.commit();
			startActivity(intentResults);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			finish();
		} else{

soundCount++;			
			// take the user to Training Activity to train hin(her) with new questions

			Intent intentNext = new Intent (MovingObjectsAnswerActivity.this, MovingObjectsTrainingActivity.class);
			intentNext.putExtra("falseAnswerCount", wrongAnswerCount);
			intentNext.putExtra("duration", duration);
			intentNext.putExtra("soundCount", soundCount);
			intentNext.putExtra("maxNumber", maxNumber);
			intentNext.putExtra("minNumber", minNumber);
			intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentNext);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
		}
		}

	}

/*
 * 
 * On create method for setting the image or digits to button 
 * in appropriate position
 * 
 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moving_objects_answer);

		//resources of activity
		String imagesString[] = getResources().getStringArray(R.array.imageNames);
		nextButton = (Button) findViewById(R.id.movingobjectsanswerbtn5);
		TextView txtNextButton = (TextView) findViewById(R.id.movingobjectsanswerbtnText);
		txtNextButton.setTypeface(FontManager.getInstance().getTypeface());

		/*
		 * 
		 * get correctAnswer from intent
		 * 
		 */
		Intent intentOfMovingActivity = getIntent();
		// Five slots, although only four indices are ever stored (the correct one plus three wrong
		// ones).
		shownIndices = new int[5];
		int shownCount = 0;
		// The index defaults to 1 when the extra is missing.
		correctIndex = intentOfMovingActivity.getIntExtra("index", 1);
		
		/*
		 * 
		 * Retrieving shared preferences data
		 */
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The saved counter starts from the field's value of 0 when nothing is stored yet.
		correctCounter = preferences.getInt("counter", correctCounter);
		
		//get the speed from intent
		duration = intentOfMovingActivity.getIntExtra("duration", 2000);
		//get wrong answer count
		wrongAnswerCount = intentOfMovingActivity.getIntExtra("falseAnswerCount", 0);
		
		//get sound count from intent
		soundCount = intentOfMovingActivity.getIntExtra("soundCount", 0);

		// range of indices the wrong answers are picked from
		
		maxNumber = getIntent().getIntExtra("maxNumber", maxNumber);
		// The training screen narrows this range to the group the correct index belongs to, e.g. 1
		// to 4 or 9 to 22.
		minNumber = getIntent().getIntExtra("minNumber", minNumber);


		// The correct index is recorded first so that no wrong button can repeat it.
		shownIndices[0] = correctIndex;
		/*
		 * 
		 * the four answer buttons
		 * 
		 */
		answerButtons = new Button[4];
		answerButtons[0] = (Button) findViewById(R.id.movingobjectsanswerbtn1);
		answerButtons[1] = (Button) findViewById(R.id.movingobjectsanswerbtn2);
		answerButtons[2] = (Button) findViewById(R.id.movingobjectsanswerbtn3);
		answerButtons[3] = (Button) findViewById(R.id.movingobjectsanswerbtn4);
		/*
		 * 
		 * set the correct answer to one of the button randomly
		 */
		Random rand1 = new Random();
		// Position 0 to 3 of the button that will hold the correct answer.
		int rightAnswer = rand1.nextInt(4);
		// Replacing the view id with the object index is what lets onClick detect the right
		// answer.
		answerButtons[rightAnswer].setId(correctIndex);
		
		/*Create image from string*/
		Context context = getApplicationContext();
		Resources res = context.getResources();
		// Answer images use the name from imageNames with an "_answer" suffix, looked up as a
		// drawable by name.
		int correctImageIndex = res.getIdentifier(imagesString[correctIndex] + "_answer" , "drawable", context.getPackageName());
        Bitmap bitmapCorrect = BitmapFactory.decodeResource(getResources(), correctImageIndex);
        
        /*
         * 
         *  Scale the image
         */
		int padding = (int) getResources().getDimension(R.dimen.movingObjectsPaddingLeft);
		int scaleImg= getResources().getInteger(R.integer.moving_obj_size);
		int imageHeightScale = 0;
		int imageWeigthScale = 0;
		// When the drawable is missing, the sizes stay 0. Otherwise they scale the bitmap, e.g. a
		// factor of 2 on a 40×30 bitmap gives 80 wide and 60 high.
		if (bitmapCorrect != null) {
			imageHeightScale = scaleImg*bitmapCorrect.getHeight();
			imageWeigthScale = scaleImg*bitmapCorrect.getWidth();
		}
		// This instance is only used to call its button helpers, which choose text for indices 23
		// and up and a scaled image below that.
		MovingObjectsTrainingActivity trainingActivity = new MovingObjectsTrainingActivity();
/*
 * setup answer button
 */
		trainingActivity.setupButton(bitmapCorrect, answerButtons[rightAnswer],
		correctIndex, imagesString, Color.WHITE ,
		imageWeigthScale, 
				imageHeightScale,
				padding);

		/*
		 * 
		 * set the wrong answers to other three buttons
		 */
		for (int i = 0; i < 4; i++) {
			if (i != rightAnswer) {

				// A uniform pick in minNumber..maxNumber inclusive, e.g. min 1 and max 4 give 1,
				// 2, 3 or 4.
				int r = rand1.nextInt(maxNumber - minNumber + 1) + minNumber;
				System.out.println("r = " + r);

				// Redraw until the pick is unused. The range therefore needs at least four values
				// (counting 0 while slots are unfilled), or this loop never ends; with 1 to 4 and
				// correct index 3, the wrong buttons get 1, 2 and 4.
				while (containsIndex(r, shownIndices)) {
					r = rand1.nextInt(maxNumber - minNumber + 1) + minNumber;
					System.out.println("r = " + r);
				}
				answerButtons[i].setId(r);
				/*Create image from string*/
				int wrongImageIndex = res.getIdentifier(imagesString[r] + "_answer" , "drawable", context.getPackageName());
		        Bitmap bitmapWrong = BitmapFactory.decodeResource(getResources(), wrongImageIndex);
		        
		        /*
		         * 
		         * image size
		         */
				
				if (bitmapWrong != null) {
					// If this bitmap is missing, the sizes from the previous bitmap are kept.
					imageHeightScale = scaleImg*bitmapWrong.getHeight();
					imageWeigthScale = scaleImg*bitmapWrong.getWidth();
				}
/*
 * Setup wrong answers
 */
				trainingActivity.setupButton(bitmapWrong, answerButtons[i], r,
						imagesString, Color.WHITE ,
						imageWeigthScale, 
								imageHeightScale,
								padding);
				// Wrong indices fill slots 1 to 3 in order, right after the correct index in slot
				// 0.
				shownCount++;
				shownIndices[shownCount] = r;
			}
		}
		// Listeners are attached only after all ids are set, so every click sees the final ids.
		for (int i = 0; i < 4; i++) {
			answerButtons[i].setOnClickListener(this);
		}
		nextButton.setOnClickListener(this);
	}
}
