/*
 * Shows the get-started screen, where the user picks one of three paths: skip to the home screen,
 * open the problem-based flow, or begin a minimal screening. onCreate inflates the layout, applies
 * the header and body typefaces, and registers this activity as the click listener for the two
 * option layouts and the skip button. onClick logs the choice with the tracking service, starts
 * the chosen screen and finishes this one. Back also finishes, so none of these exits leaves this
 * screen on the back stack.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.ActivityBootstrap;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.patientinfo.GIFragment;
import com.dalbenex.eyecareplus.tabs.HomeActivity;

import java.util.List;

//*******************************************
// Displays the options for getting started
//*******************************************

public class GetStarted extends Activity implements View.OnClickListener{

	private Button skipBtn;
	private Button nextBtn;
	private TextView getStartedText;
	private TextView knowYouProblemHeader;
	private TextView knowYouProblemText;
	private TextView minimalScreeningHeader;
	private TextView minimalScreeningText;
	private LinearLayout knowYouProblemLayout;
	private LinearLayout minimalScreeningLayout;
	private Typeface headerTypeface;
	private Typeface bodyTypeface;

	/**
	 * The view lookups rely on setContentView having run first, and ActivityBootstrap.init is
	 * called before the layout is set. Only the two option layouts and the skip button get this
	 * activity as their listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityBootstrap.init(this);
		setContentView(R.layout.get_started);
		TrackingService.getInstance().trackScreen(AppItem.KNOW_YOUR_PROBLEM);
		skipBtn = (Button) findViewById(R.id.homeScreenSkip);
		getStartedText = (TextView) findViewById(R.id.homeScreenGetStarted);
		knowYouProblemHeader = (TextView) findViewById(R.id.knowYouProblem);
		knowYouProblemText = (TextView) findViewById(R.id.knowYouProblemText);
		minimalScreeningHeader = (TextView) findViewById(R.id.minimalScreening);
		minimalScreeningText = (TextView) findViewById(R.id.minimalScreeningText);
		minimalScreeningLayout = (LinearLayout) findViewById(R.id.minimalScreeningLayout);
		nextBtn = (Button) findViewById(R.id.nextButton);
		knowYouProblemLayout = (LinearLayout) findViewById(R.id.knowYouProblemLayout);
		headerTypeface = FontManager.getInstance().getHeaderTypeface();
		bodyTypeface = FontManager.getInstance().getBodyTypeface();
		knowYouProblemHeader.setTypeface(headerTypeface);
		knowYouProblemText.setTypeface(bodyTypeface);
		minimalScreeningHeader.setTypeface(headerTypeface);
		minimalScreeningText.setTypeface(bodyTypeface);
		getStartedText.setTypeface(headerTypeface);
		skipBtn.setTypeface(headerTypeface);
		knowYouProblemLayout.setOnClickListener(this);
		minimalScreeningLayout.setOnClickListener(this);
		skipBtn.setOnClickListener(this);
	}

	/**
	 * Back opens the home screen rather than the previous activity. finish then removes this
	 * screen from the stack.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	/**
	 * Dispatches on the clicked view's id. An id outside the three cases does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeScreenSkip:
			TrackingService.getInstance().trackEvent(AppItem.GET_STARTED, "skip");
			startActivity(new Intent(this, HomeActivity.class));
			finish();
			break;
		case R.id.knowYouProblemLayout:
			TrackingService.getInstance().trackEvent(AppItem.GET_STARTED, "knowyourproblem");
			startActivity(new Intent(this, GIFragment.class));
			finish();
			break;
		// The minimal screening runs as a session over the item list from PatientService. The
		// router turns the session's next step into an intent, and the session itself is stored in
		// that intent's extras so the target screen receives it.
		case R.id.minimalScreeningLayout:
			TrackingService.getInstance().trackEvent(AppItem.GET_STARTED, "minimalscreening");
			List<AppItem> minimalScreening = PatientService.getInstance().getMinimalScreening();
			ScreeningSession session = new ScreeningSession(minimalScreening);
			Intent intent = ActivityRouter.getInstance().createIntent(session.nextStep());
			IntentHelper.putScreeningSession(intent, session);
			startActivity(intent);
			finish();
			break;
		}
	}

}
