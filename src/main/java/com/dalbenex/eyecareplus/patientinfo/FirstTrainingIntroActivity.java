/*
 * Shows the intro to the first training with a looping arrow bounce, and turns the start button
 * into a chain of screen launches. A click opens the home intent with CLEAR_TOP, marks the first
 * training as begun, opens TrainingTimesActivity and then the first step of a WorkoutSession built
 * from the patient's workouts. Each startActivity puts a new screen on top, so the workout step,
 * started last, is the one shown first. The two animators are kept in fields only so that
 * onDestroy can break their endless loop.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

public class FirstTrainingIntroActivity extends BaseActivity {

	/**
	 * These fields are set in onCreate; their end listeners restart each other, so they must be
	 * stopped explicitly.
	 */
	private ObjectAnimator arrowAnimationUp;
	private ObjectAnimator arrowAnimationDown;

	@Override
	protected void onDestroy() {
		if (arrowAnimationUp != null) {
			// Listeners are removed before cancel because Animator.cancel also fires
			// onAnimationEnd, which would otherwise start the other animator again.
			arrowAnimationUp.removeAllListeners();
			arrowAnimationUp.cancel();
		}
		if (arrowAnimationDown != null) {
			arrowAnimationDown.removeAllListeners();
			arrowAnimationDown.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Only a tracking event follows; unlike the start button, backing out saves nothing in
		// UsageStates.
		this.finish();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_canceled");
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_intro");

        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

        setContentView(R.layout.first_training_intro);

		ImageView imageView = findViewById(R.id.knowYouProblemImage);
		TextView wellDoneTextView = findViewById(R.id.wellDoneTextView);
		TextView weHaveSetUpPlanTextView = findViewById(R.id.weHaveSetUpPlanText);
		wellDoneTextView.setTypeface(FontManager.getInstance().getHeadingTypeface());
		weHaveSetUpPlanTextView.setTypeface(FontManager.getInstance().getBodyTypeface());
		Button button = findViewById(R.id.letsStart);

		LinearLayout arrowContainer = findViewById(R.id.bouncedArrow);
		// A negative translationY moves the arrow up. One cycle is a 200 ms delay at rest, 500 ms
		// up to -40 and 500 ms back to 0, so the arrow bounces every 1200 ms.
		final ObjectAnimator animationBottomUp = ObjectAnimator.ofFloat(arrowContainer, "translationY", 0f, -40f);
		animationBottomUp.setStartDelay(200);
		animationBottomUp.setDuration(500);
		final ObjectAnimator animationUpBottom = ObjectAnimator.ofFloat(arrowContainer, "translationY", -40f, 0f);
		animationUpBottom.setDuration(500);
		arrowAnimationUp = animationBottomUp;
		arrowAnimationDown = animationUpBottom;
		// Start is called before the listeners are added, but both calls run on the same thread,
		// so the listener is in place long before the animation ends.
		animationBottomUp.start();
		// the two animations start each other in turn, so the arrow keeps bouncing
		animationBottomUp.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				animationUpBottom.start();
			}
		});

		animationUpBottom.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				animationBottomUp.start();
			}
		});

		imageView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		final AppService appService = AppService.getInstance();
		final UsageStates usageStates = appService.getUsageStates();

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_started");
				// The home intent is started first with CLEAR_TOP, and this screen is finished so
				// it does not stay under the screens launched next.
				Intent intent = ABTestService.getInstance().getHomeIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);

				usageStates.setBeginFirstTrainingClicked(true);
				appService.save(usageStates);

				Intent trainingTimes = new Intent(FirstTrainingIntroActivity.this, TrainingTimesActivity.class);
				startActivity(trainingTimes);

				PatientService patientService = PatientService.getInstance();
				// Upcoming workouts are preferred and the full list is the fallback; get(0) needs
				// at least one workout in whichever list is used.
				List<Workout> workouts = patientService.getNextWorkouts();
				if (workouts.isEmpty()) {
					workouts = patientService.getWorkouts();
				}
				Workout workout = workouts.get(0);
				// With no workout history, the session is cut to the first three items, which
				// needs at least three. The points become three times the first item's, so a first
				// item worth 5 gives 15, and the duration is set to 3.
				if (PatientService.getInstance().getLastHistory(AppItem.WORKOUT) == null) {
					List<AppItem> workoutItems = new ArrayList<>(workout.getItems().subList(0, 3));
					workout.setItems(workoutItems);
					workout.setHealthPoints(3 * workoutItems.get(0).getHealthPoints());
					workout.setDuration(3);
				}
				WorkoutSession ws = new WorkoutSession(workout);
				Intent workoutStepIntent = ActivityRouter.getInstance().getIntent(ws.nextStep());
				// putExtra accepts the session only because WorkoutSession is Serializable or
				// Parcelable; the router picks the activity from the session's first step.
				workoutStepIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", ws);
				startActivity(workoutStepIntent);

				// This is the same UsageStates object saved above; it is saved again so that the
				// workout-introduced flag is stored as well.
				usageStates.setWorkoutIntroduced(true);
				appService.save(usageStates);
				TrackingService.getInstance().trackEvent(AppItem.WORKOUT, "start");
				TrackingService.getInstance().trackEvent(workout.getPlan(), "start");
			}
		});
	}

}
