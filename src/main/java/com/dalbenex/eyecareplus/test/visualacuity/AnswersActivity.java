/*
 * Shows the answer buttons for the question at the stored position, grades a tap against that
 * question's answer and decides where the test goes next. onCreate reads the position and question
 * list from DataHolder, setupAnswers tags and dresses the buttons, and onAnswerClicked applies
 * per-level rules before calling goToNext to relaunch TestActivityVisual or finishTest to end a
 * pass. A pass run while DataHolder's SHOW_HINT flag is set scores into the left-eye counter and
 * ends with a reloaded question list and a close-your-eye dialog. A pass run with the flag cleared
 * scores into the right-eye counter and ends by opening ResultActivity. The ScreeningSession from
 * the launching intent is handed to every activity started here.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.component.BrightnessController;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;
import com.dalbenex.eyecareplus.utils.DataLoader;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Answer screen for one visual acuity question. Progress, counters and eye results live in the
 * DataHolder singleton, because every question step starts a new activity instance and
 * finishes the old one.
 */
public class AnswersActivity extends BaseTestActivity {

    /**
     * Prompt text view; here it only receives a bold typeface, twice in onCreate.
     */
    private TextView questionText;

    /**
     * Question at currentIndex, fetched once in onCreate; its VISION, ANSWER, OPTIONS and TYPE
     * drive button setup, grading, and which list finishTest loads for the next pass.
     */
    private Question currentQuestion;

    private LinearLayout answersLayout;

    private Typeface boldTypeface;

    private Typeface answerTypeface;

    /**
     * Tag of the last tapped button, compared case-insensitively with the question's ANSWER.
     */
    private String selectedAnswer = "";

    /**
     * Device language code; "ru" selects the question_ru config key in goToConfiguredTest, and any
     * other value selects question_en.
     */
    private String language;

    /**
     * Position of currentQuestion in DataHolder's question list, copied from the stored question
     * number on creation; goToNext compares it with the list size to tell the last question.
     */
    private int currentIndex = 0;

    /**
     * Integer resource applied as pixel padding on both sides of buttons 1 and 3 for the
     * icon-based question types; paddingRight does the same for buttons 2 and 4.
     */
    private int paddingLeft;

    private int paddingRight;

    /**
     * Read from the launching intent and attached through IntentHelper to each TestActivityVisual
     * or ResultActivity launch, so it travels through every question step.
     */
    ScreeningSession screeningSession;

    /**
     * Found in the controls layout and hidden in onCreate, together with soundControl.
     */
    private ProgressButton progressButton;
    private ImageView soundControl;

    /**
     * Ready button inside the close-eye dialog, looked up again each time that dialog is built.
     */
    TextView readyButton;
    /**
     * Buttons 1 to 4 carry options 0 to 3 as tags; button 5 gets a listener and the bold typeface
     * but no tag, text or icon from setupAnswers.
     */
    Button answerButton1, answerButton2, answerButton3, answerButton4, answerButton5;

    /**
     * Kept in a field so onDestroy can dismiss it if it was built.
     */
    Dialog closeEyeDialog;


    /**
     * Hands the question's vision value to the left-eye counter while SHOW_HINT is set and to the
     * right-eye counter otherwise, so the flag decides which eye a pass is scored for. It is
     * called only after a correct answer, with the level just answered.
     */
    private void recordScore(double score) {
        if (DataHolder.getInstance().isSHOW_HINT())
            DataHolder.getInstance().setLeftEyeAnswerCounter(score);
        else
            DataHolder.getInstance().setRightEyeAnswerCounter(score);
    }

    /**
     * Tags each of the first four buttons with one option string and, depending on TYPE, shows the
     * option either as text (letter, number) or as a matching icon (landolt, lea, echart), then
     * wires all five buttons to onAnswerClicked. The question needs at least four options,
     * otherwise get throws IndexOutOfBoundsException. A TYPE matching none of the five leaves the
     * buttons with only their tags.
     */
    @SuppressLint("NewApi")
    private void setupAnswers(Question question) {
        List<String> answers = question.getOPTIONS();
        // The tag, not the shown text or icon, is what onAnswerClicked compares with the answer,
        // so tags are set before the type is even checked.
        answerButton1.setTag(answers.get(0));
        answerButton2.setTag(answers.get(1));
        answerButton3.setTag(answers.get(2));
        answerButton4.setTag(answers.get(3));

        // TYPE is compared ignoring case, so "Letter" or "LETTER" takes this branch too.
        if (question.getTYPE().equalsIgnoreCase("letter") || question.getTYPE().equalsIgnoreCase("number")) {
            answerButton1.setText(answers.get(0));
            answerButton2.setText(answers.get(1));
            answerButton3.setText(answers.get(2));
            answerButton4.setText(answers.get(3));

        } else if (question.getTYPE().equalsIgnoreCase("landolt")) {
            List<String> answer = question.getOPTIONS();

            // Icons go into the left compound drawable slot; padding is horizontal only, with
            // buttons 1 and 3 using paddingLeft and buttons 2 and 4 paddingRight.
            answerButton1.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton2.setPadding(paddingRight, 0, paddingRight, 0);

            answerButton3.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton4.setPadding(paddingRight, 0, paddingRight, 0);

            // Each option maps to a direction icon; an option other than left, top, right or
            // bottom leaves the button without an icon while keeping its tag.
            if (answer.get(0).equalsIgnoreCase("left"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_left_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("top"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_top_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("right"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_right_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("bottom"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_bottom_answer), null, null, null);

            if (answer.get(1).equalsIgnoreCase("left"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_left_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("top"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_top_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("right"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_right_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("bottom"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_bottom_answer), null, null, null);

            if (answer.get(2).equalsIgnoreCase("left"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_left_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("top"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_top_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("right"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_right_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("bottom"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_bottom_answer), null, null, null);

            if (answer.get(3).equalsIgnoreCase("left"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_left_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("top"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_top_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("right"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_right_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("bottom"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.landolt_bottom_answer), null, null, null);

        } else if (question.getTYPE().equalsIgnoreCase("lea")) {
            List<String> answer = question.getOPTIONS();

            answerButton1.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton2.setPadding(paddingRight, 0, paddingRight, 0);

            answerButton3.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton4.setPadding(paddingRight, 0, paddingRight, 0);

            // Lea options map to picture icons by the seven names below, matched ignoring case
            // exactly as spelled; any other option leaves the button without an icon.
            if (answer.get(0).equalsIgnoreCase("star"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_star_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("car"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_car_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("airplan"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_airplan_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("elephant"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_elephant_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("mushroom"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_mushroom_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("teapot"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_teapot_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("tree"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_tree_answer), null, null, null);


            if (answer.get(1).equalsIgnoreCase("star"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_star_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("car"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_car_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("airplan"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_airplan_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("elephant"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_elephant_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("mushroom"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_mushroom_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("teapot"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_teapot_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("tree"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_tree_answer), null, null, null);


            if (answer.get(2).equalsIgnoreCase("star"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_star_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("car"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_car_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("airplan"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_airplan_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("elephant"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_elephant_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("mushroom"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_mushroom_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("teapot"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_teapot_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("tree"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_tree_answer), null, null, null);


            if (answer.get(3).equalsIgnoreCase("star"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_star_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("car"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_car_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("airplan"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_airplan_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("elephant"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_elephant_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("mushroom"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_mushroom_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("teapot"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_teapot_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("tree"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.lea_tree_answer), null, null, null);

        } else if (question.getTYPE().equalsIgnoreCase("echart")) {
            List<String> answer = question.getOPTIONS();

            answerButton1.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton2.setPadding(paddingRight, 0, paddingRight, 0);

            answerButton3.setPadding(paddingLeft, 0, paddingLeft, 0);

            answerButton4.setPadding(paddingRight, 0, paddingRight, 0);

            // Same direction mapping as the landolt branch, but with the E-chart icon set.
            if (answer.get(0).equalsIgnoreCase("left"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_left_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("top"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_top_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("right"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_right_answer), null, null, null);
            else if (answer.get(0).equalsIgnoreCase("bottom"))
                answerButton1.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_bottom_answer), null, null, null);


            if (answer.get(1).equalsIgnoreCase("left"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_left_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("top"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_top_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("right"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_right_answer), null, null, null);
            else if (answer.get(1).equalsIgnoreCase("bottom"))
                answerButton2.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_bottom_answer), null, null, null);

            if (answer.get(2).equalsIgnoreCase("left"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_left_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("top"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_top_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("right"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_right_answer), null, null, null);
            else if (answer.get(2).equalsIgnoreCase("bottom"))
                answerButton3.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_bottom_answer), null, null, null);

            if (answer.get(3).equalsIgnoreCase("left"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_left_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("top"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_top_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("right"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_right_answer), null, null, null);
            else if (answer.get(3).equalsIgnoreCase("bottom"))
                answerButton4.setCompoundDrawablesWithIntrinsicBounds(getResources()
                        .getDrawable(R.drawable.e_chart_bottom_answer), null, null, null);
        }

        // Each listener passes its own button so onAnswerClicked can highlight it and read its
        // tag.
        answerButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAnswerClicked(answerButton1);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAnswerClicked(answerButton2);
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAnswerClicked(answerButton3);
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An exception raised while handling button 4 is printed instead of propagating;
                // the other buttons have no such guard.
                try {
                    onAnswerClicked(answerButton4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        answerButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAnswerClicked(answerButton5);
            }
        });

    }

    /**
     * Moves on unless currentIndex is the last index: with 10 questions, indexes 0 to 8 relaunch
     * TestActivityVisual and index 9 calls finishTest whatever allowGoto says. allowGoto only
     * decides whether the stored question number advances by one; when false the stored number is
     * left as it is before relaunching.
     */
    private void goToNext(boolean allowGoto) {
        if (currentIndex < DataHolder.getInstance().getQuestions().size() - 1) {
            if (allowGoto)
                DataHolder.getInstance().setQuestionNumber(currentIndex + 1);
            // This instance finishes after launching, because each step runs in a fresh activity
            // that reads its position from DataHolder.
            Intent i = new Intent(this, TestActivityVisual.class);
            IntentHelper.putScreeningSession(i, screeningSession);
            startActivity(i);
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            finish();
        } else {
            finishTest();
        }
    }

    /**
     * Reads a configured count for the visual acuity item under question_ru or question_en and
     * advances the stored question number only when that count is non-zero; zero relaunches the
     * question screen at the same position. Called from onCreate when SHOW_HINTS is set.
     */
    private void goToConfiguredTest() {
        Integer numberOfquestions = AppConfig.getInstance().getNumber(AppItem.VISUAL_ACUITY, "ru".equalsIgnoreCase(language) ? "question_ru" : "question_en");

        goToNext(numberOfquestions.intValue() != 0);
    }


    /**
     * Ends one pass. With SHOW_HINT set, it calls clearData, reloads the question lists, picks the
     * list matching the current question's type and asks for the other eye; with the flag cleared,
     * it sets the flag again and opens the results. A pass ended with the flag set therefore leads
     * to a second pass, and the end of that second pass leads to ResultActivity.
     */
    private void finishTest() {
        if (DataHolder.getInstance().isSHOW_HINT()) {
            // SHOW_HINT is turned off here so recordScore sends every score of the next pass to
            // the right-eye counter.
            DataHolder.getInstance().clearData();
            DataHolder.getInstance().setSHOW_HINT(false);
            DataHolder.getInstance().setSHOW_HINTS(false);

            // A JSONException from loading is only printed; the list getters below then return
            // whatever DataHolder already holds.
            try {
                DataLoader.loadQuestionsVisualAcuity(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The next pass reuses the finished pass's chart type; any type other than letter,
            // number, lea or echart falls back to the landolt list.
            if (currentQuestion.getTYPE().equalsIgnoreCase("letter")) {
                DataHolder.getInstance().setQuestions(DataHolder.getInstance().getLetters());
            } else if (currentQuestion.getTYPE().equalsIgnoreCase("number")) {
                DataHolder.getInstance().setQuestions(DataHolder.getInstance().getNumbers());
            } else if (currentQuestion.getTYPE().equalsIgnoreCase("lea")) {
                DataHolder.getInstance().setQuestions(DataHolder.getInstance().getLeas());
            } else if (currentQuestion.getTYPE().equalsIgnoreCase("echart")) {
                DataHolder.getInstance().setQuestions(DataHolder.getInstance().getEcharts());
            } else {
                DataHolder.getInstance().setQuestions(DataHolder.getInstance().getLandolts());
            }

            // The next pass starts only from the dialog's ready button, not automatically.
            showCloseEyeDialog();
        } else {
            // Setting the flag back leaves DataHolder ready for a new run that starts with
            // left-eye scoring.
            DataHolder.getInstance().setSHOW_HINT(true);
            DataHolder.getInstance().setSHOW_HINTS(false);

            // ResultActivity opens 300 ms later through a Handler on the calling thread's looper;
            // an exception during that launch is printed rather than thrown.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        Intent i = new Intent(AnswersActivity.this, ResultActivity.class);
                        i.putExtra("resultFor", AppItem.VISUAL_ACUITY);
                        IntentHelper.putScreeningSession(i, screeningSession);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    @SuppressLint("NewApi")
    private void showCloseEyeDialog() {
        // Dialog.onBackPressed only cancels a cancelable dialog, and this one is made
        // non-cancelable below, so the forwarded call to the activity's onBackPressed is what
        // handles the back key.
        closeEyeDialog = new Dialog(this, R.style.Theme_CustomDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                AnswersActivity.this.onBackPressed();
            }

        };

        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // first.
        closeEyeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        closeEyeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        closeEyeDialog.setContentView(R.layout.close_your_eye_layout);
        closeEyeDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key dismisses the dialog; only the ready button or
        // onDestroy does.
        closeEyeDialog.setCancelable(false);

        readyButton = (TextView) closeEyeDialog.findViewById(R.id.close_your_eye_ready_button);
        readyButton.setTypeface(boldTypeface);

        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start more than one TestActivityVisual.
                readyButton.setEnabled(false);
                Intent i = new Intent(AnswersActivity.this, TestActivityVisual.class);
                IntentHelper.putScreeningSession(i, screeningSession);
                startActivity(i);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                finish();
                // Dismissed explicitly as well, since the dialog belongs to the activity that has
                // just been finished.
                closeEyeDialog.dismiss();
            }
        });

        closeEyeDialog.show();

        // Width and height are set after show(), copying the current attributes first so the other
        // window settings stay, to make the dialog fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = closeEyeDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    /**
     * Locks all five buttons, highlights the tapped one and grades its tag against the answer,
     * then applies the rule for the question's level. The level truncates VISION times ten, so a
     * VISION of 1.0 gives 10 and 0.5 gives 5. Levels 0 to 6 allow no mistakes; levels 7 to 10 use
     * right and wrong counters kept in DataHolder, so they survive across activity instances. A
     * level outside 0 to 10 matches no branch, and the tap then only disables and highlights.
     */
    public void onAnswerClicked(Button button) {
        // Disabling clicks at once keeps a second tap on this instance from grading again before
        // it finishes.
        answerButton1.setClickable(false);
        answerButton2.setClickable(false);
        answerButton3.setClickable(false);
        answerButton4.setClickable(false);
        answerButton5.setClickable(false);

        // Acuity level of the question in tenths
        int currentLevel = (int) (currentQuestion.getVISION() * 10);

        button.setBackgroundResource(R.drawable.ripple_blue_button);
        button.setTextColor(Color.WHITE);

        selectedAnswer = (String) button.getTag();

        // Case-insensitive, so an answer stored as "E" matches a tag "e".
        boolean actualAnswer = selectedAnswer.equalsIgnoreCase(currentQuestion.getANSWER());

        // Levels 0 to 6: one right answer records the score and advances, one wrong answer ends
        // the pass.
        if (currentLevel <= 6 && currentLevel >= 0) {
            if (actualAnswer) {
                recordScore(currentQuestion.getVISION());
                goToNext(true);
            } else {
                finishTest();
            }
        } else if (currentLevel >= 7 && currentLevel <= 10) {
            // Higher levels need more right answers to advance and tolerate more mistakes: for
            // levels 7, 8, 9 and 10 the position advances on the 1st, 2nd, 3rd and 4th right
            // answer and the pass ends on the 2nd, 2nd, 3rd and 4th wrong one.
            switch (currentLevel) {
                case 7:
                    if (actualAnswer) {
                        int rightAnswerCount = DataHolder.getInstance().getSEVEN_COUNTER() + 1;
                        DataHolder.getInstance().setSEVEN_COUNTER(rightAnswerCount);
                        recordScore(currentQuestion.getVISION());
                        goToNext(true);
                    } else {
                        int errorCount = DataHolder.getInstance().getSEVEN_COUNTER_WRONG() + 1;
                        DataHolder.getInstance().setSEVEN_COUNTER_WRONG(errorCount);
                        // The first wrong answer at level 7 relaunches without advancing; the
                        // second ends the pass.
                        if (errorCount == 2) {
                            finishTest();
                        } else {
                            goToNext(false);
                        }
                    }
                    break;

                case 8:
                    if (actualAnswer) {
                        int rightAnswerCount = DataHolder.getInstance().getEIGHT_COUNTER() + 1;
                        DataHolder.getInstance().setEIGHT_COUNTER(rightAnswerCount);
                        recordScore(currentQuestion.getVISION());
                        // The first right answer at level 8 still records the score but calls
                        // goToNext(false), so the stored position stays; the second one advances.
                        goToNext(rightAnswerCount > 1);
                    } else {
                        int errorCount = DataHolder.getInstance().getEIGHT_COUNTER_WRONG() + 1;
                        DataHolder.getInstance().setEIGHT_COUNTER_WRONG(errorCount);
                        // Two wrong answers at level 8 end the pass; a single one relaunches at
                        // the same position.
                        if (errorCount == 2) {
                            finishTest();
                        } else {
                            goToNext(false);
                        }
                    }
                    break;

                case 9:
                    if (actualAnswer) {
                        int rightAnswerCount = DataHolder.getInstance().getNINE_COUNTER() + 1;
                        DataHolder.getInstance().setNINE_COUNTER(rightAnswerCount);
                        recordScore(currentQuestion.getVISION());
                        // Advances only on the third right answer at level 9, while each right
                        // answer still goes through recordScore.
                        goToNext(rightAnswerCount > 2);
                    } else {
                        int errorCount = DataHolder.getInstance().getNINE_COUNTER_WRONG() + 1;
                        DataHolder.getInstance().setNINE_COUNTER_WRONG(errorCount);
                        // The third wrong answer at level 9 ends the pass; the first two relaunch
                        // at the same position.
                        if (errorCount == 3) {
                            finishTest();
                        } else {
                            goToNext(false);
                        }
                    }
                    break;

                case 10:
                    if (actualAnswer) {
                        int rightAnswerCount = DataHolder.getInstance().getTEN_COUNTER() + 1;
                        DataHolder.getInstance().setTEN_COUNTER(rightAnswerCount);
                        recordScore(currentQuestion.getVISION());
                        // Level 10 advances on the fourth right answer; the first three relaunch
                        // at the same position after recording the score.
                        goToNext(rightAnswerCount > 3);
                    } else {
                        int errorCount = DataHolder.getInstance().getTEN_COUNTER_WRONG() + 1;
                        DataHolder.getInstance().setTEN_COUNTER_WRONG(errorCount);
                        // The fourth wrong answer at level 10 ends the pass; earlier ones relaunch
                        // without advancing.
                        if (errorCount == 4) {
                            finishTest();
                        } else {
                            goToNext(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }


    @Override
    public AppItem getAppItem() {
        return AppItem.VISUAL_ACUITY;
    }


    @Override
    public void resetTest() {
        // Runs the base reset, then marks the test inactive, zeroes both eye counters and calls
        // clearData on the shared holder.
        super.resetTest();
        DataHolder.getInstance().setActive(false);
        DataHolder.getInstance().setLeftEyeAnswerCounter(0.0);
        DataHolder.getInstance().setRightEyeAnswerCounter(0.0);
        DataHolder.getInstance().clearData();
    }

    /**
     * Reads the position and question from DataHolder before inflating the layout, then finds the
     * views and loads the paddings, and only after that calls setupAnswers, which needs both in
     * place. The session extra is read under a fixed key and passed on by every navigation started
     * from this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        language = Locale.getDefault().getLanguage();
        currentIndex = DataHolder.getInstance().getQuestionNumber();
        // The stored question number has to be a valid index into the current question list,
        // otherwise get throws.
        currentQuestion = (Question) DataHolder.getInstance().getQuestions().get(currentIndex);

        setContentView(R.layout.answers_new);

        Settings settings = AppService.getInstance().getSettings();

        // Read before setupAnswers, which applies these values as pixel padding.
        paddingLeft = getResources().getInteger(R.integer.test_icon_padding_left);
        paddingRight = getResources().getInteger(R.integer.test_icon_padding_right);

        // Sets screen brightness to the maximum given by the app settings.
        new BrightnessController().setBrightness(this, settings.getMaxBrightness());

        answersLayout = (LinearLayout) findViewById(R.id.newAnswersLayout);
        answerButton1 = (Button) answersLayout.findViewById(R.id.newanswerBtn1);
        answerButton2 = (Button) answersLayout.findViewById(R.id.newanswerBtn2);
        answerButton3 = (Button) answersLayout.findViewById(R.id.newanswerBtn3);
        answerButton4 = (Button) answersLayout.findViewById(R.id.newanswerBtn4);
        answerButton5 = (Button) answersLayout.findViewById(R.id.newanswerBtn5);

        LinearLayout controlsLayout = (LinearLayout) findViewById(R.id.controls);
        soundControl = (ImageView) controlsLayout.findViewById(R.id.sound_control);
        progressButton = (ProgressButton) controlsLayout.findViewById(R.id.progress_control);

        // The progress and sound controls of the shared controls layout are not used on this
        // screen.
        progressButton.setVisibility(View.GONE);
        soundControl.setVisibility(View.GONE);

        boldTypeface = FontManager.getInstance().getBoldTypeface();
        answerTypeface = FontManager.getInstance().getAnswerTypeface();

        answerButton1.setTypeface(answerTypeface);
        answerButton2.setTypeface(answerTypeface);
        answerButton3.setTypeface(answerTypeface);
        answerButton4.setTypeface(answerTypeface);
        answerButton5.setTypeface(boldTypeface);

        questionText = (TextView) answersLayout.findViewById(R.id.newquestionText);
        questionText.setTypeface(FontManager.getInstance().getBoldTypeface());

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and that value is then
        // passed along as it is.
        screeningSession = (ScreeningSession) intent.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA");


        setupAnswers(currentQuestion);

        try {
            language = Locale.getDefault().getLanguage();
            // Marked active here and inactive again in onDestroy and resetTest.
            DataHolder.getInstance().setActive(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When SHOW_HINTS is set, this instance navigates at once through goToConfiguredTest,
        // which finishes it during onCreate; the flag is cleared right after so the next instance
        // shows its answers normally.
        if (DataHolder.getInstance().isSHOW_HINTS()) {
            goToConfiguredTest();
            DataHolder.getInstance().setSHOW_HINTS(false);
        }

        // Reapplies the bold typeface to the prompt, from the same FontManager getter used above.
        if (boldTypeface != null) {
            questionText.setTypeface(boldTypeface);
        }

        // A swipe on the answers area returns to TestActivityVisual without grading or changing
        // the stored question number, using a different animation pair.
        answersLayout.setOnTouchListener(new SwipeListener() {

            @Override
            public void onSwipe() {
                Intent i = new Intent(AnswersActivity.this, TestActivityVisual.class);
                IntentHelper.putScreeningSession(i, screeningSession);
                startActivity(i);
                overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the active flag and dismisses the close-eye dialog if one was built, so its
        // window does not stay attached after the activity is gone.
        super.onDestroy();
        DataHolder.getInstance().setActive(false);
        if (closeEyeDialog != null) {
            closeEyeDialog.dismiss();
        }
    }
}
