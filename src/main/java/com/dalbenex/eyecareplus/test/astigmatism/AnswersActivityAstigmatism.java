/*
 * Shows the astigmatism answer buttons and stores each choice in the AstigmatismState singleton.
 * It then moves to the next step: another TestActivityAstigmatism round, the close-your-eye
 * dialog, or ResultActivity. sequenceIndex in that state counts the steps taken. pendingDialog
 * decides whether an answer counts toward the dialog counters or the plain ones. A tap runs
 * recordAnswer before goToNextStep. This order matters because recordAnswer reads pendingDialog
 * and goToNextStep may clear it.
 */
package com.dalbenex.eyecareplus.test.astigmatism;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.CloseEyeDialog;
import com.dalbenex.eyecareplus.test.ReadyClickListener;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.Locale;

/**
 * Answer screen for one astigmatism step. Progress lives in the shared AstigmatismState, so this
 * activity and TestActivityAstigmatism can be recreated on every step without losing counts.
 */
public class AnswersActivityAstigmatism extends BaseTestActivity {

    /**
     * The CloseEyeDialog built by showCloseYourEyeDialog; onDestroy dismisses it when it is set.
     */
    public Dialog dialog;
    /**
     * Stays -1 unless onCreate resolves a question resource on the first step.
     */
    public int questionId = -1;
    /**
     * Local copy of AstigmatismState.sequenceIndex, refreshed in onCreate and goToNextStep.
     */
    public int questionIndex = 0;
    /**
     * Set only when the close-your-eye dialog is built; it is the dialog's ready button.
     */
    public TextView readyButton;
    public LinearLayout answersLayout;
    public String language;
    public Typeface typeface;
    public Button blurryAnswerButton;
    public Button noneOfAboveButton;

    @Override
    public AppItem getAppItem() {
        return AppItem.ASTIGMATISM;
    }

    @Override
    public void resetState() {
        // answersOpen is cleared explicitly before reset() runs on the shared state.
        AstigmatismState.getInstance().answersOpen = false;
        AstigmatismState.getInstance().reset();
    }

    /**
     * Branches on sequenceIndex. Below 1, it increments the index and opens a new test round. From
     * 1 to 2, it increments the index and shows the dialog when pendingDialog is set, otherwise a
     * test round. From 3 up, it opens ResultActivity and leaves the index unchanged. For example,
     * indices 0, 1 and 2 each lead back to a test or the dialog, so the fourth answer screen
     * (index 3) ends in the result.
     */
    public void goToNextStep() {
        try {
            // Disabling both buttons stops a second tap during the posted delay from recording or
            // advancing again.
            blurryAnswerButton.setClickable(false);
            noneOfAboveButton.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        questionIndex = AstigmatismState.getInstance().sequenceIndex;
        if (questionIndex < 1) {
            AstigmatismState.getInstance().sequenceIndex = questionIndex + 1;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        Intent intent = new Intent(AnswersActivityAstigmatism.this, TestActivityAstigmatism.class);
                        IntentHelper.handOnScreeningSession(getIntent(), intent);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } else if (questionIndex < 3) {
            AstigmatismState.getInstance().sequenceIndex = questionIndex + 1;
            if (AstigmatismState.getInstance().pendingDialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            showCloseYourEyeDialog(AnswersActivityAstigmatism.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 100);
                // Cleared at once, before the delayed dialog shows, so later answers go to the
                // plain counters unless the flag is set again.
                AstigmatismState.getInstance().pendingDialog = false;
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            Intent intent = new Intent(AnswersActivityAstigmatism.this, TestActivityAstigmatism.class);
                            IntentHelper.handOnScreeningSession(getIntent(), intent);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        Intent intent = new Intent(AnswersActivityAstigmatism.this, ResultActivity.class);
                        IntentHelper.handOnScreeningSession(getIntent(), intent);
                        // resultFor names ASTIGMATISM as the test whose result ResultActivity
                        // displays.
                        intent.putExtra("resultFor", AppItem.ASTIGMATISM);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    /**
     * Uses answerBtn1 and answerBtn4 only. The texts set here are the same strings recordAnswer
     * compares against, so changing either resource changes which counter a tap updates.
     */
    public void setupAnswerButtons() {
        try {
            blurryAnswerButton = (Button) findViewById(R.id.answerBtn1);
            noneOfAboveButton = (Button) findViewById(R.id.answerBtn4);

            blurryAnswerButton.setText(R.string.test_astigmatism_answer_blurry);
            noneOfAboveButton.setText(R.string.test_astigmatism_answer_non_of_above);
        } catch (Exception e) {
            e.printStackTrace();
        }

        blurryAnswerButton.setTypeface(typeface);
        noneOfAboveButton.setTypeface(typeface);

        blurryAnswerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    // recordAnswer must come first, because it reads pendingDialog, which
                    // goToNextStep may clear.
                    recordAnswer(blurryAnswerButton);
                    goToNextStep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        noneOfAboveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    recordAnswer(noneOfAboveButton);
                    goToNextStep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static and given the activity explicitly; it stores the dialog and its ready button on that
     * activity so onDestroy can dismiss the dialog.
     */
    public static void showCloseYourEyeDialog(final AnswersActivityAstigmatism activity) {
        activity.dialog = new CloseEyeDialog(activity, activity, R.style.Theme_CustomDialog);

        // requestWindowFeature must come before setContentView on a Dialog, which is why the title
        // is removed first.
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        activity.dialog.setContentView(R.layout.close_your_eye_layout);
        activity.dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes the dialog. Only the ready button's
        // ReadyClickListener moves on.
        activity.dialog.setCancelable(false);
        activity.readyButton = (TextView) activity.dialog.findViewById(R.id.close_your_eye_ready_button);
        activity.readyButton.setTypeface(activity.typeface);
        // ReadyClickListener receives the activity; its ready-button tap is the only way out of
        // this dialog.
        activity.readyButton.setOnClickListener(new ReadyClickListener(activity));

        activity.dialog.show();

        // After show(), the window's current attributes are copied and widened to MATCH_PARENT, so
        // the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = activity.dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Highlights the tapped button, then compares its text with the two answer strings. "None of
     * above" increments a count, and "blurry" sets a flag. Each goes to the dialog variant while
     * pendingDialog is true: for example, with pendingDialog true a "none of above" tap raises
     * noneOfAboveDialogCount by 1 and leaves noneOfAboveCount as it was. Any other text leaves the
     * state unchanged.
     */
    public void recordAnswer(Button button) {
        if (button == null) {
            return;
        }
        try {
            button.setBackgroundResource(R.drawable.ripple_blue_button);
            button.setBackgroundResource(R.drawable.ripple_blue_button);
            button.setTextColor(Color.WHITE);

            String answer = (String) button.getText();
            if (answer.equals(this.getResources().getString(R.string.test_astigmatism_answer_non_of_above))) {
                if (AstigmatismState.getInstance().pendingDialog) {
                    AstigmatismState.getInstance().noneOfAboveDialogCount++;
                } else {
                    AstigmatismState.getInstance().noneOfAboveCount++;
                }
            } else if (answer.equals(this.getResources().getString(R.string.test_astigmatism_answer_blurry))) {
                if (AstigmatismState.getInstance().pendingDialog) {
                    AstigmatismState.getInstance().blurryDialogAnswered = true;
                } else {
                    AstigmatismState.getInstance().blurryAnswered = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_astigmatism);

        // Dividing by 255 maps a 0–255 setting to the 0.0–1.0 window brightness range; for
        // example, 204 gives 0.8.
        int newBrightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = this.getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.screenBrightness = newBrightness / 255.0F;
        window.setAttributes(layout);

        typeface  = FontManager.getInstance().getPrimaryTypeface();

        try {
            language = Locale.getDefault().getLanguage();
            // Stays true while this screen exists; onDestroy and resetState set it back to false.
            AstigmatismState.getInstance().answersOpen = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The question is chosen only on the first step: question_ru for a Russian locale,
        // question_en for every other language.
        if (AstigmatismState.getInstance().sequenceIndex == 0) {
            try {
                if (language.equalsIgnoreCase("ru")) {
                    questionId = AppConfig.getInstance().getQuestionResourceId(AppItem.ASTIGMATISM, "question_ru");
                } else {
                    questionId = AppConfig.getInstance().getQuestionResourceId(AppItem.ASTIGMATISM, "question_en");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setQuestion(questionId);
        }
        questionIndex = AstigmatismState.getInstance().sequenceIndex;
        TextView questionText = (TextView) findViewById(R.id.questionText);
        questionText.setTypeface(FontManager.getInstance().getSecondaryTypeface());
        answersLayout = (LinearLayout) findViewById(R.id.answersLayout);
        // A swipe goes back to the test screen without recording an answer or changing
        // sequenceIndex, so the same step is shown again, using the reverse animations.
        answersLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipe() {
                Intent intent = new Intent(AnswersActivityAstigmatism.this, TestActivityAstigmatism.class);
                IntentHelper.handOnScreeningSession(getIntent(), intent);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
                finish();
            }
        });
        try {
            setupAnswerButtons();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AstigmatismState.getInstance().answersOpen = false;
        // Dismissing here keeps the dialog from outliving this activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
