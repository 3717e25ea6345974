/*
 * Lists recipes in a vertical RecyclerView that createContentView returns to the base grid
 * activity as its scrollable content. createContentView sets up the toolbar, the no-connection
 * panel and swipe-to-refresh, then calls loadRecipes. When the network is up, loadRecipes fetches
 * recipes through DataService; when it is down, it falls back to the cached list. Either way it
 * fills the list with a new RecipesAdapter, and each swipe down calls loadRecipes again. onResume
 * records a screen view, and onStart starts an App Indexing view action that onStop ends with the
 * same title and URI.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.graphics.PorterDuff;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.NetworkChecker;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class RecipesListActivity extends BaseGridActivity {

    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public LinearLayout noInternetLayout;

    //Action view
    public GoogleApiClient googleApiClient;
    public Uri actionUri;
    public String pageTitle;

    @Override
    public Scrollable createContentView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarText);
        toolbarTextView.setText(getResources().getString(R.string.recipes_title));
        toolbarTextView.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));

        Drawable drawableArrow = getDrawable(R.drawable.ic_arrow_back_black);
        drawableArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(drawableArrow);

        recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        recyclerView.setHasFixedSize(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBarList);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetLayout);
        TextView noInternetTitle = (TextView) findViewById(R.id.noInternetTitle);
        TextView descriptionView = (TextView) findViewById(R.id.noInternetDesc);
        noInternetTitle.setTypeface(FontManager.getInstance().getBodyTypeface());
        descriptionView.setTypeface(FontManager.getInstance().getMediumTypeface());
        ImageView noInternetIcon = (ImageView) findViewById(R.id.noInternetIcon);
        // Uses software rendering for this view, since its icon is a PictureDrawable built from an
        // SVG resource.
        noInternetIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Drawable svgDrawable = SVGParser.getSVGFromResource(getResources(),
                R.raw.no_connection).createPictureDrawable();
        noInternetIcon.setImageDrawable(svgDrawable);

        progressBar = (ProgressBar) findViewById(R.id.progressBarList);

        /**
         * Swipe down to refresh
         */
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
        // The refresh spinner appears between 0 and 200 pixels from the top, without scaling.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        // Each swipe calls loadRecipes again; every branch there turns the refresh spinner off.
        swipeRefreshLayout.setOnRefreshListener(this::loadRecipes);

        loadRecipes();

        return recyclerView;    }

    @Override
    public int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    /**
     * Online, this requests recipes and swaps in a new adapter on success, or shows a toast on
     * failure. Offline, it shows the cached recipes if DataService holds any, and shows the
     * no-internet toast in both offline cases.
     */
    public final void loadRecipes() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            DataService.getInstance().getRecipes(new DataServiceCallback() {
                @Override
                public void success(Object data) {
                    // The callback passes an Object, which is cast unchecked to a recipe list.
                    // Each success installs a new adapter rather than updating the old one.
                    List<Recipe> recipes = (List<Recipe>) data;
                    recyclerView.setAdapter(new RecipesAdapter(RecipesListActivity.this, recipes));
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                }

                @Override
                public void failure() {
                    // A failed fetch stops both indicators and tells the user; any current list
                    // stays as it was.
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // When offline, a null cache leaves the list as it was, and a non-null cache replaces
            // it, even if it is empty.
            List<Recipe> cachedRecipes = DataService.getInstance().getCachedRecipes();
            if (cachedRecipes != null) {
                recyclerView.setAdapter(new RecipesAdapter(RecipesListActivity.this, cachedRecipes));
                progressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // These run on both offline paths, so the spinner stops and the toast appears even
            // when cached recipes are shown.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            String message = getResources().getString(R.string.no_internet);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connect to the Google API
        GoogleApiClient.Builder googleApiBuilder = new GoogleApiClient.Builder(this);
        googleApiBuilder.addApi(AppIndex.API);
        // The client is only built here; onStart connects it and onStop disconnects it.
        googleApiClient = googleApiBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the list screen under AppItem.RECIPE with no recipe name.
        TrackingService.getInstance().trackScreen(AppItem.RECIPE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect with Google API
        googleApiClient.connect();

        // The title is just the section name, and onStop reuses it.
        pageTitle = getResources().getString(R.string.recipes_title);

        // Action view
        final StringBuilder uriBuilder = ResourceKeyFactory.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app");
        actionUri = ResourceKeyFactory.buildUri(AppItem.RECIPE, uriBuilder);
        Action action = Action.newAction(
                "http://schema.org/ViewAction", pageTitle, null, actionUri );
        // Runs after connect(); onStop ends an action built from the same pageTitle and actionUri.
        AppIndex.AppIndexApi.start(googleApiClient, action);
    }

    @Override
    public void onStop() {
        // Record the end of the view action, then disconnect from Google API
        Action action = Action.newAction(
                "http://schema.org/ViewAction", pageTitle, null, actionUri);
        // Rebuilt from the fields set in onStart, so it matches the started action.
        AppIndex.AppIndexApi.end(googleApiClient, action);
        googleApiClient.disconnect();
        super.onStop();
    }
}
