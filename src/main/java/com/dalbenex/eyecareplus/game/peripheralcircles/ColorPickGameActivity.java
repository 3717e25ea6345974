package com.dalbenex.eyecareplus.game.peripheralcircles;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.game.BaseGameActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game screen where the player taps the side cell whose color matches the center circle. The cells
 * are split evenly between a left and a right column, and the center color keeps changing every
 * cycleDelay ms.
 */
public class ColorPickGameActivity extends BaseGameActivity implements View.OnClickListener{

    public int level = 0;
	
	/** The pc spend time. */
	public int gameDuration = 20000; // gameDuration= 20000
	
	public double difficultyFactor = 1.2; 

	/** The pt correct. */
	public int pointsCorrect;
	
	/** The pt wrong. */
	public int pointsWrong;
	/** The sc value. */
	public int correctCount=0;

	/** * LinearLayout for the rightmost side of the screen. */
	public LinearLayout rightLayout;
	
	/** * LinearLayout for the leftmost side of the screen. */
	public LinearLayout leftLayout;
	
	/** * List to keep track of the available colors. */
	public List<Integer> availableColors = new ArrayList<>();
	
	public ImageView centerCircle;

	/** * List to keep track of the random color tags. */
	public List<Integer> colorTags = new ArrayList<>();

	/** * List to keep track of the color order. */
	public List<Integer> colorOrder = new ArrayList<>();
	
	/** * Arrays to store the ImageViews for each color. */
	public ImageView[] cellViews;
	
	public LinearLayout cellLayout;
	
	public ImageView cellView;
	
	/** * Number of cells on each side of the screen. */
	public int gridHalfSize;
	
	/** * Random object to generate random numbers. */
	public Random shuffleRandom;
	
	public int colorIndex;
	
	/** * Integer resource ID of the color and centerIndex. */
	public int colorResId, centerIndex;
	
	/** * Random object to generate random numbers for ColorPickGameActivity.*/
	public Random cycleRandom;

	/** * Handler object to post runnable after some delay. */
	public Handler cycleHandler;

	/** * Runnable object to run after some delay. */
	public Runnable cycleRunnable;

	/** * Time delay after which the center color changes. */
	public int cycleDelay = 5000;
	public int score = 0; //score

	public TextView scoreView;
	
	/** * typeface to set the font of the text. */
	public Typeface typeface;
	
	public Handler clickHandler;
	
	public LinearLayout controlsLayout;
	
	public int attemptCount;
	
	/** * Background drawable. */
	public Drawable originalBackground;
	
	/** * color tag of the clicked circle. */
	public int clickedTag;

	/** * color tag of the center circle. */
	public int centerTag; 

	public Sensor accelerometer;
	public SensorManager sensorManager;
	public float sensorX, sensorY;
	
	@Override
	public AppItem getAppItem() { return AppItem.COLOR_PICK; }
	
	@Override
	public void clearHandlers() {
		super.clearHandlers();
		if (cycleHandler != null) {// clear postDelayed handler, when back button pressed
            cycleHandler.removeCallbacksAndMessages(null);
            cycleHandler = null;
        }
		if (clickHandler != null) {// clear postDelayed handler, when back button pressed
			clickHandler.removeCallbacksAndMessages(null);
			clickHandler = null;
		}
	}

	@Override
	public int getCorrectCount() {
		return correctCount;
	}

	@Override
	public int getAccuracyPercent() {
		// Integer percent, truncated. For example, 2 correct of 3 attempts gives 66. With no
		// attempts it returns 0 instead of dividing by zero.
		return attemptCount == 0 ? 0 : (int) ((correctCount*1.0 / attemptCount) * 100);
	}

	@Override
	public int getScore() { return score; }

	@Override
	public void initLayout() { setContentView(R.layout.activity_game_peripheral_circles); }
	
	@Override
	public void initViews() {
		super.initViews();
		leftLayout = (LinearLayout) findViewById(R.id.parent_layout_left);
		rightLayout = (LinearLayout) findViewById(R.id.parent_layout_right);
		centerCircle = (ImageView) findViewById(R.id.center_circle);
		controlsLayout = (LinearLayout) findViewById(R.id.controls);
		controlsLayout.setBackgroundColor(Color.TRANSPARENT);
		//Use the accelerometer.  
		sensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE);  
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
		sensorManager.registerListener(this,accelerometer, SensorManager.SENSOR_DELAY_GAME);  
		
		level = gameLevel;
		// Points grow by 1.2 per level and are truncated. For example, a base of 10 at level 3
		// gives 10 * 1.728 = 17.28, which becomes 17.
		pointsCorrect=(int) (basePointsCorrect*Math.pow(difficultyFactor,  level));
		pointsWrong=(int) (basePointsWrong*Math.pow(difficultyFactor,  level));
		
		Math.pow(difficultyFactor,  level);
		
		shuffleRandom = new Random();
		
		//Slower center color changes on levels 1-3.
		if(level<=3){
			// Levels 0 to 3 always use 2500 ms.
			cycleDelay = 2500;          
		}else{
			// From level 4 each level takes 250 ms off the 2500 ms of level 3. Level 4 gives 2250 and
			// level 5 gives 2000. The 1000 ms floor is reached at level 9 (2500 - 250 * 6).
			cycleDelay = 2500 - (250 * (level-3));
			if (cycleDelay<=1000){
				cycleDelay = 1000;
			}			
		}			
		
		remainingTime = gameDuration;//gameDuration=20sec
		
		//Adding the resource IDs of all the drawables to the list.
		availableColors.add(R.drawable.color_pick_black);
		availableColors.add(R.drawable.color_pick_white);
		availableColors.add(R.drawable.color_pick_red);
		availableColors.add(R.drawable.color_pick_green);
		availableColors.add(R.drawable.color_pick_blue);
		availableColors.add(R.drawable.color_pick_yellow);
		availableColors.add(R.drawable.color_pick_light_blue);
		availableColors.add(R.drawable.color_pick_light_green);
		
		if (level<4){
			// Levels 0 and 1 give 2, level 2 gives 3, level 3 gives 4. Cells total gridHalfSize *
			// 2, so 4 to 8, never more than the 8 colors added above.
			gridHalfSize=Math.max(2, level + 1); //Max(2, 2)=2,Max(2,3)=3,Max(2,4)=4,
			}else {
				gridHalfSize=4;
			}
		
		/** * Initializing the Random object for ColorPickGameActivity.*/
		cycleRandom = new Random();
		cycleHandler = new Handler();
		
		//Getting the score TextView and setting its typeface.
		scoreView = (TextView) findViewById(R.id.game_score);
		typeface = FontManager.getInstance().getTypeface();
		scoreView.setTypeface(typeface);
		
		cellViews = new ImageView[gridHalfSize*2];
		//gridHalfSize = levels + 1 => 2, 3, 4
		//Starting a loop according to the size of cellViews array.
		for(int x=0; x<gridHalfSize*2; x++){ 
			//Initializing LinearLayout and creating ImageView within each layout.
			cellLayout = new LinearLayout(this); 
			cellView = new ImageView(this);
			//Adding an ImageView to the cellViews array.
			cellViews[x] = cellView;
			//Cells won't get filled up from left to right. Some on the left and some on right.
			//Filling up the left, when the cellViews length is less than gridHalfSize.
			if (x<gridHalfSize){ 
				//Adding the created LinearLayout to the leftLayout LinearLayout.
				leftLayout.addView(cellLayout);
				cellLayout.addView(cellView);
	  } else{
		  	rightLayout.addView(cellLayout);
			cellLayout.addView(cellView);
				//Filling up the right, when the cellViews length is greater than gridHalfSize.
	  }			
			//Choosing a color randomly from the list.
			colorIndex = cycleRandom.nextInt(availableColors.size());
			// The tag is the drawable resource id, which is unique among the cells since picked
			// entries are removed below.
			colorTags.add(availableColors.get(colorIndex));
			// The drawable is read before the entry is removed, so no color repeats among the
			// cells. With 8 cells the list is emptied exactly.
			colorResId = availableColors.get(colorIndex);//Fetching the resource id from the list.
			//Setting the image drawable according to the resource id.
			cellView.setBackgroundResource(colorResId);
			//Removing the drawable from the list to avoid duplication.
			availableColors.remove(colorIndex);
			//Adding the same color to the list to keep track of the color order.
			colorOrder.add(colorResId);
			//Setting the layout parameters.
			LinearLayout.LayoutParams itemViewParams = new
					LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
			//Setting the layout parameters to the particular layout at the current index.
			cellLayout.setLayoutParams(itemViewParams);
			//Setting the layout parameters for the color cell image view.
			LinearLayout.LayoutParams colorViewParams = new
					LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			//Setting the layout params for placing the image view in center.
			colorViewParams.gravity = Gravity.CENTER;
			cellView.setLayoutParams(colorViewParams);
		}//end of loop.	
	//Starting the second loop from 0 to the length of cellViews Array.
			for(int x=0; x<cellViews.length; x++){
				cellViews[x].setOnClickListener(this);
				cellViews[x].setTag(colorTags.get(x)); //set tag of each random color
			}
			//Generating a random number for center index.
			centerIndex = cycleRandom.nextInt(colorOrder.size());
			// nextInt(size) yields 0 to size - 1, so the center can show any entry of
			// colorOrder.
			centerCircle.setBackgroundResource(colorOrder.get(centerIndex));
			centerCircle.setTag(colorTags.get(centerIndex));

//Implementing the runnable object to run after the delay of cycleDelay.
			cycleRunnable = new Runnable() {
				@Override
				public void run() {
					centerIndex = cycleRandom.nextInt(colorOrder.size());
					centerCircle.setBackgroundResource(colorOrder.get(centerIndex));
					centerCircle.setTag(colorTags.get(centerIndex));
					// Reposts itself, so the center keeps cycling until the callbacks are removed
					// in onClick or clearHandlers.
					cycleHandler.postDelayed(this, cycleDelay);	
				}
			};
		
//Creating and implementing the handler to run the refresh method after some delay.
			cycleHandler.postDelayed(cycleRunnable, cycleDelay);
	}

	/*
	 Handling the click event of each image view and
	 checking whether the color of the clciked one is similar to the middle one or not. */	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(final View view) {
		// Levels 10 to 14 rotate colorOrder left by one, so [a, b, c, d] becomes [b, c, d, a].
		if (level >= 10 && level<15) { // rotate the colors by one cell
			Collections.rotate(colorOrder, -1);
			Collections.rotate(colorTags, -1);
			
			// Each view takes entry i of the rotated lists, so colors and tags stay paired.
			for (int i=0; i<cellViews.length; i++){
				cellViews[i].setBackgroundResource(colorOrder.get(i));
				cellViews[i].setTag(colorTags.get(i));
			}
		}
		else if (level>=15) { //random change the positions of 2 types  (level -> >=15)
			// At level 15 and above gridHalfSize is 4, so colorOrder has 8 entries and index i + 4
			// stays within 0 to 7. Example: [a..h] becomes [e, f, g, h, a, b, c, d].
			if (shuffleRandom.nextBoolean() == true){//swap the first four colors with the next four
				int n = 0;
				for (int i=0; i<4; i++) {
					n = colorOrder.get(i);
					colorOrder.set(i, colorOrder.get(i+4));
					colorOrder.set(i+4, n);
				}
			} else { //swap the first three colors with the next three
				int n = 0;
				for (int i=0; i<3; i++) {
					n = colorOrder.get(i);
					colorOrder.set(i, colorOrder.get(i+3));
					colorOrder.set(i+3, n);
				}
			} // if-else
			
			for (int i=0; i<cellViews.length; i++) {
				cellViews[i].setBackgroundResource(colorOrder.get(i));
				cellViews[i].setTag(colorTags.get(i));
			}
		}
		
		//score management
		for (int i=0; i<cellViews.length; i++) {
			// All cells stay unclickable until the 300 ms runnable turns them back on, so taps
			// during the feedback are ignored.
			cellViews[i].setClickable(false);
		}		
		//Setting image to green or red based on the match and removing the handler callback.
		clickedTag = (Integer) view.getTag();
		centerTag = (Integer) centerCircle.getTag();
		// Saved before the right or wrong drawable replaces it, so the runnable can put it back.
		originalBackground = view.getBackground();
		if (clickedTag == centerTag){			
			score += pointsCorrect;
			playFeedback(correctFeedback);
			correctCount++;
			view.setBackgroundResource(R.drawable.color_pick_right);
		} else {		
			score -= pointsWrong;
			playFeedback(wrongFeedback);
			view.setBackgroundResource(R.drawable.color_pick_wrong);
		}
		
		// Stops the pending center change so it cannot fire during the feedback. The new runnable
		// below takes over the cycle.
		cycleHandler.removeCallbacks(cycleRunnable);
		/*
		 Creating a new handler and posting a runnable which restores the clicked view,
		 changes the center color and then keeps repeating after cycleDelay. */
		clickHandler = new Handler();
		cycleRunnable = new Runnable() {
			@Override
			public void run() {
				// change background to its original drawable
				view.setBackground(originalBackground); 				
				centerIndex = cycleRandom.nextInt(colorOrder.size());
				centerCircle.setBackgroundResource(colorOrder.get(centerIndex));
				centerCircle.setTag(colorTags.get(centerIndex));
				
				for (int i=0; i<cellViews.length; i++) {
					cellViews[i].setClickable(true);
				}
				// cycleRunnable now refers to this runnable, so every later cycle also restores
				// the view and re-enables the cells.
				cycleHandler.postDelayed(cycleRunnable, cycleDelay); 
			}
		};		
		clickHandler.postDelayed(cycleRunnable, 300); //300ms
	  // show score
		String string="";
		// Once time has run out the badge never shows a negative score. Before that the raw score
		// is shown.
		if (remainingTime < 1) {
			string = "" + Math.max(score, 0)+ "";
		} else {
			string = score+"";
		}
		
		scoreBadge.setText(string);
		if(score<0) {
			scoreBadge.setBackgroundResource(R.drawable.game_score_red);
		} else {
			scoreBadge.setBackgroundResource(R.drawable.hue_training_button);
		}
		
		// Counted after scoring, and used as the denominator in getAccuracyPercent.
		attemptCount++;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		super.onDestroy();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onSensorChanged(SensorEvent event) {  
		sensorX = event.values[0];  
		sensorY = event.values[1];  
		
		// A y reading above 5 m/s² means gravity lies mostly along the device's y axis, that is,
		// the device is held upright in portrait. The listener is unregistered first, so the toast
		// shows at most once.
		if(sensorY>5&&sensorX>0){
			sensorManager.unregisterListener(this);  
			Resources res = getResources();
			String text1 = res.getString(R.string.rotate_device);			
			Toast.makeText(getApplicationContext(), text1,
					Toast.LENGTH_LONG).show();
		}   
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public int getTimeLimit() { return 20; }

}
