/*
 * Shows the answer choices for the current colour-blindness plate, scores the tapped answer
 * against the plate text, and moves on to the next plate or to the results. onCreate reads the
 * question from ColorBlindnessState at questionIndex, picks one of two layouts by the question
 * style, translates the text for Russian or Armenian when the style is new, and wires five answer
 * buttons. A tap calls markAnswer and then advance, which bumps the shared index and reopens
 * TestActivityBlindness, or opens ResultActivity after index 4. A right swipe goes back without
 * answering, and inAnswersScreen stays true from onCreate until onDestroy.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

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

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Answer screen for one colour-blindness question. It reads the current question from
 * ColorBlindnessState.questions at ColorBlindnessState.questionIndex.
 */
public class AnswersActivityBlindness extends BaseTestActivity {

    /**
     * The five buttons are bound in onCreate from whichever layout the style picks;
     * localizeQuestion gives text only to the first four.
     */
    public Button answerButton1;
    public Button answerButton2;
    public Button answerButton3;
    public Button answerButton4;
    public Button answerButton5;
    public LinearLayout answersLayout;
    public TextView questionText;

    /**
     * The same object as the entry in ColorBlindnessState.questions, so localizeQuestion changes
     * the shared question in place.
     */
    public PlateQuestion currentQuestion;
    public Typeface typeface;
    /**
     * Local copy of the shared index, refreshed in onCreate and advance; markAnswer uses it to
     * leave plate 0 out of the score.
     */
    public int questionIndex = 0;

    public String language;
    /**
     * Resource id of the opening question text, looked up only when the shared index is 0; it
     * stays -1 otherwise.
     */
    public int questionResource = -1;

    @Override
    public AppItem getAppItem() {
        return AppItem.COLOR_BLINDNESS;
    }

    /**
     * All five buttons are made unclickable first, so further taps cannot mark or advance again
     * while the delayed screen change is pending.
     */
    public void advance(){
		try{
			answerButton1.setClickable(false);
			answerButton2.setClickable(false);
			answerButton3.setClickable(false);
			answerButton4.setClickable(false);
			answerButton5.setClickable(false);
		}catch(Exception e){
			e.printStackTrace();
		}
    	
		questionIndex = ColorBlindnessState.getInstance().questionIndex;
		// Indices 0 to 3 go to the next plate, and 4 means the fifth and last plate was just
		// answered, so the results open and the index is left as is. For example, index 3 becomes
		// 4 and the plate screen opens again, while index 4 goes to ResultActivity.
		if(questionIndex < 4){
			ColorBlindnessState.getInstance().questionIndex++;
			// The shared index is bumped before the delayed start, so it already holds the next
			// plate when the new screen opens.
			Handler handler = new Handler();
			 
			// Runs after 100 ms on the looper of the thread that handled the click; the session
			// extras from this intent are handed on before this screen finishes.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						Intent intent = new Intent(AnswersActivityBlindness.this, TestActivityBlindness.class);
						IntentHelper.handOnScreeningSession(getIntent(), intent);
						startActivity(intent);
						overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
						finish();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}, 100);
		}else{
			Handler handler = new Handler();			 
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						Intent intent = new Intent(AnswersActivityBlindness.this, ResultActivity.class);
						IntentHelper.handOnScreeningSession(getIntent(), intent);
						// The extra carries the AppItem, so ResultActivity receives which test has
						// finished.
						intent.putExtra("resultFor", AppItem.COLOR_BLINDNESS);
						startActivity(intent);
						overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
						finish();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}, 500);
		}
    }

    /**
     * For the new style, and only when the device language is ru or hy, replaces the English plate
     * text and each matching answer with its string resource. Matching ignores case, and text with
     * no match is left unchanged. Both sq.text and the answers list are edited in place, so the
     * button text and currentQuestion.text end up in the same language when markAnswer compares
     * them.
     */
    public void localizeQuestion(PlateQuestion sq){

    	ArrayList<String> answers = sq.answers;
    	boolean isNew = sq.style.equalsIgnoreCase("new");
		if (isNew){
			// language must be set before this runs; onCreate assigns it before the call.
			if(language.equalsIgnoreCase("ru") || language.equalsIgnoreCase("hy")){
				
				if(sq.text.equalsIgnoreCase("Two lines")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_two_lines);
				}else if(sq.text.equalsIgnoreCase("Line in upper half")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_line_in_upper_half);
				}else if(sq.text.equalsIgnoreCase("Line in lower half")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_line_in_lower_half);
				}else if(sq.text.equalsIgnoreCase("Dots")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_dots);
				}else if(sq.text.equalsIgnoreCase("Wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("Dashes")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_dashes);
				}else if(sq.text.equalsIgnoreCase("Circles")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_circles);
				}else if(sq.text.equalsIgnoreCase("Green wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_green_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("No line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_no_line);
				}else if(sq.text.equalsIgnoreCase("Orange wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_orange_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("Blue-green/yellow-green wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_blue_green_yellow_green_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("Blue-green and red line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_blue_green_and_red_line);
				}else if(sq.text.equalsIgnoreCase("Purple dots")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_purple_dots);
				}else if(sq.text.equalsIgnoreCase("Pink dashes")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_pink_dashes);
				}else if(sq.text.equalsIgnoreCase("Red and orange wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_red_and_orange_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("Red and blue-green wiggly line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_red_and_blue_green_wiggly_line);
				}else if(sq.text.equalsIgnoreCase("Pink dots")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_pink_dots);
				}else if(sq.text.equalsIgnoreCase("Purple dashes")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_purple_dashes);
				}else if(sq.text.equalsIgnoreCase("Straight line")){
					sq.text = getResources().getString(R.string.test_color_blindness_answer_straight_line);
				}
				
				// Applies the same table to each answer, so an answer equal to the plate text
				// stays equal to it after translation.
				for(int i = 0;i<answers.size();i++){
					
					if(answers.get(i).equalsIgnoreCase("Two lines")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_two_lines));
					}else if(answers.get(i).equalsIgnoreCase("Line in upper half")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_line_in_upper_half));
					}else if(answers.get(i).equalsIgnoreCase("Line in lower half")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_line_in_lower_half));
					}else if(answers.get(i).equalsIgnoreCase("Dots")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_dots));
					}else if(answers.get(i).equalsIgnoreCase("Wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("Dashes")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_dashes));
					}else if(answers.get(i).equalsIgnoreCase("Circles")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_circles));
					}else if(answers.get(i).equalsIgnoreCase("Green wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_green_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("No line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_no_line));
					}else if(answers.get(i).equalsIgnoreCase("Orange wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_orange_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("Blue-green/yellow-green wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_blue_green_yellow_green_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("Blue-green and red line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_blue_green_and_red_line));
					}else if(answers.get(i).equalsIgnoreCase("Purple dots")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_purple_dots));
					}else if(answers.get(i).equalsIgnoreCase("Pink dashes")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_pink_dashes));
					}else if(answers.get(i).equalsIgnoreCase("Red and orange wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_red_and_orange_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("Red and blue-green wiggly line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_red_and_blue_green_wiggly_line));
					}else if(answers.get(i).equalsIgnoreCase("Pink dots")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_pink_dots));
					}else if(answers.get(i).equalsIgnoreCase("Purple dashes")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_purple_dashes));
					}else if(answers.get(i).equalsIgnoreCase("Straight line")){
						answers.set(i, getResources().getString(R.string.test_color_blindness_answer_straight_line));
					}
				}
			}

		}
		
		// With fewer than four answers, get throws and the remaining buttons keep their layout
		// text; the exception is caught, so the typeface and listeners below are still applied.
		try{
			answerButton1.setText(answers.get(0));
			answerButton2.setText(answers.get(1));
			answerButton3.setText(answers.get(2));
			answerButton4.setText(answers.get(3));
		}catch(Exception e){
			e.printStackTrace();
		}
		// The typeface comes from FontManager in onCreate; when it is null the buttons keep the
		// layout's font.
		if (typeface != null){
			answerButton1.setTypeface(typeface);
			answerButton2.setTypeface(typeface);
			answerButton3.setTypeface(typeface);
			answerButton4.setTypeface(typeface);
			answerButton5.setTypeface(typeface);

		}

		// Each button marks itself and then advances; advance makes all five unclickable, so later
		// taps on this screen have no effect.
		answerButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					markAnswer(answerButton1);
					advance();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		answerButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					markAnswer(answerButton2);
					advance();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		answerButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					markAnswer(answerButton3);
					advance();
					
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		answerButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					markAnswer(answerButton4);
					advance();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		answerButton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					markAnswer(answerButton5);
					advance();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
    }

    /**
     * A null button is ignored. The button is first coloured for the question style, then scored:
     * a point is added only when its text equals currentQuestion.text, ignoring case, and
     * questionIndex is not 0, so the first plate never counts. For example, at index 2, tapping
     * the button whose text matches the plate raises correctCount by one. Any exception is printed
     * and leaves the count unchanged.
     */
    public void markAnswer(Button button){
    	if (button != null){
    		try{
				if (currentQuestion.style.equalsIgnoreCase("new")){
					button.setBackgroundResource(R.drawable.ripple_blue_button);
					button.setTextColor(Color.WHITE);
				} else {
					button.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
				}
				if (((String) button.getText()).equalsIgnoreCase(currentQuestion.text) && questionIndex != 0) {
					ColorBlindnessState.getInstance().correctCount++;
				}

			}catch(Exception e){
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int maxBrightness = AppService.getInstance().getSettings().getMaxBrightness();
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        float brightness = windowParams.screenBrightness;

        // Same scaling as the other test screens: the setting is divided by 255 into the window's
        // brightness fraction.
        windowParams.screenBrightness = maxBrightness / 255F;
        window.setAttributes(windowParams);
        
        typeface = FontManager.getInstance().getButtonTypeface();

        // Read before localizeQuestion, which compares it without a null check.
        language = Locale.getDefault().getLanguage();

		// questions and questionIndex must be set in ColorBlindnessState before this screen
		// starts, and the index must be within the list.
		currentQuestion = ColorBlindnessState.getInstance().questions.get(ColorBlindnessState.getInstance().questionIndex);
        // The new style uses activity_answers_blindness and any other style uses answers_new, each
        // with its own view ids, so the buttons and question text are looked up from the layout
        // that was chosen.
        if (currentQuestion.style.equalsIgnoreCase("new")){
	    	setContentView(R.layout.activity_answers_blindness);
	    	answersLayout = (LinearLayout)findViewById(R.id.answersLayout);
	    	answerButton1 = (Button)answersLayout.findViewById(R.id.answerBtn1);
	    	answerButton2 = (Button)answersLayout.findViewById(R.id.answerBtn2);
	    	answerButton3 = (Button)answersLayout.findViewById(R.id.answerBtn3);
	    	answerButton4 = (Button)answersLayout.findViewById(R.id.answerBtn4);
	    	answerButton5 = (Button)answersLayout.findViewById(R.id.answerBtn5);
			questionText = (TextView)answersLayout.findViewById(R.id.questionText);
		} else {
	    	setContentView(R.layout.answers_new);
	    	answersLayout = (LinearLayout)findViewById(R.id.newAnswersLayout);
	    	answerButton1 = (Button)answersLayout.findViewById(R.id.newanswerBtn1);
	    	answerButton2 = (Button)answersLayout.findViewById(R.id.newanswerBtn2);
	    	answerButton3 = (Button)answersLayout.findViewById(R.id.newanswerBtn3);
	    	answerButton4 = (Button)answersLayout.findViewById(R.id.newanswerBtn4);
	    	answerButton5 = (Button)answersLayout.findViewById(R.id.newanswerBtn5);
			questionText = (TextView)answersLayout.findViewById(R.id.newquestionText);
		}
		
		// A failure during translation is printed, and the screen still opens with whatever text
		// was set before the failure.
		try {
			localizeQuestion(currentQuestion);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	
		try {
			language = Locale.getDefault().getLanguage();
			ColorBlindnessState.getInstance().inAnswersScreen = true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Only the first plate loads a question resource. hy uses the English resource, as does
		// every language other than ru.
		if(ColorBlindnessState.getInstance().questionIndex == 0) {
			if(language.equalsIgnoreCase("hy")) {
				questionResource = AppConfig.getInstance().getQuestionResourceId(AppItem.COLOR_BLINDNESS, "question_en");
			} else if(language.equalsIgnoreCase("ru")) {
				questionResource = AppConfig.getInstance().getQuestionResourceId(AppItem.COLOR_BLINDNESS, "question_ru");
			} else {
				questionResource = AppConfig.getInstance().getQuestionResourceId(AppItem.COLOR_BLINDNESS, "question_en");
			}
			loadQuestion(questionResource);
		}
	
		questionIndex = ColorBlindnessState.getInstance().questionIndex;

		
		questionText.setTypeface(FontManager.getInstance().getDescTypeface());

    	// A right swipe returns to the plate screen without scoring and without changing
    	// questionIndex.
    	answersLayout.setOnTouchListener(new SwipeListener(){
			@Override
	    	public void onSwipeRight(){
				Intent intent = new Intent(AnswersActivityBlindness.this, TestActivityBlindness.class);
				IntentHelper.handOnScreeningSession(getIntent(), intent);
				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right2, R.anim.right_to_left2);
				finish();
		    }
    	});

    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, so the flag is false once this screen has gone.
		ColorBlindnessState.getInstance().inAnswersScreen = false;
	}
}
