/*
 * Shows one plan passed in as a serialized Plan extra, taking the toolbar, colours, top image and
 * paged content from AppConfig for the plan's AppItem. An unlock button opens either a purchase
 * dialog or a not-enough-points dialog. The purchased state is computed once in onCreate; it hides
 * the unlock button and later decides whether onCreateOptionsMenu shows the settings item. onStart
 * and onStop bracket an App Indexing view action, and onStop reuses the title and URI stored by
 * onStart, so the two must run in that order.
 */
package com.dalbenex.eyecareplus.plan;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class PlanDetailsActivity extends BaseActivity {
	public Plan plan;
	public boolean purchased = false;
	public MenuItem settingsMenuItem;
	public AppItem appItem;
	public ImageView topImage;
	public PagerContainer pagerContainer;
	public PagerContainer pagerBackground;
	public ViewPager pager;
	public Button unlockButton;
	public RelativeLayout settingLayout;
	public LinearLayout buttonsLayout;

	// App Indexing client
	public GoogleApiClient client;
	public String screenTitle;
	public Uri screenUri;


	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

		setContentView(R.layout.plan_details);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPlanDetails);
		setSupportActionBar(toolbar);

		TextView toolbarText = (TextView) findViewById(R.id.toolbarTextSD);
		toolbarText.setTypeface(FontManager.getInstance().getHeaderTypeface());

		final AppConfig appConfig = AppConfig.getInstance();

		// The extra is required: without it plan is null and reading its AppItem throws.
		plan = (Plan) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.workoutplan_DETAILSDATA");
		appItem = plan.getAppItem();
		TrackingService.getInstance().trackScreen(appItem, "Details");

		toolbarText.setText(appConfig.getText(appItem, "title"));

		pagerContainer = (PagerContainer) findViewById(R.id.wpdPagerContainer);

		topImage = (ImageView) findViewById(R.id.wpdPagerTopImage);
		pagerBackground = (PagerContainer) findViewById(R.id.wpdPagerContainer);
		pager = (ViewPager) findViewById(R.id.wpdPager);
		buttonsLayout = (LinearLayout) findViewById(R.id.wpdbuttonsLayout);
		settingLayout = (RelativeLayout) findViewById(R.id.wpSettingLayout);
		unlockButton = (Button) findViewById(R.id.wpdUnlock);
		unlockButton.setTypeface(FontManager.getInstance().getHeaderTypeface());

		// This listener goes on the pager found by R.id.wpdPager and reports zero-based page
		// indexes, so selecting the third page tracks "Details Page 2".
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				TrackingService.getInstance().trackScreen(appItem, "Details Page " + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The check uses contains, so it depends on AppItem equality with the items in the
		// purchased list.
		if(PatientService.getInstance().getPurchasedWorkoutPlans().contains(appItem))
			purchased = true;

		if(purchased)
			unlockButton.setVisibility(View.GONE);
		else
			unlockButton.setVisibility(View.VISIBLE);

		unlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// canBuy is the value serialized with the plan when this screen was launched and
				// is not recomputed here.
				if(plan.isCanBuy()) {
					showPurchaseDialog(appItem);
				}
				else {
					noEnoughHealthPoints(appItem);
				}
			}
		});

		String background = appConfig.getColorValue(appItem, "color_bg");
		String top = appConfig.getColorValue(appItem, "color_top");

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
		// config colours must be valid colour strings.
		toolbar.setBackgroundColor(Color.parseColor(top));
		pagerBackground.setBackgroundColor(Color.parseColor(background));

		// This styling check is separate from canBuy. With a price of 50 and 40 points the button
		// keeps the plain transparent ripple, while at 50 points or more it gets green text and
		// the unlock selector.
		if (plan.getAppItem().getPrice() > PatientService.getInstance().getHealthPoints(History.TimeRange.ALL)) {
			unlockButton.setBackgroundResource(R.drawable.ripple_transparent_white);
		} else {
			unlockButton.setTextColor(ContextCompat.getColor(this, R.color.green));
			unlockButton.setBackground(appConfig.getDrawable(appItem, "selector_unlock"));
		}

		Drawable topDrawable = AppConfig.getInstance().getDrawable(plan.getAppItem(), "top");
		topImage.setImageDrawable(topDrawable);

		buttonsLayout.setBackgroundColor(Color.parseColor(background));
		settingLayout.setBackgroundColor(Color.parseColor(top));

		Plan showPlan = plan;
		ViewPagerFixed pagerFixed = pagerContainer.pager;
		// The adapter goes on the pager that PagerContainer took as its first child in
		// onFinishInflate, so touches anywhere on the container move these pages.
		PlanPagerAdapter adapter = new PlanPagerAdapter(this, showPlan, appConfig);

		pagerFixed.setAdapter(adapter);

		// Keep every page loaded so the neighbouring pages stay visible
		pagerFixed.setOffscreenPageLimit(adapter.getCount());

		// Apply a 20px page margin; the pager keeps its scroll position over the change.
		pagerFixed.setPageMargin(20);

		// With clipping off here as well as in PagerContainer, the pages beside the current one
		// stay drawn.
		pagerFixed.setClipChildren(false);

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(AppIndex.API);
		// The client is only built here; onStart connects it and onStop disconnects it.
		client = builder.build();
	}

	/**
	 * Builds a borderless dialog whose text states the price. Each button's listener receives the
	 * dialog and the AppItem, and nothing here dismisses the dialog, so closing it and acting on
	 * the choice are left to those listeners.
	 */
	private void showPurchaseDialog(AppItem appItem) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background lets the layout's own shape show without the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog);

		Typeface bodyTypeface = FontManager.getInstance().getBodyTypeface();
		Typeface dialogTypeface = FontManager.getInstance().getDialogTypeface();

		TextView popupInfoText = (TextView) dialog.findViewById(R.id.popupInfoTextView);
		popupInfoText.setTypeface(bodyTypeface);
		popupInfoText.setText(getResources().getString(R.string.wp_details_get_for_hp, appItem.getPrice()));

		Button popupYes = (Button) dialog.findViewById(R.id.popup_yes);
		popupYes.setTypeface(dialogTypeface);
		popupYes.setOnClickListener(new ConfirmPurchaseClickListener(this, dialog, appItem));

		Button popupNo = (Button) dialog.findViewById(R.id.popup_no);
		popupNo.setTypeface(dialogTypeface);
		popupNo.setOnClickListener(new DeclinePurchaseClickListener(this, appItem, dialog));

		dialog.show();
	}

	/**
	 * Uses the same dialog setup as the purchase dialog, but the message states the price the
	 * points do not cover. Its single button's listener gets the dialog but not the AppItem.
	 */
	private void noEnoughHealthPoints(AppItem appItem) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.no_enough_health_points_dialog);

		TextView wpNoHPTitle = (TextView) dialog.findViewById(R.id.wpNoHPTitle);
		Button wpNoHPButton = (Button) dialog.findViewById(R.id.wpNoHPButton);

		wpNoHPTitle.setTypeface(FontManager.getInstance().getDialogTypeface());
		wpNoHPTitle.setText(getString(R.string.wp_details_no_hp, appItem.getPrice()));
		wpNoHPButton.setTypeface(FontManager.getInstance().getDialogTypeface());

		wpNoHPButton.setOnClickListener(new NoHealthPointsClickListener(this, dialog));

		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.plan_settings, menu);
		settingsMenuItem = menu.findItem(R.id.settings);
		// Relies on purchased having been set in onCreate, which runs before the menu is created.
		settingsMenuItem.setVisible(purchased);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		switch (id){
			case android.R.id.home:
				finish();
				return true;
			case R.id.settings:
				// After starting the settings intent, this case falls out of the switch, so the
				// result comes from super.onOptionsItemSelected rather than true.
				startActivity(ActivityRouter.getInstance().createIntent(appItem));
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		TrackingService.getInstance().trackScreen(appItem);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Connects before starting the view action, whose URI is built from this plan's AppItem on
		// the base string.
		client.connect();
		screenTitle = getResources().getString(R.string.workout_plans_title);
		screenUri = ResourceKeyFactory.buildUri(appItem, new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
		Action viewAction =
				Action.newAction("http://schema.org/ViewAction", screenTitle, null, screenUri);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {

		Action viewAction =
				Action.newAction("http://schema.org/ViewAction", screenTitle, null, screenUri);
		// Ends the action with the same title and URI used at start, then disconnects, all before
		// super.onStop.
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();

		super.onStop();
	}
}
