/*
 * Shows a searchable FAQ list in a recycler view, which createContentView returns as the
 * activity's scrollable content. createContentView wires up the toolbar, the search box, the
 * offline layout, swipe-to-refresh and the go-to-top button, then calls loadFAQs. loadFAQs fetches
 * the list from DataService when the network is up, or falls back to the cached copy. Each load
 * builds a new FaqAdapter. The search and clear handlers filter only through that adapter, so they
 * do no filtering until a load has set it. onStart and onStop bracket a view action on the
 * app-indexing client that onCreate builds.
 */
package com.dalbenex.eyecareplus.guide;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.FAQ;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class FAQActivity extends BaseGridActivity {

    public TextView toolbarText;
    public ProgressBar progressBar;
    public FaqAdapter faqAdapter;
    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * searchQuery and searchInput are looked up from the same view id, so they refer to one
     * EditText; hideSearch clears and hides it through searchInput.
     */
    public EditText searchQuery;
    public EditText searchInput;
    public LinearLayout noInternetLayout;
    /**
     * Flags value passed to every hideSoftInputFromWindow call here; zero asks for no extra hide
     * behaviour.
     */
    public static final int NO_FLAG = 0;
    public InputMethodManager inputMethodManager;
    public ImageView searchIcon;
    public ImageView clearIcon;
    /**
     * The handler and runnable are handed to the scroll listener; when run, the runnable hides the
     * go-to-top button.
     */
    public Handler handler;
    public Runnable scrollToTopRunnable;
    public LinearLayout goToTopLayout;
    /**
     * onCreate builds the client and onStart sets the title and URI; onStop rebuilds the view
     * action from these fields, so it depends on onStart having run first.
     */
    public GoogleApiClient appIndexClient;
    public Uri pageUri;
    public String screenTitle;

    @Override
    public Scrollable createContentView() {
        Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);
        toolbarText = (TextView) findViewById(R.id.toolbarText);
        toolbarText.setText("FAQ");
        setSupportActionBar(actionBarToolbar);
        toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        // The back arrow is tinted to the toolbar text colour; SRC_ATOP keeps the drawable's shape
        // and replaces its colour.
        Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        searchQuery = (EditText) findViewById(R.id.search_query);
        searchInput = (EditText) findViewById(R.id.search_query);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        clearIcon = (ImageView) findViewById(R.id.clear_icon);

        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setHasFixedSize(true);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetLayout);
        TextView desc = (TextView) findViewById(R.id.noInternetTitle);
        TextView descTwo = (TextView) findViewById(R.id.noInternetDesc);
        desc.setTypeface(FontManager.getInstance().getTitleTypeface());
        descTwo.setTypeface(FontManager.getInstance().getDescriptionTypeface());

        ImageView noInternetIcon = (ImageView) findViewById(R.id.noInternetIcon);
        // The icon is a PictureDrawable built from the SVG resource, so the view is moved to a
        // software layer, where drawing a Picture works on all platform levels.
        noInternetIcon.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        noInternetIcon.setImageDrawable(SVGParser.getSVGFromResource(getResources(), R.raw.no_connection).createPictureDrawable());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
        // Without scaling, the refresh spinner starts at 0 px and comes to rest 200 px below the
        // top.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);

        // Pull-to-refresh runs the same load path as the first load.
        swipeRefreshLayout.setOnRefreshListener(this::loadFAQs);

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Opening the search is delegated to a listener that receives the title, the input, the
        // clear icon and the keyboard service it needs.
        searchIcon.setOnClickListener(new SearchIconClickListener(toolbarText, searchInput, clearIcon, inputMethodManager));

        // Clearing resets the field and restores the title before filtering with an empty string;
        // before any load, faqAdapter is null and only the view reset happens.
        clearIcon.setOnClickListener(v -> {
            hideSearch();
            if (faqAdapter != null) {
                faqAdapter.faqFilter.filter("");
            }
        });

        searchQuery.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard's Done action applies the typed text as a filter and closes the keyboard;
        // returning true consumes the action so the system does not handle it further.
        searchQuery.setOnEditorActionListener((view, actionId, event) -> {
            if (faqAdapter != null) {
                faqAdapter.faqFilter.filter(view.getText());
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), NO_FLAG);
            return true;
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBarDoctor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        goToTopLayout = (LinearLayout) findViewById(R.id.go_to_top);
        // Tapping go-to-top jumps straight to the first row, without smooth scrolling.
        goToTopLayout.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        handler = new Handler();
        scrollToTopRunnable = () -> goToTopLayout.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new GoToTopScrollListener(goToTopLayout, handler, scrollToTopRunnable));

        // The first load starts while the content view is still being built, before the recycler
        // view is returned.
        loadFAQs();

        return recyclerView;
    }

    /**
     * Collapses the search UI back to the title: it empties and hides the input, swaps the clear
     * icon for the search icon, and hides the keyboard using the input's window token.
     */
    public final void hideSearch() {
        searchInput.setText("");
        clearIcon.setVisibility(View.GONE);
        searchInput.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        toolbarText.setVisibility(View.VISIBLE);
        FAQActivity faqActivity = this;
        faqActivity.inputMethodManager.hideSoftInputFromWindow(
                faqActivity.searchQuery.getWindowToken(), NO_FLAG);
    }

    /**
     * Decides between a live fetch and the cache by checking NetworkChecker at call time. Online,
     * the offline layout is hidden at once and the callback fills the list later. Offline, the
     * cached list is shown if DataService has one, and the no-internet toast appears whether or
     * not it does.
     */
    public final void loadFAQs() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            DataService arrayList = DataService.getInstance();
            FAQActivity faqActivity = this;

            // faqActivity is captured so the anonymous callback passes the activity, not the
            // callback itself, to FaqAdapter.
            arrayList.getFAQ(new DataServiceCallback() {
                @Override
                public void failure() {
                    // On failure the refresh indicator and progress bar stop and a toast is
                    // shown. The list and offline layout keep their current visibility.
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), R.string.no_internet,
                                   Toast.LENGTH_LONG).show();
                }

                @Override
                public void success(Object o) {
                    // Unchecked cast of the callback result to a list of FAQ. A new adapter is
                    // built on every success, so a refresh replaces the previous adapter along
                    // with its faqFilter.
                    List<FAQ> faqs = (List<FAQ>) o;
                    faqAdapter = new FaqAdapter(faqActivity, faqs);
                    recyclerView.setAdapter(faqAdapter);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline: show the cached FAQ if there is one
            List<FAQ> arrayList = DataService.getInstance().getCachedFAQ();
            // With a null cache the list keeps its current adapter and visibility; only the
            // indicators stop and the toast shows.
            if (arrayList != null) {
                faqAdapter = new FaqAdapter(this, arrayList);
                recyclerView.setAdapter(faqAdapter);
                progressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Runs for both offline outcomes, so a pull-to-refresh spinner stops even when nothing
            // could be loaded.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            String noInternet = getResources().getString(R.string.no_internet);
            Toast.makeText(getApplicationContext(), noInternet,
                           Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Intercepts Enter for the whole activity. An empty query closes the search, and any other
     * text only hides the keyboard. The event is consumed either way, so Enter never reaches the
     * focused view. The key-down and key-up events of one press both pass through here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // matches("") is true only for a zero-length string, so a query of two spaces counts
            // as text and keeps the search open.
            if (searchQuery.getText().toString().matches("")) {
                hideSearch();
            } else {
                inputMethodManager.hideSoftInputFromWindow(
                        searchQuery.getWindowToken(), NO_FLAG);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is only built here; onStart connects it and onStop disconnects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        this.appIndexClient = builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen is tracked again.
        TrackingService.getInstance().trackScreen(AppItem.FAQ);
    }


    @Override
    public void onStart() {
        super.onStart();
        this.appIndexClient.connect();
        this.screenTitle = "FAQ";

        // The deep link is the fixed prefix with the string form of AppItem.FAQ appended directly,
        // with no separator in between.
        StringBuilder builder = new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app");
        builder.append(AppItem.FAQ);
        this.pageUri = Uri.parse(builder.toString());
        // The action uses schema.org's ViewAction type; onStop builds an action with the same
        // title and URI so that its end call matches this start.
        Action companion = Action.newAction("http://schema.org/ViewAction", this.screenTitle, null, this.pageUri);
        // 1 reports the start of the view action, onStop reports its end with 2
        AppIndex.AppIndexApi.start(this.appIndexClient, companion);
    }

    @Override
    public void onStop() {
        // Rebuilt from the fields saved in onStart rather than kept from there, so both calls
        // describe the same action.
        Action companion = Action.newAction("http://schema.org/ViewAction", this.screenTitle, null, this.pageUri);
        AppIndex.AppIndexApi.end(this.appIndexClient, companion);
        this.appIndexClient.disconnect();
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        // The FAQ screen uses the ask-doctor layout, which holds the toolbar, search, list,
        // spinner and offline views looked up in createContentView.
        return R.layout.activity_askdoctor;
    }
}
