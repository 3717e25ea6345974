/*
 * Shows one screen of the central-vision test: a centred dot and a grid of lines in one colour on
 * a contrasting background, with the variant read from a shared order list. A start with the
 * from_hint extra builds a fresh four-entry order into CentralVisionState first, because both the
 * background switch in onCreate and the CentralVisionView constructor read colorOrder at
 * currentIndex from that state. A left swipe calls goToAnswers, which opens the answers screen
 * once per round, guarded by answersOpen. A TestTimeout is posted five seconds after creation, and
 * onDestroy drops the handler.
 */
package com.dalbenex.eyecareplus.test.centralvision;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.TestTimeout;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one central-vision screen. Which variant is shown comes from CentralVisionState.colorOrder at
 * CentralVisionState.currentIndex, so both must be set before this activity starts.
 */
public class TestActivityCentralVision extends BaseTestActivity {

	/**
	 * Copy of CentralVisionState.currentIndex, assigned both in onCreate and in the
	 * CentralVisionView constructor.
	 */
	public int currentIndex;

	/**
	 * Holds the same list object as CentralVisionState.colorOrder, since it is assigned, not
	 * copied.
	 */
	public ArrayList<Integer> colorOrder;

	public SharedPreferences preferences;

	public Handler handler;

	/**
	 * Pixel distance between grid lines. onCreate replaces the default from the screen density
	 * after the view is built, which still works because onDraw reads the field when it draws, and
	 * also uses a third of it as the dot radius.
	 */
	public int gridSpacing = 30;
	
	public CentralVisionView canvasView;

    @Override
    public AppItem getAppItem() {
        return AppItem.CENTRAL_VISION;
    }

    @Override
    public void resetTest() {
        // Clearing answersOpen lets goToAnswers open the answers screen again in the next round.
        CentralVisionState.getInstance().answersOpen = false;
        CentralVisionState.getInstance().reset();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int maxBrightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        float brightness = windowParams.screenBrightness;

        // Window brightness takes a fraction, so the setting is divided by 255; for example, 255
        // gives 1.0 and 128 gives about 0.5.
        windowParams.screenBrightness = maxBrightness / 255F;
        window.setAttributes(windowParams);

		boolean fromHint = getIntent().getBooleanExtra("from_hint", false);

		// Only a start from the hint screen builds a new order; otherwise the order already in
		// CentralVisionState is reused, so later screens follow the same sequence.
		if (fromHint) {
			LoadingHelper.setState(this, 0, getResources().getString(R.string.loading));
			// Random order of two variants from 0-1 and two from 2-4
			ArrayList<Integer> contrastList = new ArrayList<Integer>();
			contrastList.add(0);
			contrastList.add(1);
			Collections.shuffle(contrastList);
			
			ArrayList<Integer> colorList = new ArrayList<Integer>();
			colorList.add(2);
			colorList.add(3);
			colorList.add(4);
			Collections.shuffle(colorList);
			ArrayList<Integer> colorOrder = new ArrayList<Integer>();
			
			// Positions 0 and 2 always come from {0,1} and positions 1 and 3 from {2,3,4}. Each
			// pair is drawn without replacement, so no value repeats, e.g. [0,3,1,2].
			colorOrder.add(contrastList.remove(0));
			colorOrder.add(colorList.remove(0));
			
			// Reshuffling picks the second entry from the values still left; for example,
			// colorList [3,2,4] loses 3 above, leaving [2,4], and one of those becomes position 3.
			Collections.shuffle(contrastList);
			Collections.shuffle(colorList);
			colorOrder.add(contrastList.get(0));
			colorOrder.add(colorList.get(0));

			CentralVisionState.getInstance().colorOrder = colorOrder;
			LoadingHelper.setState(this, 1, getResources().getString(R.string.loading));
		}
		// Its constructor reads colorOrder and currentIndex from CentralVisionState itself, so the
		// order must already be stored there at this point.
		canvasView = new CentralVisionView(this);

		colorOrder = CentralVisionState.getInstance().colorOrder;
		currentIndex = CentralVisionState.getInstance().currentIndex;
		
		// Value 0 pairs a black background with white paint and 1 a white background with black
		// paint; 2 to 4 draw red, blue or yellow on black, matching the paint chosen in
		// CentralVisionView.
		if (colorOrder.size() > 0) {
			switch (colorOrder.get(currentIndex)) {
			case 0:
				canvasView.setBackgroundColor(Color.BLACK);
				break;
			case 1:
				canvasView.setBackgroundColor(Color.WHITE);
				break;
			case 2:
				canvasView.setBackgroundColor(Color.BLACK);
				break;
			case 3:
				canvasView.setBackgroundColor(Color.BLACK);
				break;
			case 4:
				canvasView.setBackgroundColor(Color.BLACK);
				break;
			default:
				canvasView.setBackgroundColor(Color.BLACK);
				break;
			}
		}
		
		setContentView(canvasView);

		try {
			Context context = getApplicationContext();
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			preferences.edit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A left swipe is the only user input handled here; it ends this screen and opens the
		// answers.
		canvasView.setOnTouchListener(new SwipeListener() {

			@Override
			public void onSwipeLeft() {
				goToAnswers(TestActivityCentralVision.this);
			}
		});

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Denser screens get more pixels between lines; densities not listed here fall to 30.
		switch(metrics.densityDpi){
		  case DisplayMetrics.DENSITY_LOW:
			  gridSpacing = 10;
			  break;
		  case DisplayMetrics.DENSITY_MEDIUM:
			  gridSpacing = 15;
			  break;
		  case DisplayMetrics.DENSITY_TV:
			  gridSpacing = 30;
			  break;
		  case DisplayMetrics.DENSITY_HIGH:
			  gridSpacing = 23;
			  break;
		  case DisplayMetrics.DENSITY_XHIGH:
			  gridSpacing = 30;
			  break;
		  case DisplayMetrics.DENSITY_XXHIGH:
			  gridSpacing = 35;
			  break;
		  default:
			  gridSpacing = 30;
		}
		
		// The null check keeps TestTimeout from being posted twice. onDestroy removes it, so it
		// cannot run after the activity is gone.
		if(handler == null) {
			handler = new Handler();
			handler.postDelayed(new TestTimeout(this), 5000);
		}

	}
	
	@Override
	public void onDestroy() {
		
		if(handler != null) {
            // Passing null removes every pending callback and message on this handler, the
            // TestTimeout included.
            handler.removeCallbacksAndMessages(null);
            handler = null;
		}
		super.onDestroy();
	}

	/**
	 * Static and given the activity, so the anonymous swipe listener can call it. Only the first
	 * call in a round starts AnswersActivityCentralVision, because answersOpen is set first and
	 * later calls do nothing until resetTest clears it. The screening session in this activity's
	 * intent is copied to the new intent before this activity finishes.
	 */
	public static void goToAnswers(TestActivityCentralVision activity){
		try {
			if (!CentralVisionState.getInstance().answersOpen){
				CentralVisionState.getInstance().answersOpen = true;
				Intent intent = new Intent(activity, AnswersActivityCentralVision.class);
				IntentHelper.handOnScreeningSession(activity.getIntent(), intent);
                activity.startActivity(intent);
			    activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	            activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Draws the dot and grid; its paint colour is set once in the constructor from the same state
	 * entry that chose the background.
	 */
	public class CentralVisionView extends View {

	    public Paint paint = new Paint();


	    public CentralVisionView(Context context) {
	        super(context);


	        colorOrder = CentralVisionState.getInstance().colorOrder;
			currentIndex  = CentralVisionState.getInstance().currentIndex;
			
			if (colorOrder != null) {
				switch (colorOrder.get(currentIndex)) {
				case 0:
					paint.setColor(Color.WHITE);
					break;
				case 1:
					paint.setColor(Color.BLACK);
					break;
				case 2:
					paint.setColor(Color.RED);
					break;
				case 3:
					paint.setColor(Color.BLUE);
					break;
				case 4:
					paint.setColor(Color.YELLOW);
					break;
				default:
					canvasView.setBackgroundColor(Color.BLACK);
					break;
				}
			}
	    }


	    @Override
	    public void onDraw(Canvas canvas) {
	       super.onDraw(canvas);
	       // The radius uses integer division, so a spacing of 30 gives 10, 23 gives 7 and 10
	       // gives 3.
	       canvas.drawCircle((canvas.getWidth() / 2), (canvas.getHeight() / 2), (gridSpacing / 3), paint);
	       
	    	// Lines start at the centre and step outwards both ways, so a vertical and a
	    	// horizontal line pass through the centre, each drawn twice. For example, width 1080
	    	// and spacing 30 give x = 540, 510 … 30 going left, then 540, 570 … 1050 going right.
	    	for(int x = canvas.getWidth() / 2; x > 0; x-=gridSpacing){
	    		canvas.drawLine(x, 0, x, canvas.getHeight(), paint);
	    	}
	    	
	    	for(int y = canvas.getHeight() / 2; y > 0; y-=gridSpacing){
	    		canvas.drawLine(0, y, canvas.getWidth(), y, paint);
	    	}
	    	
	    	for(int x = canvas.getWidth() / 2; x < canvas.getWidth(); x+=gridSpacing){
	    		canvas.drawLine(x, 0, x, canvas.getHeight(), paint);	    	
	    	}
	    	
	    	for(int y = canvas.getHeight() / 2; y < canvas.getHeight(); y+=gridSpacing){
	    		canvas.drawLine(0, y, canvas.getWidth(), y, paint);
	    	}
	    			
	    }
	}
	

}
