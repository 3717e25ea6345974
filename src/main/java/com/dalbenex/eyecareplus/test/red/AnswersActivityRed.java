/*
 * Answer screen of the red desaturation test. The user taps one of five buttons, and checkAnswer
 * tallies the pick per pass (first or second eye) in the RedDesaturationState singleton. proceed
 * then either reruns the stimulus in TestActivityRed, asks the user to switch eyes, or opens the
 * result. Because each round starts a fresh activity, the counts, the pass and the first-answer
 * flag live in the singleton rather than in instance fields. Swiping right returns to the stimulus
 * without recording anything.
 */
package com.dalbenex.eyecareplus.test.red;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.Locale;

public class AnswersActivityRed extends BaseTestActivity {

	public Dialog dialog;
	public LinearLayout answersLayout;
	public Button answerButton1;
	public Button answerButton2;
	public Button answerButton3;
	public Button answerButton4;
	public Button answerButton5;
	/**
	 * A local copy of the singleton's pass flag, taken in onCreate. Changing the singleton later
	 * does not update it in this instance.
	 */
	public boolean firstPass = true;
	public Typeface typeface;
	public String language;
	/**
	 * Stays -1 until the config lookup in onCreate succeeds.
	 */
	public int questionNumber = -1;

	@Override
	public AppItem getAppItem() {
		return AppItem.RED_DESATURATION;
	}

	@Override
	public void resetTest() {
		RedDesaturationState.getInstance().testRunning = false;
		RedDesaturationState.getInstance().reset();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setupAnswerButtons() {

		try {
			answerButton1 = (Button) findViewById(R.id.answerBtn1);
			answerButton2 = (Button) findViewById(R.id.answerBtn2);
			answerButton3 = (Button) findViewById(R.id.answerBtn3);
			answerButton4 = (Button) findViewById(R.id.answerBtn4);
			answerButton5 = (Button) findViewById(R.id.answerBtn5);
		} catch (Exception e) {
			e.printStackTrace();
		}
			// Without a typeface, the buttons keep their layout font.
			if (typeface != null) {
				answerButton1.setTypeface(typeface);
				answerButton2.setTypeface(typeface);
				answerButton3.setTypeface(typeface);
				answerButton4.setTypeface(typeface);
				answerButton5.setTypeface(typeface);
			}

		answerButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					checkAnswer(answerButton1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		answerButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					checkAnswer(answerButton2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		answerButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					checkAnswer(answerButton3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		answerButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					checkAnswer(answerButton4);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		answerButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					checkAnswer(answerButton5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// Repeats the test, asks to close the other eye, or shows the result
	public void proceed() {
		if (firstPass) {
			// The counts are compared exactly, not as thresholds. For example, a first "none of
			// the above" makes noneFirstCount 1, so the test reruns. A second one makes it 2, and
			// the close-eye dialog appears. A single pick of answer 4 or of any other answer also
			// brings up the dialog.
			if (RedDesaturationState.getInstance().noneFirstCount != 2 && RedDesaturationState.getInstance().answer4FirstCount != 1 && RedDesaturationState.getInstance().otherFirstCount != 1) {
				Intent intent = new Intent(this, TestActivityRed.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				finish();
			} else {
				// The dialog cannot be cancelled by touch or back, so the user can only leave it
				// through the ready button's ReadyClickListener.
				dialog = new CloseEyeDialog(this, this, R.style.Theme_CustomDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				dialog.setContentView(R.layout.close_your_eye_layout);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				TextView closeYourEyeReadyButton = (TextView) dialog.findViewById(R.id.close_your_eye_ready_button);
				closeYourEyeReadyButton.setTypeface(typeface);
				closeYourEyeReadyButton.setOnClickListener(new ReadyClickListener(AnswersActivityRed.this));
				dialog.show();
				// The layout params are applied after show, which stretches the dialog window to
				// fill the screen.
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				Window window = dialog.getWindow();
				layoutParams.copyFrom(window.getAttributes());
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(layoutParams);
				// The flag is written to the singleton, not the local field. The next
				// AnswersActivityRed reads it in onCreate and records to the second-pass counters.
				RedDesaturationState.getInstance().firstPass = false;

			}
		} else {
			// The same exact-count rule is applied to the second-pass counters. When it is met,
			// ResultActivity opens for RED_DESATURATION instead of another round.
			if ((RedDesaturationState.getInstance().noneSecondCount != 2 && RedDesaturationState.getInstance().answer4SecondCount != 1 && RedDesaturationState.getInstance().otherSecondCount != 1)) {
				Intent intent = new Intent(this, TestActivityRed.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				finish();
			} else {
				Intent intent = new Intent(this, ResultActivity.class);
				intent.putExtra("resultFor", AppItem.RED_DESATURATION);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
				finish();
			}
		}
	}

	public void checkAnswer(Button answerButton) {
		if (answerButton != null) {
			try {
				// Cleared on any tap, so later onCreate calls skip showQuestion.
				RedDesaturationState.getInstance().firstAnswer = false;

				answerButton.setBackgroundResource(R.drawable.ripple_blue_button);
				answerButton.setTextColor(Color.WHITE);
				// Answers are matched by the button's displayed text against the string resources.
				// Labels that equal neither string count as "other".
				String answer = (String) answerButton.getText();
				if (answer.equals(getResources().getString(R.string.tests_red_desaturation_answer_non_of_above))) {
					if (firstPass) {
						RedDesaturationState.getInstance().noneFirstCount = RedDesaturationState.getInstance().noneFirstCount + 1;
					} else {
						RedDesaturationState.getInstance().noneSecondCount = RedDesaturationState.getInstance().noneSecondCount + 1;
					}
				} else if (answer.equals(getResources().getString(R.string.test_red_desaturation_answer4))) {
					if (firstPass) {
						RedDesaturationState.getInstance().answer4FirstCount = RedDesaturationState.getInstance().answer4FirstCount + 1;
					} else {
						RedDesaturationState.getInstance().answer4SecondCount = RedDesaturationState.getInstance().answer4SecondCount + 1;
					}
				} else {
					if (firstPass) {
						RedDesaturationState.getInstance().otherFirstCount = RedDesaturationState.getInstance().otherFirstCount + 1;
					} else {
						RedDesaturationState.getInstance().otherSecondCount = RedDesaturationState.getInstance().otherSecondCount + 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// proceed runs in finally, so the test moves on even if tallying throws.
				proceed();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answers_red);

		int maxBrightness = AppService.getInstance().getSettings().getMaxBrightness();
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		float brightness = layoutParams.screenBrightness;
		// Settings hold brightness on a 0 to 255 scale, while the window expects 0 to 1. A value
		// of 255 gives 1.0, and 128 gives about 0.50.
		brightness = (float) maxBrightness / 255;
		layoutParams.screenBrightness = brightness;
		window.setAttributes(layoutParams);

		typeface = FontManager.getInstance().getTextTypeface();
		try {
			language = Locale.getDefault().getLanguage();
			RedDesaturationState.getInstance().testRunning = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The question is shown only until the first answer of the whole test.
		if (RedDesaturationState.getInstance().firstAnswer) {
			try {
				// Russian locales get the "question_ru" resource; every other language gets
				// "question_en".
				if (language.equalsIgnoreCase("ru")) {
					questionNumber = AppConfig.getInstance().getQuestionResourceId(AppItem.RED_DESATURATION, "question_ru");
				} else {
					questionNumber = AppConfig.getInstance().getQuestionResourceId(AppItem.RED_DESATURATION, "question_en");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showQuestion(questionNumber);
		}

		if (!RedDesaturationState.getInstance().firstPass) {
			firstPass = false;
		}
		TextView questionText = (TextView) findViewById(R.id.questionText);
		questionText.setTypeface(FontManager.getInstance().getTitleTypeface());
		answersLayout = (LinearLayout) findViewById(R.id.answersLayout);

		// A right swipe goes back to the stimulus screen without changing any count or the pass.
		answersLayout.setOnTouchListener(new SwipeListener() {

			@Override
			public void onSwipeRight() {
				Intent intent = new Intent(AnswersActivityRed.this, TestActivityRed.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
				finish();
			}
		});
		try {
			setupAnswerButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the running flag and dismisses the close-eye dialog so its window does not
		// outlive the activity.
		RedDesaturationState.getInstance().testRunning = false;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
