/*
 * Builds one clickable option row per answer string for a quiz page and records the user's single
 * choice on that page. For the scored quizzes (types 27, 31, 33) a tap colours the chosen option
 * green or red, highlights the correct option on a miss and adds 10 to QuizPageFragment.score. For
 * the questionnaires (28, 29) a tap adds the option's position to a static running score and, half
 * a second later, calls QuizTestActivity.updateViewPager. Progress lives in static counters shared
 * with QuizTestActivity and QuizPageFragment, and a tap on the last page opens ResultActivity only
 * when the counter shows every question was answered, otherwise a toast asks the user to answer
 * all questions.
 */
package com.dalbenex.eyecareplus.test.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.result.ResultActivity;

import java.util.ArrayList;

public class MultiQuestionAdapter extends BaseAdapter {
	/*
	 * same multiQuiz adapter for the scored quizzes (27, 31, 33) and the
	 * accommodation questionnaires (28, 29)
	 */
	private Context mContext;
	/**
	 * Option values for this page; each element is turned into text with String.valueOf, so any
	 * element type can be shown.
	 */
	private ArrayList<?> options;
	/**
	 * Correct option for the scored quizzes; matched exactly against raw option strings to find
	 * answerTextView, and case-insensitively against the rendered text on a tap.
	 */
	private String answer;
	/**
	 * Page index of this adapter, compared with each quiz's last-page index (9, 11, 19 or 8) to
	 * decide when to run the completion check.
	 */
	private int pageNumber;
	private int testType = 0;
	private Typeface openSansRegular;
	/**
	 * Static, so the questionnaire scores keep adding up across the adapters of every page;
	 * nothing in this class sets them back to 0.
	 */
	public static int accomocdationScore = 0, accomocdationDryEyeScore = 0;
	public static int quizCataractScore = 0;
	/**
	 * Per adapter, so each page accepts exactly one counted tap no matter which of its options is
	 * tapped.
	 */
	boolean isOneTimeClicked = false;
	public static int catarctScore = 0;
	/**
	 * Number of questionnaire pages answered; every constructor call sets it back to 0, as does
	 * launching the results.
	 */
	public static int isAccomodationAllOptionsSelected = 0;
	/**
	 * Option whose raw text equals answer, captured while the views are built so a wrong tap can
	 * highlight it.
	 */
	TextView answerTextView;
	/**
	 * Set to 8 when the last questionnaire page is answered before the rest, so taps on earlier
	 * pages afterwards also run the completion check.
	 */
	public static int localPagerNumberAccomodation = 0;

	public MultiQuestionAdapter(Context c, ArrayList<?> options, String answer,
			int pageNumber, int testType) {
		mContext = c;
		this.options = options;
		this.answer = answer;
		this.pageNumber = pageNumber;
		this.testType = testType;
		openSansRegular = Typeface.createFromAsset(mContext.getAssets(),
    			"OpenSans-Regular.ttf");
		isAccomodationAllOptionsSelected = 0;

	}

	@Override
	public int getCount() {
		if (options.size() != 0)
			return options.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the option value.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// All items report the same id, 0.
		return 0;
	}

	// create a new option TextView for each item referenced by the Adapter
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		// Options and listeners are set up only on a freshly inflated view; a passed-in
		// convertView is returned as it is only when it was built for the same position.
		if (convertView == null || !Integer.valueOf(position).equals(convertView.getTag())) {
			view = inflater.inflate(R.layout.question_multi_item, null);
			// The position tag is what the reuse check above compares against.
			view.setTag(position);
			final TextView option = (TextView) view
					.findViewById(R.id.quizOptionsMultiItem);
			// Types 27, 31 and 33 share the same scoring flow and differ only in the last-page
			// index and the required answer count.
			if (testType == 27) {
				final String optionAnswer = String.valueOf(options.get(position));
				// Remember the correct option so it can be highlighted later
				if (answer.equals(optionAnswer))
					answerTextView=option;

				option.setText(Html.fromHtml(optionAnswer));
				option.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Later taps on any option of this page are ignored once the first one has
						// been handled.
						if (!isOneTimeClicked)
							{
							isOneTimeClicked = true;
							String currenttext = option.getText().toString();
							//Check if it is correct or not.
							if (currenttext.equalsIgnoreCase(answer)) {
								option
										.setBackgroundColor(Color
												.parseColor("#6CBE42"));
								
								// Each correct answer is worth 10, so ten questions give a score
								// from 0 to 100.
								QuizPageFragment.score = QuizPageFragment.score + 10;
							} else {
								option
										.setBackgroundColor(Color
												.parseColor("#F74955"));
								// The wrong choice turns red while the correct option turns green.
								answerTextView.setBackgroundColor(Color.parseColor("#6CBE42"));
							}
							// Shared counter of answered questions across all pages of the quiz.
							QuizTestActivity.isOptionAllOptionsSelected++;
							// Page 9 is the tenth and last page; pageNumberNew keeps the check
							// running for taps on earlier pages after the last page was reached
							// early.
							if(pageNumber==9 || QuizPageFragment.pageNumberNew==9) {
								// A count of 10 means all ten pages were answered, for example in
								// order 0 to 9 or with page 9 first and the rest afterwards.
								if (QuizTestActivity.isOptionAllOptionsSelected == 10) 
									{
									Intent result = new Intent(mContext,
											ResultActivity.class);
									// The context must be the QuizTestActivity, since its appItem
									// tells ResultActivity which quiz the score belongs to.
									result.putExtra("resultFor", ((QuizTestActivity) mContext).appItem);
									result.putExtra("score",
											QuizPageFragment.score);
									((Activity) mContext).startActivity(result);
									((Activity) mContext).finish();
									// Clearing the shared counters lets the next run of the quiz
									// start counting from zero.
									QuizTestActivity.isOptionAllOptionsSelected=0;
									QuizPageFragment.pageNumberNew=0;	
									}
								else
									{
									// Not every question is answered yet, so the user is prompted
									// and pageNumberNew marks the last page as reached.
									callCustomToast(mContext);	
									QuizPageFragment.pageNumberNew=9;	
									}
								}						
							}
						}
				});
			} else if (testType == 31) {
				final String optionAnswer = String.valueOf(options.get(position));
				// Remember the correct option so it can be highlighted later
				if (answer.equals(optionAnswer))
					answerTextView=option;

				option.setText(Html.fromHtml(optionAnswer));
				option.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isOneTimeClicked)
							{
							isOneTimeClicked = true;
							String currenttext = option.getText().toString();
							//Check if it is correct or not.
							if (currenttext.equalsIgnoreCase(answer)) {
								option
										.setBackgroundColor(Color
												.parseColor("#6CBE42"));
								
								QuizPageFragment.score = QuizPageFragment.score + 10;
							} else {
								option
										.setBackgroundColor(Color
												.parseColor("#F74955"));
								answerTextView.setBackgroundColor(Color.parseColor("#6CBE42"));
							}
							QuizTestActivity.isOptionAllOptionsSelected++;
							// pageNumberNew equal to 11 means the last page was answered earlier,
							// so this tap also checks for completion.
							if(pageNumber==11 || QuizPageFragment.pageNumberNew ==11) {

								if (QuizTestActivity.isOptionAllOptionsSelected ==12) 
									{
									Intent result = new Intent(mContext,
											ResultActivity.class);
									result.putExtra("resultFor", ((QuizTestActivity) mContext).appItem);
									result.putExtra("score",
											QuizPageFragment.score);
									((Activity) mContext).startActivity(result);
									((Activity) mContext).finish();
									QuizTestActivity.isOptionAllOptionsSelected=0;
									QuizPageFragment.pageNumberNew=0;	
									}
								else
									{
									callCustomToast(mContext);	
									QuizPageFragment.pageNumberNew=11;	
									}
								}						
							}
						}
				});
			} else if (testType == 33) {
				final String optionAnswer = String.valueOf(options.get(position));
				// Remember the correct option so it can be highlighted later
				if (answer.equals(optionAnswer))
					answerTextView=option;

				option.setText(Html.fromHtml(optionAnswer));
				option.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isOneTimeClicked)
							{
							isOneTimeClicked = true;
							String currenttext = option.getText().toString();
							//Check if it is correct or not.
							if (currenttext.equalsIgnoreCase(answer)) {
								option
										.setBackgroundColor(Color
												.parseColor("#6CBE42"));
								
								QuizPageFragment.score = QuizPageFragment.score + 10;
							} else {
								option
										.setBackgroundColor(Color
												.parseColor("#F74955"));
								answerTextView.setBackgroundColor(Color.parseColor("#6CBE42"));
							}
							QuizTestActivity.isOptionAllOptionsSelected++;
							// pageNumberNew equal to 19 means the last page was answered earlier,
							// so this tap also checks for completion.
							if(pageNumber==19 || QuizPageFragment.pageNumberNew == 19) {

								if (QuizTestActivity.isOptionAllOptionsSelected ==20) {
									Intent result = new Intent(mContext,
											ResultActivity.class);
									result.putExtra("resultFor", ((QuizTestActivity) mContext).appItem);
									result.putExtra("score",
											QuizPageFragment.score);
									((Activity) mContext).startActivity(result);
									((Activity) mContext).finish();
									QuizTestActivity.isOptionAllOptionsSelected=0;
									QuizPageFragment.pageNumberNew=0;	
								}
								else
								{
									callCustomToast(mContext);	
									QuizPageFragment.pageNumberNew=19;	
								}
							}					
							}
						}
				});
			} else if (testType == 28) {
				final String optionAnswer = String.valueOf(options.get(position));
				option.setText(Html.fromHtml(optionAnswer));
				
		
				option.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isOneTimeClicked) {
							isOneTimeClicked = true;
							option.setBackgroundColor(Color
									.parseColor("#00cbdc"));		
								// Position is zero-based, so choosing the third option adds 2
								// points.
								accomocdationScore = accomocdationScore
									+ (position);
							isAccomodationAllOptionsSelected ++;
							// Nine questions: the last page is 8 and the results open at a count
							// of 9.
							if(pageNumber==8 || localPagerNumberAccomodation == 8){
							if (isAccomodationAllOptionsSelected==9) {
								
									Intent result = new Intent(mContext,
											ResultActivity.class);
									result.putExtra("resultFor", ((QuizTestActivity) mContext).appItem);
									result.putExtra("score",
											accomocdationScore);
									((Activity) mContext).startActivity(result);
									((Activity) mContext).finish();
									localPagerNumberAccomodation=0;
									isAccomodationAllOptionsSelected = 0;	
								
								} 
							else 
							{
								callCustomToast(mContext);	
								localPagerNumberAccomodation=8;
							}
							}
						
						// Runs after every counted tap, including the one that opens the results,
						// and moves the pager after 500 ms so the highlight stays visible briefly.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								
									QuizTestActivity.updateViewPager();
								
							}
						}, 500L);
						System.out.println("pageNumber  "+ pageNumber);
						System.out.println("localPagerNumberAccomodation   "+ localPagerNumberAccomodation);
						System.out.println("isAccomodationAllOptionsSelected  "+ isAccomodationAllOptionsSelected);
						System.out.println("accomocdationScore   "+ accomocdationScore);
						}
					}
				});
			} else if (testType == 29) {
				final String optionAnswer = String.valueOf(options.get(position));
				option.setText(Html.fromHtml(optionAnswer));
				option.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isOneTimeClicked) {
							isOneTimeClicked = true;
							option.setBackgroundColor(Color
									.parseColor("#00cbdc"));		
							// Choosing the first option adds 0 and the fourth adds 3.
							accomocdationDryEyeScore = accomocdationDryEyeScore
									+ (position);
							isAccomodationAllOptionsSelected ++;
							// Nine questions here as well: the last page is 8 and the results open
							// at a count of 9.
							if(pageNumber==8 || localPagerNumberAccomodation == 8){

							if (isAccomodationAllOptionsSelected==9) {
								
									Intent result = new Intent(mContext,
											ResultActivity.class);
									result.putExtra("resultFor", ((QuizTestActivity) mContext).appItem);
									result.putExtra("score",
											accomocdationDryEyeScore);
									((Activity) mContext).startActivity(result);
									((Activity) mContext).finish();
									localPagerNumberAccomodation = 0;
									isAccomodationAllOptionsSelected = 0;
									
								} 
							else
							{
								callCustomToast(mContext);	
								localPagerNumberAccomodation=8;
							}
							}
							new Handler().postDelayed(new Runnable() {
								public void run() {
									
										QuizTestActivity.updateViewPager();
									
								}
							}, 500L);
							System.out.println("pageNumber  "+ pageNumber);
							System.out.println("localPagerNumberAccomodation   "+ localPagerNumberAccomodation);
							System.out.println("isAccomodationAllOptionsSelected  "+ isAccomodationAllOptionsSelected);
							System.out.println("accomocdationDryEyeScore   "+ accomocdationDryEyeScore);
						}

					}
				});
			}
			if (openSansRegular != null)
			{
				option.setTypeface(openSansRegular);		
			}
			// Makes links inside the HTML option text respond to taps.
			option.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			// A view already built for this position is returned as it is, with its listener and
			// highlight.
			view = (View) convertView;
		}
		return view;
	}

	/**
	 * Shows a short toast whose custom TextView has centred white 20sp text on the toast_bg_image
	 * background, asking the user to answer all questions.
	 */
	public void callCustomToast(Context context) {
		
		 Toast myToast = new Toast(context);

 	        TextView text = new TextView(context, null);
 	        text.setText(context.getResources().getString(R.string.test_quiz_answer_all_questions));
 	        text.setTextColor(Color.WHITE);
 	        text.setBackgroundResource(R.drawable.toast_bg_image);
 	        text.setGravity(Gravity.CENTER);
 	        text.setTextSize(20f);
 	        text.setPadding(20, 20, 20, 20);

 	        myToast.setView(text);
 	        myToast.setDuration(Toast.LENGTH_SHORT);
 	        myToast.show();
		
		
	}
}
