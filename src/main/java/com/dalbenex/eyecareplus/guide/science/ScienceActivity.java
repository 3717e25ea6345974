/*
 * Shows the list of science categories under a styled toolbar and records when the section is
 * viewed. onCreate sets the layout, then createListView styles the toolbar and looks up the list,
 * progress bar and refresh views. onResume fills the list with an adapter over every
 * ArticleCategory value and records a screen view. onStart and onStop bracket an app indexing view
 * action, using the title and uri that onStart sets and onStop reads again.
 */
package com.dalbenex.eyecareplus.guide.science;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.ArticleCategory;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.AppIndexApi;
import com.google.android.gms.common.api.GoogleApiClient;

public class ScienceActivity extends BaseActivity {

    public LayoutInflater inflater;
    public Typeface typeface;
    public Uri uri;
    public String title;
    public GoogleApiClient client;
    public ListView listView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public AppConfig stringProvider;

    public int getLayoutId() {
        return R.layout.actvity_toolbarcontrollistview;
    }

    public ListView createListView() {
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView titleView = findViewById(R.id.toolbarText);
        // The same literal is used as the indexing title in onStart.
        titleView.setText("Science");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        // Tints the back arrow with the title's blue; SRC_ATOP keeps the arrow's shape and
        // replaces its color.
        final Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        listView = findViewById(R.id.list);

        progressBar = findViewById(R.id.progressBarList);
        // The progress bar stays hidden and pull-to-refresh is disabled, because the layout
        // includes them but this screen uses neither.
        progressBar.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.htSwipeToRefresh);
        refreshLayout.setEnabled(false);

        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before createListView, whose findViewById calls need the
        // inflated layout.
        setContentView(getLayoutId());
        createListView();

        inflater = LayoutInflater.from(this);
        typeface = FontManager.getInstance().getTypeface();
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(AppIndex.API);
        client = clientBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        CategoryListAdapter adapter;
        // Enum values() returns a new array in declaration order, so the list shows the categories
        // in the order the enum declares them.
        ArticleCategory[] categories = ArticleCategory.values();
        adapter = new CategoryListAdapter(this, categories);
        listView.setAdapter(adapter);
        TrackingService.getInstance().trackScreen(AppItem.SCIENCE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected before the indexing start call that uses it.
        client.connect();
        title = "Science";
        // The URI is the section root only, without category or article segments.
        uri = Uri.parse("android-app://com.visionapp.example/visionapp/app" + AppItem.SCIENCE.getPath());
        Action viewAction = Action.newAction("http://schema.org/ViewAction", title, null, uri);
        final AppIndexApi indexApi = AppIndex.AppIndexApi;
        final GoogleApiClient apiClient = client;
        indexApi.start(apiClient, viewAction);
    }

    @Override
    public void onStop() {
        // Rebuilds the action from the title and uri set in onStart; end is called before
        // disconnect because it goes through the client.
        Action viewAction = Action.newAction("http://schema.org/ViewAction", title, null, uri);
        final AppIndexApi indexApi = AppIndex.AppIndexApi;
        final GoogleApiClient apiClient = client;
        indexApi.end(apiClient, viewAction);
        client.disconnect();
        super.onStop();
    }
}
