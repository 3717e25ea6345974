/*
 * Shows a progress list under a toolbar in a recycler view with pull-to-refresh and the loading
 * spinner turned off. createScrollable, invoked by the ToolbarActivity base, sets up the toolbar
 * and list. onCreate attaches the adapter after super.onCreate, so recyclerView must already be
 * assigned by then.
 */
package com.dalbenex.eyecareplus.tabs.progress;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.ToolbarActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class ProgressActivity extends ToolbarActivity {

    private SwipeRefreshLayout refreshLayout;

    private ProgressBar progressBar;

    private ObservableRecyclerView recyclerView;


    @Override
    protected ObservableRecyclerView createScrollable() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
        toolbarText.setText(getString(R.string.progress));

        recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Not fixed size, so the list may resize with its content.
        recyclerView.setHasFixedSize(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBarList);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
        // Pull-to-refresh is disabled and the spinner hidden, so the list appears with no loading
        // state.
        refreshLayout.setEnabled(false);
        progressBar.setVisibility(View.GONE);

        return recyclerView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView.setAdapter(new ProgressAdapter(this, null));
        trackProgressScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackProgressScreen();
    }

    /**
     * Called from both onCreate and onResume, so the screen is reported on creation and again on
     * every resume, including the first.
     */
    private void trackProgressScreen() {
        TrackingService.getInstance().trackScreen(AppItem.PROGRESS);
    }
}
