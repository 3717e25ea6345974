/*
 * Shows a toolbar screen with a vertical list of game stories and records App Indexing view
 * actions for it. setupView wires the toolbar and the list, and onResume puts a new
 * GameStoryAdapter on that list and reports the screen to TrackingService. onCreate builds the
 * GoogleApiClient, and onStart connects it and starts a view action. onStop ends that action and
 * then disconnects, so each start pairs with one end.
 */
package com.dalbenex.eyecareplus.game.story;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.base.HtToolbarActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameStoryActivity extends HtToolbarActivity {

    public GoogleApiClient analyticsSession;
    public String screenTitle;
    public Uri contentUri;
    public ObservableRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    public Scrollable setupView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ((TextView) (findViewById(R.id.toolbarText)))
                .setText(getResources().getString(R.string.games_title));
        // The list is also returned as the Scrollable that the base toolbar activity works with.
        recyclerView = (ObservableRecyclerView) (findViewById(R.id.scrollable));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // No loading or refresh step happens here, so the progress bar is hidden and
        // pull-to-refresh is switched off.
        findViewById(R.id.progressBarList).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh)).setEnabled(false);

        return recyclerView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleApiClient.Builder analyticsBuilder = new GoogleApiClient.Builder(this);
        analyticsBuilder.addApi(AppIndex.API);
        analyticsSession = analyticsBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new adapter, which replaces the one set on the previous resume.
        final GameStoryAdapter adapter = new GameStoryAdapter(this);
        recyclerView.setAdapter(adapter);
        TrackingService.getInstance().trackScreen(AppItem.TRAINING_PLANS);
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsSession.connect();

        // screenTitle and contentUri are kept in fields so onStop can send an end action that
        // matches this start action.
        screenTitle = getResources().getString(R.string.games_title);
        contentUri = ResourceKeyFactory.buildUri(AppItem.WORKOUT_PLAN,
                ResourceKeyFactory.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
        AppIndex.AppIndexApi.start(analyticsSession, Action.newAction("http://schema.org/ViewAction", screenTitle, null, contentUri));

    }

    @Override
    public void onStop() {
        // This runs before disconnect, while the session opened in onStart is still connected.
        AppIndex.AppIndexApi.end(analyticsSession, Action.newAction("http://schema.org/ViewAction", screenTitle, null, contentUri));

        analyticsSession.disconnect();
        super.onStop();
    }
}
