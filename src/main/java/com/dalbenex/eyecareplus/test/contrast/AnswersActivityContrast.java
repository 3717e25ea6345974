/*
 * Drives the answer step of the contrast sensitivity test. onCreate reads the current question
 * from the shared holder and fills four answer buttons with text or icons, chosen by question
 * type; each tap then goes through handleAnswer. handleAnswer judges the choice using the
 * question's VISION value and the holder's opacity mode. The result is one of three moves: reopen
 * TestActivityContrast at a new or repeated page, lower the opacity through selectAnswer, or end
 * the phase through finishTest. finishTest uses the SHOW_HINT flag to pick between a ready dialog
 * that reloads the questions and a delayed jump to ResultActivity. Every transition carries the
 * screening session forward and finishes this activity.
 */
package com.dalbenex.eyecareplus.test.contrast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.component.BrightnessController;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;
import com.dalbenex.eyecareplus.utils.DataLoader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

/**
 * Answer screen of the contrast sensitivity test. Each transition finishes this activity and
 * starts another one, so all progress lives in the DataHolderContrast singleton rather than in
 * these fields: question index, score, phase and started flags.
 */
public class AnswersActivityContrast extends BaseTestActivity
{
    /**
     * Read from the launching intent and passed unchanged through IntentHelper into every screen
     * this activity starts, including the swipe-back, ready-dialog and result screens.
     */
    ScreeningSession screeningSession;
    Button answerButton1, answerButton2, answerButton3, answerButton4, answerButton5;
    private LinearLayout answersLayout;
    private QuestionContrast currentQuestion;
    private TextView questionText;
    private Typeface primaryTypeface, answerTypeface;
    /**
     * Config-supplied hint index handed to showQuestion; it stays -1 on a fresh screen if the
     * config lookup in loadQuestionText throws.
     */
    private int qaIndex = -1;
    /**
     * Tag of the last tapped button, compared case-insensitively against the question's ANSWER.
     */
    private String selectedAnswer = "";
    private String languageCode;
    /**
     * Snapshot of the holder's question number taken in onCreate; handleAnswer reads the VISION
     * value at this index, which is the same list item as currentQuestion.
     */
    private int currentIndex = 0;
    /**
     * Kept as a field so onDestroy can dismiss it if the activity is torn down while the dialog is
     * still showing.
     */
    private Dialog readyDialog;

    /**
     * Reports the contrast sensitivity item to BaseTestActivity; the same constant is sent as
     * resultFor when the results screen opens.
     */
    @Override
    public AppItem getAppItem()
    {
        return AppItem.CONTRAST_SENSITIVITY;
    }

    /**
     * Returns the shared holder to its starting state: inactive, both eye counters at 100, and
     * question data cleared. 100 is also the opacity value that selectAnswer treats as untouched.
     * The base reset runs first.
     */
    @Override
    public void resetState()
    {
        super.resetState();
        DataHolderContrast.getInstance().setActive(false);
        DataHolderContrast.getInstance().setRightEyeAnswerCounter(100);
        DataHolderContrast.getInstance().setLeftEyeAnswerCounter(100);
        DataHolderContrast.getInstance().clearData();
    }

    /**
     * Builds the screen for the question the holder currently points at. The views must be found
     * before bindQuestion tags and wires them, and the question must be read from the holder
     * before any binding happens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Settings settings = AppService.getInstance().getSettings();
        // Raises screen brightness to the maximum from settings before the layout is set.
        new BrightnessController().setBrightness(this, settings.getMaxBrightness());

        primaryTypeface = FontManager.getInstance().getPrimaryTypeface();
        languageCode = Locale.getDefault().getLanguage();
        // An index past the end of the question list throws on the next line, outside any try
        // block, so the holder's question number must always stay inside the current list.
        currentIndex = DataHolderContrast.getInstance().getQuestionNumber();
        currentQuestion = DataHolderContrast.getInstance().getQuestions().get(currentIndex);
        // A missing extra leaves screeningSession null, and that null is passed on to IntentHelper
        // unchanged by every transition below.
        screeningSession = (ScreeningSession) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA");

        setContentView(R.layout.answers_new);
        answersLayout = (LinearLayout) findViewById(R.id.newAnswersLayout);
        answerButton1 = (Button) answersLayout.findViewById(R.id.newanswerBtn1);
        answerButton2 = (Button) answersLayout.findViewById(R.id.newanswerBtn2);
        answerButton3 = (Button) answersLayout.findViewById(R.id.newanswerBtn3);
        answerButton4 = (Button) answersLayout.findViewById(R.id.newanswerBtn4);
        answerButton5 = (Button) answersLayout.findViewById(R.id.newanswerBtn5);
        questionText = (TextView) answersLayout.findViewById(R.id.newquestionText);

        try
        {
            // ArrayList.get returns null here only when the list itself holds null at that index.
            if (currentQuestion != null)
            {
                bindQuestion(currentQuestion);
            }
            else
            {
                // finish() only schedules teardown; the rest of onCreate still runs, including the
                // typeface and swipe setup.
                finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            languageCode = Locale.getDefault().getLanguage();
            answerTypeface = FontManager.getInstance().getAnswerTypeface();
            // Marks the test as active in the holder; onDestroy and resetState are where it is
            // cleared again.
            DataHolderContrast.getInstance().setActive(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // SHOW_HINTS acts as a one-shot flag. The hint is shown on the first answer screen after
        // the flag is set, and the flag is cleared at once, so later answer screens skip it.
        // finishTest clears it as well at each phase end.
        if (DataHolderContrast.getInstance().isSHOW_HINTS())
        {
            loadQuestionText();
            DataHolderContrast.getInstance().setSHOW_HINTS(false);
        }

        if (primaryTypeface != null)
        {
            questionText.setTypeface(primaryTypeface);
        }

        // A swipe anywhere on the answers layout returns to the test screen without answering. The
        // holder's question number is not changed, and this path uses the second animation pair
        // rather than the one used by answer transitions.
        answersLayout.setOnTouchListener(new SwipeListener()
        {

            @Override
            public void onSwipe()
            {
                Intent activityIntent = new Intent(AnswersActivityContrast.this, TestActivityContrast.class);
                IntentHelper.putScreeningSession(activityIntent, screeningSession);
                AnswersActivityContrast.this.startActivity(activityIntent);
                AnswersActivityContrast.this.overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
                AnswersActivityContrast.this.finish();
            }
        });
    }

    /**
     * Enters or continues opacity stepping and decides whether to reopen a page or end the phase.
     * A holder opacity of 100 becomes 80, and any other value above 5 drops by 15. Starting from
     * 100 the sequence is 80, 65, 50, 35, 20, 5, and the call made at 5 ends the phase through
     * finishTest.
     */
    private void selectAnswer(int page)
    {
        // A page outside 0..6 returns with no transition. Because handleAnswer has already made
        // every button unclickable, the screen is then left with only the swipe gesture.
        if (page < 0 || page > 6)
        { // Invalid Index
            return;
        }
        else
        {
            // Once on, this flag changes how handleAnswer judges every later answer, until
            // showReadyDialog switches it off.
            if (!DataHolderContrast.getInstance().isOPACITY_ENABLED())
            {
                DataHolderContrast.getInstance().setOPACITY_ENABLED(true);
            }
            int score = DataHolderContrast.getInstance().getOpacity();
            if (score == 100)
            {
                DataHolderContrast.getInstance().setOpacity(80);
                openTestAt(page);
            }
            else if (score <= 5)
            {
                // At 5 or below no further reduction is made; the phase ends here instead.
                finishTest();
            }
            else
            {
                // Example: 65 becomes 50 before the page is reopened.
                DataHolderContrast.getInstance().setOpacity(score - 15);
                openTestAt(page);
            }
        }
    }

    /**
     * Points the holder at page and replaces this screen with the test screen.
     */
    private void openTestAt(int page)
    {
        DataHolderContrast.getInstance().setQuestionNumber(page);
        Intent activityIntent = new Intent(this, TestActivityContrast.class);
        IntentHelper.putScreeningSession(activityIntent, screeningSession);
        startActivity(activityIntent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        // Finishing matters because every answer round creates a fresh activity; without it,
        // answer screens would pile up on the back stack.
        finish();
    }

    /**
     * Stores the opacity reached on a correct answer in the counter for the current phase: the
     * right-eye counter while SHOW_HINT is true, the left-eye counter otherwise. Each correct
     * answer overwrites the earlier value in that counter.
     */
    private void recordStep(int score)
    {
        if (DataHolderContrast.getInstance().isSHOW_HINT())
        {
            DataHolderContrast.getInstance().setRightEyeAnswerCounter(score);
        }
        else
        {
            DataHolderContrast.getInstance().setLeftEyeAnswerCounter(score);
        }
    }

    /**
     * Picks the Russian or English hint index from the app config by device language, then shows
     * it. Any language other than ru gets the English entry. If the lookup throws, showQuestion
     * still runs with the previous qaIndex.
     */
    private void loadQuestionText()
    {
        try
        {
            if (languageCode.equalsIgnoreCase("ru"))
            {
                qaIndex = AppConfig.getInstance().getInt(AppItem.CONTRAST_SENSITIVITY, "question_ru");
            }
            else
            {
                qaIndex = AppConfig.getInstance().getInt(AppItem.CONTRAST_SENSITIVITY, "question_en");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        showQuestion(qaIndex);
    }

    /**
     * Moves to the next question in normal mode, or ends the phase after the last one. The bound
     * comes from the letters list size for every question type. Example: with 10 letters, page 8
     * moves to 9 and page 9 calls finishTest.
     */
    private void goToNextQuestion()
    {
        int page = DataHolderContrast.getInstance().getQuestionNumber();
        if (page < DataHolderContrast.getInstance().getLetters().size() - 1)
        {
            DataHolderContrast.getInstance().setQuestionNumber(page + 1);
            Intent activityIntent = new Intent(this, TestActivityContrast.class);
            IntentHelper.putScreeningSession(activityIntent, screeningSession);
            startActivity(activityIntent);
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            finish();
        }
        else
        {
            finishTest();
        }
    }

    /**
     * Ends the current phase, which SHOW_HINT identifies. While SHOW_HINT is true, the holder is
     * cleared, both flags are set false, questions are reloaded and the ready dialog is shown, so
     * the next call takes the other branch. While it is false, SHOW_HINT is set back to true and
     * the results screen opens after 300 ms.
     */
    private void finishTest()
    {
        if (DataHolderContrast.getInstance().isSHOW_HINT())
        {
            DataHolderContrast.getInstance().clearData();
            DataHolderContrast.getInstance().setSHOW_HINT(false);
            DataHolderContrast.getInstance().setSHOW_HINTS(false);
            try
            {
                // A JSONException is only logged; the list choice and ready dialog below still run
                // with whatever lists the holder then has.
                DataLoader.loadQuestionsContrast(AnswersActivityContrast.this);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }


            // currentQuestion, the question answered on this screen, sets which list the next
            // phase uses. Letter, number, lea and echart each pick their own list; any other type,
            // including landolt, falls back to the landolts list.
            if (currentQuestion.getTYPE().equalsIgnoreCase("letter"))
            {
                DataHolderContrast.getInstance().setQuestions(DataHolderContrast.getInstance().getLetters());
            }
            else if (currentQuestion.getTYPE().equalsIgnoreCase("number"))
            {
                DataHolderContrast.getInstance().setQuestions(DataHolderContrast.getInstance().getNumbers());
            }
            else if (currentQuestion.getTYPE().equalsIgnoreCase("lea"))
            {
                DataHolderContrast.getInstance().setQuestions(DataHolderContrast.getInstance().getLeas());
            }
            else if (currentQuestion.getTYPE().equalsIgnoreCase("echart"))
            {
                DataHolderContrast.getInstance().setQuestions(DataHolderContrast.getInstance().getEcharts());
            }
            else
            {
                DataHolderContrast.getInstance().setQuestions(DataHolderContrast.getInstance().getLandolts());
            }

            // The next phase begins only when the user taps the dialog button; this activity stays
            // alive behind the dialog until then.
            showReadyDialog();

        }
        else
        {
            DataHolderContrast.getInstance().setSHOW_HINT(true);
            DataHolderContrast.getInstance().setSHOW_HINTS(false);
            // The Handler is bound to the calling thread's looper, here the UI thread of the
            // click, so the launch runs on the UI thread 300 ms later.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Intent activityIntent = new Intent(AnswersActivityContrast.this, ResultActivity.class);
                        activityIntent.putExtra("resultFor", AppItem.CONTRAST_SENSITIVITY);
                        IntentHelper.putScreeningSession(activityIntent, screeningSession);
                        startActivity(activityIntent);
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        finish();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    /**
     * Shows a full-screen, non-cancelable pause between phases. Its only exits are the ready
     * button, which opens the test screen with the reloaded questions, and the back key forwarded
     * to the activity.
     */
    @SuppressLint("NewApi")
    private void showReadyDialog()
    {
        // Turning opacity mode off makes handleAnswer use normal stepping again in the next phase,
        // until selectAnswer turns it back on.
        DataHolderContrast.getInstance().setOPACITY_ENABLED(false);

        readyDialog = new Dialog(this, R.style.Theme_CustomDialog)
        {
            @Override
            public void onBackPressed()
            {
                super.onBackPressed();
                // The dialog is made non-cancelable below, so its own back handling does not close
                // it. Forwarding to the activity's onBackPressed is what lets back leave the
                // screen.
                AnswersActivityContrast.this.onBackPressed();
            }
        };
        // Window features must be requested before setContentView, otherwise Android throws.
        readyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        readyDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        readyDialog.setContentView(R.layout.close_your_eye_layout);
        // Neither outside touches nor the cancel path can close the dialog, which leaves the
        // button and the forwarded back press as the only ways out.
        readyDialog.setCanceledOnTouchOutside(false);
        readyDialog.setCancelable(false);

        readyDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
            }
        });

        final TextView buttonOk = (TextView) readyDialog.findViewById(R.id.close_your_eye_ready_button);

        buttonOk.setTypeface(primaryTypeface);
        // The button does not change the question number here. It finishes the activity, whose
        // onDestroy then dismisses this dialog.
        buttonOk.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent activityIntent = new Intent(AnswersActivityContrast.this, TestActivityContrast.class);
                IntentHelper.putScreeningSession(activityIntent, screeningSession);
                AnswersActivityContrast.this.startActivity(activityIntent);
                AnswersActivityContrast.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                AnswersActivityContrast.this.finish();
            }
        });

        // Width and height are set after show() so they land on the displayed window's attributes,
        // stretching the dialog over the whole screen.
        readyDialog.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = readyDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Judges one tapped answer and picks the next transition. OPACITY_ENABLED selects between two
     * modes: normal stepping walks through questions, while opacity mode repeats a page at falling
     * opacity. difficulty is VISION times 10, so a VISION of 0.5 gives 5.0.
     */
    public void handleAnswer(Button answerButton)
    {
        try
        {
            // All buttons are locked first so a second tap cannot start a second transition while
            // this one runs; nothing in this method unlocks them again.
            answerButton1.setClickable(false);
            answerButton2.setClickable(false);
            answerButton3.setClickable(false);
            answerButton4.setClickable(false);
            answerButton5.setClickable(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (answerButton != null)
        {
            try
            {
                // Any failure in this block, including this lookup, lands in the catch below,
                // which only logs and leaves the buttons locked.
                double difficulty = DataHolderContrast.getInstance().getQuestions().get(currentIndex).getVISION() * 10.0;
                answerButton.setBackgroundResource(R.drawable.ripple_blue_button);
                answerButton.setTextColor(Color.WHITE);
                // bindQuestion never gives answerButton5 a tag. Unless the layout supplies one,
                // its tag is null here and the null check makes it count as wrong.
                selectedAnswer = (String) answerButton.getTag();
                boolean isCorrect = selectedAnswer != null && selectedAnswer.equalsIgnoreCase(currentQuestion.getANSWER());
                // The live question number from the holder, not currentIndex, is what the next
                // page is derived from.
                int page = DataHolderContrast.getInstance().getQuestionNumber();
                if (!DataHolderContrast.getInstance().isOPACITY_ENABLED())
                {
                    // Normal mode: a difficulty from 0 up to but not including 6 steps through the
                    // questions; a correct answer moves to the next question.
                    if (difficulty < 6 && difficulty >= 0)
                    {
                        if (isCorrect)
                        {
                            goToNextQuestion();
                        }
                        else
                        {
                            // A wrong answer enters opacity mode at half the current page, rounded
                            // down by integer division: page 5 goes to page 2, page 3 to page 1.
                            selectAnswer(page / 2);
                        }
                    }
                    else if (difficulty == 6)
                    {
                        // At exactly 6 correctness is ignored and opacity mode starts on the
                        // current page.
                        selectAnswer(page);
                    }
                    else
                    {
                        // Any difficulty above 6 or below 0 ends the phase at once.
                        finishTest();
                    }
                }
                else
                {
                    // Opacity mode accepts difficulty from 0 to 6 inclusive. Any other value
                    // matches no branch, so nothing happens and the buttons stay locked.
                    if (difficulty <= 6 && difficulty >= 0)
                    {
                        if (isCorrect)
                        {
                            // The opacity is recorded before selectAnswer lowers it, so the stored
                            // value is the level just answered correctly. Example: at 50, 50 is
                            // recorded and the page reopens at 35.
                            int score = DataHolderContrast.getInstance().getOpacity();
                            recordStep(score);
                            selectAnswer(page);
                        }
                        else
                        {
                            // One wrong answer in opacity mode ends the phase.
                            finishTest();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the question's first four options onto buttons 1 to 4 as tags and wires all five
     * buttons to handleAnswer. The option list must hold at least four entries, because the
     * tagging sits outside the try and a shorter list throws out of this method. Each tag holds
     * the option string that handleAnswer compares with the answer, whatever the button displays.
     */
    @SuppressLint("NewApi")
    public void bindQuestion(final QuestionContrast question)
    {
        ArrayList<String> options = question.getOPTIONS();
        answerButton1.setTag(options.get(0));
        answerButton2.setTag(options.get(1));
        answerButton3.setTag(options.get(2));
        answerButton4.setTag(options.get(3));

        // Button 5 gets no option, only the primary typeface and a click listener.
        if (primaryTypeface != null)
        {
            answerButton5.setTypeface(primaryTypeface);
        }

        try
        {
            // Letter and number questions show the option text itself; the other types add an icon
            // as the button's left compound drawable instead.
            if (question.getTYPE().equalsIgnoreCase("letter") || question.getTYPE().equalsIgnoreCase("number"))
            {
                answerButton1.setText(options.get(0));
                answerButton2.setText(options.get(1));
                answerButton3.setText(options.get(2));
                answerButton4.setText(options.get(3));
                if (answerTypeface != null)
                {
                    answerButton1.setTypeface(answerTypeface);
                    answerButton2.setTypeface(answerTypeface);
                    answerButton3.setTypeface(answerTypeface);
                    answerButton4.setTypeface(answerTypeface);
                }
            }
            else if (question.getTYPE().equalsIgnoreCase("landolt"))
            {
                // Each option is matched case-insensitively against left, top, right and bottom; a
                // value that matches none leaves that button without an icon.
                ArrayList<String> arrAns = question.getOPTIONS();
                Drawable d;
                if (arrAns.get(0).equalsIgnoreCase("left"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_left_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("top"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_top_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("right"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_right_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("bottom"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_bottom_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(1).equalsIgnoreCase("left"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_left_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("top"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_top_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("right"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_right_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("bottom"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_bottom_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(2).equalsIgnoreCase("left"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_left_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("top"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_top_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("right"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_right_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("bottom"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_bottom_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(3).equalsIgnoreCase("left"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_left_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("top"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_top_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("right"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_right_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("bottom"))
                {
                    d = getResources().getDrawable(R.drawable.landolt_bottom_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
            }
            else if (question.getTYPE().equalsIgnoreCase("lea"))
            {
                // Same pattern with seven picture names, such as airplan spelled as it stands; an
                // option that matches none, ignoring case, leaves the button without an icon.
                ArrayList<String> arrAns = question.getOPTIONS();
                if (arrAns.get(0).equalsIgnoreCase("star"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_star_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("car"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_car_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("airplan"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_airplan_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("elephant"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_elephant_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("mushroom"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_mushroom_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("teapot"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_teapot_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(0).equalsIgnoreCase("tree"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_tree_answer);
                    answerButton1.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(1).equalsIgnoreCase("star"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_star_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("car"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_car_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("airplan"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_airplan_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("elephant"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_elephant_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("mushroom"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_mushroom_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("teapot"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_teapot_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(1).equalsIgnoreCase("tree"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_tree_answer);
                    answerButton2.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(2).equalsIgnoreCase("star"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_star_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("car"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_car_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("airplan"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_airplan_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("elephant"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_elephant_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("mushroom"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_mushroom_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("teapot"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_teapot_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(2).equalsIgnoreCase("tree"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_tree_answer);
                    answerButton3.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                if (arrAns.get(3).equalsIgnoreCase("star"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_star_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("car"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_car_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("airplan"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_airplan_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("elephant"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_elephant_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("mushroom"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_mushroom_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("teapot"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_teapot_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
                else if (arrAns.get(3).equalsIgnoreCase("tree"))
                {
                    Drawable d = getResources().getDrawable(R.drawable.lea_tree_answer);
                    answerButton4.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                }
            }
            else if (question.getTYPE().equalsIgnoreCase("echart"))
            {

                // Here a loop replaces the repeated blocks. i picks both the button and the option
                // at that index, using the same four directions as landolt but with E-chart icons.
                ArrayList<String> arrAns = question.getOPTIONS();
                Drawable d;
                Button btn = null;

                for (int i = 0; i < 4; i++)
                {


                    if (i == 0)
                    {
                        btn = answerButton1;
                    }
                    else if (i == 1)
                    {
                        btn = answerButton2;
                    }
                    else if (i == 2)
                    {
                        btn = answerButton3;
                    }
                    else if (i == 3)
                    {
                        btn = answerButton4;
                    }

                    if (arrAns.get(i).equalsIgnoreCase("left"))
                    {
                        d = getResources().getDrawable(R.drawable.e_chart_left_answer);
                        btn.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }
                    else if (arrAns.get(i).equalsIgnoreCase("top"))
                    {
                        d = getResources().getDrawable(R.drawable.e_chart_top_answer);
                        btn.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }
                    else if (arrAns.get(i).equalsIgnoreCase("right"))
                    {
                        d = getResources().getDrawable(R.drawable.e_chart_right_answer);
                        btn.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }
                    else if (arrAns.get(i).equalsIgnoreCase("bottom"))
                    {
                        d = getResources().getDrawable(R.drawable.e_chart_bottom_answer);
                        btn.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    }
                }
            }
        }//end of try

        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The listeners are set after the try, so a failure while choosing icons still leaves
        // every button wired to handleAnswer. Each listener also catches and logs anything
        // handleAnswer throws.
        answerButton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    handleAnswer(answerButton1);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    handleAnswer(answerButton2);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    handleAnswer(answerButton3);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    handleAnswer(answerButton4);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        answerButton5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    handleAnswer(answerButton5);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the active flag and closes the ready dialog, if one was built, so its window does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DataHolderContrast.getInstance().setActive(false);
        if (readyDialog != null)
        {
            readyDialog.dismiss();
        }
    }
}
