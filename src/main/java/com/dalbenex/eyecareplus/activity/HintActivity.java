/*
 * Shows a swipeable set of hint pages for the test, quiz or training named by the "testType"
 * intent extra, then launches the activity that runs it. onCreate reads the type, sets the header
 * title, starts loading that type's data (local loaders, or a network quiz download held in qr),
 * builds the pager and wires the buttons. The start button either opens the activity at once or
 * first reveals a close-eye screen whose ready button does the launch. Types 8 and 9 go instead
 * through showTypeDialog, whose shared listener adds a chosen image number. testType, isGlassess
 * and qr are the state these listeners share, so they must be set in onCreate before any click.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTestActivity;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTrainingActivity;
import com.dalbenex.eyecareplus.activity.adapters.HintsPagerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.test.astigmatism.DataHolderAstigmatism;
import com.dalbenex.eyecareplus.test.astigmatism.TestActivityAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.TestActivityCentralVision;
import com.dalbenex.eyecareplus.test.colorblindness.TestActivityBlindness;
import com.dalbenex.eyecareplus.test.contrast.TypeActivityContrast;
import com.dalbenex.eyecareplus.test.glasseschecker.TestActivityDuochrome;
import com.dalbenex.eyecareplus.test.huetest.HueTestActivity;
import com.dalbenex.eyecareplus.test.quiz.MultiQuestionAdapter;
import com.dalbenex.eyecareplus.test.quiz.QuizPageFragment;
import com.dalbenex.eyecareplus.test.quiz.QuizRequest;
import com.dalbenex.eyecareplus.test.quiz.QuizTestActivity;
import com.dalbenex.eyecareplus.test.quiz.accommodation.AccommodationQuiz;
import com.dalbenex.eyecareplus.test.quiz.general.GeneralQuiz;
import com.dalbenex.eyecareplus.test.red.TestActivityRed;
import com.dalbenex.eyecareplus.test.visualacuity.TypeActivity;
import com.dalbenex.eyecareplus.trainings.moisture.BlinkingTrainingActivity;
import com.dalbenex.eyecareplus.trainings.CircleFocusTrainingActivity;
import com.dalbenex.eyecareplus.trainings.moisture.ClosedEyeTrainingActivity;
import com.dalbenex.eyecareplus.trainings.moisture.ClosingTightTrainingActivity;
import com.dalbenex.eyecareplus.trainings.ComplexActivity;
import com.dalbenex.eyecareplus.trainings.move.LeftRightTrainingActivity;
import com.dalbenex.eyecareplus.trainings.relax.PalmingTrainingActivity;
import com.dalbenex.eyecareplus.trainings.RandomMoveTrainingActivity;
import com.dalbenex.eyecareplus.trainings.RelaxTraining;
import com.dalbenex.eyecareplus.trainings.TibetanEyeTrainingActivity;
import com.dalbenex.eyecareplus.trainings.TwoObjectsTrainingActivity;
import com.dalbenex.eyecareplus.trainings.game.hue.HueTrainingActivity;
import com.dalbenex.eyecareplus.trainings.movingobjects.MovingObjectsTrainingActivity;
import com.dalbenex.eyecareplus.trainings.opengl.PatternFocusTraining;
import com.dalbenex.eyecareplus.utils.Constants;
import com.dalbenex.eyecareplus.utils.DataLoader;
import com.dalbenex.eyecareplus.utils.Utilities;
import com.dalbenex.eyecareplus.utils.connection.CheckInternetConnection;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

/*
 * It's a activity with we can see pictures with some info, that must tell you 
 * the rules of test.
 */
public class HintActivity extends Activity {

	/**
	 * Extra keys read by QuizTestActivity: the quiz item and the quiz.
	 */
	public static final String QUIZ_TYPE_KEY = "appItem";
	public static final String QUIZ_DATA_KEY = "quizData";

	
	/*
	 * adapter - viewpager adapter
	 * viewPager - pages in wich contains hints;
	 * mIndicator - pager indicator , that's has to be in the botton of viewpager
	 * typeText - font
	 * nextButton - button that goes to main menu;
	 */
	private HintsPagerAdapter adapter;
	private ViewPager viewPager;
	private PageIndicator mIndicator;
	private Typeface typeText;
	private Button nextButton;
	/*
	 * testType - name of test or training that we started
	 * FOR TRAININGS ALL IDS ARE MORE THAN 7
	 */
	int testType = 1;
	/* Used for the duochrome test */
	boolean isGlassess = false;
	boolean fromStatus = false;
	/* hintStartButton - Start button , that located in the bottom of the Activity;
	 * hintReadyButton - button shown after start for some tests, that opens the test
	 * hintCircleIndicator - location of circle indicator in the bottom
	 * hint ViewPager - screens with info
	 * closeRightEye - View containing a photo
	 * closeEyeText - View containing a text;
	 * context - context 
	 */
	LinearLayout hintCircleIndicator;
	LinearLayout hintViewPager;
	private Button hintStartButton;
	private Button hintReadyButton;
	ImageView closeRightEye;
	TextView closeEyeText;
	Context context;
	/*
	 * currentPosition - Position of hints indicator
	 */
	int currentPosiston;
	
	/**
	 * Set only when a quiz download is started in onCreate, so it stays null for every non-quiz
	 * type and for a quiz opened without a network. The start button checks it for null before it
	 * reads quiz data.
	 */
	private QuizRequest qr;

	/**
	 * Filled from qr when a general-style quiz (27, 31, 33) is started; the accommodation-style
	 * quizzes (28, 29, 34) fill the list below instead.
	 */
	private ArrayList<GeneralQuiz> quizData = null;
	private ArrayList<AccommodationQuiz> quizAccommoData = null;
	


	/**
	 * Builds the screen in a fixed order: type and flags first, then the header, data loading,
	 * pager, first-run demo and button listeners. The listeners read testType and isGlassess when
	 * clicked, so both are assigned here before any view can be tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hint);

		// Replaces the field's initial value of 1; a caller that sends no extra gets 0, which
		// matches none of the loading or launch cases below.
		testType = getIntent().getIntExtra("testType", 0);
		
		
		nextButton = (Button) findViewById(R.id.backButtonHints);
		// Sends the user to one of two menus by type and does not finish this activity. For
		// example, type 30 falls in 27–31 and opens the test menu, while 32 opens the training
		// menu.
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = null;
				// Test menu for types below 8, 75, 27 to 31, 33 and 34. Training menu for 8 to 26
				// and 32; 26 matches only this second range.
				if ((testType < 8 || testType == 75 || testType == 33 || testType == 34) || (testType >= 27 && testType < 32)) {
					i = new Intent(HintActivity.this,
							ActionBarTestActivity.class);
				} else if ((testType >= 8 && testType <= 26) || testType == 32) {
					i = new Intent(HintActivity.this,
							ActionBarTrainingActivity.class);
				}
				startActivity(i);
			}
		});

		// The default is whether the type equals the glasses test constant, so an explicit
		// "isGlasses" extra from the caller overrides what the type implies.
		isGlassess = getIntent().getBooleanExtra("isGlasses", testType == Constants.GLASSESS_TEST);
		fromStatus = getIntent().getBooleanExtra("fromStatus", false);

		// Must be loaded before initActionBar, which applies this typeface to the header title.
		typeText = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		
		initActionBar(testType);

		
		
		context=this;
		// A loading indicator is shown (mode 0) for the listed types. Cases 2 and 5, and every
		// quiz case without a network, hide it again at once with mode 1.
		if (testType < Constants.RANDOM_MOVE_TRAINING
				|| testType == Constants.GLASSESS_TEST || testType == 27 || testType == 28 || testType == 29 || testType == 33 || testType == 34 || testType == 31) {

			Utilities.showOrHideActivityIndicator(this, 0, getResources().getString(
					R.string.loading));
			// JSONExceptions from the loaders are only printed, so the hint pages still appear
			// when loading fails.
			switch (testType) {
			case 1:
				try {
					DataLoader.loadQuestionsVisualAcuity(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 6:	
				try {
					DataLoader.loadQuestionsColorBlindness(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 75:
				try {
					DataLoader.loadQuestionsDuochrome(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				try {
					DataLoader.loadQuestionsDuochrome(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			
			case 3:
				try {
					DataLoader.loadQuestionsContrast(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// Astigmatism needs no loading: its question list is the fixed indices 0, 1, 2, 3,
			// stored in the shared holder, so the indicator is hidden right away.
			case 2:
				ArrayList<Integer> arr = new ArrayList<Integer>();
				for (int i = 0; i < 4; i++) {
					arr.add(i);
				}

				DataHolderAstigmatism.getInstance().setQuestions(arr);

				Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
						R.string.loading));
				break;
				
			case 7:
				try {
					DataLoader.loadQuestionsDuochrome(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4:
				// This loader declares no JSONException, so it needs no try block.
				DataLoader.loadCentralData(this);
				break;

			// Nothing is loaded for type 5; the indicator shown above is only closed.
			case 5:
				Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
						R.string.loading));
				break;
			// Each quiz case follows the same pattern: check the network, pick the Russian file
			// when the default locale language is "ru" (English otherwise), then run the request's
			// GetQuizJson task on that address. The start button later reads the results from qr.
			case 27:
				String quizUrl;
				CheckInternetConnection ck = new CheckInternetConnection();
				if (ck.isNetworkAvailable(getApplicationContext())) {
					if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
						quizUrl = "http://www.quizdata.example/ru/quiz/general.json";
					}
					else {
						quizUrl = "http://www.quizdata.example/en/quiz/general.json";
					}
					try {
						// qr is assigned before the task starts, so the start button's null check
						// passes even while the download is still running.
						qr = new QuizRequest(this, testType);
						qr.new GetQuizJson().execute(quizUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					// Without a network a toast is shown, the indicator is hidden and no quiz request is made.
					Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
							R.string.loading));
					Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
				}
				break;
			// Same pattern as type 27, for the accommodation quiz file.
			case 28:
				String quizUrl1;
				CheckInternetConnection ck1 = new CheckInternetConnection();
				if (ck1.isNetworkAvailable(getApplicationContext())) {
					if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
						quizUrl1 = "http://www.quizdata.example/ru/quiz/accommodation.json";
					}
					else {
						quizUrl1 = "http://www.quizdata.example/en/quiz/accommodation.json";
					}
					try {
						qr = new QuizRequest(this, testType);
						qr.new GetQuizJson().execute(quizUrl1);
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
				else{
					Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
							R.string.loading));
					Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
				}
				break;
			// Same pattern as type 27, for the dry-eye quiz file.
			case 29:
				System.out.println("Quiz Dry Eye   "+ testType);
				String quizUrl2;
				CheckInternetConnection ck2 = new CheckInternetConnection();
				if (ck2.isNetworkAvailable(getApplicationContext())) {
					if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
						quizUrl2 = "http://www.quizdata.example/ru/quiz/dryeye.json";
					}
					else {
						quizUrl2 = "http://www.quizdata.example/en/quiz/dryeye.json";
					}
					try {
						qr = new QuizRequest(this, testType);
						qr.new GetQuizJson().execute(quizUrl2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
							R.string.loading));
					Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
				}
				break;
			// Same pattern as type 27, for the glaucoma-awareness quiz file.
			case 31:
					String quizUrl3;
					CheckInternetConnection ck3 = new CheckInternetConnection();
					if (ck3.isNetworkAvailable(getApplicationContext())) {
						if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
							quizUrl3 = "http://www.quizdata.example/ru/quiz/glaucoma-awareness.json";
						}
						else {
							quizUrl3 = "http://www.quizdata.example/en/quiz/glaucoma-awareness.json";
						}
						try {
							qr = new QuizRequest(this, testType);
							qr.new GetQuizJson().execute(quizUrl3);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else{
						Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
								R.string.loading));
						Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
					}
					break;
			// Same pattern as type 27, for the cataract-awareness quiz file.
			case 33:
						String quizUrl4;
						CheckInternetConnection ck4 = new CheckInternetConnection();
						if (ck4.isNetworkAvailable(getApplicationContext())) {
							if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
								quizUrl4 = "http://www.quizdata.example/ru/quiz/cataracts-awareness.json";
							}
							else {
								quizUrl4 = "http://www.quizdata.example/en/quiz/cataracts-awareness.json";
							}
							try {
								qr = new QuizRequest(this, testType);
								qr.new GetQuizJson().execute(quizUrl4);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						else{
							Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
									R.string.loading));
							Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
						}
						break;
			// Same pattern as type 27, for the cataract quiz file.
			case 34:
						System.out.println("Quiz Cataract   "+ testType);
						String quizUrl5;
						CheckInternetConnection ck5 = new CheckInternetConnection();
						if (ck5.isNetworkAvailable(getApplicationContext())) {
							if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
								quizUrl5 = "http://www.quizdata.example/ru/quiz/cataracts.json";
							}
							else {
								quizUrl5 = "http://www.quizdata.example/en/quiz/cataracts.json";
							}
							try {
								qr = new QuizRequest(this, testType);
								qr.new GetQuizJson().execute(quizUrl5);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						else{
							Utilities.showOrHideActivityIndicator(this, 1, getResources().getString(
									R.string.loading));
							Toast.makeText(getApplicationContext(),R.string.no_internet, Toast.LENGTH_LONG).show();
						}
						break;
			}
		} 
		// Any exception while building the pager or the first-run demo is printed. Setup then
		// carries on with the buttons below, so they are wired even if this block fails.
		try {
			// Turns the 8 dp indicator radius into pixels; at density 2.0 the radius is 16 px.
			float density = getResources().getDisplayMetrics().density;
			// The adapter receives the type and glasses flag to decide which hint pages to show.
			adapter = new HintsPagerAdapter(this, testType, isGlassess);

			viewPager = (ViewPager) findViewById(R.id.hintPager);
			mIndicator = (CirclePageIndicator) findViewById(R.id.hintIndicator);
			// Read before the adapter is attached, so this is the pager's initial item.
			currentPosiston = viewPager.getCurrentItem(); // zero position
			viewPager.setAdapter(adapter);
			// Binds the indicator to the pager after the adapter is set, so the indicator can read
			// the page count from it.
			mIndicator.setViewPager(viewPager);

			// changing design of indicator and background
			((View) mIndicator).setBackgroundColor(Color.WHITE);
			((CirclePageIndicator) mIndicator).setRadius(8 * density);
			if (testType == 27 || testType == 28 || testType ==29 || testType == 31 || testType == 33 || testType == 34) {
				((CirclePageIndicator) mIndicator).setPageColor(Color
						.parseColor("#E6E6E6"));
				((CirclePageIndicator) mIndicator).setFillColor(Color
						.parseColor("#00a4b2"));
			}else {
				((CirclePageIndicator) mIndicator).setPageColor(Color
						.parseColor("#E6E6E6"));
				((CirclePageIndicator) mIndicator).setFillColor(Color
						.parseColor("#00a4b2"));
			}

			// Default shared preferences hold a counter that limits the swipe demo below to the
			// first time a hint screen opens.
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			final SharedPreferences.Editor editor = prefs.edit();

			// Creating toast when this activity was opened first time
			int HINT_COUNT = prefs.getInt("HINT_COUNT", 0);
			// HINT_COUNT is 0 when the key is absent, so the demo runs once. The counter is raised
			// to 1 and committed synchronously before the delayed tasks are posted, so a later
			// hint screen skips the demo even if this one is closed early.
			if (HINT_COUNT < 1) {

				editor.putBoolean("hint_toast", false);
				HINT_COUNT++;
				editor.putInt("HINT_COUNT", HINT_COUNT);
				editor.commit();

				// After 500 ms a custom toast shows the swipe hint near the top. setWidth and
				// setHeight take pixels here, so the box is 300 by 150 px and sits 100 px below
				// the top edge.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Toast myToast = new Toast(HintActivity.this);

						TextView text = new TextView(HintActivity.this, null);
						text.setText(getResources().getString(
								R.string.swipeToast));
						text.setTextColor(Color.WHITE);
						text.setGravity(Gravity.CENTER);
						text.setBackgroundResource(R.drawable.toast_bg_image);
						text.setWidth(300);
						text.setHeight(150);
						text.setTextSize(20f);
						text.setPadding(10, 10, 10, 10);

						myToast.setView(text);
						myToast.setDuration(Toast.LENGTH_LONG);
						myToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
						myToast.show();

					}
				}, 500);

				// At 2000 ms the pager animates to page 1, and at 3000 ms back to page 0, to show
				// that the pages can be swiped.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						viewPager.setCurrentItem(1, true);

					}
				}, 2000);

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						viewPager.setCurrentItem(0, true);

					}
				}, 3000);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// These views are looked up outside the try block, so the start and ready buttons work
		// even if the pager setup failed.
		hintStartButton = (Button) findViewById(R.id.hintStartButton);
		hintReadyButton = (Button) findViewById(R.id.hintReadyButton);
		hintCircleIndicator = (LinearLayout) findViewById(R.id.hintCircleIndicator);
		hintViewPager = (LinearLayout) findViewById(R.id.hintViewPager);

		closeRightEye = (ImageView) findViewById(R.id.closeYourEye);
		closeEyeText = (TextView) findViewById(R.id.closeYourEyeText);

		// The same typeface is applied to the close-eye text twice, once through the field and
		// once through a fresh lookup of the same id.
		if (typeText != null) {
			hintStartButton.setTypeface(typeText);
			closeEyeText.setTypeface(typeText);
			hintReadyButton.setTypeface(typeText);
			((TextView) findViewById(R.id.closeYourEyeText))
					.setTypeface(typeText);
		}

		// Reveals the close-eye screen for most basic tests. Every other type is launched
		// directly, or through the training-type dialog for types 8 and 9.
		hintStartButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Covers types up to 7 except color blindness, the glasses test and 27. For
				// example, type 1 hides the pager and shows the ready button, which then opens
				// TypeActivity.
				if (testType <= 7 && testType != Constants.COLOR_BLINDNESS_TEST && testType != Constants.GLASSESS_TEST && testType != 27) {
					// these tests first show the close-eye screen with the ready button
					viewPager.setVisibility(View.INVISIBLE);
					((View) mIndicator).setVisibility(View.INVISIBLE);
					hintStartButton.setVisibility(View.INVISIBLE);
					hintReadyButton.setVisibility(View.VISIBLE);
					closeEyeText.setVisibility(View.VISIBLE);
					closeRightEye.setVisibility(View.VISIBLE);
				} else {
					Intent intent = null;

					Log.w("Training clicked", " " + testType);

					// Without a finished request object there is no quiz data to pass on, so a
					// quiz type shows the no-internet toast and stays on the hint screen.
					if (qr == null && (testType == 27 || testType == 28 || testType == 29 || testType == 31 || testType == 33 || testType == 34)) {
						Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
						return;
					}

					// Types with no case here (for example 10 or 26) leave intent null, so the
					// click does nothing.
					switch (testType) {
					case 6:
						intent = new Intent(HintActivity.this,
								TestActivityBlindness.class);
						break;
					// Types 8 and 9 leave intent null, so this activity is not finished here; the
					// dialog's listener starts the training and finishes it.
					case 8:
						showTypeDialog();
						break;
					case 9:
						showTypeDialog();
						break;

					case 11:
						intent = new Intent(HintActivity.this,
								CircleFocusTrainingActivity.class);
						break;

					case 12:
						intent = new Intent(HintActivity.this,
								BlinkingTrainingActivity.class);
						break;

					case 13: 
						intent = new Intent(HintActivity.this,
	    					ClosingTightTrainingActivity.class);
						break;

					case 14: 
						intent = new Intent(HintActivity.this,
	    					ClosedEyeTrainingActivity.class);
						break;

					case 15: 
						intent = new Intent(HintActivity.this,
	    					PalmingTrainingActivity.class);
						break;

					case 16: 
						intent = new Intent(HintActivity.this,
	    					TwoObjectsTrainingActivity.class);
						break;

					case 17: 
						intent = new Intent(HintActivity.this,
	    					TibetanEyeTrainingActivity.class);
						break;

					case 18: 
						intent = new Intent(HintActivity.this,
	    					ComplexActivity.class);
						break;

					case 19: 
						Intent complex2intent = new Intent(HintActivity.this,
	    					ComplexActivity.class);

					case 20: 
						intent = new Intent(HintActivity.this,
	    					ComplexActivity.class);
						break;

					case 21: 
						intent = new Intent(HintActivity.this,
	    					ComplexActivity.class);
						break;

					case 22: 
						intent = new Intent(HintActivity.this,
	    					ComplexActivity.class);
						break;
				    case 23: 
						intent = new Intent(HintActivity.this,
	    					PatternFocusTraining.class);
						break;
				    case 24: 
						intent = new Intent(HintActivity.this,
	    					RelaxTraining.class);
						break;
				    case 25: 
						intent = new Intent(HintActivity.this,
	    					MovingObjectsTrainingActivity.class);
						break;
				    // The static score is reset to 0 before launch so the new quiz run does not
				    // carry a previous total. The quiz and its item constant go under the two keys
				    // declared at the top.
				    case 27: 
						quizData = (ArrayList<GeneralQuiz>) qr.getQuizData();
						QuizPageFragment.score = 0;
						intent = new Intent(HintActivity.this, QuizTestActivity.class);
						intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
						intent.putExtra(QUIZ_TYPE_KEY, AppItem.GENERAL_EYE_AWARENESS_QUIZ);
						break;
						// Quizzes 28, 29 and 34 use the accommodation data list and reset the
						// adapter's static score. Quizzes 27, 31 and 33 use the general list and
						// reset the fragment's score.
						case 28: 
							quizAccommoData = (ArrayList<AccommodationQuiz>) qr.getQuizData();
							MultiQuestionAdapter.accomocdationScore = 0;
							intent = new Intent(HintActivity.this, QuizTestActivity.class);
							intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
							intent.putExtra(QUIZ_TYPE_KEY, AppItem.ACCOMMODATION_QUIZ);
							break;
						case 29: 
							quizAccommoData = (ArrayList<AccommodationQuiz>) qr.getQuizData();
							MultiQuestionAdapter.accomocdationScore = 0;
							intent = new Intent(HintActivity.this, QuizTestActivity.class);
							intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
							intent.putExtra(QUIZ_TYPE_KEY, AppItem.DRY_EYE_QUIZ);
							break;
						case 30: 
						intent = new Intent(HintActivity.this,
						HueTestActivity.class);
						break;
						case 31: 
							quizData = (ArrayList<GeneralQuiz>) qr.getQuizData();
							QuizPageFragment.score = 0;
							intent = new Intent(HintActivity.this, QuizTestActivity.class);
							intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
							intent.putExtra(QUIZ_TYPE_KEY, AppItem.GLAUCOMA_AWARENESS_QUIZ);
							break;
						case 32: 
							intent = new Intent(HintActivity.this,
		    				HueTrainingActivity.class);
							break;
						case 33: 
							quizData = (ArrayList<GeneralQuiz>) qr.getQuizData();
							QuizPageFragment.score = 0;
							intent = new Intent(HintActivity.this, QuizTestActivity.class);
							intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
							intent.putExtra(QUIZ_TYPE_KEY, AppItem.CATARACT_AWARENESS_QUIZ);
							break;
						case 34: 
							quizAccommoData = (ArrayList<AccommodationQuiz>) qr.getQuizData();
							MultiQuestionAdapter.accomocdationScore = 0;
							intent = new Intent(HintActivity.this, QuizTestActivity.class);
							intent.putExtra(QUIZ_DATA_KEY, qr.getQuiz());
							intent.putExtra(QUIZ_TYPE_KEY, AppItem.CATARACT_QUIZ);
							break;
					// Type 75 is launched directly from the start button, while type 7 reaches the
					// same test through the ready button.
					case 75: 
						intent = new Intent(HintActivity.this,
	    					TestActivityDuochrome.class);
						// The glasses flag goes on under the key the test reads.
						intent.putExtra("isGlassessTest", isGlassess);
						break;
					}
					
					// Every direct launch carries the type and the "from_hint" flag. The
					// transition animation is turned off, and the hint is finished so it does not
					// stay under the new activity.
					if (intent != null) {
						intent.putExtra("testType", testType);
						intent.putExtra("from_hint", true);
						startActivity(intent);
						HintActivity.this.overridePendingTransition(0, 0);
						HintActivity.this.finish();
					}
				}
			}
		});

		// Reached from the close-eye screen. It always finishes this activity, even when the type
		// has no case and nothing is launched, and unlike the start button it does not pass
		// "testType".
		hintReadyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = null;
				switch (testType) {
				case 1:
					intent = new Intent(HintActivity.this, TypeActivity.class);
					break;
				case 6:
					intent = new Intent(HintActivity.this,
							TestActivityBlindness.class);
					break;

				case 3:
					intent = new Intent(HintActivity.this,
							TypeActivityContrast.class);
					break;

				case 2:
					intent = new Intent(HintActivity.this,
							TestActivityAstigmatism.class);
					break;

				case 7:
					intent = new Intent(HintActivity.this,
							TestActivityDuochrome.class);
					// Same forwarding of the glasses flag as on the start
					// button.
					intent.putExtra("isGlassessTest", isGlassess);
					break;

				case 4:
					intent = new Intent(HintActivity.this,
							TestActivityCentralVision.class);
					break;
				case 8:
					intent = new Intent(HintActivity.this,
							RandomMoveTrainingActivity.class);
					break;
				case 9:
					intent = new Intent(HintActivity.this,
							LeftRightTrainingActivity.class);
					break;
				case 5:
					intent = new Intent(HintActivity.this,
							TestActivityRed.class);
					break;
				case 11:
					intent = new Intent(HintActivity.this,
							CircleFocusTrainingActivity.class);
					break;
					case 16: 
						intent = new Intent(HintActivity.this,
	    					TwoObjectsTrainingActivity.class);
						break;
				}
				
				if (intent != null) {
					intent.putExtra("from_hint", true);
					startActivity(intent);

				}

				HintActivity.this.finish();

			}
		});
	}

	/*
	 *  dialog where user chose a type of the training
	 */
	private void showTypeDialog() {
		// Builds a new dialog on each call, anchored to the bottom with a transparent background
		// and no dimming. Its three buttons share one listener, so the choice is made by button
		// id.
		final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		dialog.setContentView(R.layout.activity_type_trainings);

		Button type1 = (Button) dialog
				.findViewById(R.id.trainingChooseTypeBtn1);
		Button type2 = (Button) dialog
				.findViewById(R.id.trainingChooseTypeBtn2);
		Button type3 = (Button) dialog
				.findViewById(R.id.trainingChooseTypeBtn3);

		type1.setOnClickListener(typeButtonClickListener);
		type2.setOnClickListener(typeButtonClickListener);
		type3.setOnClickListener(typeButtonClickListener);

		// A dialog created a few lines above is not showing yet, so this always calls show.
		if (!dialog.isShowing()) {
			dialog.show();
		} else {
			dialog.dismiss();
		}

		// The current window attributes are copied first so that only width and height change,
		// making the dialog span the full screen width.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/**
	 * Picks the activity from testType (8 is random move, 9 is left-right), then the image number
	 * from the tapped button. For example, type 9 with the second button opens
	 * LeftRightTrainingActivity with trainingImage 2. Any other type leaves intent null and the
	 * tap does nothing.
	 */
	private View.OnClickListener typeButtonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = null;
			
			switch (testType) {
			case 8:
				intent = new Intent(HintActivity.this, RandomMoveTrainingActivity.class);
				break;
			case 9:
				intent = new Intent(HintActivity.this, LeftRightTrainingActivity.class);
				break;
			}
			
			if(intent != null){
				switch (v.getId()) {
				case R.id.trainingChooseTypeBtn1:
					intent.putExtra("trainingImage", 1);
					break;
					
				case R.id.trainingChooseTypeBtn2:
					intent.putExtra("trainingImage", 2);
					break;
					
				case R.id.trainingChooseTypeBtn3:
					intent.putExtra("trainingImage", 3);
					break;

				default:
					break;
				}
				
				// Both the type and the image choice travel with the intent, and the hint is
				// finished once the training starts.
				intent.putExtra("testType", testType);
				startActivity(intent);
				finish();
			}
		}
	};
	
	/**
	 * Maps the type to a header title string; a type with no case, such as 0, leaves the title
	 * empty. It also makes tapping the header close this activity. It reads typeText, so it must
	 * run after the typeface is loaded.
	 */
	private void initActionBar(int mType) {
		String testName = "";
		
		switch (mType) {
		case 1:
			testName = getResources().getString(R.string.va_frag);
			break;
		case 2:
			testName = getResources().getString(R.string.ast_frag);
			break;
		case 3:
			testName = getResources().getString(R.string.cs_frag);
			break;
		case 4:
			testName = getResources().getString(R.string.cv_frag);
			break;
		case 5:
			testName = getResources().getString(R.string.rd_frag);
			break;
		case 6:
			testName= getResources().getString(R.string.cb_frag);
			break;
		case 7:
			testName = getResources().getString(R.string.duo_frag);
			break;
		case 8:
			testName = getResources().getString(R.string.training_random_move_frag);
			break;
		case 9:
			testName = getResources().getString(R.string.training_left_right_frag);
			break;
		case 11:
			testName = getResources().getString(R.string.training_circle_focus_frag);
			break;
		case 12:
			testName = getResources().getString(R.string.training_blinking_frag);
			break;
		case 13:
			testName = getResources().getString(R.string.training_closing_tight_frag);
			break;
		case 14:
			testName = getResources().getString(R.string.training_closed_eye_move_frag);
			break;
		case 15:
			testName = getResources().getString(R.string.training_palming_frag);
			break;
		case 16:
			testName = getResources().getString(R.string.training_two_objects_name);
			break;
		case 17:
			testName = getResources().getString(R.string.training_tibetan_frag);
			break;
		case 18:
			testName = getResources().getString(R.string.training_complex1_frag);
			break;
		case 19:
			testName = getResources().getString(R.string.training_complex2_frag);
			break;
		case 20:
			testName = getResources().getString(R.string.training_five_min_frag);
			break;
		case 21:
			testName = getResources().getString(R.string.training_seven_min_frag);
			break;
		case 22:
			testName = getResources().getString(R.string.training_ten_min_frag);
			break;
		case 10:
			testName = getResources().getString(R.string.pat_focus);
			break;
		case 23:
			testName = getResources().getString(R.string.training_pattern_focus_frag);
			break;
		case 24:
			testName = getResources().getString(R.string.training_light_flicker_frag);
			break;
		case 25:
			testName = getResources().getString(R.string.training_moving_object_frag);
			break;
		case 26:
			testName = getResources().getString(R.string.training_stereogram_frag);
			break;
		case 27:
			testName =  getResources().getString(R.string.quiz_title);
			break;
		case 28:
			testName = getResources().getString(R.string.test_accommodation_title);
			break;
		case 29:
			testName = getResources().getString(R.string.test_dry_eye_title);
			break;
		case 30:
			testName = getResources().getString(R.string.color_arrangement_title);
			break;
		case 31:
			testName = getResources().getString(R.string.test_quiz_glaucoma_title);
			break;
		case 32:
			testName = getResources().getString(R.string.training_hue_frag);
			break;
		case 33:
			testName = getResources().getString(R.string.test_cataract_awareness_title);
			break;
		case 34:
			testName = getResources().getString(R.string.test_cataract_title);
			break;
		case 75:
			testName = getResources().getString(R.string.glasses_cheker_title);
			break;
		}

		findViewById(R.id.hintsHeader).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView headerText = (TextView)findViewById(R.id.headerTextHints);
		headerText.setText(testName);
		headerText.setTypeface(typeText);
		
	}
	
	/*
	 * Pressing back button
	 */
	@Override
	public void onBackPressed() {
		Intent i = null;
		if ((testType < 8 || testType == 75 || testType == 33 || testType == 34) || (testType >= 27 && testType < 32)){
			i = new Intent(HintActivity.this, ActionBarTestActivity.class);
		} else if ((testType >= 8 && testType <= 26) || testType == 32) {
			i = new Intent(HintActivity.this, ActionBarTrainingActivity.class);
		}
		startActivity(i);
	}
}
