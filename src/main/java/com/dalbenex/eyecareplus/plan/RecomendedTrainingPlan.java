/*
 * Offers the user a recommended training plan, clearing the activate-plan setting and saving it as
 * soon as the screen opens, whichever button is pressed afterwards. The switch button opens the
 * plan list and the remind-later button opens the home screen. Each button also finishes this
 * activity, so back does not return here.
 */
package com.dalbenex.eyecareplus.plan;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.tabs.BHomeActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

public class RecomendedTrainingPlan extends BaseActivity {

	public TextView descText;
	public TextView titleText;
	public TextView skipText;
	public Button switchPlanButton;
	public Button remindLaterButton;
	public Typeface typeface;
	public TextView planNameText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

		setContentView(R.layout.recommend_training_plan);

		descText = (TextView) findViewById(R.id.recommended_desc);
		titleText = (TextView) findViewById(R.id.recommended_title);
		skipText = (TextView) findViewById(R.id.skip);
		planNameText = (TextView) findViewById(R.id.planName);
		switchPlanButton = (Button) findViewById(R.id.switchButton);
		remindLaterButton = (Button) findViewById(R.id.remindLater);

		typeface = FontManager.getInstance().getHeaderTypeface();
		// The plan name uses the Roboto-Black face from FontManager, unlike the header face used
		// for the title and buttons.
		planNameText.setTypeface(FontManager.getInstance().getTypeface("Roboto-Black"));
		titleText.setTypeface(typeface);
		switchPlanButton.setTypeface(typeface);
		remindLaterButton.setTypeface(typeface);

		AppService appService = AppService.getInstance();
		Settings settings = appService.getSettings();
		// This is saved during onCreate, before any choice is made, so leaving by back also leaves
		// the flag cleared.
		settings.setActivatePlan(false);
		appService.save(settings);

		descText.setTypeface(FontManager.getInstance().getBodyTypeface());
		skipText.setTypeface(FontManager.getInstance().getBodyTypeface());

		switchPlanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecomendedTrainingPlan.this, PlanListActivity.class);
				startActivity(intent);
				finish();
			}
		});

		remindLaterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecomendedTrainingPlan.this, BHomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back only finishes, unlike remind later, which also opens the home screen.
		finish();
	}
}
