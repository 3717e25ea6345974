/*
 * Shows the four-choice answer screen of the central vision test and keeps its progress in the
 * CentralVisionState singleton, which carries it across separate activity instances. On the first
 * round it shows a locale-dependent question. Each button press records the choice into counters
 * or flags for the current eye phase, disables all buttons and advances by currentIndex. Depending
 * on that index, the next step returns to the test screen, shows the close-eye dialog, or opens
 * ResultActivity. A right swipe goes back to the test without recording anything. onDestroy clears
 * answersOpen and dismisses any dialog this screen created.
 */
package com.dalbenex.eyecareplus.test.centralvision;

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

public class AnswersActivityCentralVision extends BaseTestActivity {

    public Button answerButton1, answerButton2, answerButton3, answerButton4;
    public int attemptCount = 0;
    public LinearLayout linearLayout;
    /**
     * Holds -1 until a question resource id is found; it stays -1 if the lookup throws.
     */
    public int question = -1;
    public Typeface font;
    public Dialog dialog;
    public String languageCode;

    @Override
    public AppItem getAppItem() {
        return AppItem.CENTRAL_VISION;
    }

    @Override
    public void resetState() {
        CentralVisionState.getInstance().answersOpen = false;
        CentralVisionState.getInstance().reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.activity_answers_central_vision);

        int brightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same 0–255 to 0–1 mapping as the test screen: 255 gives full brightness.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);

        font = FontManager.getInstance().getAnswerTypeface();

        try {
            languageCode = Locale.getDefault().getLanguage();
            // Marked open here; onDestroy and resetState set it back to false.
            CentralVisionState.getInstance().answersOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The question is shown only on the first round, when currentIndex is 0.
        if(CentralVisionState.getInstance().currentIndex == 0){
            try {
                // A language of "ru" selects the Russian key and any other language the English
                // key. If languageCode is null, the exception is caught and question stays -1,
                // which is still passed to showQuestion.
                if(languageCode.equalsIgnoreCase("ru")) {
                    question = AppConfig.getInstance().getQuestionResourceId(AppItem.CENTRAL_VISION, "question_ru");
                }else {
                    question = AppConfig.getInstance().getQuestionResourceId(AppItem.CENTRAL_VISION, "question_en");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showQuestion(question);
        }

        // attemptCount is a copy of currentIndex for this instance; advanceTest reads it again
        // before deciding.
        attemptCount = CentralVisionState.getInstance().currentIndex;

       TextView tv=(TextView)findViewById(R.id.questionText);
       Typeface typeface =FontManager.getInstance().getQuestionTypeface();
       tv.setTypeface(typeface);
       linearLayout = (LinearLayout) findViewById(R.id.answersLayout);

        // Swiping right returns to the test without recording an answer or changing currentIndex.
        linearLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeRight() {
                Intent intent=new Intent(AnswersActivityCentralVision.this, TestActivityCentralVision.class);
                IntentHelper.handOnScreeningSession(getIntent(), intent);
                AnswersActivityCentralVision.this.startActivity(intent);
                AnswersActivityCentralVision.this.overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
                AnswersActivityCentralVision.this.finish();
            }
        });

        try {
            bindAnswerButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Button labels set here are what recordAnswer compares against, so the labels and the string
     * resources must stay in step. If a lookup returns null, the calls after the try throw, and
     * onCreate's catch ends binding there.
     */
    public void bindAnswerButtons() {
        try {
            answerButton1 = (Button) findViewById(R.id.answerBtn1);
            answerButton2 = (Button) findViewById(R.id.answerBtn2);
            answerButton3 = (Button) findViewById(R.id.answerBtn3);
            answerButton4 = (Button) findViewById(R.id.answerBtn4);
            answerButton1.setText(R.string.test_central_vision_answer1);
            answerButton2.setText(R.string.test_central_vision_answer2);
            answerButton3.setText(R.string.test_central_vision_answer3);
            answerButton4.setText(R.string.test_central_vision_answer_non_of_above);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (font != null) {
            answerButton1.setTypeface(font);
            answerButton2.setTypeface(font);
            answerButton3.setTypeface(font);
            answerButton4.setTypeface(font);
        }
        // All four listeners do the same two steps in order: record the chosen label, then move to
        // the next screen.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recordAnswer(answerButton1);
                    advanceTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recordAnswer(answerButton2);
                    advanceTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recordAnswer(answerButton3);
                    advanceTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recordAnswer(answerButton4);
                    advanceTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Highlights the chosen button, then classifies it by label text. "None of the above"
     * increments a counter for the current phase, so repeated rounds add up. Any of the other
     * three sets a boolean that further picks cannot raise.
     */
    public void recordAnswer(Button btn) {
        if (btn != null) {
            try {
                btn.setBackgroundResource(R.drawable.ripple_blue_button);
                btn.setTextColor(Color.WHITE);
                String answer = (String)btn.getText();
                if (answer.equals(getResources().getString(R.string.test_central_vision_answer_non_of_above))) {
                    if (CentralVisionState.getInstance().closeEyePhase) {
                        CentralVisionState.getInstance().noneCloseCount++;
                    } else {
                        CentralVisionState.getInstance().noneOpenCount++;
                    }
                } else if (answer.equals(getResources().getString(R.string.test_central_vision_answer1))
                        || answer.equals(getResources().getString(R.string.test_central_vision_answer2))
                        || answer.equals(getResources().getString(R.string.test_central_vision_answer3))) {
                    if (CentralVisionState.getInstance().closeEyePhase) {
                        CentralVisionState.getInstance().correctClose = true;
                    } else {
                        CentralVisionState.getInstance().correctOpen = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Buttons are disabled first so extra taps cannot record twice while the delayed transition is
     * pending.
     */
    public void advanceTest() {
        try {
            answerButton1.setClickable(false);
            answerButton2.setClickable(false);
            answerButton3.setClickable(false);
            answerButton4.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Routing by currentIndex: 0 becomes 1 and returns to the test after 100 ms. 1 or 2 is
        // incremented and, in the close-eye phase, shows the dialog, otherwise returns to the
        // test. 3 or more opens the result after 200 ms and leaves the index as it is.
        attemptCount = CentralVisionState.getInstance().currentIndex;
        if (attemptCount < 1) {
            CentralVisionState.getInstance().currentIndex = attemptCount + 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent test = new Intent(AnswersActivityCentralVision.this, TestActivityCentralVision.class);
                        IntentHelper.handOnScreeningSession(getIntent(), test);
                        AnswersActivityCentralVision.this.startActivity(test);
                        AnswersActivityCentralVision.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        AnswersActivityCentralVision.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } else if (attemptCount < 3) {
            CentralVisionState.getInstance().currentIndex = attemptCount + 1;
            if (CentralVisionState.getInstance().closeEyePhase) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showCloseEyeDialog(AnswersActivityCentralVision.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
                // The phase flag is cleared right away, before the delayed dialog runs, so the
                // next answer on any screen counts toward the open-eye fields.
                CentralVisionState.getInstance().closeEyePhase = false;
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent test = new Intent(AnswersActivityCentralVision.this, TestActivityCentralVision.class);
                            IntentHelper.handOnScreeningSession(getIntent(), test);
                            AnswersActivityCentralVision.this.startActivity(test);
                            AnswersActivityCentralVision.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            AnswersActivityCentralVision.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent result = new Intent(AnswersActivityCentralVision.this, ResultActivity.class);
                        IntentHelper.handOnScreeningSession(getIntent(), result);
                        // Tags the result intent with CENTRAL_VISION under the key "resultFor".
                        result.putExtra("resultFor", AppItem.CENTRAL_VISION);
                        AnswersActivityCentralVision.this.startActivity(result);
                        AnswersActivityCentralVision.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        AnswersActivityCentralVision.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    /**
     * The dialog is stored on the activity so onDestroy can dismiss it. Its title feature is
     * requested before setContentView, as Android requires.
     */
    public static void showCloseEyeDialog(final AnswersActivityCentralVision activity) {
        activity.dialog = new CloseEyeDialog(activity, activity, R.style.Theme_CustomDialog);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.dialog.setContentView(R.layout.close_your_eye_layout);
        // The back key and outside touches cannot close it; it ends through the ready button's
        // listener or the dismissal in onDestroy.
        activity.dialog.setCanceledOnTouchOutside(false);
        activity.dialog.setCancelable(false);
        TextView ready_button = (TextView) activity.dialog.findViewById(R.id.close_your_eye_ready_button);
        ready_button.setTypeface(activity.font);
        ready_button.setOnClickListener(new ReadyClickListener(activity));
        activity.dialog.show();
        // Copies the shown window's current attributes so that only width and height change,
        // stretching the dialog to full screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = activity.dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Dismissing here keeps the dialog window from outliving its activity. answersOpen is cleared
     * whichever way the screen ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CentralVisionState.getInstance().answersOpen = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
