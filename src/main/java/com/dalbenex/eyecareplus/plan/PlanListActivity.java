/*
 * Lists the workout plans as one recycler list split into purchased and store sections.
 * createContentView builds the toolbar, the recycler and one Plan object per card, header and info
 * row. onResume then recomputes each card's canBuy from the current health points, moves purchased
 * plans into their own list and hands a fresh PlanListAdapter the combined rows, so coming back
 * from a details screen shows the current state. onStart and onStop bracket an App Indexing view
 * action with the client built in onCreate.
 */
package com.dalbenex.eyecareplus.plan;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlanListActivity extends BaseGridActivity {

	// App Indexing client
	public GoogleApiClient client;
	public String screenTitle;
	public Uri screenUri;
	public ObservableRecyclerView recyclerView;
	public Plan dryEyePlan;
	public Plan nightPlan;
	public Plan basicPlan;
	public Plan weeklyPlan;
	public Plan semiWeeklyPlan;
	public Plan lazyEyePlan;
	public Plan infoPlan;
	public ProgressBar progressBar;
	public Plan purchasedHeader;
	public Plan inStoreHeader;
	public List<Plan> purchasedPlans;
	public List<Plan> activePlans;
	public SwipeRefreshLayout refreshLayout;

	@Override
	public int getLayoutResId() {
		return R.layout.actvity_toolbarcontrolrecycleview;
	}

	@Override
	public Scrollable createContentView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
		toolbarText.setText(getResources().getString(R.string.workout_plans_title));
		toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));

		// The back arrow is tinted to the title colour; SRC_ATOP keeps its shape and replaces its
		// colour.
		Drawable actionBarDrawable = getDrawable(R.drawable.ic_arrow_back_black);
		actionBarDrawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(actionBarDrawable);

		recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		progressBar = (ProgressBar) findViewById(R.id.progressBarList);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
		// The swipe-to-refresh view is in the layout but disabled for this screen.
		refreshLayout.setEnabled(false);

		// These Plan objects are made once, and onResume rebuilds the lists around the same
		// instances each time. Cards get a count of 5 and the header and info rows get 1, all
		// positive, so getCount does not throw for them.
		dryEyePlan = new Plan(5);
		dryEyePlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		dryEyePlan.setAppItem(AppItem.DRY_EYE_WORKOUT);

		nightPlan = new Plan(5);
		nightPlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		nightPlan.setAppItem(AppItem.NIGHT_WORKOUT);

		basicPlan = new Plan(5);
		basicPlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		basicPlan.setAppItem(AppItem.BASIC_WORKOUT);

		weeklyPlan = new Plan(5);
		weeklyPlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		weeklyPlan.setAppItem(AppItem.WEEKLY_WORKOUT);

		semiWeeklyPlan = new Plan(5);
		semiWeeklyPlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		semiWeeklyPlan.setAppItem(AppItem.SEMI_WEEKLY_WORKOUT);
		
		lazyEyePlan = new Plan(5);
		lazyEyePlan.setType(Plan.Type.WORKOUT_PLAN_CARD);
		lazyEyePlan.setAppItem(AppItem.LAZY_EYE_WORKOUT);

		infoPlan = new Plan(1);
		infoPlan.setType(Plan.Type.WP_INFO_TEXT);

		purchasedHeader = new Plan(1);
		purchasedHeader.setType(Plan.Type.WP_LABEL);
		purchasedHeader.setTitle(getString(R.string.wp_list_purchased));

		inStoreHeader = new Plan(1);
		inStoreHeader.setType(Plan.Type.WP_LABEL);
		inStoreHeader.setTitle(getString(R.string.wp_list_inStore));

		progressBar.setVisibility(View.GONE);

		return recyclerView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(AppIndex.API);
		client = builder.build();
	}

	@Override
	public void onResume() {
		super.onResume();

		int hp = PatientService.getInstance().getHealthPoints(History.TimeRange.ALL);

		// Fresh lists on every resume keep rows from piling up across repeated visits.
		activePlans = new ArrayList<>();
		purchasedPlans = new ArrayList<>();

		activePlans.add(basicPlan);
		activePlans.add(nightPlan);
		activePlans.add(dryEyePlan);
		activePlans.add(weeklyPlan);
		activePlans.add(semiWeeklyPlan);
		activePlans.add(lazyEyePlan);

		TrackingService.getInstance().trackScreen(AppItem.TRAINING_PLANS);

		// A plan is buyable when its price is at most the total points. With 40 points, a price of
		// 40 gives true and a price of 50 gives false. The basic plan is always buyable.
		weeklyPlan.setCanBuy(AppItem.WEEKLY_WORKOUT.getPrice() <= hp);
		semiWeeklyPlan.setCanBuy(AppItem.SEMI_WEEKLY_WORKOUT.getPrice() <= hp);
		lazyEyePlan.setCanBuy(AppItem.LAZY_EYE_WORKOUT.getPrice() <= hp);
		dryEyePlan.setCanBuy(AppItem.DRY_EYE_WORKOUT.getPrice() <= hp);
		nightPlan.setCanBuy(AppItem.NIGHT_WORKOUT.getPrice() <= hp);
		basicPlan.setCanBuy(true);

		List<AppItem> purchased = PatientService.getInstance().getPurchasedWorkoutPlans();

		// Move already purchased plans out of the store list
		Iterator<Plan> iterator = activePlans.iterator();
		// Removal goes through the iterator, because removing from activePlans directly during
		// this loop can throw ConcurrentModificationException.
		while (iterator.hasNext()) {
			Plan plan = iterator.next();
			if (purchased.contains(plan.getAppItem())) {
				purchasedPlans.add(plan);
				iterator.remove();
			}
		}

		// The row order is fixed. With only the night plan bought, the list holds the purchased
		// header, night, the store header, basic, dry eye, weekly, semi-weekly, lazy eye and info,
		// nine rows in all. The purchased header appears even when nothing is bought.
		List<Plan> plans = new ArrayList<>();
		plans.add(purchasedHeader);
		plans.addAll(purchasedPlans);
		plans.add(inStoreHeader);
		plans.addAll(activePlans);
		plans.add(infoPlan);

		recyclerView.setAdapter(new PlanListAdapter(this, plans));
		TrackingService.getInstance().trackScreen(AppItem.WORKOUT_PLAN);
	}

	@Override
	public void onStart() {
		super.onStart();

		client.connect();
		screenTitle = getResources().getString(R.string.workout_plans_title);
		// The URI here is built from the WORKOUT_PLAN item rather than from a single plan.
		screenUri = ResourceKeyFactory.buildUri(AppItem.WORKOUT_PLAN,
			      new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
		Action viewAction =
			        Action.newAction("http://schema.org/ViewAction", screenTitle, null, screenUri);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {

		Action viewAction =
			        Action.newAction("http://schema.org/ViewAction", screenTitle, null, screenUri);
		// Ends the action with the title and URI stored in onStart, then disconnects before
		// super.onStop.
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();

		super.onStop();
	}
}
