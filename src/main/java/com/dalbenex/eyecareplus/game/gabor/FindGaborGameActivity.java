/*
 * Runs a timed tile game in which one Gabor patch is hidden among colour-tinted tiles and the
 * player taps it. setupViews gathers eighteen ImageViews into a pool, sizes them by level, renders
 * five Gabor variants and uses one random index to pick both the answer bitmap and the screen
 * colour. It then starts a self-reposting handler that calls refresh, which shows distinct random
 * tiles and turns slot 0 into the tagged answer. onClick scores the tap by that tag, disables
 * every tile and starts a shake animation; when the shake ends, feedback views are removed, the
 * timer restarts and refresh runs again.
 */
package com.dalbenex.eyecareplus.game.gabor;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.play.core.splitcompat.SplitCompat;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.game.BaseGameActivity;
import com.dalbenex.eyecareplus.graphics.GaborGenerator;
import com.dalbenex.eyecareplus.trainings.focus.BlurryGaborTrainingActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FindGaborGameActivity extends BaseGameActivity implements View.OnClickListener {


	public ImageView tileOneA;
	public ImageView tileOneB;
	public ImageView tileOneC;

	public ImageView tileTwoA;
	public ImageView tileTwoB;
	public ImageView tileTwoC;

	public ImageView tileThreeA;
	public ImageView tileThreeB;
	public ImageView tileThreeC;

	public ImageView tileFourA;
	public ImageView tileFourB;
	public ImageView tileFourC;

	public ImageView tileFiveA;
	public ImageView tileFiveB;
	public ImageView tileFiveC;

	public ImageView tileSixA;
	public ImageView tileSixB;
	public ImageView tileSixC;

	/**
	 * Pool index for the slot being filled; it is redrawn until it is not already in
	 * chosenIndices.
	 */
	public int pickedIndex;
	/**
	 * After each refresh this is always activeTiles[0], the only tile tagged as the answer.
	 */
	public ImageView trueTile;
	/**
	 * Background taken off the answer tile, kept so the next refresh can put it back.
	 */
	public Drawable originalBackground;
	/**
	 * Points added per correct tap and subtracted per wrong tap; both are scaled by level in
	 * setupViews.
	 */
	public int correctPoints;
	public int wrongPenalty;
	public Random random;
	public Animation shakeAnimation;
	public ImageView feedbackCircle;
	public LinearLayout controlsLayout;
	public GaborGenerator gaborGenerator;
	/**
	 * Orientation passed to every Gabor render; it is picked once per game from two values, so all
	 * variants share it.
	 */
	public double gaborAngle;
	public Bitmap correctBitmap;
	public Bitmap gaborBitmapZero;
	public Bitmap gaborBitmapTwelve;
	public Bitmap gaborBitmapSix;
	public Bitmap gaborBitmapOne;
	public Bitmap gaborBitmapEight;
	/**
	 * Five renders indexed 0 to 4; backgroundIndex selects the answer among them.
	 */
	public Bitmap[] gaborBitmaps;
	public int gaborWavelength;
	public int gaborSize;
	public RelativeLayout mainLayout;
	/**
	 * Tiles shown in the current round; slot 0 holds the answer.
	 */
	public ImageView[] activeTiles;
	public int tileCount = 0;
	public int backgroundColor;
	public RelativeLayout.LayoutParams centerParams;
	public RelativeLayout.LayoutParams tileParams;
	public int leftMargin;
	public int rightMargin;
	public BlurryGaborTrainingActivity blurHelper;
	public ImageView feedbackMark;
	public Bitmap tileBitmap;
	/**
	 * Blurred copies of each shown tile's background, one per slot.
	 */
	public Bitmap[] tileBitmaps;
	/**
	 * Parent of the last tapped tile; the feedback circle goes here and is removed when the shake
	 * ends.
	 */
	public RelativeLayout clickedParent;
	/**
	 * Parent of the tagged answer tile; a wrong tap adds the feedback mark here.
	 */
	public RelativeLayout correctParent;

	public List<ImageView> tiles = new ArrayList<>();

	/**
	 * Keeps picks distinct within one refresh; cleared at the start of each refresh.
	 */
	public Set<Integer> chosenIndices = new HashSet<>();
	public int correctCount = 0;
	public int attemptCount = 0;
	/**
	 * This default is always overwritten in setupViews by the level-based value.
	 */
	public int refreshIntervalMs = 5000;
	public Runnable refreshRunnable;
	public Handler refreshHandler;

	public int level = 0;
	/**
	 * Milliseconds; getTimeLimit reports it in seconds.
	 */
	public int timeLimit = 40000;

	/**
	 * Per-level multiplier for rewards and penalties; level 3 gives 1.2^3 = 1.728.
	 */
	public double scoreGrowth = 1.2;

	public int score = 0;

	/**
	 * Four signed ARGB colours; each shown tile gets one at random as a tint.
	 */
	public static final int[] filterColors = {-5317, -14575885, -769226, -11751600};

	public int[] backgroundColors;
	/**
	 * Random index from 0 to 3 that pairs the background colour with the answer bitmap.
	 */
	public int backgroundIndex;

	@Override
	public AppItem getAppItem() {
		return AppItem.FIND_GABOR;
	}


	@Override
	public void releaseHandler() {
		super.releaseHandler();
		if (refreshHandler != null) {
			refreshHandler.removeCallbacksAndMessages(null);
			refreshHandler = null;
		}
	}

	@Override
	public int getCorrectCount() {
		return correctCount;
	}

	@Override
	public int getTimeLimit() {
		// 40000 ms is reported as 40.
		return this.timeLimit / 1000;
	}

	@Override
	public int getAccuracy() {
		// Truncated integer percent: 7 right out of 9 gives 77.7, reported as 77. With no attempts
		// it returns 0 instead of dividing by zero.
		return this.attemptCount == 0 ? 0 : (int) ((1.0 * correctCount / this.attemptCount) * 100);
	}

	@Override
	public int getScore() {
		return this.score;
	}
	@Override
	public int getMaxRounds() {
		return 20;
	}
	@Override
	public void inflateLayout() {
		this.setContentView(R.layout.game_find_gabor_activity);
	}

	@Override
	public void setupViews() {
		super.setupViews();
		this.level = currentLevel;
		// With a basePoints of 100 at level 2 this yields (int)(100 * 1.44) = 144.
		this.correctPoints = (int) (basePoints * Math.pow(scoreGrowth, level));
		this.wrongPenalty = (int) (Math.pow(scoreGrowth, level) * basePenalty);
		Math.pow(scoreGrowth, level);
		tileOneA = (ImageView) findViewById(R.id.layout_one_img_one);
		tileOneB = (ImageView) findViewById(R.id.layout_one_img_two);
		tileOneC = (ImageView) findViewById(R.id.layout_one_img_three);

		tileTwoA = (ImageView) findViewById(R.id.layout_two_img_one);
		tileTwoB = (ImageView) findViewById(R.id.layout_two_img_two);
		tileTwoC = (ImageView) findViewById(R.id.layout_two_img_three);

		tileThreeA = (ImageView) findViewById(R.id.layout_three_img_one);
		tileThreeB = (ImageView) findViewById(R.id.layout_three_img_two);
		tileThreeC = (ImageView) findViewById(R.id.layout_three_img_three);

		tileFourA = (ImageView) findViewById(R.id.layout_four_img_one);
		tileFourB = (ImageView) findViewById(R.id.layout_four_img_two);
		tileFourC = (ImageView) findViewById(R.id.layout_four_img_three);

		tileFiveA = (ImageView) findViewById(R.id.layout_five_img_one);
		tileFiveB = (ImageView) findViewById(R.id.layout_five_img_two);
		tileFiveC = (ImageView) findViewById(R.id.layout_five_img_three);

		tileSixA = (ImageView) findViewById(R.id.layout_six_img_one);
		tileSixB = (ImageView) findViewById(R.id.layout_six_img_two);
		tileSixC = (ImageView) findViewById(R.id.layout_six_img_three);

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

		// Insertion order fixes each tile's pool index, which decides its random pick and whether
		// it gets left or right margins.
		tiles.add(tileOneA);
		tiles.add(tileOneB);
		tiles.add(tileOneC);

		tiles.add(tileTwoA);
		tiles.add(tileTwoB);
		tiles.add(tileTwoC);

		tiles.add(tileThreeA);
		tiles.add(tileThreeB);
		tiles.add(tileThreeC);

		tiles.add(tileFourA);
		tiles.add(tileFourB);
		tiles.add(tileFourC);

		tiles.add(tileFiveA);
		tiles.add(tileFiveB);
		tiles.add(tileFiveC);

		tiles.add(tileSixA);
		tiles.add(tileSixB);
		tiles.add(tileSixC);

		random = new Random();
		// One animation serves both right and wrong taps; its end listener drives the next round.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.find_gabor_anim);
		controlsLayout = (LinearLayout) findViewById(R.id.controls);
		controlsLayout.setBackgroundColor(Color.TRANSPARENT);
		gaborGenerator = new GaborGenerator();
		refreshHandler = new Handler();
		blurHelper = new BlurryGaborTrainingActivity();
		gaborBitmaps = new Bitmap[5];
		backgroundColors = new int[5];

		backgroundColors[0] = ContextCompat.getColor(this, R.color.white_pressed);
		backgroundColors[1] = ContextCompat.getColor(this, R.color.find_gabor_background_bone);
		backgroundColors[2] = ContextCompat.getColor(this, R.color.find_gabor_background_summer);
		backgroundColors[3] = ContextCompat.getColor(this, R.color.find_gabor_background_parula);
		backgroundColors[4] = ContextCompat.getColor(this, R.color.find_gabor_background_cool);

		this.gaborAngle = random.nextBoolean() ? 2.35 : 0.79;
		centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// set game speed by level
		if (level <= 3) {
			refreshIntervalMs = 2500;
		} else {
			// Level 5 gives 2500 - 500 = 2000 ms, level 9 gives 1000, and level 10 would give 750
			// but is held at 1000.
			refreshIntervalMs = 2500 - ((level - 3) * 250);
			if (refreshIntervalMs <= 1000) {
				refreshIntervalMs = 1000;
			}
		}

		// initialize the tiles here
		activeTiles = new ImageView[this.level + 1];
		// refresh fills at most min(level + 1, 5) slots, which always fits this size.
		tileBitmaps = new Bitmap[this.level + 1];
		// vary the screen a bit
		leftMargin = random.nextInt(200);
		rightMargin = random.nextInt(150);
		// One index chooses both the background colour and the answer bitmap, so the two stay
		// paired.
		backgroundIndex = random.nextInt(4);
		// set the correct sizes of the tiles and margins
		for (int i = 0; i < tiles.size(); i++) {
			// Square tile size in pixels by level band: level 0 is 150, level 4 is 110, level 5 is
			// 140, level 8 is 120, level 10 is 90 and level 12 and above is a fixed 70. A new
			// LayoutParams is built for each tile because each gets its own margins; one shared
			// object would give every tile the last tile's margins.
			if (this.level < 5) {
				this.gaborWavelength = 70;
				this.gaborSize = 200;
				this.tileParams = new RelativeLayout.LayoutParams(150 - (this.level * 10), 150 - (this.level * 10));

			} else if (this.level >= 5 && this.level < 8) {
				this.gaborWavelength = 50;
				this.gaborSize = 300;
				this.tileParams = new RelativeLayout.LayoutParams(190 - (this.level * 10), 190 - (this.level * 10));
			} else if (this.level >= 8 && this.level < 10) {
				this.gaborWavelength = 50;
				this.gaborSize = 300;
				this.tileParams = new RelativeLayout.LayoutParams(200 - (this.level * 10), 200 - (this.level * 10));
			} else if (this.level >= 10 && this.level < 12) {
				this.gaborWavelength = 50;
				this.gaborSize = 300;
				this.tileParams = new RelativeLayout.LayoutParams(190 - (this.level * 10), 190 - (this.level * 10));
			} else {
				this.gaborWavelength = 50;
				this.gaborSize = 200;
				this.tileParams = new RelativeLayout.LayoutParams(70, 70);
			}
			// Then set leftMargin and rightMargin.
			if (i % 2 == 0) {
				// Even pool indices are shifted by top-left margins and odd ones by bottom-right
				// margins.
				this.tileParams.setMargins(leftMargin, leftMargin, 0, 0);
			} else {
				this.tileParams.setMargins(0, 0, rightMargin, rightMargin);
			}
			// Finally call addRule(RelativeLayout.CENTER_IN_PARENT)
			this.tileParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// tileParams ends up holding the last tile's parameters, which onClick reuses to size
			// the feedback views.
			tiles.get(i).setLayoutParams(this.tileParams);
		}

		// The five renders share every parameter except the variant argument; slot 0 is the plain
		// generator output.
		gaborBitmapZero = this.gaborGenerator.createGabor(35, this.gaborWavelength, this.gaborAngle, 90, 1.0, this.gaborSize);
		gaborBitmapTwelve = this.gaborGenerator.createGaborVariant(35, this.gaborWavelength, this.gaborAngle, 90, 1.0, this.gaborSize, 12, false);
		gaborBitmapSix = this.gaborGenerator.createGaborVariant(35, this.gaborWavelength, this.gaborAngle, 90, 1.0, this.gaborSize, 6, false);
		gaborBitmapOne = this.gaborGenerator.createGaborVariant(35, this.gaborWavelength, this.gaborAngle, 90, 1.0, this.gaborSize, 1, false);
		gaborBitmapEight = this.gaborGenerator.createGaborVariant(35, this.gaborWavelength, this.gaborAngle, 90, 1.0, this.gaborSize, 8, false);

		gaborBitmaps[0] = gaborBitmapZero;
		gaborBitmaps[1] = gaborBitmapOne;
		gaborBitmaps[2] = gaborBitmapSix;
		gaborBitmaps[3] = gaborBitmapTwelve;
		gaborBitmaps[4] = gaborBitmapEight;
		backgroundColor = backgroundColors[backgroundIndex];
		correctBitmap = gaborBitmaps[backgroundIndex];

		mainLayout.setBackgroundColor(backgroundColor);
		// The runnable refreshes and then reposts itself, so rounds advance every
		// refreshIntervalMs even without a tap.
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				refresh();
				refreshHandler.postDelayed(this, refreshIntervalMs);
			}
		};
		refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
		// Called right away so tiles appear before the first delayed post fires.
		refresh();
		shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// clickedParent was set in onClick before the animation started.
				clickedParent.removeView(feedbackCircle);
				if (correctParent != null) {
					correctParent.removeView(feedbackMark);
				}
				// Restarting the delay gives the next round a full interval instead of whatever
				// was left of the old one; the handler is null after releaseHandler.
				if (refreshHandler != null) {
					refreshHandler.removeCallbacks(refreshRunnable);
					refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
				}
				refresh();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * setBackground needs API 16.
	 */
	@TargetApi(16)
	public final void refresh() {
		chosenIndices.clear();

		// Re-enables tiles that onClick disabled during feedback.
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).setEnabled(true);
		}
		// Level 0 shows one tile (only the answer), level 3 shows four, and level 5 and above is
		// capped at five.
		if (this.level < 5) {
			this.tileCount = this.level + 1;
		} else {
			this.tileCount = 5;
		}

		// Hides the previous round's tiles and restores slot 0, the previous answer, to its saved
		// background with no image and no tag. On the first call every slot is null, so nothing
		// happens.
		for (int i = 0; i < this.tileCount; i++) {
			if (activeTiles[i] != null) {
				activeTiles[0].setBackground(this.originalBackground);
				activeTiles[0].setImageBitmap(null);
				activeTiles[0].setTag(null);
				activeTiles[i].setVisibility(View.INVISIBLE);
			}
		}
		activeTiles = new ImageView[this.tileCount];

		// choose random tiles
		int tilesSize = this.tiles.size();
		for (int i = 0; i < this.tileCount; i++) {
			pickedIndex = random.nextInt(tilesSize);

			// The retry always ends, since at most five picks are drawn from eighteen.
			while (chosenIndices.contains(pickedIndex)) {
				pickedIndex = random.nextInt(tilesSize);
			}
			chosenIndices.add(pickedIndex);
			activeTiles[i] = tiles.get(pickedIndex);
			activeTiles[i].setVisibility(View.VISIBLE);
			activeTiles[i].setOnClickListener(this);

			// Alpha 150 out of 255 makes the tinted background partly transparent.
			activeTiles[i].getBackground().setAlpha(150);

			activeTiles[i].getBackground().setColorFilter(filterColors[random.nextInt(4)], PorterDuff.Mode.SRC_ATOP);

			// The cast needs the tile background to be a BitmapDrawable; any other drawable throws
			// ClassCastException.
			tileBitmap = ((BitmapDrawable) activeTiles[i].getBackground()).getBitmap();
			tileBitmaps[i] = tileBitmap;
			tileBitmaps[i] = blurHelper.applyBlur(this, tileBitmaps[i],5);

		}
		// do something wicked with the true Answer
		trueTile = activeTiles[0];
		// Saved before being cleared so the next refresh can restore it.
		this.originalBackground = trueTile.getBackground();
		trueTile.setBackground(null);
		trueTile.setImageBitmap(correctBitmap);
		// onClick only checks whether the tag is non-null; this tag is what marks the right
		// answer.
		trueTile.setTag("trueAnswer");
	}

	@Override
	public void onClick(View view) {

		clickedParent = (RelativeLayout) view.getParent();
		// Finds the parent of the one tagged tile so a wrong tap can show where the answer was.
		for (int i = 0; i < activeTiles.length; i++) {
			if (activeTiles[i].getTag() != null) {
				correctParent = (RelativeLayout) activeTiles[i].getParent();
			}
		}
		feedbackCircle = new ImageView(this);
		feedbackMark = new ImageView(this);

		// Wrong tap: subtracts the penalty, tints the circle with the wrong-answer colour, and
		// adds the mark at the answer's parent, which also shakes.
		if (view.getTag() == null) {
			score = score - this.wrongPenalty;
			playFeedback(wrongFeedback);
			feedbackCircle.setBackground(getResources().getDrawable(R.drawable.find_gabor_circle, null));
			feedbackMark.setBackground(getResources().getDrawable(R.drawable.find_gabor_right, null));
			feedbackCircle.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.wrong_answer_circle_color), PorterDuff.Mode.SRC_ATOP);
			correctParent.addView(feedbackMark);
			correctParent.startAnimation(shakeAnimation);
		} else {
			// Right tap: adds points, counts it, and shows only a circle tinted with the
			// right-answer colour.
			score = score + this.correctPoints;
			playFeedback(rightFeedback);
			correctCount += 1;
			feedbackCircle.setBackground(getResources().getDrawable(R.drawable.find_gabor_circle, null));
			feedbackCircle.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.right_answer_circle_color), PorterDuff.Mode.SRC_ATOP);

		}
		// Reuses the last tile's params so feedback views match tile size and sit centred.
		tileParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		feedbackCircle.setLayoutParams(tileParams);
		feedbackMark.setLayoutParams(tileParams);
		clickedParent.addView(feedbackCircle);
		clickedParent.startAnimation(shakeAnimation);
		// shut click option off
		for (int i = 0; i < tiles.size(); i++) {
			tiles.get(i).setEnabled(false);
		}
		String text = (timeLimit < 1) ? (Math.max(score, 0)) + "" : (score) + "";
		scoreView.setText(text);
		// A negative score switches the score view to the red background.
		if (score < 0) {
			scoreView.setBackgroundResource(R.drawable.game_score_red);
		} else {
			scoreView.setBackgroundResource(R.drawable.hue_training_button);
		}
		// Every tap counts as an attempt, right or wrong; getAccuracy divides by this.
		attemptCount++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this activity reach code and resources from an on-demand feature module of Play
		// Feature Delivery.
		SplitCompat.install(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

	}


}
