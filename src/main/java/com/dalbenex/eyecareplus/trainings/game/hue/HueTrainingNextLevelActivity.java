/*
 * Shows the result screen after a round of the hue arrangement training and starts the next step.
 * onCreate reads the round's settings and score from intent extras, draws a blue circle with the
 * score onto a bitmap, and slides a "+HP" label upward before counting the toolbar health points
 * up one at a time. If the score reaches the pass threshold, it raises the level, the items per
 * row and all three score values. Both buttons save a History record and store a training time in
 * shared preferences, so they see the already updated fields. The next button then opens
 * HueTrainingActivity with the new settings, or TrainingsActivity once level 40 is passed.
 */
package com.dalbenex.eyecareplus.trainings.game.hue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.testtraining.TrainingsActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.Locale;

public class HueTrainingNextLevelActivity extends Activity {

	private Button resultNextButton;
	private Button finishButton;
	private SharedPreferences preferences;
	SharedPreferences.Editor editor;

	private ImageView circleImage;
	private TextView nextLevelText;
	private TextView wellDoneText;
	private TextView continueText;

	/**
	 * This is only the default used when the "mItemsInRow" extra is missing. It goes up by one on
	 * a pass and is reset to 2 in the next-button listener once it reaches 8.
	 */
	int itemsInRow = 3; // Количество отображаемых элементов
	/**
	 * This is only changed in the next-button listener: it goes up when items per row wraps from 8
	 * back to 2, unless it is already 5.
	 */
	int count; // Раунды
	int levelCount; // Уровни
	int score; // Набранные баллы
	/**
	 * These four defaults are replaced by intent extras in onCreate and grow by a factor of 1.2 on
	 * a pass.
	 */
	int trueAnswerScore = 100;
	int falseAnswerScore = 50;
	int passNextLevelScore = 1000;
	int duration = 1000;
	/**
	 * This counter is shared with the healthPointsUpdater runnable, which raises it from 0 up to
	 * the item's health points.
	 */
	int displayedHealthPoints = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.hue_training_pass_next_level);

		PatientService.getInstance().getLastLevel(AppItem.HUE_ARRANGEMENT);
		resultNextButton = (Button) findViewById(R.id.resultNext);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();

		nextLevelText = (TextView) findViewById(R.id.nextLevel);
		wellDoneText = (TextView) findViewById(R.id.wellDone);
		continueText = (TextView) findViewById(R.id.continu);

		Toolbar toolbar = (Toolbar) findViewById(R.id.hueResultToolbar);
		toolbar.bringToFront();

		// This total is read once and stays fixed; the runnable adds displayedHealthPoints to it
		// for display, so the saved History has no effect on this count.
		final int healthPoints = PatientService.getInstance().getHealthPoints(History.TimeRange.ALL);
		final TextView valueView = (TextView) findViewById(R.id.hueResultToolbarHp);
		valueView.setTypeface(FontManager.getInstance().getRegularTypeface());
		valueView.setText(healthPoints + " HP");

		com.larvalabs.svgandroid.SVG leaf = com.larvalabs.svgandroid.SVGParser.getSVGFromResource(getResources(), R.raw.leaf);
		ImageView leafView = (ImageView) findViewById(R.id.hueResultToolBarLeaf);
		leafView.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
		leafView.setImageDrawable(leaf.createPictureDrawable());

		final TextView recentHpsView = (TextView) findViewById(R.id.hueResultRecentHPs);
		recentHpsView.setTypeface(FontManager.getInstance().getLightTypeface());
		recentHpsView.setText("+" + AppItem.HUE_ARRANGEMENT.getHealthPoints() + " HP");

		// The value stays 0 if the theme does not resolve actionBarSize, and then the label moves
		// up only 50 px.
		TypedValue typedValue = new TypedValue();
		int actionBarSize = 0;
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
		}

		final Handler handler = new Handler();

		final Runnable healthPointsUpdater = new Runnable() {
			@Override
			public void run() {
				if (displayedHealthPoints < AppItem.HUE_ARRANGEMENT.getHealthPoints()) {
					displayedHealthPoints++;
					// The two ints are added before " HP" is appended, because evaluation is left
					// to right. For example, 120 + 3 gives "123 HP", not "1203 HP".
					valueView.setText(healthPoints + displayedHealthPoints + " HP");
					// The runnable reposts itself every 100 ms. It counts up one HP per
					// tick until it has added this item's health points, then stops.
					handler.postDelayed(this, 100L);
				}
			}
		};

		// The label moves up by actionBarSize + 50 px over 2 s. For example, with a 56 px bar it
		// moves to -106. setFillAfter keeps it at the end position after the animation.
		Animation translate = new TranslateAnimation(0, 0, 0, -actionBarSize - 50);
		translate.setDuration(2000);
		translate.setFillAfter(true);
		translate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Counting starts only after the slide ends, so the toolbar number changes after
				// the label has moved.
				handler.postDelayed(healthPointsUpdater, 10);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
		recentHpsView.startAnimation(translate);

		nextLevelText.setTypeface(FontManager.getInstance().getRegularTypeface());
		wellDoneText.setTypeface(FontManager.getInstance().getBoldTypeface());
		continueText.setTypeface(FontManager.getInstance().getRegularTypeface());

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		int width = size.x;
		int height = size.y;

		circleImage = (ImageView) findViewById(R.id.circle);
		// The bitmap is the full screen width and half its height. The circle is centred at
		// (width/2, width/2) with radius width/4. For example, on 1080x1920 the bitmap is 1080x960
		// and the circle spans y 270 to 810.
		Bitmap bitmap = Bitmap.createBitmap(width, height / 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(ContextCompat.getColor(HueTrainingNextLevelActivity.this, R.color.blue));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(width / 2, width / 2, width / 4, paint);
		circleImage.setImageBitmap(bitmap); 

		Intent res = getIntent();
		itemsInRow = res.getIntExtra("mItemsInRow", itemsInRow);
		score = res.getIntExtra("score", 0);
		passNextLevelScore = res.getIntExtra("passNextLevelScore",
				passNextLevelScore);
		// A failed round hides the "unlocked level" text.
		if (score < passNextLevelScore) {
			nextLevelText.setVisibility(View.GONE);
		}
		count = res.getIntExtra("count", count);
		levelCount = res.getIntExtra("levelCount", levelCount);
		// Passing level 40 is the last level. The text switches to the finish message and the
		// button label to "next", and the listener below sends the user to TrainingsActivity.
		if (levelCount == 40 && score >= passNextLevelScore) {
			nextLevelText.setVisibility(View.GONE);
			continueText.setText(getResources().getString(R.string.training_hue_finish));
			resultNextButton.setText(getResources().getString(R.string.next));
		}
		trueAnswerScore = res
				.getIntExtra("trueAnswerScore", trueAnswerScore);
		falseAnswerScore = res.getIntExtra("falseAnswerScore",
				falseAnswerScore);
		passNextLevelScore = res.getIntExtra("passNextLevelScore",
				passNextLevelScore);
		duration = res.getIntExtra("duration", duration);
		finishButton = (Button) findViewById(R.id.finish);

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(FontManager.getInstance().getRegularTypeface());
		textPaint
				.setTextSize(getResources().getDimension(R.dimen.hue_training_text_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The text is drawn onto the same bitmap already set on circleImage. A score of 0 or less
		// shows "0" at half height; otherwise the score is drawn at 11/20 of the height. On a 960
		// px bitmap that is 528 px, with the points label at 624 px.
		if (score <= 0) {
			canvas.drawText("0", canvas.getWidth() / 2,
					canvas.getHeight() * 5 / 10, textPaint);
		} else {
			canvas.drawText(String.valueOf(score), canvas.getWidth() / 2,
					canvas.getHeight() * 11 / 20, textPaint);
		}
		canvas.drawText(
				getResources().getString(R.string.training_hue_point),
				canvas.getWidth() / 2, canvas.getHeight() * 13 / 20, textPaint);

		// levelCount has not been incremented yet here, so levelCount + 1 is the level that is
		// being unlocked.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
			nextLevelText.setGravity(Gravity.CENTER);
			nextLevelText.setText(Html
					.fromHtml("Вы разблокировали <b>Уровень " + (levelCount + 1)
							+ "</b>."));
		} else {
			nextLevelText.setGravity(Gravity.CENTER);
			nextLevelText.setText(Html.fromHtml("You have unlocked <b>Level "
					+ (levelCount + 1) + "</b>."));
		}

		finishButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This listener runs after the pass block below, so levelCount may already be the
				// next level. The stored time is (levelCount - 1) * 20 s; for example, level 3
				// stores 40000 ms.
				editor.putLong("hueTrainingTime", (levelCount - 1) * 20 * 1000);
				editor.commit();
				// The passed flag is set whenever levelCount is 2 at click time. That happens
				// after passing level 1 or after a round on level 2 that did not pass.
				if (levelCount == 2) {
					editor.putBoolean("hueTrainingTrainingPassed", true);
					editor.commit();
				}

				History history = new History();
				history.setItem(AppItem.HUE_ARRANGEMENT);
				history.setHealthPoints(AppItem.HUE_ARRANGEMENT.getHealthPoints());
				history.setLevel(levelCount);
				history.setPoints(score);
				history.setResult("");
				PatientService.getInstance().save(history);

				finish();
			}
		});

		// The compound assignment multiplies by 1.2 and truncates back to int: 100 becomes 120, 50
		// becomes 60 and 1000 becomes 1200. The next pass turns 120 into 144.
		if (score >= passNextLevelScore) {
			Intent mIntent = new Intent();
			levelCount++;
			itemsInRow++;
			trueAnswerScore *= 1.2;
			falseAnswerScore *= 1.2;
			passNextLevelScore *= 1.2;
		} else {
			nextLevelText.setVisibility(View.GONE);
		}

		resultNextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				History history = new History();
				history.setItem(AppItem.HUE_ARRANGEMENT);
				history.setHealthPoints(AppItem.HUE_ARRANGEMENT.getHealthPoints());
				history.setLevel(levelCount);
				history.setPoints(score);
				history.setResult("");
				PatientService.getInstance().save(history);

				editor.putLong("hueTrainingTime", (levelCount - 1) * 20 * 1000);
				editor.commit();
				if (levelCount == 2) {
					editor.putBoolean("hueTrainingTrainingPassed", true);
					editor.commit();
				}

				Intent intent;
				// levelCount can only be 41 here when level 40 was passed, because the increment
				// above happens only on a pass.
				if (levelCount == 41) {
					intent = new Intent(HueTrainingNextLevelActivity.this,
							TrainingsActivity.class);
					startActivity(intent);
					finish();
					return;
				} else {
					intent = new Intent(HueTrainingNextLevelActivity.this,
							HueTrainingActivity.class);
				}
				// When items per row has reached 8 and count is not 5, the row size resets to 2
				// and count goes up. For example, passing with 7 items gives 8, which is sent as 2
				// with count 1 becoming 2. With count at 5, the value 8 is sent unchanged.
				if (itemsInRow == 8 && levelCount == 41) {
					if (duration >= 3000) {
						duration = duration - 3000;
						itemsInRow = 8;
					}
				} else if (itemsInRow == 8 && count != 5) {
					itemsInRow = 2;
					count++;
				}

				// The extras use the same keys this activity reads in onCreate, except "score",
				// which is not passed on.
				intent.putExtra("mItemsInRow", itemsInRow);
				intent.putExtra("count", count);
				intent.putExtra("levelCount", levelCount);
				intent.putExtra("trueAnswerScore", trueAnswerScore);
				intent.putExtra("falseAnswerScore", falseAnswerScore);
				intent.putExtra("passNextLevelScore", passNextLevelScore);
				intent.putExtra("duration", duration);
				// finish() removes this result screen so that Back does not return to it from the
				// next round.
				startActivity(intent);
				finish();

			}
		});
	}
}
