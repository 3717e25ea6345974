/*
 * Runs a moving-object round loop on top of BaseGameActivity. Each round picks an item from a
 * string array resource, renders it as text or as a drawable, and animates it across the screen
 * along a random line. When the motion ends, a ResultFragment is added. The answer comes back as a
 * local broadcast with action "answer", and the receiver updates score and counts, then starts the
 * next round. Points per answer grow with the level by a factor of 1.2, and a persisted launch
 * counter switches between the chart types and the letter, number and image types.
 */
package com.dalbenex.eyecareplus.game.movingobjects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.R;

import com.dalbenex.eyecareplus.game.BaseGameActivity;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;

import java.util.Random;

public class MovingObjectsTrainingActivity extends BaseGameActivity {

	public static final int DEFAULT_VALUE = 0;

	public int imageIndex;
    public String[] currentItems;
	/**
	 * Names of string array resources; startRound looks each one up by name through getIdentifier.
	 */
	public String[] letterTypes = {"letters", "numbers", "images"};
	public String[] specialTypes = {"landolt", "e_chart"};
	public String currentType;
	
	public AnimatorSet animatorSet;
	public ObjectAnimator translationXAnimator;
	public ObjectAnimator translationYAnimator;
	public ObjectAnimator rotationAnimator;
	public int animationDuration;
	public Handler handler;
	
	public int level = 0;
	public int score = 0;
	public double difficultyFactor = 1.2;
	public int correctCount = 0;
	public int answerCount;
	
	public int trueAnswerPoints;
	public int falseAnswerPoints;
	public int launchCounter;
	
	public LinearLayout controlsLayout; 

	@Override
	public AppItem getItem() {
		return AppItem.MOVING_OBJECT;
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// handler is created only in startRound, hence the null check; removing its callbacks
		// stops a pending fragment add from firing after the game ends.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
    
    @Override
    public int getCorrectCount() {
        return correctCount;
    }

    @Override
    public int getAccuracy() {
        // Guards division by zero before the first answer; otherwise the ratio is truncated, so 2
        // correct of 3 gives 66.
        if (answerCount == 0) {
            return 0;
        } else {
            return (int)((correctCount * 1.0 / answerCount) * 100f);
        }    }

    @Override
    public int getScore() {
        return score;
    }
	
	@Override
	public void setLayout() {
		setContentView(R.layout.game_moving_objects_activity);
	}

	@Override
	public void init() {
		super.init();
		
		level = currentLevel;
		// Points grow geometrically with level and are truncated: a base of 100 at level 3 gives
		// 100 * 1.728 = 172.
		trueAnswerPoints = (int)(baseTrueAnswerScore * Math.pow(difficultyFactor, level));
		falseAnswerPoints = (int)(baseFalseAnswerScore * Math.pow(difficultyFactor, level));
		Math.pow(difficultyFactor, level);
		
		controlsLayout = (LinearLayout) findViewById(R.id.controls);
		controlsLayout.setBackgroundColor(0);
		
		animationDuration = 2000 - (level % 10) / 10 * 1600;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The counter is incremented before use, so the first launch stores 1 and gets the chart
        // types, the second stores 2 and gets letters, numbers or images.
        launchCounter = prefs.getInt("moving_objects_counter", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("moving_objects_counter", ++launchCounter);
        editor.commit();
		
		// Starts the first round; later rounds are started by the answer receiver.
		startRound();
	}

    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "answer" extra counts as a wrong answer.
            if(intent.getBooleanExtra("answer", false)) {
                correctCount++;
                score += trueAnswerPoints;
                giveFeedback(correctFeedback);
            } else {
                score -= falseAnswerPoints;
                giveFeedback(wrongFeedback);
            }
            // With displayMode below 1 a negative score is shown as 0 while the stored score stays
            // negative; for example -30 shows "0" yet still gets the red background.
            scoreText.setText("" + (displayMode < 1 ? Math.max(score, 0) : score));
            if (score < 0) {
            	scoreText.setBackgroundResource(R.drawable.game_score_red);
            }
            else {
            	scoreText.setBackgroundResource(R.drawable.hue_training_button);
            }
            // Incremented only after scoring, so the start feedback in startRound is given only in
            // the first round.
            answerCount++;
            startRound();
        }
    };

    public final void startRound() {
        final ImageView movingView = (ImageView)findViewById(R.id.movingButton);
        Random random = new Random();

        Resources resources = getResources();
        // Odd launch counts pick landolt or e_chart; even counts pick from the other three types.
        if (launchCounter % 2 == 1) {
        	currentType = specialTypes[random.nextInt(specialTypes.length)];
        }
        else {
        	currentType = letterTypes[random.nextInt(letterTypes.length)];
        }
        currentItems = resources.getStringArray(resources.getIdentifier(currentType, "array", getPackageName()));
        imageIndex = random.nextInt(currentItems.length);
        // Grows by one every ten levels: levels 0 to 9 give 0, levels 10 to 19 give 1.
        int sizeReducer = level / 10;
        
        if (currentType.equalsIgnoreCase("numbers") || currentType.equalsIgnoreCase("letters")) {
        	// The text is centered horizontally at x = 100 with its baseline at y = 100 on a
        	// 200x200 bitmap.
        	Bitmap btm = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        	Canvas cnvs = new Canvas(btm);
        	Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
        	pnt.setColor(Color.BLACK);
            pnt.setTextSize(ResourceKeyFactory.scaledValue(sizeReducer, 90, 5, 100));
            pnt.setTextAlign(Align.CENTER);
            cnvs.drawText(currentItems[imageIndex], 100, 100, pnt);
            movingView.setImageBitmap(btm);
        } else {
            int resId = getResources().getIdentifier(currentItems[imageIndex], "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
            // Each step of sizeReducer removes a fifth of the size; the product is taken before
            // dividing, so a 100 px width at sizeReducer 2 becomes 100 - 200 / 5 = 60.
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() - bmp.getWidth() * sizeReducer / 5, 
                            bmp.getHeight() - bmp.getHeight() * sizeReducer / 5, true);
            movingView.setImageBitmap(bmp);
       }
        
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        Point startPoint = new Point();
        Point endPoint = new Point();
        // The path starts 500 px left of the screen and ends 100 px past the right edge, with both
        // y values in the top two thirds; on a 1920 px screen y falls in 0 to 1279.
        startPoint.x = -500;
        startPoint.y = random.nextInt(height * 2 / 3);
        endPoint.x = width + 100;
        endPoint.y = random.nextInt(height * 2 / 3);

        rotationAnimator = ObjectAnimator.ofFloat(movingView, "rotation", 0, 360);
        rotationAnimator.setDuration(animationDuration);

        // nextInt() may be negative, so the remainder is -1, 0 or 1; only even values run left to
        // right, the others reverse the path.
        if (random.nextInt() % 2 == 0) {
            translationXAnimator = ObjectAnimator.ofFloat(movingView, "translationX", startPoint.x, endPoint.x);
            translationYAnimator = ObjectAnimator.ofFloat(movingView, "translationY", startPoint.y, endPoint.y);
        } else {
            translationXAnimator = ObjectAnimator.ofFloat(movingView, "translationX", endPoint.x, startPoint.x);
            translationYAnimator = ObjectAnimator.ofFloat(movingView, "translationY", endPoint.y, startPoint.y);
        }
        
    
        animatorSet = new AnimatorSet();
        // The set's duration applies to every child, so translation and rotation all take
        // animationDuration.
        animatorSet.setDuration(animationDuration);

		// Landolt and E-chart items move without rotating; the other types also turn one full
		// circle during the pass.
		if (currentType != "landolt" && currentType != "e_chart") {
			animatorSet.playTogether(translationXAnimator, translationYAnimator, rotationAnimator);
			animatorSet.start();
		} else {
			animatorSet.playTogether(translationXAnimator, translationYAnimator); 
			animatorSet.start();
		} 

        // A new handler each round; the field holds the latest one for onFinish to clear.
        handler = new Handler();

        final ResultFragment fragment = new ResultFragment();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, fragment);
                // Allows the commit even after the activity state has been saved, where a plain
                // commit throws IllegalStateException.
                fragmentTransaction.commitAllowingStateLoss();
                if (answerCount == 0) {
                	giveFeedback(startFeedback);
                }
            }
        };
        // The answer fragment appears 150 ms after the motion ends.
        handler.postDelayed(runnable, animationDuration + 150);
    }
    
    
    @Override
    public int getDuration() {
        return 50;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Answers broadcast while the activity is paused are not received.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(
        		answerReceiver, new IntentFilter("answer"));

    }
}
