package com.dalbenex.eyecareplus.tabs.progress.plan;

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
import app.common.core.tabs.progress.plan.PlanProgressAdapter;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import c.g.b.a.a.f_2;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class PlanProgressActivity extends BaseToolbarActivity {

    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public AppItem appItem = null;

    @Override
    public int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    public f_2 createScrollable() {
        // The active plan must be read before the title, because the toolbar text is looked up
        // from this item with the "progress" key.
        appItem = PatientService.getInstance().getActiveWorkoutPlan();
        Toolbar toolbar = findViewById(R.id.toolbar);
        D(toolbar);

        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(AppConfig.getInstance().getItemText(appItem, "progress"));
        toolbarText.setTextColor(b.h.c.a_2.b(this, R.color.button_new_blue_color));


        Drawable upArrowDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        upArrowDrawable.setColorFilter(b.h.c.a_2.b(this,R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        z().q(upArrowDrawable);

        recyclerView = findViewById(R.id.scrollable);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.p0(layoutManager);
        recyclerView.A = false;



        progressBar = findViewById(R.id.progressBarList);


        swipeRefreshLayout = findViewById(R.id.htSwipeToRefresh);

        // Pull-to-refresh is turned off on this screen, and the progress bar stays hidden.
        swipeRefreshLayout.setEnabled(false);
        progressBar.setVisibility(View.GONE);

        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recyclerView must already be assigned by this point, or attaching the adapter throws a
        // NullPointerException.
        LoadingHelper.apply(getResources().getConfiguration(), this);
        recyclerView.n0(new PlanProgressAdapter(this));

        // The screen is tracked here and again in onResume, which also runs after the first
        // create.
        TrackingService.getInstance().trackScreen(AppItem.WORKOUT_PLAN, "progress");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking runs on every return to this screen, not only on first open.
        TrackingService.getInstance().trackScreen(AppItem.WORKOUT_PLAN, "progress");
    }
}
