/*
 * Runs a multi-page quiz. onCreate reads the item and quiz from the intent, resets the static
 * counters that the pages share, and gives a pager adapter the questions that
 * DataService.buildQuiz picks. Each page is a QuizPageFragment built from one question plus
 * testType. updateViewPager and advancePageFrom move between pages, while recordAnswer and
 * showResult keep the tally and pass score and percentage to ResultActivity. Back and the home
 * button both ask for confirmation in a dialog before the quiz closes.
 */
package com.dalbenex.eyecareplus.test.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AwarenessQuiz;
import com.dalbenex.eyecareplus.apiservice.BasicQuiz;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.QuizQuestion;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class QuizTestActivity extends FragmentActivity {

	/**
	 * Static so that updateViewPager can reach it without an instance. It is only set in onCreate,
	 * so calling updateViewPager before then throws a NullPointerException.
	 */
	public static ViewPager pager;
	public String popupInfo;
	public AppItem appItem;

	public BasicQuiz quiz;
	public boolean isAwarenessQuiz;

	/**
	 * The default of 10 is replaced in onCreate by the "num_questions" config value. This value
	 * also sets the page count, the offscreen limit and how many questions buildQuiz picks.
	 */
	public int questionCount = 10;

	public int score = 0;
	public int answeredCount = 0;

	/**
	 * The quiz type the QuizPageFragment pages score and end by: the hint screen's testType, or the
	 * quiz item's (see quizType).
	 */
	public int testType;

	/**
	 * Answers given on all pages of the quiz; the pages count them and end the quiz when every page
	 * is answered.
	 */
	public static int isOptionAllOptionsSelected = 0;

	/**
	 * Moves the pager on to the next page; the pages call it a moment after an answer.
	 */
	public static void updateViewPager() {
		// Unlike advancePageFrom, this checks neither the upper bound nor which page was answered.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
	}

	// Moves to the next page only when the answered page is the current one
	public void advancePageFrom(int position) {
		// Example with questionCount 10: answering page 9 while it is current gives next = 10,
		// which is not < 10, so the pager stays. If the user has already swiped away from the
		// answered page, the position check stops a second jump.
		int next = pager.getCurrentItem() + 1;
		if (next < questionCount && pager.getCurrentItem() == position) {
			pager.setCurrentItem(next);
		}
	}

	public void showAnswerAllQuestionsToast() {
		String answerAllQuestions = getResources().getString(R.string.test_quiz_answer_all_questions);
		Toast.makeText(getApplicationContext(), answerAllQuestions, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		try {
			//Setting dialog
			Typeface typeface = FontManager.getInstance().getTextTypeface();
			Typeface buttonTypeface = FontManager.getInstance().getButtonTypeface();

			final Dialog dialog = new Dialog(this);
			// The transparent window background lets only the dialog layout's own drawing show.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// The platform requires requestWindowFeature to come before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog);
			dialog.show();

			TextView popupInfoTV = (TextView) dialog.findViewById(R.id.popupInfoTextView);
			popupInfoTV.setTypeface(typeface);
			popupInfoTV.setText(popupInfo);

			Button popup_yesB = (Button) dialog.findViewById(R.id.popup_yes);
			popup_yesB.setTypeface(buttonTypeface);
			popup_yesB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					// Yes closes the quiz without a result and without calling showResult.
					QuizTestActivity.this.finish();
				}
			});

			Button popup_noB = (Button) dialog.findViewById(R.id.popup_no);
			popup_noB.setTypeface(buttonTypeface);
			popup_noB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			// super.onBackPressed is never called, so back only closes the activity through the
			// dialog's yes button. If building the dialog fails, back does nothing.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {


		// The fullscreen flags are set before super.onCreate and setContentView so that the window
		// never draws with a status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_quiz_layout);
		FontManager fontManager = FontManager.getInstance();
		Typeface typeface = fontManager.getTextTypeface();


		appItem = (AppItem) getIntent().getSerializableExtra("appItem");
		popupInfo = getResources().getString(R.string.popup_info);
		quiz = ((BasicQuiz) getIntent().getSerializableExtra("quizData"));
		isAwarenessQuiz = quiz instanceof AwarenessQuiz;
		// An explicit "testType" extra wins. Without one, quizType maps the item, so DRY_EYE_QUIZ
		// gives 29.
		testType = getIntent().getIntExtra("testType", quizType(appItem));
		// A new quiz starts with no answers: the counts its pages share go back to zero.
		isOptionAllOptionsSelected = 0;
		QuizPageFragment.pageNumberNew = 0;
		QuizPageFragment.cataractAwarenessAnswerCount = 0;
		MultiQuestionAdapter.localPagerNumberAccomodation = 0;
		MultiQuestionAdapter.accomocdationScore = 0;
		MultiQuestionAdapter.accomocdationDryEyeScore = 0;
		// This must be read before the offscreen limit and the adapter are set, because both
		// getCount and buildQuiz use it.
		questionCount = AppConfig.getInstance().getInt(appItem, "num_questions");
		pager = ((ViewPager) findViewById(R.id.generalQuizPager));
		// With the limit equal to the page count, every page stays alive, so answered pages keep
		// their state while the user swipes.
		pager.setOffscreenPageLimit(questionCount);

		QuizPagerAdapter adapter = new QuizPagerAdapter(getSupportFragmentManager(), quiz);
		pager.setAdapter(adapter);
	}

	/**
	 * The hint screen's quiz type of the item, for a quiz the loading screen starts; the awareness
	 * quizzes without a type of their own go as the general one.
	 */
	static int quizType(AppItem item) {
		// Switching on a null enum throws a NullPointerException, so a missing "appItem" extra
		// fails here.
		switch (item) {
			case ACCOMMODATION_QUIZ: return 28;
			case DRY_EYE_QUIZ: return 29;
			case GLAUCOMA_AWARENESS_QUIZ: return 31;
			case CATARACT_AWARENESS_QUIZ: return 33;
			case CATARACT_QUIZ: return 34;
			default: return 27;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public class QuizPagerAdapter extends FragmentStatePagerAdapter {

		public List<QuizQuestion> questions;

		public QuizPagerAdapter(FragmentManager fm, BasicQuiz quiz) {
			super(fm);
			// getItem indexes this list by positions 0 to questionCount - 1, so buildQuiz must
			// return at least questionCount questions.
			questions = DataService.buildQuiz(quiz.getQuestions(), questionCount);
		}

		@Override
		public int getCount() {
			return questionCount;
		}

		@Override
		public Fragment getItem(int pos) {
			QuizQuestion q = questions.get(pos);
			// The options are copied into a new ArrayList so each page gets its own list.
			return QuizPageFragment.newInstance(pos, q.getType(), q.getQuestion(), q.getAnswer(),
					new ArrayList<String>(q.getOptions()), testType);
		}

		// -2: pages are always recreated
		@Override
		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE, so any notifyDataSetChanged drops and rebuilds
			// every page instead of reusing it.
			return -2;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String title = "Question ";
			return ResourceKeyFactory.concat(title, position);
		}
	}

	/**
	 * answeredCount rises by one per call, and score by the given amount, added as-is.
	 */
	public void recordAnswer(int rightQuantity) {
		answeredCount++;
		score += rightQuantity;
	}

	public void showResult() {
		Intent result = new Intent(this, ResultActivity.class);
		result.putExtra("resultFor", appItem);
		result.putExtra("score", score);
		// The percentage is computed in float and then truncated: a score of 7 of 10 gives 70, and
		// 2 of 3 gives 66.666, stored as 66.
		result.putExtra("com.dalbenex.eyecareplus.test.quiz_PERCENT_QUIZ_RIGHT_ANSWER", (int)(score * 100f / questionCount));
		startActivity(result);
		finish();
	}
}
