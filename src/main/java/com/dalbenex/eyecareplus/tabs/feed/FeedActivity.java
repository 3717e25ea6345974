/*
 * Sets up the feed screen on the shared toolbar layout. All view wiring happens in
 * createScrollable. It titles the toolbar and tints the back arrow blue, gives the list a vertical
 * layout with an empty TabRowAdapter, and hides the progress bar above the list. It also hooks the
 * swipe-to-refresh layout to a FeedRefreshListener that receives this activity. The list it
 * returns is the scrollable the base class works with, and the views it finds stay in public
 * fields.
 */
package com.dalbenex.eyecareplus.tabs.feed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.ToolbarActivity;
import com.dalbenex.eyecareplus.tabs.TabRowAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;

public class FeedActivity extends ToolbarActivity {
    public static final int SEC = 0;

    public ObservableRecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }


    /**
     * Looks views up with findViewById, so it works only once the layout from getLayoutResId is in
     * place; it stores each view in a field as it goes.
     */
    @Override
    public Scrollable createScrollable() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(getString(R.string.tab_feed2));
        toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));

        Drawable upArrowDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        // SRC_ATOP paints the color over the icon's opaque pixels only, so the arrow takes the
        // title's blue while keeping its shape.
        upArrowDrawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrowDrawable);

        recyclerView = findViewById(R.id.scrollable);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // An empty list until the first pull: a list with no adapter passes no pull on to the refresh layout.
        recyclerView.setAdapter(new TabRowAdapter(new ArrayList<>()));

        progressBar = findViewById(R.id.progressBarList);
        // Raised above its siblings so that, once shown, it draws over the list rather than under
        // it.
        progressBar.bringToFront();
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout = findViewById(R.id.htSwipeToRefresh);
        // The refresh spinner starts at 0 and settles 200 pixels down; false means it does not
        // scale while moving.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new FeedRefreshListener(this));

        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
