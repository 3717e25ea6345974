/*
 * Shows a vertical list of first aid tips and keeps it filled from DataService. getLayoutResId and
 * createContentView override BaseGridActivity; the second sets up the toolbar, list, offline panel
 * and pull-to-refresh, then makes the first load. loadFirstAidTips requests fresh tips through a
 * callback when a network is available, or otherwise falls back to cached tips, and each path
 * stops the progress bar and refresh spinner. The screen is tracked on every resume, and an App
 * Indexing view action is opened in onStart and closed in onStop.
 */
package com.dalbenex.eyecareplus.guide.firstaid;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.NetworkChecker;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.FirstAidTip;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class FirstAidListActivity extends BaseGridActivity {

    /**
     * These views are found in createContentView and reused by loadFirstAidTips and its callbacks,
     * so they must be assigned before the first load.
     */
    public ProgressBar progressBar;
    public LinearLayout noInternetLayout;
    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop.
     */
    public GoogleApiClient client;
    /**
     * pageUri and title are set in onStart so that onStop can rebuild an identical view action to
     * end.
     */
    public Uri pageUri;
    public String title;

    @Override
    public int getLayoutResId() {
        // This layout must contain every id looked up in createContentView: the toolbar and its
        // text, the scrollable list, the no-internet views, the progress bar and the swipe layout.
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    public Scrollable createContentView() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar must become the action bar before getSupportActionBar can return it for the
        // up indicator below.
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbarText);
        toolbarTitle.setText(getResources().getString(R.string.first_aid_title));
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        Drawable cancelDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        // Tints the back arrow with the title's blue; SRC_ATOP keeps the arrow's shape and
        // replaces only its colour.
        cancelDrawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(cancelDrawable);

        recyclerView = findViewById(R.id.scrollable);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, so swapping adapters on each load
        // does not re-measure it.
        recyclerView.setHasFixedSize(true);

        noInternetLayout = findViewById(R.id.noInternetLayout);

        TextView title = findViewById(R.id.noInternetTitle);
        TextView description = findViewById(R.id.noInternetDesc);

        Typeface headerTypeface = FontManager.getInstance().getPrimaryTypeface();
        Typeface descriptionTypeface = FontManager.getInstance().getSecondaryTypeface();

        title.setTypeface(headerTypeface);
        description.setTypeface(descriptionTypeface);


        ImageView noInternetIcon = findViewById(R.id.noInternetIcon);

        // the vector drawable is drawn in software
        noInternetIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        noInternetIcon.setImageDrawable(SVGParser.getSVGFromResource(getResources(), R.raw.no_connection).createPictureDrawable());

        progressBar = findViewById(R.id.progressBarList);

        refreshLayout = findViewById(R.id.htSwipeToRefresh);
        // The pull-down spinner starts at 0 pixels and comes to rest 200 pixels from the top;
        // false means it does not scale while appearing.
        refreshLayout.setProgressViewOffset(false, 0, 200);
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(this::loadFirstAidTips);

        // The first load happens only after every view it touches has been assigned; refresh
        // gestures call the same method.
        loadFirstAidTips();

        return recyclerView;
    }

    /**
     * The path is chosen from NetworkChecker at call time. When online, the offline panel is
     * hidden at once and the list changes only when DataService calls success. When offline,
     * cached tips are shown if any exist, and the spinners stop and the no-internet toast appears
     * in both cases.
     */
    public final void loadFirstAidTips () {

        DataServiceCallback callback;

        if (NetworkChecker.isNetworkAvailable(this)) {
            // noinspection unchecked
            callback = new DataServiceCallback() {
                @Override
                public void success(Object data) {
                    // Only the list type is checked by this cast; its element types are not
                    // verified, so a wrong element would fail later, where it is used as a
                    // FirstAidTip.
                    List<FirstAidTip> tips = (List<FirstAidTip>) data;
                    // Every successful load installs a new adapter, so a pull-to-refresh rebuilds
                    // the whole list.
                    recyclerView.setAdapter(new FirstAidTipsAdapter(FirstAidListActivity.this, tips));
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                }

                @Override
                public void failure() {
                    // On failure both spinners stop and a toast is shown; the list and its
                    // visibility stay as they were.
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    String noInternet = getResources().getString(R.string.no_internet);
                    Toast.makeText(getApplicationContext(), noInternet, Toast.LENGTH_LONG).show();
                }
            };

            noInternetLayout.setVisibility(View.GONE);
            // The views change only inside the callback above, not after this call returns.
            DataService.getInstance().getFirstAidTips(callback);

        } else {

            // A null result means nothing is cached; the list and its visibility are then left as
            // they were.
            List<FirstAidTip> tips = DataService.getInstance().getCachedFirstAidTips();
            if (tips != null) {
                recyclerView.setAdapter(new FirstAidTipsAdapter(FirstAidListActivity.this, tips));
                progressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            // These lines run whether or not cached tips were shown, so the offline toast appears
            // even over a filled list.
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            String noInternet = getResources().getString(R.string.no_internet);
            Toast.makeText(getApplicationContext(), noInternet, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The App Indexing client has to exist before onStart connects it.
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(AppIndex.API);
        client = clientBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from a tip screen, so each return is
        // tracked again.
        TrackingService.getInstance().trackScreen(AppItem.FIRST_AID);
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();

        title = getResources().getString(R.string.first_aid_title);
        String appUrl = "android-app://com.dalbenex.eyecareplus/eyecareplus/app";
        // The deep link is built from the fixed app URL plus the FIRST_AID key.
        pageUri = ResourceKeyFactory.createUri(AppItem.FIRST_AID, ResourceKeyFactory.createBuilder(appUrl));
        Action viewAction = Action.newAction("http://schema.org/ViewAction", title, null, pageUri);
        // 1 starts the view action, 2 ends it
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        Action viewAction = Action.newAction("http://schema.org/ViewAction", title, null, pageUri);
        // The view is ended before the client is disconnected, which reverses the order used in
        // onStart.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
        super.onStop();
    }
}
