/*
 * Shows the game list screen. The view setup fetches the bonus game once when the current streak's
 * completion is above 50, and each resume rebuilds the whole list of rows from the game catalogue
 * and hands it to a fresh adapter. The rows run in a fixed order: an optional bonus placeholder,
 * an optional bonus heading with its unlocked game, the store heading with locked store games, and
 * a closing coming-soon row. Between start and stop the screen is reported to the app indexing
 * client as a view action on a fixed app URI.
 */
package com.dalbenex.eyecareplus.game;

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
import com.dalbenex.eyecareplus.base.ToolbarScrollActivity;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Streak;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends ToolbarScrollActivity {

	public String workoutPlansTitle;
	public Uri workoutPlanUri;

	public ObservableRecyclerView recyclerView;
	public ProgressBar progressBar;
	public SwipeRefreshLayout swipeRefresh;

	/**
	 * Built in onCreate and connected only between onStart and onStop.
	 */
	public GoogleApiClient apiClient;
	/**
	 * Stays null unless the streak completion exceeded 50 when the view was set up; onResume then
	 * lists it unlocked.
	 */
	public AppItem bonusGame;

	@Override
	public Scrollable setupContentView() {

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
		toolbarText.setText(getResources().getString(R.string.games_title));
		toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
		Drawable arrow = getDrawable(R.drawable.ic_arrow_back_black);
		arrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(arrow);

		recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setHasFixedSize(true);

		progressBar = (ProgressBar) findViewById(R.id.progressBarList);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
		// Pull-to-refresh is turned off; the list is rebuilt on resume instead.
		swipeRefresh.setEnabled(false);

		if (PatientService.getInstance().getCurrentStreak().getCompletion() > 50) {
			bonusGame = AppService.getInstance().getUsageStates().getBonusGame();
		}

		progressBar.setVisibility(View.GONE);
		return recyclerView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(AppIndex.API);
		apiClient = builder.build();
	}

	@Override
	public void onResume() {
		super.onResume();

		List<AppItem> games = AppItem.getGames();
		Streak streak = PatientService.getInstance().getCurrentStreak();
		ArrayList<Game> gameList = new ArrayList<Game>();

		// At a completion of exactly 50, neither this placeholder nor the bonus game (loaded only
		// above 50) is shown.
		if (streak.getCompletion() < 50) {
			gameList.add(new Game(Game.Type.BONUS_GAME));
		}
		if (bonusGame != null) {
			gameList.add(new Game(getString(R.string.game_list_bonus)));
			gameList.add(new Game(Game.Type.GAME, bonusGame, false));
			// Taken out of the catalogue list so the bonus game is not also shown below as a
			// locked store entry.
			games.remove(bonusGame);
		}
		gameList.add(new Game(getString(R.string.game_list_instore)));
		for (AppItem item : games) {
			// The two-argument constructor leaves every store game locked.
			gameList.add(new Game(Game.Type.GAME, item));
		}
		gameList.add(new Game(Game.Type.COMING_SOON));

		// A new adapter on every resume picks up streak changes made while the screen was hidden.
		GameListAdapter adapter = new GameListAdapter(this, gameList);
		recyclerView.setAdapter(adapter);

		TrackingService.getInstance().trackScreen(AppItem.TRAINING_PLANS);
	}

	@Override
	public void onStart() {
		super.onStart();

		apiClient.connect();
		workoutPlansTitle = getResources().getString(R.string.workout_plans_title);
		workoutPlanUri = ResourceKeyFactory.buildUri(AppItem.WORKOUT_PLAN,
				ResourceKeyFactory.createBuilder("android-app://app.example/vision/app"));

		Action viewAction = Action
				.newAction("http://schema.org/ViewAction", workoutPlansTitle, null, workoutPlanUri);
		AppIndex.AppIndexApi.start(apiClient, viewAction);
	}

	@Override
	public void onStop() {

		// Rebuilt from the title and URI stored in onStart, so the end call describes the same
		// action that start began, before the client is disconnected.
		Action viewAction = Action
				.newAction("http://schema.org/ViewAction", workoutPlansTitle, null, workoutPlanUri);
		AppIndex.AppIndexApi.end(apiClient, viewAction);

		apiClient.disconnect();
		super.onStop();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.actvity_toolbarcontrolrecycleview;
	}
}
