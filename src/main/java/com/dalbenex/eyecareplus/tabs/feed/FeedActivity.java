package com.dalbenex.eyecareplus.tabs.feed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.base.BaseToolbarActivity;
import app.common.core.tabs.feed.FeedRefreshListener;
import c.g.b.a.a.f_2;

import com.dalbenex.eyecareplus.R;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * Feed screen. It sets up the toolbar, a vertical list, a hidden progress bar and a
 * swipe-to-refresh layout whose refresh callback is a FeedRefreshListener built from this
 * activity.
 */
public class FeedActivity extends BaseToolbarActivity {
    public static final int SEC = 0;

    public ObservableRecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }


    @Override
    public f_2 createScrollable() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        D(toolbar);

        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(getString(R.string.tab_feed2));
        toolbarText.setTextColor(b.h.c.a_2.b(this, R.color.button_new_blue_color));

        Drawable upArrowDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        upArrowDrawable.setColorFilter(b.h.c.a_2.b(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        z().q(upArrowDrawable);

        recyclerView = findViewById(R.id.scrollable);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.p0(layoutManager);
        recyclerView.A = false;

        progressBar = findViewById(R.id.progressBarList);
        // The progress bar is brought to the front so that it draws above the list when shown
        // later. It starts hidden.
        progressBar.bringToFront();
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout = findViewById(R.id.htSwipeToRefresh);
        // The refresh listener is set right after this, so pulls always go to the feed listener.
        swipeRefreshLayout.m(false, 0, 200);
        swipeRefreshLayout.g = new FeedRefreshListener(this);

        // The list view is returned as this activity's scrollable.
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
