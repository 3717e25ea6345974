/*
 * Runs a visual acuity test for two eyes, one after the other. Symbols are drawn at physical sizes
 * in millimetres, taken in order from acuityScoreMap: letter and number types are drawn as text,
 * and other types as a scaled drawable. Answers arrive as local broadcasts. A correct answer moves
 * to a smaller size. Wrong answers end the eye's run, or get a retry at the smallest sizes.
 * advanceTest records the first eye in leftEyeResult, shows a close-eye dialog, and after the
 * second eye sends both scores to ResultActivity. A two-second timer opens the instructions if no
 * answer comes.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.CloseEyeDialog;
import com.dalbenex.eyecareplus.test.InstructionFragment;
import com.dalbenex.eyecareplus.test.Optotype;
import com.dalbenex.eyecareplus.test.ReadyClickListener;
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

public class TestActivityVisual extends BaseTestActivity {

    public TextView testTextView;
    public ImageView testImageView;
    public Typeface testTypeface;
    public DisplayMetrics displayMetrics;
    public String objectType;
    public ArrayList<Optotype> testItems;
    public Dialog closeEyeDialog;
    public RelativeLayout mainLayout;
    /**
     * Both results hold decimal scores from acuityScoreMap. leftEyeResult stays null until the
     * first eye's run ends, and advanceTest uses that null to tell which eye just finished.
     */
    public Float rightEyeResult;
    public Float leftEyeResult;
    /**
     * Indexes both acuitySizes and testItems, so testItems needs at least as many entries as
     * acuitySizes has, which is ten.
     */
    public int currentIndex;
    public ArrayList<Float> acuitySizes;
    public Optotype currentItem;
    /**
     * While true, the timeout may open the instructions. Swiping, showing instructions and the
     * close-eye dialog clear it, and each new symbol sets it again.
     */
    public boolean awaitingAnswer = true;
    /**
     * Counts wrong answers at the current size; a correct answer resets it to zero.
     */
    public int attemptCount;
    public Handler handler;
    public Runnable timeoutRunnable;

    public TestActivityVisual() {
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.VISUAL_ACUITY;
    }

    /**
     * Shows testItems[currentIndex] at acuitySizes[currentIndex] millimetres and restarts the
     * timeout. After a wrong answer testItems is shuffled first, so the retry may show a different
     * symbol at the same size.
     */
    public void showCurrentOptotype() {
        awaitingAnswer = true;
        currentItem = testItems.get(currentIndex);
        Log.d("vision", "" + acuityScoreMap.get(acuitySizes.get(currentIndex)));
        if (objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.LETTER.name()) || objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.NUMBER.name())) {
            testTextView.setText(currentItem.name);
            // The millimetre size is converted to px, using the screen's xdpi, and then divided by
            // density. For example, 7.0 mm at xdpi 420 is about 115.7 px, and with density 2.625
            // the value passed is about 44.1. setTextSize reads it as dp, so the font scale does
            // not apply.
            testTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, acuitySizes.get(currentIndex), getResources().getDisplayMetrics())) / displayMetrics.density);
            testTextView.setTypeface(testTypeface);
        } else {
            testTextView.setVisibility(View.GONE);
            testImageView.setVisibility(View.VISIBLE);
            // Looks up the drawable by the name type_name, built from the item, in this app's
            // package.
            int stIdx = getResources().getIdentifier(currentItem.type + "_" + currentItem.name, "drawable", getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), stIdx);
            // Width and height come from the same millimetre value, so the image is a square of
            // that physical size. The cast drops the fraction, so 115.7 px becomes 115.
            int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, acuitySizes.get(currentIndex), getResources().getDisplayMetrics()));
            int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, acuitySizes.get(currentIndex), getResources().getDisplayMetrics()));
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
            testImageView.setImageBitmap(resizedBitmap);
        }

        // Clearing first keeps one pending timeout, so one posted for an earlier symbol cannot
        // fire early.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 2000);
    }

    @Override
    public void onSetupComplete() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_visual_acuity);
        // The keys keep the map's insertion order, 7.0 mm down to 0.7 mm. Index 0 is the largest
        // symbol (score 0.1) and index 9 the smallest (score 1.0).
        acuitySizes = new ArrayList<>(acuityScoreMap.keySet());
        displayMetrics = getResources().getDisplayMetrics();

        objectType = getIntent().getStringExtra("objectType");
        AppConfig appConfig = AppConfig.getInstance();
        ConfigLoader configLoader = new ConfigLoader();
        // A JSONException here is only printed.
        try {
            testItems = configLoader.load(this, objectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The setting is on a 0 to 255 scale and is divided by 255 into the 0 to 1 range the
        // window expects; 204 gives 0.8.
        int maxBrightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        float screenBrightness = localLayoutParams.screenBrightness;
        int brightnessbar = maxBrightness;
        localLayoutParams.screenBrightness = (float) (brightnessbar * 1.0) / 255.0F;
        localWindow.setAttributes(localLayoutParams);


        FontManager fontManager = FontManager.getInstance();
        testTypeface = fontManager.getTestTypeface();

        testTextView = (TextView) findViewById(R.id.testImage);
        testImageView = (ImageView) findViewById(R.id.newTestImage);

        mainLayout = (RelativeLayout) findViewById(R.id.testMainLayout);
        // A swipe stops waiting for an answer and shows the instructions.
        mainLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipe() {
                awaitingAnswer = false;
                showInstructions(TestActivityVisual.this);
            }

        });
        handler = new Handler();
        // The flag check matters because advanceTest clears awaitingAnswer without removing a run
        // that is already posted.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    if (awaitingAnswer) {
                        showInstructions(TestActivityVisual.this);
                    }
                }

            }
        };
        // onResume follows and posts the same timeout again; its removeCallbacks keeps only one
        // pending.
        showCurrentOptotype();
    }

    /**
     * While paused, answers are not handled and the timeout cannot fire.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(timeoutRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(answerReceiver, new IntentFilter("answer"));
        handler.removeCallbacks(timeoutRunnable);
        // Re-armed only if an answer is still expected, so coming back while the close-eye dialog
        // or the instructions are up does not open the instructions again.
        if (awaitingAnswer) {
            handler.postDelayed(timeoutRunnable, 2000);
        }
    }

    /**
     * Handles local broadcasts with action "answer". The boolean extra "answer" says whether the
     * reply was correct, and a missing extra counts as wrong.
     */
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean answer = intent.getBooleanExtra("answer", false);
            if (answer) {
                // At the last size, 0.7 mm with score 1.0, the eye is finished instead of moving
                // on.
                if (currentIndex < acuitySizes.size() - 1) {
                    currentIndex++;
                    attemptCount = 0;
                    showCurrentOptotype();
                } else {
                    advanceTest(TestActivityVisual.this);
                }
            } else {
                attemptCount++;
                // Smaller optotypes tolerate extra wrong answers before the result is fixed
                int allowedIncorrectAttempts = 0;
                float currentAcuity = acuitySizes.get(currentIndex);
                float acuityScore = acuityScoreMap.get(currentAcuity);

                // Sizes scoring up to 0.6 allow no retry, so the first wrong answer ends the run.
                // 1.0 mm (0.7) and 0.9 mm (0.8) allow one retry. 0.8 mm (0.9) and 0.7 mm (1.0)
                // allow two, so the third wrong answer there ends it.
                if (acuityScore >= 0.7f && acuityScore < 0.9f) {
                    allowedIncorrectAttempts = 1;
                } else if (acuityScore >= 0.9f) {
                    allowedIncorrectAttempts = 2;
                }

                if (attemptCount <= allowedIncorrectAttempts) {
                    Collections.shuffle(testItems);
                    showCurrentOptotype();
                } else {
                    advanceTest(TestActivityVisual.this);
                }
            }
        }
    };

    /**
     * The eye's score is the score for the size at currentIndex, the last size shown, whether the
     * run ended on a correct answer at 0.7 mm or on too many wrong answers. The first call stores
     * leftEyeResult and opens the dialog; the second stores rightEyeResult and starts
     * ResultActivity.
     */
    public static void advanceTest(TestActivityVisual activity) {
        if (activity.leftEyeResult == null) {
            activity.leftEyeResult = acuityScoreMap.get(activity.acuitySizes.get(activity.currentIndex));
            // Reset so the second eye starts again at the largest size, 7.0 mm.
            activity.currentIndex = 0;
            // Cleared so a timeout still posted for the last symbol does nothing while the dialog
            // is open.
            activity.awaitingAnswer = false;
            activity.closeEyeDialog = new CloseEyeDialog(activity, activity, R.style.Theme_CustomDialog);
            activity.closeEyeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            activity.closeEyeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.closeEyeDialog.setContentView(R.layout.close_your_eye_layout);

            // With both turned off, the dialog can only be left through the ready button's
            // listener.
            activity.closeEyeDialog.setCanceledOnTouchOutside(false);
            activity.closeEyeDialog.setCancelable(false);

            TextView readyButton = (TextView) activity.closeEyeDialog.findViewById(R.id.close_your_eye_ready_button);
            readyButton.setTypeface(FontManager.getInstance().getButtonTypeface());
            readyButton.setOnClickListener(new ReadyClickListener(activity));


            activity.closeEyeDialog.show();
            // Once the dialog is showing, its window attributes are copied and widened to fill the
            // screen in both directions.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = activity.closeEyeDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(layoutParams);


        } else {
            activity.rightEyeResult = acuityScoreMap.get(activity.acuitySizes.get(activity.currentIndex));
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("right_eye_result", activity.rightEyeResult);
            intent.putExtra("left_eye_result", activity.leftEyeResult);
            intent.putExtra("resultFor", AppItem.VISUAL_ACUITY);
            IntentHelper.handOnScreeningSession(activity.getIntent(), intent);
            activity.startActivity(intent);
            // Finishing removes this test from the back stack, so going back from the results does
            // not return here.
            activity.finish();
        }
    }

    /**
     * Each call adds a new InstructionFragment to fragment_container instead of replacing an
     * earlier one. Clearing the flag also stops the timeout from acting.
     */
    public static void showInstructions(TestActivityVisual activity) {
        activity.awaitingAnswer = false;
        InstructionFragment instructionFragment = new InstructionFragment();
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, instructionFragment);
        transaction.commit();

        // The question text is set only while the first size is on screen.
        if (activity.currentIndex == 0) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            // Russian locales get "question_ru"; every other language falls back to "question_en".
            String questionKey = "ru".equalsIgnoreCase(language) ? "question_ru" : "question_en";
            AppConfig appConfig = AppConfig.getInstance();
            String question = appConfig.getConfigValue(AppItem.VISUAL_ACUITY, questionKey);
            activity.setQuestion(question);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, the timeout included,
            // before the handler is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Maps symbol size in millimetres to a decimal acuity score. The insertion order, largest
     * first, sets the test order through acuitySizes, so a new entry must go in at its place by
     * size.
     */
    public static final Map<Float, Float> acuityScoreMap;
    static {
        Map<Float, Float> aMap = new LinkedHashMap<>();
        aMap.put(7.0f, 0.1f);
        aMap.put(3.5f, 0.2f);
        aMap.put(2.3f, 0.3f);
        aMap.put(1.8f, 0.4f);
        aMap.put(1.4f, 0.5f);
        aMap.put(1.2f,0.6f);
        aMap.put(1.0f, 0.7f);
        aMap.put(0.9f, 0.8f);
        aMap.put(0.8f, 0.9f);
        aMap.put(0.7f, 1.0f);

        acuityScoreMap = Collections.unmodifiableMap(aMap);

    }


}
