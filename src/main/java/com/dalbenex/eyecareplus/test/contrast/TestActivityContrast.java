/*
 * Runs a contrast test on one eye and then the other, showing items from ConfigLoader in lighter
 * and lighter grays taken from contrastLevels. Each item stays for 3 s, or until a swipe, and then
 * showQuestion adds an InstructionFragment; the answer arrives as a local broadcast with action
 * "answer". A right answer moves up one gray level, and a wrong one reshuffles the items and
 * retries the same level until the level's allowance runs out. onEyeFinished stores the level
 * reached, shows a close-eye dialog after the first eye and sends both scores to ResultActivity
 * after the second. currentIndex, canAdvance, wrongCount and rightValue carry the state across
 * these steps.
 */
package com.dalbenex.eyecareplus.test.contrast;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.CloseEyeDialog;
import com.dalbenex.eyecareplus.test.InstructionFragment;
import com.dalbenex.eyecareplus.test.ReadyClickListener;
import com.dalbenex.eyecareplus.test.Optotype;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.test.ConfigLoader;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapters.ObjectTypeRecyclerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class TestActivityContrast extends BaseTestActivity {

    /**
     * The LinkedHashMap keeps insertion order, which colorKeys relies on: index 0 is black at
     * 0.05, and each of the 16 keys is a lighter gray whose value is 0.15 higher, up to #fefefe at
     * 2.3.
     */
    public static final Map<String, Float> contrastLevels;
    static {
        // Create an ordered map (e.g., LinkedHashMap) to store the key-value pairs.
        Map<String, Float> map = new LinkedHashMap<>();

        // Populate the map with the corresponding values.
        map.put("#000000", 0.05f);
        map.put("#494949", 0.2f);
        map.put("#818181", 0.35f);
        map.put("#a8a8a8", 0.5f);
        map.put("#c0c0c0", 0.65f);
        map.put("#d2d2d2", 0.8f);
        map.put("#dfdfdf", 0.95f);
        map.put("#e9e9e9", 1.1f);
        map.put("#efefef", 1.25f);
        map.put("#f4f4f4", 1.4f);
        map.put("#f7f7f7", 1.55f);
        map.put("#fafafa", 1.7f);
        map.put("#fbfbfb", 1.85f);
        map.put("#fcfcfc", 2.0f);
        map.put("#fdfdfd", 2.15f);
        map.put("#fefefe", 2.3f);

        // Make the map unmodifiable.
        contrastLevels = Collections.unmodifiableMap(map);
    }

    public ArrayList<Optotype> testItems;
    public ArrayList<String> colorKeys;
    public Optotype currentItem;
    /**
     * currentIndex indexes both colorKeys and testItems, so testItems needs at least as many
     * entries as there are levels reached.
     */
    public int currentIndex = 0;
    public String objectType;
    /**
     * Set true each time an item is shown and false once the question is shown or the user swipes,
     * so a late timer cannot show the question twice.
     */
    public boolean canAdvance = true;

    public RelativeLayout mainLayout;
    public TextView letterView;
    public ImageView shapeImage;
    public Typeface typeface;
    public Handler timerHandler;
    public Runnable advanceRunnable;

    /**
     * Counts wrong answers at the current level only; a right answer resets it.
     */
    public int wrongCount = 0;

    public Dialog closeEyeDialog;
    /**
     * rightValue still null means the first eye is being tested; once set, the next onEyeFinished
     * call finishes the test.
     */
    public Float rightValue;
    public Float leftValue;
    public int leftEyeResult;
    public int rightEyeResult;

    /**
     * Registered only between onResume and onPause, so no answers are handled while paused.
     */
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as a wrong answer.
            boolean answer = intent.getBooleanExtra("answer", false);
            if (answer) {
                // The last index is 15; a right answer there ends the eye at the lightest level.
                if (currentIndex < colorKeys.size() - 1) {
                    currentIndex++;
                    wrongCount = 0;
                    showCurrentImage();
                } else {
                    onEyeFinished(TestActivityContrast.this);
                }
            } else {
                wrongCount++;
                String key = colorKeys.get(currentIndex);
                float contrast = contrastLevels.get(key);
                // The allowance grows with the level: below 0.7 none, 0.7 up to 1.5 one, and 1.5
                // or more two. At #d2d2d2 (0.8) the first wrong answer retries and the second ends
                // the eye; at #818181 (0.35) the first wrong answer ends it.
                int allowedWrong = 0;
                if (contrast >= 0.7 && contrast < 1.5) {
                    allowedWrong = 1;
                } else if (contrast >= 1.5) {
                    allowedWrong = 2;
                }
                if (wrongCount <= allowedWrong) {
                    // The shuffle changes which item sits at currentIndex, so the retry usually
                    // shows a different item at the same gray.
                    Collections.shuffle(testItems);
                    showCurrentImage();
                } else {
                    onEyeFinished(TestActivityContrast.this);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(answerReceiver, new IntentFilter("answer"));
        // Removing first keeps a resume from scheduling the timer twice, and the canAdvance check
        // stops it from coming back after the question was already shown.
        timerHandler.removeCallbacks(advanceRunnable);
        if (canAdvance) {
            timerHandler.postDelayed(advanceRunnable, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 3 s timer so it cannot fire while the activity is paused.
        timerHandler.removeCallbacks(advanceRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_contrast);
        // Copying keySet keeps the map's order, so colorKeys.get(i) is the i-th gray level.
        colorKeys = new ArrayList<>(contrastLevels.keySet());

        // Read the object type as a string.
        objectType = getIntent().getStringExtra("objectType");

        try {
            // objectType selects which item set ConfigLoader returns.
            testItems = ConfigLoader.loadItems(this, objectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int loadBrightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightness = layoutParams.screenBrightness;
        // As in the color test, the 0–255 setting becomes a 0–1 fraction, e.g. 255 gives 1.0.
        layoutParams.screenBrightness = (float) loadBrightness / 255;
        window.setAttributes(layoutParams);

        typeface = FontManager.getInstance().getDefaultTypeface();
        letterView = (TextView) findViewById(R.id.testImage);
        letterView.setTypeface(FontManager.getInstance().getDefaultTypeface());

        shapeImage = (ImageView) findViewById(R.id.newTestImage);
        mainLayout = (RelativeLayout) findViewById(R.id.testMainLayout);
        mainLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipe() {
                // A swipe skips the rest of the 3 s wait.
                canAdvance = false;
                showQuestion(TestActivityContrast.this);
            }
        });

        timerHandler = new Handler();
        advanceRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable checks canAdvance again because a swipe may already have shown the
                // question.
                if (canAdvance) {
                    showQuestion(TestActivityContrast.this);
                }
            }
        };

        showCurrentImage();
    }

    public void showCurrentImage() {
        canAdvance = true;
        currentItem = testItems.get(currentIndex);
        String colorKey = colorKeys.get(currentIndex);
        Log.d("vision", "" + contrastLevels.get(colorKey));

        // Letters and numbers are shown as text, other object types as tinted images.
        if (objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.LETTER.name()) ||
                objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.NUMBER.name())) {
            letterView.setText(currentItem.name);
            // Letters and numbers take the gray directly as their text color.
            letterView.setTextColor(Color.parseColor(colorKey));
            letterView.setTypeface(typeface);
        } else {
            letterView.setVisibility(View.GONE);
            shapeImage.setVisibility(View.VISIBLE);
            // The drawable name is built from the item's type and name, e.g. type x and name y
            // looks up drawable x_y; getIdentifier returns 0 when no drawable has that name.
            String resourceName = currentItem.type + "_" + currentItem.name;
            int drawableId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            shapeImage.setBackgroundResource(drawableId);
            // SRC_ATOP paints the gray only over the drawable's opaque pixels, keeping the shape's
            // outline.
            shapeImage.getBackground().setColorFilter(Color.parseColor(colorKey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        // Restarts the 3 s wait for the new item, dropping any earlier pending run.
        timerHandler.removeCallbacks(advanceRunnable);
        timerHandler.postDelayed(advanceRunnable, 3000);
    }

    public static void showQuestion(TestActivityContrast ac) {
        ac.canAdvance = false;
        InstructionFragment instructionFragment = new InstructionFragment();
        FragmentTransaction transaction = ac.getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, instructionFragment);
        transaction.commit();
        // The question text is only shown at the first level of each eye, since onEyeFinished
        // resets currentIndex to 0 between eyes.
        if (ac.currentIndex == 0) {
            // Use the device language to pick the question
            String localeLang = Locale.getDefault().getLanguage();
            // Any device language other than Russian gets the English question.
            String questionKey = "ru".equalsIgnoreCase(localeLang) ? "question_ru" : "question_en";
            ac.displayQuestion(AppConfig.getInstance().getQuestion(AppItem.CONTRAST_SENSITIVITY, questionKey));
        }
    }

    public static void onEyeFinished(TestActivityContrast ac) {
        if (ac.rightValue == null) {
            // Stores the level at which the first eye stopped, whether that is the last level
            // passed or the level failed.
            ac.rightValue = contrastLevels.get(ac.colorKeys.get(ac.currentIndex));
            // Resetting to 0 makes the second eye start again at black.
            ac.currentIndex = 0;
            ac.canAdvance = false;
            ac.closeEyeDialog = new CloseEyeDialog(ac, ac, R.style.Theme_CustomDialog);
            ac.closeEyeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ac.closeEyeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ac.closeEyeDialog.setContentView(R.layout.close_your_eye_layout);
            ac.closeEyeDialog.setCanceledOnTouchOutside(false);
            // Neither back nor a touch outside closes the dialog; only the ready button's listener
            // is wired up.
            ac.closeEyeDialog.setCancelable(false);
            TextView readyBtn = ac.closeEyeDialog.findViewById(R.id.close_your_eye_ready_button);
            readyBtn.setTypeface(FontManager.getInstance().getButtonTypeface());
            readyBtn.setOnClickListener(new ReadyClickListener(ac));
            ac.closeEyeDialog.show();
            // The size is set after show so that the dialog fills the whole screen.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = ac.closeEyeDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } else {
            ac.leftValue = contrastLevels.get(ac.colorKeys.get(ac.currentIndex));
            Intent intent = new Intent(ac, ResultActivity.class);
            // Each score is the level value times 100, halved and truncated: 0.8 gives 40, and 2.3
            // gives 115, which is capped to 100 below; only 2.15 and 2.3 go over 100.
            ac.rightEyeResult = (int)((ac.leftValue * 100) / 2);
            ac.leftEyeResult = (int)((ac.rightValue * 100) / 2);
            if (ac.leftEyeResult > 100) {
                ac.leftEyeResult = 100;
            }
            if (ac.rightEyeResult > 100) {
                ac.rightEyeResult = 100;
            }
            intent.putExtra("right_eye_result", ac.rightEyeResult);
            intent.putExtra("left_eye_result", ac.leftEyeResult);
            intent.putExtra("resultFor", AppItem.CONTRAST_SENSITIVITY);
            IntentHelper.handOnScreeningSession(ac.getIntent(), intent);
            ac.startActivity(intent);
            ac.finish();
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.CONTRAST_SENSITIVITY;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            // Passing null removes every pending callback, including advanceRunnable, so nothing
            // fires after destroy.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        super.onDestroy();
    }
}
