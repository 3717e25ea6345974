/*
 * Shows one quiz question per pager page and scores the yes/no answers. newInstance stores the
 * question, answer, options and test type in the argument Bundle. onCreate reads the page index
 * and screen size, and onCreateView inflates either an option list handed to MultiQuestionAdapter
 * or a pair of buttons. A tap colours the buttons, adds to the static score and bumps
 * QuizTestActivity.isOptionAllOptionsSelected. On the test's last page, or any page once
 * pageNumberNew is set, it then opens ResultActivity or shows a toast. State shared across pages
 * lives in the static fields score, pageNumberNew and cataractAwarenessAnswerCount, plus the
 * activity's counter.
 */
package com.dalbenex.eyecareplus.test.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.component.StretchedListView;

import java.util.ArrayList;

public class QuizPageFragment extends Fragment {

	/**
	 * Bundle keys for the per-page arguments; newInstance writes them and onCreate and
	 * onCreateView read them back, so a key changed in one place must change in both.
	 */
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	public static final String GEN_SCORE_KEY = "score";
	static final String GEN_TYPE_KEY = "general_type";
	static final String GEN_QUESTION_KEY = "general_question";
	static final String GEN_ANSWER_KEY = "general_answer";
	static final String GEN_OPTIONS_KEY = "general_options";
	static final String TEST_TYPE_FG = "test_type_fg";

	/**
	 * Running total shared by every page through a static field; matching yes/no taps add to it,
	 * and it is passed to ResultActivity under the extra score.
	 */
	public static int score = 0;
	private int pageNumber;
	private int width, height;
	/**
	 * Holds the last page index (9, 11 or 19) once that page was answered before all questions
	 * were, so answering any remaining page re-runs the completion check; it is set back to 0 when
	 * results open.
	 */
	public static int pageNumberNew = 0;
	public static int cataractScore = 0 ;
	/**
	 * Counts correct answers in test type 33 and decides by parity which of them score; nothing in
	 * this file resets it.
	 */
	public static int cataractAwarenessAnswerCount = 0;

	public QuizPageFragment() {
	}

	/**
	 * Puts the question data in the argument Bundle so the framework can recreate the page with
	 * the same data; type multi selects the option-list layout and anything else the yes/no
	 * layout, and gOptions is read only for multi pages.
	 */
	public static QuizPageFragment newInstance(int page, String type,String gQuestion, String gAnswer, ArrayList<?> gOptions,int testType) {
		QuizPageFragment pageFragment = new QuizPageFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		arguments.putInt(TEST_TYPE_FG, testType);
		arguments.putString(GEN_TYPE_KEY, type);
		arguments.putString(GEN_QUESTION_KEY, gQuestion);
		arguments.putString(GEN_ANSWER_KEY, gAnswer);
		arguments.putSerializable(GEN_OPTIONS_KEY, gOptions);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are expected to be set, as newInstance does; a fragment made with the bare
		// constructor fails here.
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);

		// Screen size in pixels is kept so onCreateView can size the yes/no buttons.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// Each view creation zeroes the shared score, discarding any points added before this view
		// was built.
		score = 0;
		final String type = getArguments().getString(GEN_TYPE_KEY);
		final String question = getArguments().getString(GEN_QUESTION_KEY);
		final String answer = getArguments().getString(GEN_ANSWER_KEY);
		final int testType =  getArguments().getInt(TEST_TYPE_FG);

		System.out.println(testType);
		
		View layout = null;

		// type must be non-null; the comparison ignores case, so Multi also picks the list layout.
		if (type.equalsIgnoreCase("multi")) {

			layout = inflater.inflate(R.layout.multi_option_layout, null);
			TextView multiOptionQuestion = (TextView) layout
					.findViewById(R.id.multiOptionQuestion);
			StretchedListView optionsList = (StretchedListView) layout
					.findViewById(R.id.multiOptionsList);

			@SuppressWarnings("unchecked")
			final ArrayList<String> options = (ArrayList<String>) getArguments()
					.getSerializable(GEN_OPTIONS_KEY);

			// Checking of multi-option answers is left to the adapter, which gets the answer, page
			// and test type; this fragment adds no listeners to that layout.
			optionsList.setAdapter(new MultiQuestionAdapter(getActivity(),
					options, answer, pageNumber,testType));

			multiOptionQuestion.setText(question);

		} else {

			layout = inflater.inflate(R.layout.two_options_layout, null);
			final Button no = (Button) layout.findViewById(R.id.general_no);
			final Button yes = (Button) layout.findViewById(R.id.general_yes);

			TextView gqynQuestion = (TextView) layout
					.findViewById(R.id.gqynQuestion);
			gqynQuestion.setText(question);
			// A pressed No matches when answer is False, ignoring case. After the colour feedback
			// it bumps the shared answered count and runs the last-page check for the test type.
			// It then disables both buttons so the page is counted once.
			no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

		if (answer.equalsIgnoreCase("False")) {
					
					// Type 34 uses no right/wrong colours: it highlights the choice and moves the
					// pager on after 500 ms through a Handler posted on the current thread.
					if (testType == 34) {
						no.setBackgroundColor(Color.parseColor("#00B4C2"));
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								QuizTestActivity.updateViewPager();
							}
						}, 500);
						
					} else {
						no.setBackgroundColor(Color.parseColor("#6CBE42"));
					}
					
					
					// Trace: at counts 0 and 1 nothing is added, at 2 the score gains 10, at 3
					// nothing, at 4 another 10, so five correct answers give 20.
					if(testType == 33){
						// only every second answer from the third one on is scored
						if(cataractAwarenessAnswerCount <2 || (cataractAwarenessAnswerCount >= 2 && cataractAwarenessAnswerCount%2 != 0)){
							
							cataractAwarenessAnswerCount++;
						}else{
							score = score + 10;
							cataractAwarenessAnswerCount++;
						}
						
					}else{
						// Test type 34 (the cataract quiz) counts one point per sign, as the yes button does:
						// its result bands end at 12.
						score = score + (testType == 34 ? 1 : 10);
					}

				}else {

					// Wrong answer under type 34: both buttons are recoloured and the pager still
					// advances, with no points added.
					if (testType == 34) {
						no.setBackgroundColor(Color.parseColor("#00CBDC"));
						yes.setBackgroundColor(Color.parseColor("#00B4C2"));

						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								QuizTestActivity.updateViewPager();
							}
						}, 500);
					} else {
						// Wrong answer elsewhere: the pressed button gets the error colour and the
						// other gets the colour used for correct answers, showing the right
						// choice.
						no.setBackgroundColor(Color.parseColor("#F74955"));
						yes.setBackgroundColor(Color.parseColor("#6CBE42"));
					}

				}

					// Counts answered pages across all fragments; the last-page check compares it
					// with the question total of 10, 12 or 20.
					QuizTestActivity.isOptionAllOptionsSelected++;
					System.out.println("OPTIONS"+QuizTestActivity.isOptionAllOptionsSelected+"\nPAGER"+pageNumber);

					// Types 27, 28 and 29 end at page index 9 with ten questions. With pages 0 to
					// 6 answered, tapping page 9 makes the count 8, shows the toast and sets
					// pageNumberNew to 9. Answering page 7 gives 9 and another toast, and
					// answering page 8 reaches 10 and opens the results.
					if (testType == 27 || testType == 29 || testType == 28) {

						if (pageNumber == 9 || pageNumberNew == 9) {
							
							if (QuizTestActivity.isOptionAllOptionsSelected == 10) {

								// The result screen gets the activity's appItem and the score; the
								// shared counter and pageNumberNew are then cleared so the next
								// run starts from zero.
								Intent result = new Intent(getActivity(),
										ResultActivity.class);
								
								if (testType == 27) {
									result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
								}
								
								if(testType == 29){
									
									result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
								}
								
								if(testType == 28){
									
									result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
								}

								result.putExtra("score", score);
								getActivity().startActivity(result);
								getActivity().finish();
								System.out.println(score);
								QuizTestActivity.isOptionAllOptionsSelected = 0;
								pageNumberNew = 0;
							} else {

								// A custom toast built from a TextView asks the user to answer
								// every question; the same block recurs in each branch below.
								Toast myToast = new Toast(getActivity());
								TextView text = new TextView(getActivity(), null);
								text.setText(getResources().getString(
										R.string.test_quiz_answer_all_questions));
								text.setTextColor(Color.WHITE);
								text.setBackgroundResource(R.drawable.toast_bg_image);
								text.setGravity(Gravity.CENTER);
								text.setTextSize(20f);
								text.setPadding(20, 20, 20, 20);
								myToast.setView(text);
								myToast.setDuration(Toast.LENGTH_SHORT);
								myToast.show();

								pageNumberNew = 9;
							}


						}

					} 
					
					else if((pageNumber == 11 || pageNumberNew == 11) && testType == 31){
						
						if (QuizTestActivity.isOptionAllOptionsSelected == 12) {
							
							Intent result = new Intent(getActivity(),
									ResultActivity.class);
							
							if(testType == 31){
								
								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
							}
							
							result.putExtra("score", score);
							getActivity().startActivity(result);
							getActivity().finish();
							System.out.println(score);
							QuizTestActivity.isOptionAllOptionsSelected = 0;
							pageNumberNew = 0;
						}else{
							Toast myToast = new Toast(getActivity());
							TextView text = new TextView(getActivity(), null);
							text.setText(getResources().getString(
									R.string.test_quiz_answer_all_questions));
							text.setTextColor(Color.WHITE);
							text.setBackgroundResource(R.drawable.toast_bg_image);
							text.setGravity(Gravity.CENTER);
							text.setTextSize(20f);
							text.setPadding(20, 20, 20, 20);
							myToast.setView(text);
							myToast.setDuration(Toast.LENGTH_SHORT);
							myToast.show();

							pageNumberNew = 11;
						}
						
					 }

					else if((pageNumber == 11 || pageNumberNew == 11) && testType == 34){

						if (QuizTestActivity.isOptionAllOptionsSelected == 12) {

							Intent result = new Intent(getActivity(),
									ResultActivity.class);

							if(testType == 34){

								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
							}

							result.putExtra("score", score);
							getActivity().startActivity(result);
							getActivity().finish();
							
							QuizTestActivity.isOptionAllOptionsSelected = 0;
							pageNumberNew = 0;
						}else{
							
							Toast myToast = new Toast(getActivity());
							TextView text = new TextView(getActivity(), null);
							text.setText(getResources().getString(
									R.string.test_quiz_answer_all_questions));
							text.setTextColor(Color.WHITE);
							text.setBackgroundResource(R.drawable.toast_bg_image);
							text.setGravity(Gravity.CENTER);
							text.setTextSize(20f);
							text.setPadding(20, 20, 20, 20);
							myToast.setView(text);
							myToast.setDuration(Toast.LENGTH_SHORT);
							myToast.show();

							pageNumberNew = 11;

						}

					}

					else if((pageNumber == 19 || pageNumberNew == 19) && testType == 33){

						if (QuizTestActivity.isOptionAllOptionsSelected == 20) {

							Intent result = new Intent(getActivity(),
									ResultActivity.class);

							if(testType == 33){

								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
							}

							result.putExtra("score", score);
							getActivity().startActivity(result);
							getActivity().finish();
							System.out.println(score);
							QuizTestActivity.isOptionAllOptionsSelected = 0;
							pageNumberNew = 0;
						}else{
							
							Toast myToast = new Toast(getActivity());
							TextView text = new TextView(getActivity(), null);
							text.setText(getResources().getString(
									R.string.test_quiz_answer_all_questions));
							text.setTextColor(Color.WHITE);
							text.setBackgroundResource(R.drawable.toast_bg_image);
							text.setGravity(Gravity.CENTER);
							text.setTextSize(20f);
							text.setPadding(20, 20, 20, 20);
							myToast.setView(text);
							myToast.setDuration(Toast.LENGTH_SHORT);
							myToast.show();

							pageNumberNew = 19;

						}

					}

					// Disabling both buttons stops a second tap from counting the page twice or
					// adding score again.
					yes.setClickable(false);
					no.setClickable(false);

				}

			});
			// Mirrors the No handler with True as the matching answer, but runs its last-page
			// checks in a different order, page 19 first.
			yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

		if (answer.equalsIgnoreCase("True")) {
					
					if(testType == 34){
						yes.setBackgroundColor(Color.parseColor("#00B4C2"));
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								QuizTestActivity.updateViewPager();
							}
						}, 500);
					}else{
						yes.setBackgroundColor(Color.parseColor("#6CBE42"));
					}
					
					if(testType == 33){
						// only every second answer from the third one on is scored
						if(cataractAwarenessAnswerCount<2 || (cataractAwarenessAnswerCount >= 2 &&  cataractAwarenessAnswerCount%2 != 0)){
						
							cataractAwarenessAnswerCount = cataractAwarenessAnswerCount+1;		
							
						}else{
							
							score = score + 10;
							cataractAwarenessAnswerCount = cataractAwarenessAnswerCount+1;
							
						}
						
					}else if(testType == 34){
						
						// Type 34 adds one point for each Yes on a True question.
						score = score + 1;
						
						System.out.println("cataractScore "+score);
						
					}else{
						
							// Other test types add 10 per correct answer, so ten correct answers
							// in a ten-question test give 100.
							score = score + 10;
						
					}

				} else {

					if (testType == 34) {
						
						no.setBackgroundColor(Color.parseColor("#00B4C2"));
						yes.setBackgroundColor(Color.parseColor("#00CBDC"));

						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								QuizTestActivity.updateViewPager();
							}
						}, 500);
						
						
					} else {
						
						yes.setBackgroundColor(Color.parseColor("#F74955"));
						no.setBackgroundColor(Color.parseColor("#6CBE42"));
						
					}

				}

					QuizTestActivity.isOptionAllOptionsSelected++;
					System.out.println("OPTIONS"+QuizTestActivity.isOptionAllOptionsSelected+"\nPAGER"+pageNumber);

					// Unlike the "no" handler, this branch applies to any test type whose pager
					// reaches page 19. resultFor is the quiz's item.
					if(pageNumber == 19 || pageNumberNew == 19){

						if (QuizTestActivity.isOptionAllOptionsSelected == 20) {

							Intent result = new Intent(getActivity(),ResultActivity.class);
							result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);

							result.putExtra("score", score);
							getActivity().startActivity(result);
							getActivity().finish();
							
							System.out.println(score);
							QuizTestActivity.isOptionAllOptionsSelected = 0;
							pageNumberNew = 0;
							
						}else{
							
									Toast myToast = new Toast(getActivity());
									TextView text = new TextView(getActivity(), null);
									text.setText(getResources().getString(
											R.string.test_quiz_answer_all_questions));
									text.setTextColor(Color.WHITE);
									text.setBackgroundResource(R.drawable.toast_bg_image);
									text.setGravity(Gravity.CENTER);
									text.setTextSize(20f);
									text.setPadding(20, 20, 20, 20);
									myToast.setView(text);
									myToast.setDuration(Toast.LENGTH_SHORT);
									myToast.show();

						pageNumberNew = 19;
								
						}

					}

					else if((pageNumber == 11 || pageNumberNew == 11) && testType == 31 || (pageNumber == 11 || pageNumberNew == 11) && testType == 34){

						if (QuizTestActivity.isOptionAllOptionsSelected == 12) {

							Intent result = new Intent(getActivity(),
									ResultActivity.class);

							if(testType == 31){

								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
							}
							else if(testType == 34){

								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
							}

							result.putExtra("score", score);
							getActivity().startActivity(result);
							getActivity().finish();
							QuizTestActivity.isOptionAllOptionsSelected = 0;
							pageNumberNew = 0;
						}else{

							Toast myToast = new Toast(getActivity());
							TextView text = new TextView(getActivity(), null);
							text.setText(getResources().getString(
									R.string.test_quiz_answer_all_questions));
							text.setTextColor(Color.WHITE);
							text.setBackgroundResource(R.drawable.toast_bg_image);
							text.setGravity(Gravity.CENTER);
							text.setTextSize(20f);
							text.setPadding(20, 20, 20, 20);
							myToast.setView(text);
							myToast.setDuration(Toast.LENGTH_SHORT);
							myToast.show();

							pageNumberNew = 11;

						}

					}
					
					else if (testType == 27 || testType == 29 || testType == 28) {

						if (pageNumber == 9 || pageNumberNew == 9) {

							if (QuizTestActivity.isOptionAllOptionsSelected == 10) {

								Intent result = new Intent(getActivity(),ResultActivity.class);
								
								result.putExtra("resultFor", ((QuizTestActivity) getActivity()).appItem);
								result.putExtra("score", score);
								getActivity().startActivity(result);
								getActivity().finish();
								System.out.println(score);
								QuizTestActivity.isOptionAllOptionsSelected = 0;
								pageNumberNew = 0;
							} else {

								Toast myToast = new Toast(getActivity());
								TextView text = new TextView(getActivity(), null);
								text.setText(getResources().getString(
										R.string.test_quiz_answer_all_questions));
								text.setTextColor(Color.WHITE);
								text.setBackgroundResource(R.drawable.toast_bg_image);
								text.setGravity(Gravity.CENTER);
								text.setTextSize(20f);
								text.setPadding(20, 20, 20, 20);
								myToast.setView(text);
								myToast.setDuration(Toast.LENGTH_SHORT);
								myToast.show();

								pageNumberNew = 9;
							}
					}

					}
					
					no.setClickable(false);
					yes.setClickable(false);


				}

			});

			// Each button is a third of the screen wide and a sixth high; on a 1080 by 1920 screen
			// that is 360 by 320 pixels.
			no.setHeight(height / 6);
			no.setWidth(width / 3);
			yes.setWidth(width / 3);
			yes.setHeight(height / 6);


		}

		// Both branches inflate a layout, so a view is always returned.
		return layout;
	}

}
