/*
 * Shows a paged set of hints for one app item and then starts that item, forwarding the workout,
 * screening and category data it was opened with. onCreate reads those extras into fields, wires
 * the pager to its circle indicator and sets up three buttons. Each button ends in the same
 * routing: a fixed list of items goes through startItem, games go to GameLauncher, and all others
 * get a direct intent. The back and up actions return to HintStartActivity with the same extras.
 * onStart and onStop pair an app-indexing view action, so onStop relies on the title and uri set
 * in onStart.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapters.ObjectTypeRecyclerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.Random;

public class ShowHintsActivity extends BaseActivity {

	/**
	 * Cast to CirclePageIndicator wherever it is styled or given a listener, so the layout view
	 * must be that class.
	 */
	public PageIndicator indicator;

	/**
	 * Its pageCount decides when the start button stops paging and launches the item.
	 */
	public HintPagerAdapter pagerAdapter;

	public ViewPagerFixed pager;

	public AppItem appItem;

	/**
	 * Read from the launching intent in onCreate and passed on unchanged to whatever screen comes
	 * next.
	 */
	public WorkoutSession workoutSession = null;

	public ScreeningSession screeningSession = null;

	/**
	 * Kept so startItem can reuse a popup that is still showing, and so onDestroy can dismiss it.
	 */
	public TestPopup dialog = null;

	public ActivityRouter intentFactory;

	public Typeface typeface;

	public Button startButton;

	public Button hintsButton;

	public Button singleButton;

	/**
	 * App indexing client.
	 */
	public GoogleApiClient client;
	public String title;
	public Uri uri;

	/**
	 * Takes the activity as a parameter and reads only its fields, so it can be called from the
	 * anonymous listeners. The first matching branch wins: a session with an object type other
	 * than -1, then a TEST item, then the random-shape fallback.
	 */
	public static void startItem(ShowHintsActivity activity) {
		// -1 marks a session with no object type chosen yet. Such a session falls through to the
		// branches below.
		if (activity.workoutSession != null && activity.workoutSession.getObjectType() != -1) {
			Intent intent = ActivityRouter.getInstance().createIntent(activity.appItem);
			intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", activity.workoutSession);
			intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA",
					activity.screeningSession);
			Log.d("showialog", "" + activity.screeningSession);
			TrackingService.getInstance().trackEvent(activity.appItem, "start");
			intent.putExtra("from_hint", true);
			activity.startActivity(intent);
			activity.finish();
		} else if (AppItem.Type.TEST == activity.appItem.getType()) {
			// A popup is built only when none exists or the old one has been closed. A popup that
			// is still showing is shown again rather than stacked.
			if (activity.dialog == null || !activity.dialog.popupDialog.isShowing()) {
				activity.dialog = new TestPopup(activity, activity.startButton, activity.appItem);
			}
			activity.dialog.show();
		} else {
			int spinner[] = ObjectTypeRecyclerAdapter.SHAPE_IDS;
			// Picks a random entry from SHAPE_IDS. For example, with 4 ids, nextInt(4) returns an
			// index from 0 to 3 and that id becomes the "object" extra.
			int type = spinner[new Random().nextInt(spinner.length)];

			Intent intent = ActivityRouter.getInstance().createIntent(activity.appItem);
			intent.putExtra("object", type);

			// Reads a fresh copy from the intent rather than the field, so only the forwarded copy
			// gets the chosen shape. A null extra is forwarded as null.
			WorkoutSession workoutSession = (WorkoutSession) activity.getIntent()
					.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA");
			if (workoutSession != null) {
				workoutSession.setObjectType(type);
			}

			intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);

			TrackingService.getInstance().trackEvent(activity.appItem, "start");
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Rebuilds the previous screen's extras so HintStartActivity gets back the same item,
		// sessions and category.
		Intent intent = new Intent(this, HintStartActivity.class).putExtra("appItem", appItem);
		intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
		intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA", screeningSession);
		intent.putExtra("category", (TrainingCategory) getIntent().getSerializableExtra("category"));
		startActivity(intent);
		// Passing 0, 0 turns off the transition animation for this switch.
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// appItem may be null. Tracking, the toolbar title and the hints setting all fall back
		// when it is, but the button handlers use it without a check.
		appItem = (AppItem) getIntent().getSerializableExtra("appItem");
		if (appItem != null) {
			TrackingService trackingService = TrackingService.getInstance();
			trackingService.trackScreen(appItem, "hints");
			trackingService.trackEvent(appItem, "hints");
		}

		workoutSession = (WorkoutSession) getIntent()
				.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA");

		screeningSession = (ScreeningSession) getIntent()
				.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA");

		setContentView(R.layout.hint_view_pager);

		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		final AppConfig config = AppConfig.getInstance();
		TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.darkblue));
		toolbarText.setText(appItem == null ? "" : config.getAppString(appItem, "hint_title"));
		toolbarText.setTypeface(FontManager.getInstance().getTypeface());

		setSupportActionBar(toolbar);

		intentFactory = ActivityRouter.getInstance();

		float density = getResources().getDisplayMetrics().density;
		pager = (ViewPagerFixed) findViewById(R.id.hintPager);
		indicator = (CirclePageIndicator) findViewById(R.id.hintIndicator);
		TrainingCategory category = (TrainingCategory) getIntent().getSerializableExtra("category");
		// True only when a category extra is present and equals LAZY_EYE. A missing category gives
		// false.
		boolean lazy = category != null && category.equals(TrainingCategory.LAZY_EYE);
		pagerAdapter = new HintPagerAdapter(this, appItem, lazy);

		pager.setAdapter(pagerAdapter);
		((CirclePageIndicator) indicator).setViewPager(pager);

		typeface = FontManager.getInstance().getTypeface();
		startButton = (Button) findViewById(R.id.hintStartButton);
		hintsButton = (Button) findViewById(R.id.showHintsButton);
		singleButton = (Button) findViewById(R.id.singleButton);

		startButton.setTypeface(typeface);
		hintsButton.setTypeface(typeface);
		singleButton.setTypeface(typeface);

		// Shared by the hints button. The start and single buttons repeat the same routing inline.
		final Runnable startHintsRunnable = new Runnable() {

			public void run() {
				// A disabled button fires no further clicks, so a repeat tap cannot start a second
				// launch while this one runs.
				hintsButton.setEnabled(false);
				final Intent intent = intentFactory.createIntent(appItem);
				intent.putExtra("appItem", appItem);

				// Items compared here by identity always go through startItem, which chooses the
				// session, popup or random-shape path.
				if (AppItem.VISUAL_ACUITY == appItem
						|| AppItem.CONTRAST_SENSITIVITY == appItem
						|| appItem == AppItem.RANDOM_MOVE
						|| appItem == AppItem.LEFT_RIGHT_MOVE
						|| appItem == AppItem.RECTANGLE_MOVE
						|| appItem == AppItem.CIRCLE_MOVE
						|| appItem == AppItem.INFINITY_MOVE
						|| appItem == AppItem.BUTTERFLY_MOVE
						|| appItem == AppItem.TRAJECTORY_MOVE
						|| appItem == AppItem.SPIRAL_MOVE
						|| appItem == AppItem.SPRING_MOVE
						|| appItem == AppItem.FLOWER_MOVE
						|| appItem == AppItem.ELLIPSIS_MOVE
						|| appItem == AppItem.DIAGONAL_MOVE
						|| appItem == AppItem.JUMPING_MOVE
						|| appItem == AppItem.BOUNCING_BALL
						|| appItem == AppItem.WAVE_MOVE
						|| appItem == AppItem.ROLLER_COASTER) {
					startItem(ShowHintsActivity.this);
				} else {
					// Games are handed to GameLauncher, so no intent extras or start event are set
					// on this path.
					if (appItem.getType() == AppItem.Type.GAME) {
						new GameLauncher(ShowHintsActivity.this, appItem).launch();
					} else {
						intent.putExtra(
								"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA",
								workoutSession);
						intent.putExtra(
								"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA",
								screeningSession);

						TrackingService.getInstance().trackEvent(appItem,
								"start");

						intent.putExtra("category",
								(TrainingCategory) getIntent().getSerializableExtra("category"));
						// Tells the started screen it was reached from the hints.
						intent.putExtra("from_hint", true);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}
			}
		};

		hintsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startHintsRunnable.run();
			}

		});

		// Acts as a "next" button until the last page. For example, with pageCount 3 at position
		// 1, 2 < 3 moves to page 2; at position 2, 3 is not < 3, so it launches.
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = intentFactory.createIntent(appItem);
				intent.putExtra("appItem", appItem);
				int pagerCurPos = pager.getCurrentItem();
				if ((pagerCurPos + 1) < pagerAdapter.pageCount)
				{
					pager.setCurrentItem(pagerCurPos + 1);
				} else {
					// Disabled only on the launch path, so paging taps keep it enabled.
					startButton.setEnabled(false);
					intent.putExtra("appItem", appItem);
					if (AppItem.VISUAL_ACUITY == appItem
							|| AppItem.CONTRAST_SENSITIVITY == appItem
							|| appItem == AppItem.RANDOM_MOVE
							|| appItem == AppItem.LEFT_RIGHT_MOVE
							|| appItem == AppItem.RECTANGLE_MOVE
							|| appItem == AppItem.CIRCLE_MOVE
							|| appItem == AppItem.INFINITY_MOVE
							|| appItem == AppItem.BUTTERFLY_MOVE
							|| appItem == AppItem.TRAJECTORY_MOVE
							|| appItem == AppItem.SPIRAL_MOVE
							|| appItem == AppItem.SPRING_MOVE
							|| appItem == AppItem.FLOWER_MOVE
							|| appItem == AppItem.ELLIPSIS_MOVE
							|| appItem == AppItem.DIAGONAL_MOVE
							|| appItem == AppItem.JUMPING_MOVE
							|| appItem == AppItem.BOUNCING_BALL
							|| appItem == AppItem.WAVE_MOVE
							|| appItem == AppItem.ROLLER_COASTER) {
						startItem(ShowHintsActivity.this);
					} else {
						if (appItem.getType() == AppItem.Type.GAME) {
							new GameLauncher(ShowHintsActivity.this, appItem).launch();
						} else {
							intent.putExtra(
									"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA",
									workoutSession);
							intent.putExtra(
									"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA",
									screeningSession);

							TrackingService.getInstance().trackEvent(appItem,
									"start");

							intent.putExtra("category",
									(TrainingCategory) getIntent().getSerializableExtra("category"));
							intent.putExtra("from_hint", true);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}
					}
				}
			}
		});

		// Launches the item at once, whatever page is showing.
		singleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = intentFactory.createIntent(appItem);
				intent.putExtra("appItem", appItem);

				singleButton.setEnabled(false);
				intent.putExtra("appItem", appItem);
				if (AppItem.VISUAL_ACUITY == appItem
						|| AppItem.CONTRAST_SENSITIVITY == appItem
						|| appItem == AppItem.RANDOM_MOVE
						|| appItem == AppItem.LEFT_RIGHT_MOVE
						|| appItem == AppItem.RECTANGLE_MOVE
						|| appItem == AppItem.CIRCLE_MOVE
						|| appItem == AppItem.INFINITY_MOVE
						|| appItem == AppItem.BUTTERFLY_MOVE
						|| appItem == AppItem.TRAJECTORY_MOVE
						|| appItem == AppItem.SPIRAL_MOVE
						|| appItem == AppItem.SPRING_MOVE
						|| appItem == AppItem.FLOWER_MOVE
						|| appItem == AppItem.ELLIPSIS_MOVE
						|| appItem == AppItem.DIAGONAL_MOVE
						|| appItem == AppItem.JUMPING_MOVE
						|| appItem == AppItem.BOUNCING_BALL
						|| appItem == AppItem.WAVE_MOVE
						|| appItem == AppItem.ROLLER_COASTER) {
					startItem(ShowHintsActivity.this);
				} else {
					if (appItem.getType() == AppItem.Type.GAME) {
						new GameLauncher(ShowHintsActivity.this, appItem).launch();
					} else {
						intent.putExtra(
								"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA",
								workoutSession);
						intent.putExtra(
								"com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA",
								screeningSession);

						TrackingService.getInstance().trackEvent(appItem,
								"start");

						intent.putExtra("category",
								(TrainingCategory) getIntent().getSerializableExtra("category"));
						intent.putExtra("from_hint", true);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}
			}
		});

		((CirclePageIndicator) indicator).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Posting defers the work until the pager's current callback has returned on the
				// UI thread.
				pager.post(new SelectPageRunnable(ShowHintsActivity.this, position));
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				// onPageScrolled fires many times during a single drag, so a runnable is queued
				// for each call.
				pager.post(new ScrollToPageRunnable(ShowHintsActivity.this, position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		int hintsVal = appItem == null ? 0 : AppConfig.getInstance().getAppInt(appItem, "hints");
		// A hints value of 1 paints the background, page, fill and stroke all white, so the dots
		// cannot be seen. Any other value, including 0 for a null item, shows gray dots.
		if (hintsVal == 1) {
			((View) indicator).setBackgroundColor(Color.WHITE);
			((CirclePageIndicator) indicator).setPageColor(Color.WHITE);
			((CirclePageIndicator) indicator).setFillColor(Color.WHITE);
			((CirclePageIndicator) indicator).setStrokeColor(Color.WHITE);
		} else {
			((View) indicator).setBackgroundColor(Color.WHITE);
			CirclePageIndicator circleIndicator = (CirclePageIndicator) indicator;
			// Radius is given in pixels, so 5 dp is scaled by density. For example, density 2.0
			// gives 10 px.
			circleIndicator.setRadius(density * 5);
			circleIndicator.invalidate();
			((CirclePageIndicator) indicator).setPageColor(ContextCompat.getColor(ShowHintsActivity.this,
					R.color.light_gray_indicator));
			((CirclePageIndicator) indicator).setFillColor(ContextCompat.getColor(ShowHintsActivity.this, R.color.light_gray));
			((CirclePageIndicator) indicator).setStrokeColor(Color.WHITE);
		}

		// App indexing client
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing the popup here keeps its window from outliving the activity.
		if (dialog != null) {
			dialog.popupDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow follows the same path as the back button.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Music starts only for TRAINING items. A null item plays nothing.
		if (appItem != null && AppItem.Type.TRAINING == appItem.getType()) {
			AudioService.getInstance().playTrainingMusic();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The client must be connected before the view action below is started.
		client.connect();
		// With a null item the title is "" and the uri falls back to the base app link.
		title = appItem == null ? "" : AppConfig.getInstance().getAppString(
				appItem, "hint_title") + " Hints";

		// Report the view of this screen to app indexing
		uri = appItem == null ? Uri.parse("android-app://com.dalbenex.eyecareplus/eyecareplus/app") : ResourceKeyFactory.buildUri(appItem,
				ResourceKeyFactory.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
		Action event = Action.newAction("http://schema.org/ViewAction", title,
				null, uri);
		AppIndex.AppIndexApi.start(client, event);
	}

	@Override
	public void onStop() {

		// Ends the view action with the title and uri from onStart, then disconnects. Ending
		// before the disconnect keeps the call on a connected client.
		Action event = Action.newAction("http://schema.org/ViewAction", title,
				null, uri);
		AppIndex.AppIndexApi.end(client, event);
		client.disconnect();
		super.onStop();
	}

}
