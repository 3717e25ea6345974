/*
 * Shows the finished screen after the questionnaire by reusing the intro's view ids, filling their
 * texts and icon in code. Its button first stores a boolean in private SharedPreferences and marks
 * the first training as begun in UsageStates. It then starts CommitmentActivity when the A/B test
 * reports primary, and starts the first workout step, which ends up on top. The step is built the
 * same way as in FirstTrainingIntroActivity. It extends plain Activity, so the base activity's
 * setup is not applied here.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.CommitmentActivity;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;

import java.util.ArrayList;
import java.util.List;

public class GIFinishActivity extends Activity {
	/**
	 * Assigned in onCreate and read only in the button listener, so a click before onCreate is not
	 * possible.
	 */
	public SharedPreferences preferences;

	@Override
	public void onBackPressed() {
		// The default back handling finishes the screen; the event name recorded is the same one
		// the intro screen uses for cancelling.
		super.onBackPressed();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_canceled");
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_intro");

        setContentView(R.layout.well_done);
		// The window is switched to full screen after the content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ImageView imageView = (ImageView) findViewById(R.id.knowYouProblemImage);
		TextView wellDoneTextView = (TextView) findViewById(R.id.wellDoneTextView);
		TextView weHaveSetUpPlanTextView = (TextView) findViewById(R.id.weHaveSetUpPlanText);

		wellDoneTextView.setTypeface(FontManager.getInstance().getHeadingTypeface());
		weHaveSetUpPlanTextView.setTypeface(FontManager.getInstance().getBodyTypeface());
		// This is the private preferences file that the button listener writes the boolean flag
		// into.
		preferences = getSharedPreferences("com.dalbenex.eyecareplus", Context.MODE_PRIVATE);

		Button button = (Button) findViewById(R.id.letsStart);
		wellDoneTextView.setText(getResources().getString(R.string.well_done));
		button.setText(getResources().getString(R.string.home_main_page_start));
		// The texts are set in code because the layout's views share ids with the intro screen and
		// carry this screen's own strings only here.
		weHaveSetUpPlanTextView.setText(getResources().getString(R.string.home_main_page_start_first_training));

		imageView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		imageView.setBackgroundResource(R.drawable.gi_profile_completed_icon);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("com.dalbenex.eyecareplus.activity.KNOW_PROBLEM", true);
				// commit writes synchronously before returning, so the flag is stored before any
				// of the following screens are started.
				editor.commit();
				
				AppService appService = AppService.getInstance();
				UsageStates usageStates = appService.getUsageStates();
				usageStates.setBeginFirstTrainingClicked(true);
				appService.save(usageStates);

				TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_started");
				// CommitmentActivity is started before the workout step, so it sits beneath the
				// step and is reached when the step closes.
				if (ABTestService.getInstance().primary()) {
					startActivity(new Intent(GIFinishActivity.this, CommitmentActivity.class));
				}
				PatientService patientService = PatientService.getInstance();

				// Upcoming workouts come first, with all workouts as the fallback; at least one
				// must exist for get(0).
				List<Workout> workouts = patientService.getNextWorkouts();
				if (workouts.isEmpty()) {
					workouts = patientService.getWorkouts();
				}
				Workout workout = workouts.get(0);
				// Without workout history the session keeps only the first three items, which
				// needs at least three. For example, a first item worth 4 points makes the total
				// 12, with the duration set to 3.
				if (PatientService.getInstance().getLastHistory(AppItem.WORKOUT) == null) {
					List<AppItem> workoutItems = new ArrayList<>(workout.getItems().subList(0, 3));
					workout.setItems(workoutItems);
					workout.setHealthPoints(3 * workoutItems.get(0).getHealthPoints());
					workout.setDuration(3);
				}
				WorkoutSession ws = new WorkoutSession(workout);
				Intent intent = ActivityRouter.getInstance().getIntent(ws.nextStep());
				intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", ws);
				startActivity(intent);

				// usageStates is the object already saved above; saving again adds the
				// workout-introduced flag.
				usageStates.setWorkoutIntroduced(true);
				appService.save(usageStates);
				TrackingService.getInstance().trackEvent(AppItem.WORKOUT, "start");
				TrackingService.getInstance().trackEvent(workout.getPlan(), "start");
				// Finishing last keeps this screen alive until every launch above has been issued.
				finish();
			}
		});
	}
}
