/*
 * Shows either the daily tips or the eye facts in one recycler view, chosen by an int intent extra
 * that is read in createContentView and again in onStart. loadContent fetches the chosen list from
 * DataService when online, or uses the cached copy otherwise, and wraps it in an EyeFactAdapter.
 * After a live load it scrolls to the item matching the DailyTipsBanner extra. The same type
 * decides the tracked screen, the toolbar title and the app-indexing URI. The last fetched eye
 * facts are kept in a static list.
 */
package com.dalbenex.eyecareplus.guide.eyefacts;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalbenex.eyecareplus.guide.GoToTopScrollListener;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.NetworkChecker;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DailyTip;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class EyeFactActivity extends BaseGridActivity {

    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so all instances of the activity read and overwrite the same list; it is set only
     * after a live eye-fact load.
     */
    public static List<String> eyeFacts;
    public ObservableRecyclerView recyclerView;
    public LinearLayout noInternetLayout;
    /**
     * Set only on a live daily-tip load; selectedTip is the last tip whose banner matched the
     * intent extra, and stays null when none matched.
     */
    public List<DailyTip> dailyTips;
    public DailyTip selectedTip;
    public Handler handler;
    public Runnable scrollToTopRunnable;
    public LinearLayout goToTopLayout;
    /**
     * onCreate builds the client, onStart fills the title and URI, and onStop reuses both to end
     * the same view action.
     */
    public GoogleApiClient appIndexClient;
    public Uri pageUri;
    public String screenTitle;

    @Override
    public Scrollable createContentView() {
        Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);
        TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
        toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // 0 shows the daily tips, 1 the eye facts
        int type = getIntent().getIntExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", -1);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetLayout);
        TextView titleTV = (TextView) findViewById(R.id.noInternetTitle);
        TextView titleDesc = (TextView) findViewById(R.id.noInternetDesc);
        titleTV.setTypeface(FontManager.getInstance().getTitleTypeface());
        titleDesc.setTypeface(FontManager.getInstance().getDescriptionTypeface());

        ImageView noInternetIcon = (ImageView) findViewById(R.id.noInternetIcon);
        noInternetIcon.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        noInternetIcon.setImageDrawable(SVGParser.getSVGFromResource(getResources(), R.raw.no_connection).createPictureDrawable());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.htSwipeToRefresh);
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        // The lambda captures type, so each refresh reloads the same kind of list; with the -1
        // default, an online refresh only hides the offline layout.
        swipeRefreshLayout.setOnRefreshListener(() -> loadContent(type));

        // The spinner here uses a different id than on the FAQ screen, to match this layout.
        progressBar = (ProgressBar) findViewById(R.id.progressBarList);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // Any other type, including the -1 default when the extra is missing, leaves the toolbar
        // text as the layout sets it, tracks no screen and skips the first load.
        if (type == 0) {
            TrackingService.getInstance().trackScreen(AppItem.DAILY_TIP);
            toolbarText.setText(getResources().getString(R.string.fact_tip_daily_tips));
            loadContent(type);
        } else if (type == 1) {
            TrackingService.getInstance().trackScreen(AppItem.EYE_FACT);
            toolbarText.setText(getResources().getString(R.string.fact_tip_fact_title));
            loadContent(type);
        }

        goToTopLayout = (LinearLayout) findViewById(R.id.go_to_top);
        goToTopLayout.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        handler = new Handler();
        // Handed with the handler to the scroll listener; when run, it hides the go-to-top button.
        scrollToTopRunnable = () -> goToTopLayout.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new GoToTopScrollListener(goToTopLayout, handler, scrollToTopRunnable));

        return recyclerView;
    }

    /**
     * Branches first on network state, then on type. Online, each type has its own DataService
     * call and callback. Offline, each type uses its cache and shows the no-internet toast even
     * when a cache exists. A type other than 0 or 1 passes through every branch, and only the
     * offline path then stops the indicators.
     */
    public final void loadContent(int type) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            noInternetLayout.setVisibility(View.GONE);
            if (type == 0) {
                DataService.getInstance().getDailyTips(new DataServiceCallback() {
                    @Override
                    public void failure() {
                        // Failure stops both indicators and tells the user. The list stays as it
                        // was.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void success(Object o) {
                        List<DailyTip> dailyTip = (List<DailyTip>) o;
                        // The adapter gets the application context and the activity as separate
                        // arguments, along with the list and the type.
                        recyclerView.setAdapter(new EyeFactAdapter(getApplicationContext(), EyeFactActivity.this, dailyTip, type));
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                        dailyTips = dailyTip;
                        // Scroll to the tip whose banner came with the intent
                        String banner = getIntent().getStringExtra("DailyTipsBanner");
                        // The loop does not break, so if several tips match, the last one becomes
                        // selectedTip and decides the final scroll. A missing extra gives null,
                        // and equals(null) is false by contract, so nothing scrolls.
                        for (final DailyTip dailyTip1 : dailyTips) {
                            if (dailyTip1.getBanner().equals(banner)) {
                                selectedTip = dailyTip1;
                                int positionToScroll = dailyTips.indexOf(selectedTip);
                                recyclerView.scrollToPosition(positionToScroll);
                            }
                        }
                    }
                });
            } else if (type == 1) {
                DataService.getInstance().getEyeFacts(new DataServiceCallback() {
                    @Override
                    public void failure() {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void success(Object o) {
                        // Unchecked cast: the eye facts arrive as plain strings, and the same list
                        // is also stored in the static eyeFacts.
                        List<String> eyeFact = (List<String>) o;
                        recyclerView.setAdapter(new EyeFactAdapter(getApplicationContext(), EyeFactActivity.this, eyeFact, type));
                        progressBar.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        eyeFacts = eyeFact;
                        // Eye facts are matched against the same DailyTipsBanner extra, compared
                        // with the text of each fact.
                        String banner = getIntent().getStringExtra("DailyTipsBanner");
                        for (final String eyeFact1 : eyeFacts) {
                            if (eyeFact1.equals(banner)) {
                                // indexOf returns the first equal string: for the facts [a, b, a]
                                // and the extra a, both matches scroll to position 0.
                                int positionToScroll = eyeFacts.indexOf(eyeFact1);
                                recyclerView.scrollToPosition(positionToScroll);
                            }
                        }
                    }
                });
            }
        } else {
            // Offline daily tips: a cache replaces the adapter and hides the spinner, while the
            // visibility of the list and the offline layout is left unchanged.
            if (type == 0) {
                List<DailyTip> arrayList = DataService.getInstance().getCachedDailyTips();
                if (arrayList != null) {
                    // Offline adapters get this activity for both context arguments, where the
                    // online path passes the application context first.
                    recyclerView.setAdapter(new EyeFactAdapter(this, this, arrayList, type));
                    progressBar.setVisibility(View.GONE);
                }
                String noInternet = getResources().getString(R.string.no_internet);
                Toast.makeText(getApplicationContext(), noInternet, Toast.LENGTH_LONG).show();
            } else if (type == 1) {
                List<String> arrayList = DataService.getInstance().getCachedEyeFacts();
                if (arrayList != null) {
                    recyclerView.setAdapter(new EyeFactAdapter(this, this, arrayList, type));
                    progressBar.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                String noInternet = getResources().getString(R.string.no_internet);
                Toast.makeText(getApplicationContext(), noInternet, Toast.LENGTH_LONG).show();
            }
            // Stops both indicators on every offline call, including types that have no branch
            // above.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        this.appIndexClient = builder.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.appIndexClient.connect();
        // Read again because onStart runs after each stop. Any type other than 0, including the -1
        // default, is titled and indexed as eye facts.
        int type = getIntent().getIntExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", -1);
        this.screenTitle = getResources().getString(type == 0 ? R.string.fact_tip_daily_tips : R.string.fact_tip_fact_title);

        StringBuilder builder = new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app");
        // The deep link is the fixed prefix followed directly by the AppItem for the type, for
        // example the prefix plus DAILY_TIP's string form when the type is 0.
        builder.append(type == 0 ? AppItem.DAILY_TIP : AppItem.EYE_FACT);
        this.pageUri = Uri.parse(builder.toString());
        Action companion = Action.newAction("http://schema.org/ViewAction", this.screenTitle, null, this.pageUri);
        // 1 reports the start of the view action, onStop reports its end with 2
        AppIndex.AppIndexApi.start(this.appIndexClient, companion);
    }

    @Override
    public void onStop() {
        // Built again from the title and URI saved in onStart, so the end call matches the start
        // call on the same client.
        Action companion = Action.newAction("http://schema.org/ViewAction", this.screenTitle, null, this.pageUri);
        AppIndex.AppIndexApi.end(this.appIndexClient, companion);
        this.appIndexClient.disconnect();
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        // Layout that supplies the toolbar, list, spinner, refresh and offline views found in
        // createContentView.
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

}
