/*
 * Shows the result screen after a hue level. It displays the user's total health points with a
 * leaf icon, slides a "+N HP" label up toward the toolbar and hands the HP view to a
 * HealthPointsAnimator. It also draws a cyan circle carrying the level score into an image. Level
 * settings come from the launching Intent; when the score reaches passNextLevelScore it names the
 * unlocked level and raises the level number, items per row and three score values, otherwise the
 * unlock line stays hidden. At level 40 a passing score shows finishing text instead.
 */
package com.dalbenex.eyecareplus.trainings.hue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.util.FontManager;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.util.Locale;

public class HueTrainingNextLevelActivity extends Activity {
    private Button nextButton;
    private Button finishButton;
    private ImageView circleImage;
    SharedPreferences.Editor preferencesEditor;
    private SharedPreferences preferences;
    private TextView nextLevelText, wellDoneText, continueText;
    private Typeface typeface;
    private int pointMultiplier = 1;
    int itemsInRow = 3;
    int trueAnswerScore = 100;
    int falseAnswerScore = 50;
    int passNextLevelScore = 1000;
    private int score;
    int itemCount;
    int levelCount;
    int duration = 1000;
    private int defaultScore;
    int pendingHp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hue_training_pass_next_level);
        nextButton = (Button) findViewById(R.id.resultNext);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();
        nextLevelText = (TextView) findViewById(R.id.nextLevel);
        wellDoneText = (TextView) findViewById(R.id.wellDone);
        continueText = (TextView) findViewById(R.id.continu);
        Toolbar hueResultToolbar = (Toolbar) findViewById(R.id.hueResultToolbar);
        // Raises the toolbar above its siblings in drawing order so it stays on top of them.
        hueResultToolbar.bringToFront();
        int hp = PatientService.getInstance().getHealthPoints(History.TimeRange.ALL);
        TextView hueResultToolbarHp = (TextView) findViewById(R.id.hueResultToolbarHp);
        hueResultToolbarHp.setTypeface(FontManager.getInstance().getPrimaryTypeface());
        hueResultToolbarHp.setText(hp + " HP");
        SVG leaf = SVGParser.getSVGFromResource(getResources(), R.raw.leaf);
        ImageView hueResultToolbarLeaf = (ImageView) findViewById(R.id.hueResultToolBarLeaf);
        // The SVG becomes a PictureDrawable, and the software layer makes this view render that
        // picture in software rather than through hardware acceleration.
        hueResultToolbarLeaf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hueResultToolbarLeaf.setImageDrawable(leaf.createPictureDrawable());
        TextView hueResultRecentHPs = (TextView) findViewById(R.id.hueResultRecentHPs);
        hueResultRecentHPs.setTypeface(FontManager.getInstance().getHighlightTypeface());
        hueResultRecentHPs.setText("+" + AppItem.HUE_ARRANGEMENT.getHealthPoints() + " HP");
        // actionBarHeight stays 0 when the theme has no actionBarSize attribute; otherwise the
        // dimension becomes pixels, for example 56dp at density 3 gives 168 px.
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        Handler handler = new Handler();
        HealthPointsAnimator animator = new HealthPointsAnimator(this, hueResultToolbarHp, hp, handler);
        // Moves the label up by the action bar height plus 50 px over 2 s, 218 px in that example,
        // and fillAfter leaves it at the end position instead of snapping back.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -actionBarHeight - 50);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener(this, handler, animator));
        hueResultRecentHPs.startAnimation(anim);
        nextLevelText.setTypeface(FontManager.getInstance().getPrimaryTypeface());
        wellDoneText.setTypeface(FontManager.getInstance().getTitleTypeface());
        continueText.setTypeface(FontManager.getInstance().getPrimaryTypeface());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        circleImage = (ImageView) findViewById(R.id.circle);
        // The bitmap is the screen width by half its height; on a 1080 by 1920 display it is 1080
        // by 960, and the circle, centred at (540, 540) with radius 270, spans y 270 to 810.
        Bitmap bitmap = Bitmap.createBitmap(width, height / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00B8D4"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, width / 2, width / 4, paint);
        circleImage.setImageBitmap(bitmap);
        Animation animationScale = AnimationUtils.loadAnimation(this, R.anim.hue_scale);
        Intent intent = getIntent();
        itemsInRow = intent.getIntExtra("mItemsInRow", itemsInRow);
        score = intent.getIntExtra("score", defaultScore);
        passNextLevelScore = intent.getIntExtra("passNextLevelScore", passNextLevelScore);
        if (score < passNextLevelScore) {
            nextLevelText.setVisibility(View.GONE);
        }
        itemCount = intent.getIntExtra("count", itemCount);
        levelCount =  intent.getIntExtra("levelCount", levelCount);
        // At level 40 a passing score hides the unlock line, swaps the continue text for the
        // finish string and relabels the next button.
        if (levelCount == 40 && score >= passNextLevelScore) {
            nextLevelText.setVisibility(View.GONE);
            continueText.setText(getResources().getString(R.string.training_hue_finish));
            nextButton.setText(getResources().getString(R.string.next));
        }
        trueAnswerScore = intent.getIntExtra("trueAnswerScore", trueAnswerScore);
        falseAnswerScore = intent.getIntExtra("falseAnswerScore", falseAnswerScore);
        passNextLevelScore = intent.getIntExtra("passNextLevelScore", passNextLevelScore);
        duration = intent.getIntExtra("duration", duration) ;
        finishButton = (Button) findViewById(R.id.finish);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getResources().getDimension(R.dimen.hue_training_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text goes onto the same bitmap the ImageView already shows. Scores of zero or below
        // are drawn as "0" at half height; other scores sit at 11/20 of the height, 528 px on a
        // 960-px bitmap, above the label at 13/20, which is 624 px.
        if (score <= 0) {
            canvas.drawText("0", canvas.getWidth() / 2, canvas.getHeight() * 5 / 10, textPaint);
        } else {
            canvas.drawText(String.valueOf(score), canvas.getWidth() / 2, canvas.getHeight() * 11 / 20, textPaint);
        }
        canvas.drawText(getResources().getString(R.string.training_hue_point), canvas.getWidth() / 2, canvas.getHeight() * 13 / 20, textPaint);
        // Only a Russian locale gets the Russian sentence and every other language gets English.
        // The number is levelCount + 1 taken before any increment, so level 3 reads "Level 4".
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            nextLevelText.setGravity(Gravity.CENTER);
            nextLevelText.setText(Html.fromHtml("Вы разблокировали <b>Уровень " + (levelCount+1) +"</b>."));
        } else {
            nextLevelText.setGravity(Gravity.CENTER);
            nextLevelText.setText(Html.fromHtml("You have unlocked <b>Level " + (levelCount+1) +"</b>."));
        }
        finishButton.setOnClickListener(new FinishClickListener(this));
        if (score >= passNextLevelScore) {
            Intent i = new Intent();
            levelCount++;
            itemsInRow++;
            // Compound assignment casts the double product back to int by truncation: 100 becomes
            // 120, then 144, then 172 from 172.8, and 1000 becomes 1200.
            trueAnswerScore *= 1.2;
            falseAnswerScore *= 1.2;
            passNextLevelScore *= 1.2;
        } else {
            nextLevelText.setVisibility(View.GONE);
        }
        nextButton.setOnClickListener(new NextClickListener(this));
    }
}
