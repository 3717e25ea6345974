/*
 * Shows the result screen after a hue arrangement level. It animates the earned XP into the
 * toolbar total, draws the level score inside a blue circle, and uses the score to decide whether
 * the player moves up. The level settings arrive as intent extras. When the score reaches the pass
 * threshold, onCreate advances them, so both button handlers see the new values. The next button
 * saves a history entry and the hueTrainingTime preference, then either relaunches
 * HueTrainingActivity with the updated extras or, once level 40 is passed, opens
 * TrainingsActivity. The finish button saves the same data and closes the screen.
 */
package com.dalbenex.eyecareplus.game.hue;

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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.util.FontManager;
import lib.graphics.svg.loader.SvgLoader;
import lib.vector.drawable.SvgDrawable;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.testtraining.TrainingsActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;

import java.util.Locale;

public class HueTrainingNextLevelActivity extends Activity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Wrap counter carried between levels through the "count" extra; the next button advances it
     * whenever the row size wraps.
     */
    public int count;
    public int levelCount;
    public TextView nextLevelText;
    public TextView wellDoneText;
    public TextView continueText;

    public ImageView circleView;

    public int score;

    /**
     * Defaults used only when the launching intent lacks the matching extra; onCreate overwrites
     * them and, on a pass, scales them for the next level.
     */
    public int itemsInRow = 3;
    public int trueAnswerScore = 100;
    public int falseAnswerScore = 50;
    public int passNextLevelScore = 1000;
    public int duration = 1000;

	public Button nextButton;
	public Button finishButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView below; requesting them after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Keeps the display awake while this window is visible.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.hue_training_pass_next_level);

        PatientService.getInstance().getLastLevel(AppItem.HUE_ARRANGEMENT);
        nextButton = (Button) findViewById(R.id.resultNext);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        nextLevelText = (TextView) findViewById(R.id.nextLevel);
        wellDoneText = (TextView) findViewById(R.id.wellDone);
        continueText = (TextView) findViewById(R.id.continu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.hueResultToolbar);
        toolbar.bringToFront();

       // Total XP before this level's reward; the counter below shows hp + shownPoints, so the
       // total climbs from this value.
       final int hp = PatientService.getInstance().getHealthPoints(History.TimeRange.ALL);
        final TextView hpText = (TextView) findViewById(R.id.hueResultToolbarHp);
        hpText.setTypeface(FontManager.getInstance().getMainTypeface());
        hpText.setText(hp + " XP");

        SvgDrawable svgDrawable = SvgLoader.fromResource(
                getResources(),
                R.raw.leaf);
        ImageView leafImg =(ImageView) findViewById(R.id.hueResultToolBarLeaf);
        leafImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        leafImg.setImageDrawable(svgDrawable.toDrawable());

        final AppItem appItem = AppItem.HUE_ARRANGEMENT;

        final TextView recentHpText = (TextView) findViewById(R.id.hueResultRecentHPs);
        recentHpText.setTypeface(FontManager.getInstance().getAccentTypeface());
        // Shows the fixed reward of the hue item, not the level score.
        recentHpText.setText("+" + appItem.getHealthPoints() + " XP");

        // Stays 0 when the theme has no actionBarSize, in which case the label only rises 50 px.
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Counts the shown XP up by one every 100 ms until it reaches the item's health points.
        // The runnable stops reposting itself after that.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (shownPoints < appItem.getHealthPoints()) {
                    shownPoints ++;
                    hpText.setText((hp + shownPoints) + " XP");
                    handler.postDelayed(this, 100);
                }
            }
        };

        // Moves the "+N XP" label up by the action bar height plus 50 px, for example 218 px when
        // the bar is 168 px; setFillAfter keeps it at the end position instead of snapping back.
        Animation anim = new TranslateAnimation(0, 0, 0, -actionBarHeight - 50);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The XP count starts only after the label has risen; at one point per 100 ms, an
                // item worth 20 points takes about 2 s to count up.
                handler.postDelayed(runnable, 10);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        recentHpText.startAnimation(anim);

        nextLevelText.setTypeface(FontManager.getInstance().getMainTypeface());
        wellDoneText.setTypeface(FontManager.getInstance().getHeadingTypeface());
        continueText.setTypeface(FontManager.getInstance().getMainTypeface());

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        circleView = (ImageView) findViewById(R.id.circle);
        // The bitmap is full width and half the screen height; for 1080x1920 it is 1080x960 and
        // the circle has center (540, 540) and radius 270, so it spans y 270 to 810 and fits.
        Bitmap bitmap = Bitmap.createBitmap(width, height/ 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(this, R.color.blue));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, width / 2, width / 4, paint);
        circleView.setImageBitmap(bitmap);

       final Intent intent = getIntent();
        itemsInRow = intent.getIntExtra("mItemsInRow", itemsInRow);
        score = intent.getIntExtra("score", 0);
        passNextLevelScore = intent.getIntExtra("passNextLevelScore", passNextLevelScore);
        // Hides the unlock message when the level was failed.
        if(score < passNextLevelScore)
            nextLevelText.setVisibility(View.GONE);
        count = intent.getIntExtra("count", count);
        levelCount = intent.getIntExtra("levelCount", levelCount);
        // Passing level 40 ends the hue sequence: levelCount becomes 41 further down and the next
        // button then leads to TrainingsActivity.
        if ((levelCount == 40) && (score >= passNextLevelScore)) {
            nextLevelText.setVisibility(View.GONE);
            continueText.setText(getResources().getString(R.string.training_hue_finish));
            nextButton.setText(getResources().getString(R.string.next));
        }
        trueAnswerScore = intent.getIntExtra("trueAnswerScore", trueAnswerScore);
        falseAnswerScore = intent.getIntExtra("falseAnswerScore", falseAnswerScore);
        passNextLevelScore = intent.getIntExtra("passNextLevelScore", passNextLevelScore);
        duration = intent.getIntExtra("duration", duration);

        finishButton = (Button) findViewById(R.id.finish);

        Paint paintScore = new Paint();
        paintScore.setColor(Color.WHITE);
        paintScore.setAntiAlias(true);
        paintScore.setTypeface(FontManager.getInstance().getMainTypeface());
        paintScore.setTextSize(getResources().getDimension(R.dimen.hue_training_text_size));
        paintScore.setTextAlign(Paint.Align.CENTER);
        // Zero or negative scores are drawn as "0" at half the bitmap height; a positive score
        // sits slightly lower at 11/20 (528 px on a 960 px bitmap), above the label at 13/20 (624
        // px).
        if (score <= 0) {
            canvas.drawText("0", canvas.getWidth() / 2, canvas.getHeight()*5 / 10, paintScore);
        } else {
            canvas.drawText(String.valueOf(score), canvas.getWidth() / 2, canvas.getHeight() * 11 / 20, paintScore);
        }
        canvas.drawText(getResources().getString(R.string.training_hue_point), canvas.getWidth() / 2, canvas.getHeight() * 13 / 20, paintScore);

        // levelCount + 1 is built before the increment further down, so it names the level just
        // unlocked: levelCount 3 shows "Level 4".
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            nextLevelText.setGravity(Gravity.CENTER);
            nextLevelText.setText(Html.fromHtml("Вы разблокировали <b>Уровень " + (levelCount + 1) + "</b>."));
        } else {
            nextLevelText.setGravity(Gravity.CENTER);
            nextLevelText.setText(Html.fromHtml("You have unlocked <b>Level " + (levelCount + 1) + "</b>."));
        }

		finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
    			// Runs after onCreate has finished, so levelCount already includes any pass
    			// increment; the product is computed as int and then widened, giving 60000 for
    			// levelCount 4.
    			prefsEditor.putLong("hueTrainingTime", (levelCount - 1) * 20 * 1000);
    			prefsEditor.commit();
                // The passed flag is written only when levelCount is exactly 2, which happens
                // after passing level 1 or after failing level 2.
                if (levelCount == 2) {
            		prefsEditor.putBoolean("hueTrainingTrainingPassed", true);
            		prefsEditor.commit();
                }

				History history = new History();
				history.setItem(AppItem.HUE_ARRANGEMENT);
				// The history stores the item's fixed health points and, separately, the raw level
				// score as points.
				history.setHealthPoints(AppItem.HUE_ARRANGEMENT.getHealthPoints());
				history.setLevel(levelCount);
				history.setPoints(score);
				history.setResult("");
				PatientService.getInstance().save(history);
				// Closes this screen without starting another level.
				finish();
            }
        });

        // On a pass every setting grows: levelCount and row size by one, scores by 1.2 with
        // truncation, so 100 becomes 120, 50 becomes 60 and 1000 becomes 1200. On a fail nothing
        // changes, so the next button replays the same settings.
        if (score >= passNextLevelScore) {
            new Intent();
            levelCount++;
            itemsInRow++;
            trueAnswerScore = (int)(trueAnswerScore * 1.2);
            falseAnswerScore = (int)(falseAnswerScore * 1.2);
            passNextLevelScore = (int)(passNextLevelScore * 1.2);
        } else {
            nextLevelText.setVisibility(View.GONE);
        }
    	nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
				History history = new History();
				history.setItem(AppItem.HUE_ARRANGEMENT);
				history.setHealthPoints(AppItem.HUE_ARRANGEMENT.getHealthPoints());
				history.setLevel(levelCount);
				history.setPoints(score);
				history.setResult("");
				PatientService.getInstance().save(history);
    			// Like the one saved by the finish button, this history entry carries level and
    			// points.
    			prefsEditor.putLong("hueTrainingTime", (levelCount - 1) * 20 * 1000);
    			prefsEditor.commit();
        		if (levelCount == 2) {
            		prefsEditor.putBoolean("hueTrainingTrainingPassed", true);
            		prefsEditor.commit();
                }

        		Intent intent;
        		// levelCount reaches 41 only by passing level 40; returning here skips the extras,
        		// since TrainingsActivity does not read them.
        		if (levelCount == 41) {
                    intent = new Intent(HueTrainingNextLevelActivity.this, TrainingsActivity.class);
                    startActivity(intent);
                    finish();
                    return;
        		} else
                    intent = new Intent(HueTrainingNextLevelActivity.this, HueTrainingActivity.class);

        		// At row size 8 the size wraps back to 2 and count goes up, at most until count
        		// reaches 5. After that the size stays 8. The final-level duration rule below is not
        		// reached, since level 41 returns above.
        		if (itemsInRow == 8 && levelCount == 41) {
        			if (duration >= 3000) {
        				duration = duration -3000;
        				itemsInRow = 8;
        			}
        		} else if (itemsInRow == 8) {
        			// Example: a row of 7 passed becomes 8 above, then wraps to 2 while count goes
        			// from 2 to 3.
        			if (count != 5) {
        				itemsInRow = 2;
        				count++;
        			}
        		}
        		// These keys match the ones onCreate reads.
        		intent.putExtra("mItemsInRow", itemsInRow);
            	intent.putExtra("count", count);
            	intent.putExtra("levelCount", levelCount);
            	intent.putExtra("trueAnswerScore", trueAnswerScore);
            	intent.putExtra("falseAnswerScore", falseAnswerScore);
            	intent.putExtra("passNextLevelScore", passNextLevelScore);
            	intent.putExtra("duration", duration);

                startActivity(intent);
                // Finishing removes this result screen, so Back from the next screen does not
                // return to it.
                finish();
            }
        });
    }

    /**
     * A field rather than a local, because the anonymous Runnable has to modify it and captured
     * locals must be effectively final.
     */
    public int shownPoints = 0;



}
