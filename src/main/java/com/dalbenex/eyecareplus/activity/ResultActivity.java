/*
 * Result screen shown after a test, training item or quiz ends. onCreate reads the finished
 * AppItem from the "resultFor" intent extra and logs it with TrackingService. It then sets up the
 * toolbar with the all-time health-point total and animates the newly earned points. Next and
 * Finish buttons are chosen from the active workout or screening session, if any. Last, it
 * branches on the item: each test's singleton state is read, the result is shown (per eye where
 * the test has two), and a History record is saved through PatientService; most branches then
 * reset that test's state. pickDifferentItem is a separate helper that draws a random item of the
 * same type.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.MinimalScreeningSession;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.test.astigmatism.AstigmatismState;
import com.dalbenex.eyecareplus.test.centralvision.CentralVisionState;
import com.dalbenex.eyecareplus.test.colorblindness.ColorBlindnessState;
import com.dalbenex.eyecareplus.test.contrast.ContrastSensitivityState;
import com.dalbenex.eyecareplus.test.glasseschecker.DuochromeState;
import com.dalbenex.eyecareplus.test.red.RedDesaturationState;
import com.dalbenex.eyecareplus.test.visualacuity.VisualAcuityState;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ResultActivity extends Activity {
	AppItem resultItem;
	

	private Button nextButton;
	private Button finishButton;

	
	private ImageView resultImageView;
	Intent intent = null;

	/**
	 * Read from intent extras only for the six quiz items; for every other item both stay 0.
	 */
	private int quizScore,quizPercentRight;
	
	private Typeface mainFont;
	private Typeface titleFont;

	/**
	 * Filled from the "glassesAnswerCounter" extra, which getInt reports as 0 when absent; 0 gives
	 * the good-glasses message.
	 */
	private int glassesAnswerCount;
	private String defectType;
	
	private TextView welDoneText;
	private TextView leftResultText;
	private TextView rightResultText;
	
	private LinearLayout resultIconLayout;
	private History history;
	WorkoutSession workoutSession = null;
	
	MinimalScreeningSession screeningSession = null;
    AppItem nextScreeningItem;
   
	/**
	 * onCreate declares a local of the same name, so this field keeps its initial 0 there.
	 */
	int stepCount = 0;
	private Random random;
	

	/**
	 * Written by pickDifferentItem, so after a call they still hold the last draw.
	 */
	private int randomIndex;
	private AppItem randomItem;
	
	private String visionLabel;

	/**
	 * Stamps the item and its health points onto the given History, stores the result text and
	 * hands the record to the PatientService singleton. onCreate reuses one History instance for
	 * every call.
	 */
	private void saveResult(History h, String r, AppItem defaultItem) {
		h.setItem(defaultItem);
		h.setHealthPoints(defaultItem.getHealthPoints());
		h.setResult(r);
		PatientService patientService = PatientService.getInstance();
		patientService.save(h);		
	}

	/**
	 * Splits all AppItem values into TEST and TRAINING lists, then redraws random indices from
	 * oldItem's list until the pick differs from oldItem. That list must hold at least two items,
	 * or the loop never ends. If oldItem is of any other type, neither branch runs and the
	 * previous randomItem is returned, which is null on the first call. With five tests, each draw
	 * has a 4 in 5 chance of succeeding.
	 */
	public AppItem pickDifferentItem(AppItem oldItem) {
		List<AppItem> allItems = Arrays.asList(AppItem.values());
		List<AppItem> testItems = new ArrayList<>();
		List<AppItem> trainingItems = new ArrayList<>();

		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).getType() == AppItem.Type.TEST) {
				testItems.add(allItems.get(i));
			} else if (allItems.get(i).getType() == AppItem.Type.TRAINING) {
				trainingItems.add(allItems.get(i));
			}
		}

		random = new Random();

		if (oldItem.getType() == AppItem.Type.TEST) {
			randomIndex = random.nextInt(testItems.size());
			randomItem = testItems.get(randomIndex);

			while (randomItem == oldItem) {
				randomIndex = random.nextInt(testItems.size());
				randomItem = testItems.get(randomIndex);
			}

		} else if (oldItem.getType() == AppItem.Type.TRAINING) {
			randomIndex = random.nextInt(trainingItems.size());
			randomItem = trainingItems.get(randomIndex);

			while (randomItem == oldItem) {
				randomIndex = random.nextInt(trainingItems.size());
				randomItem = trainingItems.get(randomIndex);
			}
		}
		return randomItem;
	}

	/**
	 * Only delegates; the default behaviour finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Later steps call methods on resultItem without a check, so this extra is required; the
		// null check here guards only the tracking calls.
		resultItem = (AppItem)getIntent().getSerializableExtra("resultFor");
		if(resultItem!=null) {
			TrackingService tr = TrackingService.getInstance();
			tr.trackScreen(resultItem, "result");		
			tr.trackEvent(resultItem, "finish");
		}
		// Window features must be requested before setContentView; Android rejects the request
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.result_activity);
		
		Toolbar toolbar = (Toolbar)findViewById(R.id.resultToolbar);
		toolbar.bringToFront();
		// Reads the same extra again, so the value does not change.
		resultItem=(AppItem)getIntent().getSerializableExtra("resultFor");
		PatientService pts= PatientService.getInstance();
		// Taken before any saveResult call below, so this is the total before this result is
		// recorded.
		int hps=pts.getHealthPoints(History.TimeRange.ALL);
		mainFont = FontManager.getInstance().getMainFont();
		titleFont = FontManager.getInstance().getTitleFont();
		
		finishButton = (Button) findViewById(R.id.resultFinish);
		nextButton = (Button) findViewById(R.id.resultNext);

		TextView tbText=(TextView)findViewById(R.id.resultToolBarText);
		tbText.setTypeface(FontManager.getInstance().getToolbarFont());
		
		TextView tbHPs=(TextView)findViewById(R.id.resultToolbarHp);
		tbHPs.setTypeface(FontManager.getInstance().getMainFont());
		tbHPs.setText(""+hps+" HP");
		
		SVG svg = SVGParser.getSVGFromResource(getResources(), R.raw.leaf);
		ImageView tbImageView=(ImageView)findViewById(R.id.resultToolBarLeaf);
		// The SVG is drawn as a PictureDrawable, which hardware-accelerated canvases do not render
		// on older Android versions, so this view uses a software layer.
		tbImageView.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
		tbImageView.setImageDrawable(svg.createPictureDrawable());
		
		
		TextView hpText=(TextView)findViewById(R.id.resultRecentHPs);
		hpText.setTypeface(FontManager.getInstance().getRecentFont());
		
		resultImageView = (ImageView)findViewById(R.id.resultImage);
		TextView text = (TextView)findViewById(R.id.resultTextView);
		welDoneText=(TextView)findViewById(R.id.resultWelDone);
		welDoneText.setTypeface(FontManager.getInstance().getToolbarFont());
		
		// Default message; the COLOR_BLINDNESS branch keeps it when enough plates were right, and
		// other branches replace it.
		text.setText(getResources().getString(R.string.result_normalvision));
		text.setTypeface(mainFont);
		
		resultIconLayout =(LinearLayout)findViewById(R.id.resultIconLayout);
		resultIconLayout.setPadding(0, 100, 0, 0);
		
		LinearLayout resultsLayout = (LinearLayout)findViewById(R.id.test_results_view);
		leftResultText = (TextView)findViewById(R.id.test_result_text_left);
		rightResultText = (TextView)findViewById(R.id.test_result_text_right);
		TextView leftResultTitleText = (TextView)findViewById(R.id.test_result_left_title);
		TextView rightResultTitleText = (TextView)findViewById(R.id.test_result_right_title);
		
		leftResultTitleText.setTypeface(titleFont);
		rightResultTitleText.setTypeface(titleFont);
		
		leftResultText.setTypeface(mainFont);
		rightResultText.setTypeface(mainFont);		
		
		ImageView rightResultImageview = (ImageView)findViewById(R.id.test_result_imageview_right);
		ImageView leftResultImageview = (ImageView)findViewById(R.id.test_result_imageview_left);
		
		// Hidden by default; only the six per-eye tests below make it visible.
		resultsLayout.setVisibility(View.GONE);
		
		workoutSession = IntentHelper.getWorkoutSession(this);
		android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
	
		// A standalone item earns its own points, while inside a workout the whole workout's
		// points are shown.
		int recentHPs=0;
		if(workoutSession==null) {
			recentHPs=resultItem.getHealthPoints();
		} else {
			recentHPs=workoutSession.getWorkout().getHealthPoints();
		}
		hpText.setText("+"+ recentHPs+" HP");
		
		// Animates only for a standalone item or on the workout's last step. For example, step 3
		// of a 3-item workout animates, but step 2 does not.
		if (workoutSession == null || workoutSession.getStep() == workoutSession.getWorkout().getItems().size()) {
			hpText.setVisibility(View.VISIBLE);
			TypedValue tv = new TypedValue();
		    int actionBarHeight = 0;
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
	        // Milliseconds between counter ticks, spreading the count over about two seconds; 20
	        // HP gives 100 ms. recentHPs must be non-zero, as integer division by zero throws.
	        int delay = 2000/recentHPs;
	        Handler hpsHandler = new Handler();
			// Receives the toolbar HP view, the starting total hps, the points to add, and the
			// tick delay.
			HealthPointsRunnable hpSRunnable = new HealthPointsRunnable(this, recentHPs, tbHPs, hps, hpsHandler, delay);
			// Slides the "+N HP" label up by the action-bar height plus 40 pixels over 3 seconds;
			// fillAfter keeps it at the end position.
			Animation animation = new TranslateAnimation(0,0,0,-actionBarHeight-40);
			animation.setDuration(3000);
			animation.setFillAfter(true);
			animation.setAnimationListener(new HealthPointsAnimationListener(this, hpsHandler, hpSRunnable));
			hpText.startAnimation(animation);
		} 
		
		
		screeningSession = IntentHelper.getScreeningSession(this);
		if(screeningSession!=null) {
			// Its return value, together with the workout's next item, decides below whether Next
			// or Finish is shown.
			nextScreeningItem=screeningSession.nextStep();
		}
		
		boolean lastStep = false;
		int stepCount = 0;
		if(workoutSession != null){			
			stepCount = workoutSession.getStep();
			// A step equal to the workout's item count means this result ends the workout.
			lastStep = (stepCount == workoutSession.getWorkout().getItems().size());
		}
			
		// These six tests report per eye, so the two-column layout replaces the leaf icon.
		if (resultItem == AppItem.VISUAL_ACUITY || resultItem == AppItem.CONTRAST_SENSITIVITY || 
				resultItem == AppItem.CENTRAL_VISION   || resultItem == AppItem.RED_DESATURATION || 
				resultItem == AppItem.ASTIGMATISM || resultItem == AppItem.DUOCHROME_ACUITY) {
			
				resultIconLayout.setVisibility(View.GONE);
				resultsLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			resultImageView.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
			SVG tmpSvg = SVGParser.getSVGFromResource(getResources(), R.raw.result_leaf);
			resultImageView.setImageDrawable(tmpSvg.createPictureDrawable());
		}
		
		history = new History();
		
		if (resultItem == AppItem.GENERAL_EYE_AWARENESS_QUIZ || resultItem == AppItem.ACCOMMODATION_QUIZ ||
				resultItem == AppItem.CATARACT_QUIZ || resultItem == AppItem.CATARACT_AWARENESS_QUIZ || 
				resultItem == AppItem.GLAUCOMA_AWARENESS_QUIZ || resultItem == AppItem.DRY_EYE_QUIZ ) {

			// Quiz screens pass the raw score plus a percent-right value; the percent is what the
			// three scored quizzes save as their result.
			quizScore=(int)getIntent().getExtras().getInt("score");
			quizPercentRight = (int)getIntent().getExtras().getInt("com.dalbenex.eyecareplus.test.quiz_PERCENT_QUIZ_RIGHT_ANSWER");
			
		}
		
		// getExtras() is dereferenced for every item, so the launching intent must carry at least
		// one extra.
		glassesAnswerCount =(int)getIntent().getExtras().getInt("glassesAnswerCounter");
		defectType=(String)getIntent().getStringExtra("defectType");

		
		AppItem tmpAppItem = null;
		// Without a workout there is no next workout item, so tmpAppItem stays null.
		if(workoutSession==null) {
		} else {
			// The item that follows this one in the workout, or null when none is left.
			tmpAppItem = (AppItem)workoutSession.nextStep();
		}
		
		// A standalone item offers both buttons with their layout widths; a session shows just one
		// button at a fixed single-button width.
		if (workoutSession == null && screeningSession == null) {
			finishButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		else
		{
			 int mButtonsWidth = (int)getResources().getDimensionPixelSize(R.dimen.single_buttons_width);
			 // Only a screening session may exist, so both next items must be null before Finish
			 // replaces Next.
			 if(tmpAppItem == null && nextScreeningItem == null){
				 finishButton.setVisibility(View.VISIBLE);
				 finishButton.setLayoutParams(new LinearLayout.LayoutParams(mButtonsWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				 nextButton.setVisibility(View.GONE);
	        } else {
	        	finishButton.setVisibility(View.GONE);
	        	nextButton.setVisibility(View.VISIBLE);
	        	nextButton.setLayoutParams(new LinearLayout.LayoutParams(mButtonsWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
	        }
		}

		nextButton.setOnClickListener(new NextClickListener(this, tmpAppItem));

		// A workout with no next item is marked complete here, before this item's own history
		// entry is saved below.
		if(workoutSession!=null&&tmpAppItem==null) {
			pts.completeWorkout(workoutSession.getWorkout());
		}
		finishButton.setOnClickListener(new FinishClickListener(this));

		PatientService pSe = PatientService.getInstance();	

		// Training items show progress text instead of a test verdict.
		if (resultItem.getType() == AppItem.Type.TRAINING) {
			if (workoutSession == null) {
				// A standalone training item is saved with an empty result; inside a workout this
				// branch saves no history.
				saveResult(history, "", resultItem);
				// Used only as a non-zero guard; today's points drive the message.
				int hpFullDay=pSe.getHealthPoints(History.TimeRange.ALL);
				if(hpFullDay!=0) {
					int hpToday=(int)(pSe.getHealthPoints(History.TimeRange.TODAY));
					// Today's points as a percent of 500, floored at 0. For example, 350 HP gives
					// 35000/500 = 70 (incomplete text), and 600 HP gives 120 (complete text).
					hpToday=Math.max(0, (int)(hpToday*100.0F)/500);
					if(hpToday>=100) {
						text.setText(getResources().getString(R.string.status_desc_complete, hpToday,"%"));
					} else {
						text.setText(getResources().getString(R.string.status_desc_incomplete_simple, hpToday,"%"));
					}
				}
			} else {

				if (lastStep) {
					text.setText(getString(R.string.task_completed, workoutSession.getWorkout().getTitle()));					
				} else {
					// For example, step 2 of a 5-item workout leaves 3 steps.
					int leftSteps = workoutSession.getWorkout().getItems().size() - stepCount;
					text.setText(getString(R.string.result_done_step, stepCount, leftSteps));	
				}
			}
		} else {
			
			if (resultItem == AppItem.VISUAL_ACUITY) {
				// Acuities as fractions, where 1.0 becomes 100% after scaling below.
				double rightResult = VisualAcuityState.getInstance().getRightAcuity();
				double leftResult = VisualAcuityState.getInstance().getLeftAcuity();
				int resultPercentLeft;
				int resultPercentRight;
					
				// A zero acuity is raised to 0.1 so the eye still shows a small value (10%
				// after scaling) rather than 0%.
				if(rightResult == 0) rightResult = 0.1;
				if(leftResult == 0) leftResult = 0.1;
				
				// The right acuity value is shown on the left side, the left acuity value on the right side.
				if (rightResult<.7) {
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				if (leftResult<.7) {
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				
				// Both eyes use the same scale factor: an acuity of 0.8 shows 80% for either
				// eye.
				resultPercentLeft = (int) (100*rightResult);
				resultPercentRight = (int) (100*leftResult);
			
				visionLabel = getResources().getString(R.string.langVision);
				
				// Each side reads as the percent followed directly by the vision label.
				leftResultText.setText(new StringBuilder().append(resultPercentLeft).append("%").append(visionLabel).toString());
				rightResultText.setText(new StringBuilder().append(resultPercentRight).append("%").append(visionLabel).toString());

				// Saved as "left-side% / right-side% " with a trailing space; right 0.5 and left
				// 0.25 give "50% / 25% ".
				String result=
						new StringBuilder()
						.append(resultPercentLeft)
						.append("% / ")
						.append(resultPercentRight)
						.append("% ").toString();	
						
				saveResult(history, result, resultItem);
				visionLabel = getResources().getString(R.string.langVision);
				
				// Both acuities are zeroed and the state reset, so the next run starts fresh.
				VisualAcuityState.getInstance().setLeftAcuity(0);
				VisualAcuityState.getInstance().setRightAcuity(0);

				VisualAcuityState.getInstance().reset();
				
			} else if (resultItem == AppItem.CONTRAST_SENSITIVITY) {
				String result="";
				// Every int falls into one branch of each chain below, so these initial 5s are
				// always replaced.
				int result1 = 5; // left
				int result2 = 5; // right
				int res1 = ContrastSensitivityState.getInstance().getLeftSensitivity();
				int res2 = ContrastSensitivityState.getInstance().getRightSensitivity();
				
				// A higher sensitivity value maps to a lower percentage. For example, 40 lies
				// between 35 and 50 and gives 65, while 90 gives 10.
				if (res1 > 80) result1 = 10;
				else if (res1 == 80) result1 = 20;
				else if (res1 < 80 && res1 > 65) result1 = 30;
				else if (res1 == 65) result1 = 40;
				else if (res1 < 65 && res1 > 50) result1 = 50;
				else if (res1 == 50) result1 = 60;
				else if (res1 < 50 && res1 > 35) result1 = 65;
				else if (res1 == 35) result1 = 70;
				else if (res1 < 35 && res1 > 20) result1 = 80;
				else if (res1 == 20) result1 = 85;
				else if (res1 < 20 && res1 > 5) result1 = 90;
				else if (res1 <= 5) result1 = 95;

				if (res2 > 80) result2 = 10;
				else if (res2 == 80) result2 = 20;
				else if (res2 < 80 && res2 > 65) result2 = 30;
				else if (res2 == 65) result2 = 40;
				else if (res2 < 65 && res2 > 50) result2 = 50;
				else if (res2 == 50) result2 = 60;
				else if (res2 < 50 && res2 > 35) result2 = 65;
				else if (res2 == 35) result2 = 70;
				else if (res2 < 35 && res2 > 20) result2 = 80;
				else if (res2 == 20) result2 = 85;
				else if (res2 < 20 && res2 > 5) result2 = 90;
				else if (res2 <= 5) result2 = 95;
				
				// Values of 65 and above count as poor and get the unhappy icon, values from 35 to
				// 64 are neutral, and values under 35 are good. For example, 40 shows "65%" with
				// the neutral label.
				if (res1 >= 65) {
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
					leftResultText.setText(result1+"% :"+ getResources().getString(R.string.test_contrast_poor_sensitivity));
				} else if (res1<65 && res1>=35) {
					leftResultText.setText(result1+"%"+getResources().getString(R.string.test_contrast_sensitivity));
				} else if (res1<35) {
					leftResultText.setText(result1+"%: "+getResources().getString(R.string.test_contrast_good_sensitivity));
				}
				if (res2 >= 65) {
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
					rightResultText.setText(result2+"%: "+ getResources().getString(R.string.test_contrast_poor_sensitivity));
				} else if (res2<65 && res2>=35) {
					rightResultText.setText(result2+"%"+getResources().getString(R.string.test_contrast_sensitivity));
				} else if (res2<35) {
					rightResultText.setText(result2+"%: "+getResources().getString(R.string.test_contrast_good_sensitivity));
				}
				
				// For example, left 40 and right 70 save "65% / 30%".
				result=new StringBuilder()
						.append(result1)
						.append("% / ")
						.append(result2)
						.append("%").toString();
				saveResult(history, result, resultItem);
				ContrastSensitivityState.getInstance().setLeftLimit(100);
				ContrastSensitivityState.getInstance().setRightLimit(100);
				ContrastSensitivityState.getInstance().setCompleted(true);
				ContrastSensitivityState.getInstance().reset();
			} else if (resultItem == AppItem.ASTIGMATISM) {
				// Set when either eye is negative, which selects the found result string instead
				// of not found.
				boolean contains = false;
				String result="";
				if (AstigmatismState.getInstance().isLeftNegative() && leftResultText != null) {
					leftResultText.setText(R.string.eyetextnegative_long_astigmatism);
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
					contains = true;
				}
				if (AstigmatismState.getInstance().isRightNegative() && rightResultText != null) {
					rightResultText.setText(R.string.eyetextnegative_long_astigmatism);
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
					contains = true;
				}
				if (contains) {
					result = getResources().getString(R.string.result_found);
				} else {
					result = getResources().getString(R.string.result_not_found);
				}
				// The verdict was already read into the views and the result string, so resetting
				// before saveResult loses nothing.
				AstigmatismState.getInstance().reset();
				AstigmatismState.getInstance().setCompleted(true);
				saveResult(history, result, resultItem);
			} else if (resultItem == AppItem.CENTRAL_VISION) {
				if (CentralVisionState.getInstance().isLeftNegative() && leftResultText != null) {
					leftResultText.setText(R.string.eyetextnegative_long_central_vision);
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				if (CentralVisionState.getInstance().isRightNegative() && rightResultText != null) {
					rightResultText.setText(R.string.eyetextnegative_long_central_vision);
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				CentralVisionState.getInstance().reset();
				CentralVisionState.getInstance().setCompleted(true);
				// Only the per-eye views carry this test's outcome; the saved result is empty.
				saveResult(history, "", resultItem);
			} else if (resultItem == AppItem.RED_DESATURATION) {
				// A status of exactly 1 marks that eye negative.
				if (RedDesaturationState.getInstance().getLeftStatus()==1 && leftResultText != null) {
					leftResultText.setText(R.string.test_red_desaturation_answer_negative_long);
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				if (RedDesaturationState.getInstance().getRightStatus()==1 && rightResultText != null) {
					rightResultText.setText(R.string.test_red_desaturation_answer_negative_long);
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				RedDesaturationState.getInstance().reset();
				RedDesaturationState.getInstance().setCompleted(true);
				saveResult(history, "", resultItem);
			} else if (resultItem == AppItem.DUOCHROME_ACUITY) {
				if (DuochromeState.getInstance().isLeftShortWrong() && leftResultText != null) {
					leftResultText.setText(R.string.test_duochrome_answer_negative_short);
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
					saveResult(history, "", resultItem);
				}
				// Checked after the short-distance check, so when both are wrong for the left eye,
				// the long-distance text wins; the right eye below follows the same order.
				if (DuochromeState.getInstance().isLeftLongWrong() && leftResultText != null) {
					leftResultText.setText(R.string.test_duochrome_answer_negative_long);
					leftResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				if (DuochromeState.getInstance().isRightShortWrong() && rightResultText != null) {
					rightResultText.setText(R.string.test_duochrome_answer_negative_short);
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				if (DuochromeState.getInstance().isRightLongWrong() && rightResultText != null) {
					rightResultText.setText(R.string.test_duochrome_answer_negative_long);
					rightResultImageview.setBackgroundResource(R.drawable.smile_not_well);
				}
				DuochromeState.getInstance().reset();
				DuochromeState.getInstance().setCompleted(true);
				DuochromeState.getInstance().reset();
				DuochromeState.getInstance().setCompleted(true);
				saveResult(history, "", resultItem);
			} else if (resultItem == AppItem.COLOR_BLINDNESS) {
				// Pushes the text down, since this test keeps the icon layout rather than the
				// per-eye columns.
				text.setPadding(0,150,0,0);
				// Fewer than 4 correct plates gives the negative message; otherwise the default
				// normal-vision text stays.
				if (ColorBlindnessState.getInstance().getCorrectCount()<4) {
					text.setText(R.string.result_colorblindness_negative);
					ColorBlindnessState.getInstance().reset();
				}
				saveResult(history, "", resultItem);
			} else if (resultItem == AppItem.GENERAL_EYE_AWARENESS_QUIZ) {
				// The score is clamped to 0..100 and used directly as the lookup key into the
				// quiz's score table. Unlike the cataract-awareness branch, a missing entry is not
				// checked.
				if(quizScore>100) {
					quizScore=100;
				}
				if(quizScore<0) {
					quizScore=0;
				}
				Map<String,String> locScItm=(Map<String,String>)DataService.getInstance().getCachedGeneralAwarenessQuiz().getScores().get(quizScore);
				String resStr=locScItm.get("label");
				welDoneText.setText(resStr);
				saveResult(history, resStr, resultItem);
				text.setText(locScItm.get("desc"));
			} else if (resultItem == AppItem.CATARACT_AWARENESS_QUIZ) {
				if(quizScore>100) {
					quizScore=100;
				}
				if(quizScore<0) {
					quizScore=0;
				}
				// This branch alone tolerates a missing entry: the views keep their text and an
				// empty result is saved.
				Map<String,String> locScItm=(Map<String,String>)DataService.getInstance().getCachedCataractsAwarenessQuiz().getScores().get(quizScore);
				if(locScItm!=null) {
					welDoneText.setText(locScItm.get("label"));
				}
				String resStr=locScItm!=null ? locScItm.get("label") : "";
				saveResult(history, resStr, resultItem);
				if(locScItm!=null) {
					text.setText(locScItm.get("desc"));
				}
			} else if (resultItem == AppItem.GLAUCOMA_AWARENESS_QUIZ) {
				if(quizScore>100) {
					quizScore=100;
				}
				if(quizScore<0) {
					quizScore=0;
				}
				Map<String,String> locScItm=(Map<String,String>)DataService.getInstance().getCachedGlaucomaAwarenessQuiz().getScores().get(quizScore);
				welDoneText.setText(locScItm.get("label"));
				String resStr=locScItm.get("label");
				text.setText(locScItm.get("desc"));
				saveResult(history, resStr, resultItem);
			} else if (resultItem == AppItem.DRY_EYE_QUIZ) {
				// The raw score stays visible if it is above 36, since no range below matches it.
				text.setText(String.valueOf(quizScore));
				List<Map<Integer,String>> locSc=DataService.getInstance().getCachedDryEyeQuiz().getScores();
				// The first score map holds texts keyed by each band's upper bound: up to 12, 13
				// to 23, and 24 to 36. For example, a score of 20 shows the middle text.
				String res1 = locSc.get(0).get(12);
				String res2 = locSc.get(0).get(23);
				String res3 = locSc.get(0).get(36);
				
				if (quizScore<=12) {
					
					text.setText(res1);
				} else if (quizScore>12 && quizScore<=23){
					text.setText(res2);
				} else if (quizScore>23 && quizScore<=36){
					text.setText(res3);
				}
				saveResult(history, String.valueOf(quizPercentRight), resultItem);
			} else if (resultItem == AppItem.CATARACT_QUIZ) {
				text.setText(String.valueOf(quizScore));
				List<Map<Integer,String>> locSc=DataService.getInstance().getCachedCataractsQuiz().getScores();
				// Bands end at 4, 8 and 12. For example, a score of 6 shows the middle text, and a
				// score above 12 keeps the number.
				String res1 = locSc.get(0).get(4);
				String res2 = locSc.get(0).get(8);
				String res3 = locSc.get(0).get(12);
				
				if (quizScore<=4) {
					
					text.setText(res1);
				} else if (quizScore>4 && quizScore<=8){
					text.setText(res2);
				} else if (quizScore>8 && quizScore<=12){
					text.setText(res3);
				}
				saveResult(history, String.valueOf(quizPercentRight), resultItem);
			} else if (resultItem == AppItem.ACCOMMODATION_QUIZ) {
				text.setText(String.valueOf(quizScore));
				List<Map<Integer,String>> locSc=DataService.getInstance().getCachedAccommodationQuiz().getScores();
				// Bands end at 9, 17 and 27. For example, a score of 9 shows the first text, and a
				// score above 27 keeps the number.
				String res1 = locSc.get(0).get(9);
				String res2 = locSc.get(0).get(17);
				String res3 = locSc.get(0).get(27);
				
				if (quizScore<=9) {
					
					text.setText(res1);
				} else if (quizScore>9 && quizScore<=17){
					text.setText(res2);
				} else if (quizScore>17 && quizScore<=27){
					text.setText(res3);
				}	
				saveResult(history, String.valueOf(quizPercentRight), resultItem);
			} else if (resultItem == AppItem.GLASSES_CHECKER) {
				// Any non-zero count of answers gives the bad-glasses message.
				if (glassesAnswerCount==0) {
					text.setText(R.string.test_glasses_answer_good);
				} else {
					text.setText(R.string.test_glasses_answer_bad);
				}
				saveResult(history, "", resultItem);
				ColorBlindnessState.getInstance().reset();
			} else if (resultItem == AppItem.COLOR_ARRANGEMENT) {
				// Shows the "defectType" extra as given.
				text.setText(defectType);
				saveResult(history, "", resultItem);
			}
		}
	}



}
