/*
 * Shows one duochrome plate: it colors the upper and lower halves from the current question and
 * writes the question text on both. onCreate loads configuration, raises brightness, reads the
 * flow flags, paints the plate for DuochromeState's questionIndex and posts a TestTimeout five
 * seconds later; a left swipe calls openAnswers. openAnswers launches the answers screen only
 * while DuochromeState.inProgress is false and sets it first, so repeated calls launch at most one
 * screen until the flag is cleared. onDestroy removes pending callbacks and clears the flag.
 */
package com.dalbenex.eyecareplus.test.glasseschecker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.TestTimeout;
import com.dalbenex.eyecareplus.test.ConfigLoader;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

import org.json.JSONException;

public class TestActivityDuochrome extends BaseTestActivity {

    public TextView primaryText, secondaryText;
    public RelativeLayout upperLayout, footerLayout;
    public LinearLayout mainLayout;
    public Handler handler;
    public boolean glassesTest = false;
    /**
     * Set from the "answerFromGlassess" extra that the answers screen sends after a glasses
     * answer.
     */
    public boolean answerFromGlasses = false;

    @Override
    public AppItem getAppItem() {
        if (glassesTest) return AppItem.GLASSES_CHECKER;
        return AppItem.DUOCHROME_ACUITY;
    }

    @Override
    public void resetTestState() {
        DuochromeState.getInstance().inProgress = false;
        DuochromeState.getInstance().reset();
    }

    public static void openAnswers(final TestActivityDuochrome activity) {
        // The answers screen sends only answerFromGlassess when moving to the next glasses plate,
        // so this keeps the glasses flow even without the isGlassessTest extra.
        if (activity.answerFromGlasses) activity.glassesTest = true;
        try {
            if (!DuochromeState.getInstance().inProgress) {
                DuochromeState.getInstance().inProgress = true;
                Intent intent =
                        new Intent(activity, AnswersActivityDuochrome.class);
                intent.putExtra("isGlassessTest", activity.glassesTest);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * colors.get(0) paints the upper half and colors.get(1) the footer; anything other than
     * "yellow" or "green" in any case becomes red. Fewer than two colors throws, is caught and
     * leaves the text unset.
     */
    public final void showPlate(QuestionDuochrome question) {
        try {
            String upperColor = question.colors.get(0);
            String footerColor = question.colors.get(1);
            if (upperColor.equalsIgnoreCase("yellow")) {
                upperLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_yellow));
            } else if (upperColor.equalsIgnoreCase("green")) {
                upperLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_green));
            } else {
                upperLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_red));
            }
            if (footerColor.equalsIgnoreCase("yellow")) {
                footerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_yellow));
            } else if (footerColor.equalsIgnoreCase("green")) {
                footerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_green));
            } else {
                footerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.duochrome_red));
            }
            // The same text is set on both halves.
            primaryText.setText(question.text);
            secondaryText.setText(question.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_duochrome);
        LoadingHelper.showLoading(this, 0, getResources().getString(R.string.loading));
        try {
            // A JSON failure is only logged and the screen continues with whatever configuration
            // is already loaded.
            ConfigLoader.load(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int brightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        float brightnessValue = layout.screenBrightness;
        layout.screenBrightness = brightness * 1.0f / 255;
        window.setAttributes(layout);
        // Without the isGlassessTest extra, glassesTest is true only when the "appItem" extra
        // equals GLASSES_CHECKER; a missing extra gives null and so false.
        glassesTest = getIntent().getBooleanExtra("isGlassessTest", AppItem.GLASSES_CHECKER == getIntent().getSerializableExtra("appItem"));
        answerFromGlasses = getIntent().getBooleanExtra("answerFromGlassess", false);

        mainLayout = (LinearLayout) findViewById(R.id.testMainLayout);
        mainLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeLeft() {
                openAnswers(TestActivityDuochrome.this);
            }
        });
        upperLayout = (RelativeLayout) findViewById(R.id.upperLayout);
        footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);
        primaryText = (TextView) findViewById(R.id.TextView1);
        secondaryText = (TextView) findViewById(R.id.TextView2);

        try {
            showPlate(DuochromeState.getInstance().questions.get(DuochromeState.getInstance().questionIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One handler per instance, and the five-second timeout is posted only when it is created.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new TestTimeout(this), 5000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback, including the TestTimeout, so it cannot
            // run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        DuochromeState.getInstance().inProgress = false;
    }
}
