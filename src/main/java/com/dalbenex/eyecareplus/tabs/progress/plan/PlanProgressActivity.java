/*
 * Shows the progress of the patient's active workout plan, or of the basic workout if no plan is
 * active. createScrollable picks the plan, titles the toolbar with that plan's "progress" text,
 * sets up a vertical list, turns off pull-to-refresh and hides the progress bar. onCreate then
 * fills the list with a PlanProgressAdapter built from this activity. onResume reports the screen
 * view each time the screen comes back.
 */
package com.dalbenex.eyecareplus.tabs.progress.plan;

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

import com.dalbenex.eyecareplus.activity.ToolbarActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class PlanProgressActivity extends ToolbarActivity {

    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    /**
     * Null until createScrollable runs; from then on it holds either the active plan or
     * AppItem.BASIC_WORKOUT, never null.
     */
    public AppItem appItem = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    protected ObservableRecyclerView createScrollable() {
        // The active plan must be read before the title, because the toolbar text is looked up
        // from this item with the "progress" key. With no active plan, the basic workout is shown.
        appItem = PatientService.getInstance().getActiveWorkoutPlan();
        if (appItem == null)
            appItem = AppItem.BASIC_WORKOUT;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(AppConfig.getInstance().getItemText(appItem, "progress"));
        toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));


        Drawable upArrowDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        upArrowDrawable.setColorFilter(ContextCompat.getColor(this,R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrowDrawable);

        recyclerView = findViewById(R.id.scrollable);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);



        progressBar = findViewById(R.id.progressBarList);


        swipeRefreshLayout = findViewById(R.id.htSwipeToRefresh);

        // The list gets no refresh listener, so the pull gesture is turned off; the progress bar
        // also starts hidden.
        swipeRefreshLayout.setEnabled(false);
        progressBar.setVisibility(View.GONE);

        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingHelper.apply(getResources().getConfiguration(), this);
        // recyclerView is only assigned in createScrollable, so that must have run before this
        // line, or the call throws a NullPointerException.
        recyclerView.setAdapter(new PlanProgressAdapter(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is always reported under AppItem.WORKOUT_PLAN, whichever plan appItem holds.
        TrackingService.getInstance().trackScreen(AppItem.WORKOUT_PLAN, "progress");
    }
}
