/*
 * Draws a white screen with a random shape in the center and, at each time step, adds one more
 * rectangle around it in two alternating colors, until the pattern reaches ringLength and restarts
 * with a new color pair. initGame sizes everything from the screen and picks the shape and colors,
 * and drawFrame advances and paints the pattern. In game mode (the is_game extra), the third
 * completed pattern passes the last rectangle's color to GrowingPatternsAnswerActivity. Otherwise
 * round completion goes to the base class.
 */
package com.dalbenex.eyecareplus.trainings.game.growingpatterns;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.GameActivity;
import com.larvalabs.svgandroid.SVGParser;

import java.util.Random;

//*******************************************
// Displays rectangles on screen in varying patterns and colors
//*******************************************
		
public class GrowingPatternsGameActivity extends GameActivity {
	
	private Random random;
	private Bitmap shapeBitmap;
	private int baseRadius = 70;   //half the size of the smallest rectangle
	private int stepX = 25; //horizontal growth per rectangle
	private int stepY = 30; //vertical growth per rectangle
	private int timeStep = 500; //time between rect is drawn
	private int stage = 1; //number of time steps passed
	private int ringLength; //number of rectangles shown before the pattern restarts
	private int ringsDrawn = 1; //number of rectangles drawn on screen at a time (1 initially)
	/**
	 * Largest number of rectangles that fits along the growing axis, recomputed on orientation
	 * change.
	 */
	private int maxRings;
	private int completedRounds = 0;
	private int centerX;
	private int centerY;
	private Boolean gameMode;
	private int[] ringColors; //the two alternating rectangle colors

	public static final int [] shapeResources = {
		R.raw.shape1, R.raw.shape2, R.raw.shape3, R.raw.shape4,
		R.raw.shape5, R.raw.shape6, R.raw.shape7, R.raw.shape8,
		R.raw.shape9, R.raw.shape10, R.raw.shape11, R.raw.shape12, R.raw.shape13};

	@Override
	public AppItem getAppItem() {
		return AppItem.GROWING_PATTERNS;
	}

	@Override
	protected void initGame() {
		super.initGame();
		gameMode = getIntent().getBooleanExtra("is_game", false);
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		baseRadius = screenWidth / 10;
		// maxRings counts how many stepX growths fit in the half width left after half of
		// baseRadius. With a 1080 px width, centerX 540 and baseRadius 108 give (540 - 54) / 25 =
		// 19.
		maxRings = (centerX - baseRadius / 2) / stepX;
		random = new Random();
		int randomShapeIndex = random.nextInt(shapeResources.length);
		PictureDrawable pictureDrawable = SVGParser.getSVGFromResource(getResources(), shapeResources[randomShapeIndex], Color.WHITE, 0).createPictureDrawable();
		shapeBitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shapeBitmap);
		canvas.drawPicture(pictureDrawable.getPicture());
		// The SVG is rendered into a bitmap at its intrinsic size, then scaled to a square one
		// twentieth of the screen height. drawFrame centers it by subtracting half of that,
		// screenHeight / 40.
		shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, screenHeight / 20, screenHeight / 20, true);
		boolean flag = random.nextBoolean();
		ringColors = new int[2];
		// One coin flip picks one of two fixed color pairs, and each of the four values matches
		// one of the answer screen's buttons.
		ringColors[0] = flag ? 0xFFFFEB3B : 0xFFF44336;
		ringColors[1] = flag ? 0xFF2196F3 : 0xFF4CAF50;
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
		// In landscape the width and height halves swap roles for the center and the two steps
		// swap. maxRings is then limited by the vertical half instead.
		if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			centerY = screenWidth / 2;
			centerX = screenHeight / 2;
			stepX = 30;
			stepY = 25;
			maxRings = (centerY - baseRadius / 2) / stepY;
		} else if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
			centerY = screenHeight/2;
            centerX = screenWidth/2;
            stepX = 25;
            stepY = 30;
            maxRings = (centerX - baseRadius / 2) / stepX;
		}
	}

	@Override
	protected void onRoundComplete() {
		if(gameMode){
			Intent anwserIntent = new Intent(GrowingPatternsGameActivity.this, GrowingPatternsAnswerActivity.class);
			// Rectangle i is drawn with ringColors[i % 2], so the last one drawn, index ringsDrawn
			// - 1, follows this parity. For example, 5 rectangles make index 4 even, which gives
			// ringColors[0].
			anwserIntent.putExtra("lastColor", ((ringsDrawn - 1) % 2 == 0) ? ringColors[0] : ringColors[1]);
			startActivity(anwserIntent);
			finish();
		} else {
			super.onRoundComplete();
		}
	}

	@Override
	protected void drawFrame(Canvas canvas, int seconds) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawPaint(paint);
		canvas.drawBitmap(shapeBitmap, centerX - screenHeight / 40, centerY - screenHeight / 40, paint);
		// In game mode a new length from 4 to maxRings inclusive is drawn on every frame, so the
		// restart point varies. Otherwise the pattern always grows to maxRings.
		ringLength = gameMode ? (int) (Math.random() * ((maxRings - 4) + 1)) + 4 : maxRings;
		// A step happens once seconds passes stage * timeStep, that is after 500, then 1000, then
		// 1500, and so on.
		if ((seconds - stage * timeStep) > 0) {
			if (ringsDrawn >= ringLength) {
				canvas.drawPaint(paint);
				completedRounds++;
				// onRoundComplete runs before ringsDrawn is reset and the colors are re-drawn, so
				// the color it reports belongs to the pattern just finished.
				if(completedRounds == 3 && gameMode){
					onRoundComplete();
				}
				// Set to -1 so the increment below leaves 0 rectangles, which gives one blank step
				// before the new pattern.
				ringsDrawn = -1;
				boolean flag = random.nextBoolean();
				ringColors[0] = flag ? 0xFFFFEB3B : 0xFFF44336;
				ringColors[1] = flag ? 0xFF2196F3 : 0xFF4CAF50;
			}
			ringsDrawn++;
			stage++;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(14);
		// Rectangle i reaches stepX * i beyond baseRadius horizontally and stepY * i vertically
		// around the center.
		for (int i = 0; i < ringsDrawn; i++) {
			paint.setColor((i % 2 == 0) ? ringColors[0] : ringColors[1]);
			canvas.drawRect(centerX - baseRadius - stepX * i, centerY - baseRadius - stepY * i, 
					centerX + baseRadius + stepX * i, centerY + baseRadius + stepY * i, paint);
		}
	}

}
