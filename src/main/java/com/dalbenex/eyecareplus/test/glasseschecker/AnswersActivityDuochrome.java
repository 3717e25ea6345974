/*
 * Shows the answer choices for the current duochrome plate, scores the tapped answer, then moves
 * on to the next plate, to an eye-closing dialog or to the result screen. onCreate reads the flow
 * flag from the intent, raises screen brightness and calls showQuestion for DuochromeState's
 * current questionIndex. Each button's listener calls recordAnswer in the acuity flow or
 * adjustGlassesCounter in the glasses flow, then navigateNext. Progress, the acuity tallies and
 * the close-eye pending flag live in the DuochromeState singleton, and the glasses tally lives in
 * the static GlassesCounter.count, so they outlive each activity, which finishes itself after
 * starting the next screen.
 */
package com.dalbenex.eyecareplus.test.glasseschecker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.CloseEyeDialog;
import com.dalbenex.eyecareplus.test.DialogDismissListener;
import com.dalbenex.eyecareplus.test.ReadyClickListener;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.Locale;

/**
 * Answer screen shared by the duochrome acuity test and the glasses checker. The "isGlassessTest"
 * extra sets glassesTest, which picks the flow. Progress across screens lives in the DuochromeState
 * singleton, so this activity keeps only per-screen state.
 */
public class AnswersActivityDuochrome extends BaseTestActivity {

    /**
     * Set in onCreate from the default locale; "ru" selects the Russian question key and any other
     * language the English one.
     */
    public String language;

    /**
     * Copy of DuochromeState.questionIndex taken in onCreate and again in navigateNext, which
     * branches on it.
     */
    public int testStep = 0;
    /**
     * Stays -1 unless onCreate is on the first plate and the lookup succeeds; a failed lookup
     * still passes -1 to showGlassesCount.
     */
    public int questionCount = -1;
    public Typeface typeface;

    /**
     * Bound in showQuestion; navigateNext disables clicks on all five, so a second tap during the
     * 100 or 500 ms delay cannot score again or start a second transition.
     */
    public Button answerBtn1, answerBtn2, answerBtn3, answerBtn4, answerBtn5;

    public LinearLayout answersLayout;

    /**
     * Set by showCloseEyeDialog and dismissed in onDestroy so the dialog does not outlive this
     * activity.
     */
    public Dialog eyeCloseDialog;

    /**
     * Read from the "isGlassessTest" extra; picks which tally method runs and is passed to
     * navigateNext as its branch flag.
     */
    public boolean glassesTest = false;
    /**
     * Set by navigateNext and forwarded as the "answerFromGlassess" extra so the next plate screen
     * stays in the glasses flow.
     */
    public boolean answerFromGlasses = false;


    @Override
    public AppItem getAppItem() {
        if (glassesTest) return AppItem.GLASSES_CHECKER;
        return AppItem.DUOCHROME_ACUITY;
    }


    @Override
    public void resetTestState() {
        // Clearing inProgress lets a plate screen's openAnswers launch an answers screen again
        // after the reset.
        DuochromeState.getInstance().inProgress = false;
        DuochromeState.getInstance().reset();
    }


    //maintain answer number
    public void navigateNext(Boolean answerFromGlassess) {
        // The empty catch swallows the failure when a button was never bound because showQuestion
        // threw before reaching it.
        try {
            answerBtn1.setClickable(false);
            answerBtn2.setClickable(false);
            answerBtn3.setClickable(false);
            answerBtn4.setClickable(false);
            answerBtn5.setClickable(false);
        } catch (Exception e) {
        }
        // Acuity flow over indices 0 to 5: indices 0, 1 and 2 advance to the next plate, 3 and 4
        // advance but may first show the close-eye dialog, and 5 or more opens the result screen.
        if (answerFromGlassess == false) {  //Test Duo Chrome
            answerFromGlasses = false;
            // The index comes from the singleton because each plate and answer screen is a fresh
            // activity instance.
            testStep = DuochromeState.getInstance().questionIndex;
            if (testStep < 3) {
                DuochromeState.getInstance().questionIndex = testStep + 1;
                // The 100 ms delay lets the pressed-button styling set by recordAnswer show before
                // the screen changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(AnswersActivityDuochrome.this, TestActivityDuochrome.class);
                            startActivity(intent);
                            intent.putExtra("answerFromGlassess", answerFromGlasses);
                            intent.putExtra("resultFor", AppItem.GLASSES_CHECKER);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 100);
            } else if (testStep < 5) {
                DuochromeState.getInstance().questionIndex = testStep + 1;
                // Example: at index 3 with the flag set, the index becomes 4 and the dialog
                // appears instead of a plate; the flag is then cleared, so the answer at index 4
                // goes straight to the next plate.
                if (DuochromeState.getInstance().closeEyeDialogPending) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                showCloseEyeDialog(AnswersActivityDuochrome.this);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 100);
                    // Cleared at once rather than inside the runnable, so every later answer is
                    // scored into the second-eye fields by recordAnswer.
                    DuochromeState.getInstance().closeEyeDialogPending = false;
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent(AnswersActivityDuochrome.this, TestActivityDuochrome.class);
                                intent.putExtra("answerFromGlassess", answerFromGlasses);
                                intent.putExtra("resultFor", AppItem.GLASSES_CHECKER);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 100);
                }
            } else {
                // Index reaches 5: the longer 500 ms delay precedes the result screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Resetting the index to 0 lets the next run of the test start from
                            // the first plate.
                            DuochromeState.getInstance().questionIndex = 0;
                            Intent s2Result = new Intent(AnswersActivityDuochrome.this, ResultActivity.class);
                            s2Result.putExtra("resultFor", AppItem.DUOCHROME_ACUITY);
                            startActivity(s2Result);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 500);
            }
        } else {    //Check Glasses
            // Glasses flow over indices 0 to 2: indices 0 and 1 advance to the next plate and
            // index 2 opens the result screen.
            answerFromGlasses = true;
            testStep = DuochromeState.getInstance().questionIndex;
            if (testStep < 2) {
                DuochromeState.getInstance().questionIndex = testStep + 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(AnswersActivityDuochrome.this, TestActivityDuochrome.class);
                            intent.putExtra("answerFromGlassess", answerFromGlasses);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 100);
            } else if (testStep == 2) {
                // After the third plate the net tally is sent to the result screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DuochromeState.getInstance().questionIndex = 0;
                            Intent s2Result = new Intent(AnswersActivityDuochrome.this, ResultActivity.class);
                            s2Result.putExtra("resultFor", AppItem.GLASSES_CHECKER);
                            // putExtra stores the int value itself, so zeroing the counter right
                            // after startActivity does not change what the result screen receives.
                            s2Result.putExtra("glassesAnswerCounter", GlassesCounter.count);
                            startActivity(s2Result);
                            // Zeroed so the static tally starts fresh for the next glasses run.
                            GlassesCounter.count = 0;
                            Log.i("After set zero", "" + GlassesCounter.count);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Builds a full-screen dialog that neither the back key nor a touch outside can cancel, so it
     * leaves only through its ready button or a dismissal; both are handed the activity through
     * ReadyClickListener and DialogDismissListener.
     */
    public static void showCloseEyeDialog(final AnswersActivityDuochrome activity) {
        activity.eyeCloseDialog = new CloseEyeDialog(activity, activity, R.style.Theme_CustomDialog);
        activity.eyeCloseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.eyeCloseDialog.setContentView(R.layout.close_your_eye_layout);
        activity.eyeCloseDialog.setCanceledOnTouchOutside(false);
        activity.eyeCloseDialog.setCancelable(false);
        activity.eyeCloseDialog.setOnDismissListener(new DialogDismissListener(activity));
        TextView readyButton = (TextView)
                activity.eyeCloseDialog.findViewById(R.id.close_your_eye_ready_button);
        readyButton.setTypeface(activity.typeface);
        readyButton.setOnClickListener(new ReadyClickListener(activity));
        // After showing, the window's current attributes are copied and only width and height are
        // changed to MATCH_PARENT.
        activity.eyeCloseDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = activity.eyeCloseDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    //show question
    public void showQuestion(final QuestionDuochrome question) {

        // Only four answers are placed on buttons; answerBtn5 keeps the text its layout gives it.
        // A list with fewer than four entries throws here, leaving later buttons without question
        // text.
        try {
            answerBtn1 = (Button) findViewById(R.id.answerBtn1);
            answerBtn2 = (Button) findViewById(R.id.answerBtn2);
            answerBtn3 = (Button) findViewById(R.id.answerBtn3);
            answerBtn4 = (Button) findViewById(R.id.answerBtn4);
            answerBtn5 = (Button) findViewById(R.id.answerBtn5);
            answerBtn1.setText(question.answers.get(0));
            answerBtn2.setText(question.answers.get(1));
            answerBtn3.setText(question.answers.get(2));
            answerBtn4.setText(question.answers.get(3));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // With no font loaded the buttons keep their default typeface.
        if (typeface != null) {
            answerBtn1.setTypeface(typeface);
            answerBtn2.setTypeface(typeface);
            answerBtn3.setTypeface(typeface);
            answerBtn4.setTypeface(typeface);
            answerBtn5.setTypeface(typeface);
        }

        // Every button follows the same pattern: score by flow, then navigate; navigateNext
        // disables all five buttons before any screen change.
        answerBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!glassesTest) {
                        recordAnswer(answerBtn1);
                    } else {
                        adjustGlassesCounter(answerBtn1);
                    }
                    navigateNext(glassesTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!glassesTest) {
                        recordAnswer(answerBtn2);
                    } else {
                        adjustGlassesCounter(answerBtn2);
                    }
                    navigateNext(glassesTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!glassesTest) {
                        recordAnswer(answerBtn3);
                    } else {
                        adjustGlassesCounter(answerBtn3);
                    }
                    navigateNext(glassesTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!glassesTest) {
                        recordAnswer(answerBtn4);
                    } else {
                        adjustGlassesCounter(answerBtn4);
                    }
                    navigateNext(glassesTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!glassesTest) {
                        recordAnswer(answerBtn5);
                    } else {
                        adjustGlassesCounter(answerBtn5);
                    }
                    navigateNext(glassesTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scores by matching the button text against localized strings, so it must equal the resource
     * text exactly. closeEyeDialogPending still being true means the close-eye dialog has not
     * shown yet, so the answer counts for the first eye; otherwise for the second. getText returns
     * a CharSequence, and a failed cast to String is caught below.
     */
    public void recordAnswer(Button button) {
        if (button != null) {
            try {
                //set clicked effect
                button.setBackgroundResource(R.drawable.ripple_blue_button);
                button.setTextColor(Color.WHITE);
                String answer = (String) button.getText();
                // "None of the above" is tallied as a count, so repeated choices add up, e.g. two
                // such answers before the dialog give firstNoneCount 2.
                if(answer.equals(getResources().getString(R.string.test_central_vision_answer_non_of_above))){
                    if(DuochromeState.getInstance().closeEyeDialogPending){
                        ++DuochromeState.getInstance().firstNoneCount;
                    }
                    else {
                        ++DuochromeState.getInstance().secondNoneCount;
                    }
                } else if (answer.equals(getResources().getString(R.string.test_duochrome_answer_blurry_green)) ||
                        answer.equals(getResources().getString(R.string.test_duochrome_answer_blurry_yellow)) ||
                        answer.equals(getResources().getString(R.string.test_duochrome_answer_clear_red))) {
                    // Blurry green, blurry yellow and clear red all set the same blurry flag, and
                    // once set it stays true for later answers.
                    if (DuochromeState.getInstance().closeEyeDialogPending) {
                        DuochromeState.getInstance().blurryAnswerFirst = true;
                    } else {
                        DuochromeState.getInstance().blurryAnswerSecond = true;
                    }
                } else {
                    // Clear green, clear yellow and blurry red set the clear flag; text matching
                    // none of the nine strings changes nothing.
                    if (answer.equals(getResources().getString(R.string.test_duochrome_answer_clear_green)) ||
                            answer.equals(getResources().getString(R.string.test_duochrome_answer_clear_yellow)) ||
                            answer.equals(getResources().getString(R.string.test_duochrome_answer_blurry_red))) {
                        if (DuochromeState.getInstance().closeEyeDialogPending) {
                            DuochromeState.getInstance().clearAnswerFirst = true;
                        } else {
                            DuochromeState.getInstance().clearAnswerSecond = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keeps a net score: blurry green or clear red adds 1, clear green or blurry red subtracts 1,
     * and "none of the above" or a yellow answer leaves it as is. Example: blurry green, clear
     * red, then clear green across the three plates gives 1 + 1 - 1 = 1.
     */
    public void adjustGlassesCounter(Button button) {
        if (button != null) {
            try {
                //set clicked effect
                button.setBackgroundResource(R.drawable.ripple_blue_button);
                button.setTextColor(Color.WHITE);
                String answer = (String) button.getText();
                if(answer.equals(getResources().getString(R.string.test_central_vision_answer_non_of_above))){
                    GlassesCounter.count = GlassesCounter.count + 0;
                }
                else if (answer.equals(getResources().getString(R.string.test_duochrome_answer_blurry_green)) ||
                        answer.equals(getResources().getString(R.string.test_duochrome_answer_clear_red))) {
                    ++GlassesCounter.count;
                } else if (answer.equals(getResources().getString(R.string.test_duochrome_answer_clear_green)) ||
                        answer.equals(getResources().getString(R.string.test_duochrome_answer_blurry_red))) {
                    --GlassesCounter.count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_duochrome);
        int brightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        float brightnessValue = layout.screenBrightness;
        // Divides the 0 to 255 setting into the window's 0 to 1 fraction, so 255 gives full
        // brightness and 128 about 0.5.
        layout.screenBrightness = brightness * 1.0f / 255;
        window.setAttributes(layout);
        typeface = FontManager.getInstance().getTypeface();
        glassesTest = getIntent().getBooleanExtra("isGlassessTest", false);
        //getting current language
        try {
            language = Locale.getDefault().getLanguage();
            // Marks the answers screen as open; openAnswers on the plate screen checks this before
            // launching another.
            DuochromeState.getInstance().inProgress = true;

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Question count lookup and showGlassesCount run only on the first plate of a run.
        if (DuochromeState.getInstance().questionIndex == 0) {
            try {
                //parse to get number of question
                if (language.equalsIgnoreCase("ru")) {
                    this.questionCount = AppConfig.getInstance().getQuestionResourceId(AppItem.DUOCHROME_ACUITY, "question_ru");
                } else {
                    this.questionCount = AppConfig.getInstance().getQuestionResourceId(AppItem.DUOCHROME_ACUITY, "question_en");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showGlassesCount(this.questionCount);
        }

        testStep = DuochromeState.getInstance().questionIndex;

        TextView questionText = (TextView) findViewById(R.id.questionText);

        questionText.setTypeface(FontManager.getInstance().getQuestionTypeface());

        answersLayout = (LinearLayout) findViewById(R.id.answersLayout);

        // Swiping right returns to the plate without changing questionIndex, so the same plate
        // shows again; no extras are added, so the plate screen uses its default flow flags.
        answersLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeRight() {
                    Intent intent = new Intent(AnswersActivityDuochrome.this, TestActivityDuochrome.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
                    finish();
            }
        });
        try {
            // An index past the end of the question list throws here and is caught, leaving the
            // buttons unbound.
            showQuestion(DuochromeState.getInstance().questions.get(DuochromeState.getInstance().questionIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears inProgress so the next plate screen can open an answers screen.
        DuochromeState.getInstance().inProgress = false;
        if (eyeCloseDialog != null) eyeCloseDialog.dismiss();
    }
}
