/*
 * Shows one science article as a scrolling list under a toolbar whose title is built from
 * localized strings. createContentView styles the toolbar, reads the article and category extras,
 * works out the article and category names and string keys, either from the enum names or from a
 * fixed table of nutrition ids, and hooks a scroll listener to the title. onResume attaches an
 * adapter for the article and records a screen view, while onStart and onStop bracket an app
 * indexing view action built from the same names. onStart relies on createContentView having
 * already set title, articleName and categoryName.
 */
package com.dalbenex.eyecareplus.guide.science;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.Article;
import com.dalbenex.eyecareplus.apiservice.ArticleCategory;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.AppIndexApi;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;
import java.util.Objects;

public class DescriptionActivity extends BaseGridActivity {

    public ObservableRecyclerView recyclerView;
    public ArticleAdapter adapter;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public Article article;
    public ArticleCategory category;
    /**
     * Prefixes for localized string lookups: articleKey is "science_article_" plus the lowercased
     * article name, and categoryKey is "science_category_" plus the lowercased category name.
     */
    public String articleKey;
    public String categoryKey;
    public String articleName;
    public String categoryName;
    public String title;
    public AppConfig stringProvider;
    public GoogleApiClient client;
    /**
     * Set in onStart and read by createAction, which throws if it is still null.
     */
    public Uri uri;

    @Override
    public int getLayoutResId() {
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    @Override
    public Scrollable createContentView() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.kubik_gray);

        setSupportActionBar(toolbar);
        TextView mTitle = findViewById(R.id.toolbarText);
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        // The back arrow gets the same blue as the title; SRC_ATOP keeps the arrow's shape and
        // replaces only its color.
        final Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The article is read here and also in onCreate; category is read only here and is used
        // when no nutrition id applies.
        article = (Article) getIntent().getSerializableExtra("article");
        category = (ArticleCategory) getIntent().getSerializableExtra("category");

        stringProvider = AppConfig.getInstance();

        recyclerView = findViewById(R.id.scrollable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes never resize the view itself, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);

        recyclerView.setBackgroundColor(Color.WHITE);

        // When "from_nutrition" is present, the "article" and "category" extras are read for names
        // only if the id is not listed. Each listed nutrition id maps to fixed names instead.
        String fromNutrition = getIntent().getExtras().getString("from_nutrition");
        // Without a nutrition id, both names come from the enum constants; for example category
        // DISEASE and article CATARACT give "science_category_disease" and
        // "science_article_cataract".
        if(fromNutrition == null) {
            categoryName = category.name();
            articleName = article.name();
            articleKey = "science_article_" + articleName.toLowerCase(Locale.ROOT);
            categoryKey = "science_category_" + categoryName.toLowerCase(Locale.ROOT);
        } else {
            // In every listed case articleKey equals "science_article_" plus the lowercased
            // articleName, so keys derived later from articleName, such as the short description
            // in createAction, stay in step; "vitamin_b6", for instance, maps to VITAMIN_B6_B12.
            switch (fromNutrition) {
                case "vitamin_a":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_a";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_A";
                    break;
                case "vitamin_b6":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_b6_b12";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_B6_B12";
                    break;
                case "vitamin_ca":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_ca";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_CA";
                    break;
                case "vitamin_c":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_c";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_C";
                    break;
                case "cataract":
                    articleKey = "science_article_cataract";
                    categoryKey = "science_category_disease";
                    articleName = "CATARACT";
                    categoryName = "DISEASE";
                    break;
                case "vitamin_d":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_d";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_D";
                    break;
                case "vitamin_e":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_e";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_E";
                    break;
                case "vitamin_f":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_f";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_F";
                    break;
                case "macularDeg":
                    articleKey = "science_article_macular_degeneration";
                    categoryKey = "science_category_disease";
                    articleName = "MACULAR_DEGENERATION";
                    categoryName = "DISEASE";
                    break;
                case "vitamin_lz":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_lutein_and_zeaxantine";
                    categoryKey = "science_category_vitamin";
                    articleName = "LUTEIN_AND_ZEAXANTINE";
                    break;
                case "vitamin_omega":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_omega_3";
                    categoryKey = "science_category_vitamin";
                    articleName = "OMEGA_3";
                    break;
                case "vitamin_p":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_p";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_P";
                    break;
                case "vitamin_z":
                    categoryName = "VITAMIN";
                    articleKey = "science_article_vitamin_z";
                    categoryKey = "science_category_vitamin";
                    articleName = "VITAMIN_Z";
                    break;
                case "dryeye":
                    articleKey = "science_article_dry_eye_disease";
                    categoryKey = "science_category_disease";
                    articleName = "DRY_EYE_DISEASE";
                    categoryName = "DISEASE";
                    break;
                // An unlisted id falls back to the enum names, just as when no nutrition id was
                // passed.
                default:
                    categoryName = category.name();
                    articleName = article.name();
                    articleKey = "science_article_" + articleName.toLowerCase(Locale.ROOT);
                    categoryKey = "science_category_" + categoryName.toLowerCase(Locale.ROOT);
                    break;
            }
        }

        // For "vitamin_a" the title joins the strings for "science_article_vitamin_a_title" and
        // "science_category_vitamin" with one space.
        title = stringProvider.getString(articleKey + "_title")
                + " " +
                stringProvider.getString(categoryKey);

        mTitle.setText(title);
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices use the
        // library's scroll callbacks; the same listener type serves both paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            recyclerView.setScrollViewCallbacks(new ToolbarTitleScrollListener(this, layoutManager, mTitle));
        } else {
            recyclerView.setOnScrollChangeListener(new ToolbarTitleScrollListener(this, layoutManager, mTitle));
        }

        progressBar = findViewById(R.id.progressBarList);
        // The progress bar stays hidden and pull-to-refresh is disabled, because the layout
        // includes them but this screen uses neither.
        progressBar.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.htSwipeToRefresh);
        refreshLayout.setEnabled(false);

        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Google API client is built here but connected only in onStart and disconnected in
        // onStop.
        article = (Article) getIntent().getSerializableExtra("article");
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(AppIndex.API);

        client = clientBuilder.build();
    }

    public void onUpOrCancelMotionEvent(ScrollState scrollPosition) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter is made on every resume from the current article and articleName, and a
        // screen view is recorded each time.
        adapter = new ArticleAdapter(this, article, articleName);
        recyclerView.setAdapter(adapter);
        trackScreen2();
    }

    // Builds the app indexing view action for the current article with the given status.
    public final Action createAction(String status) {

        // Built from articleName rather than articleKey; for VITAMIN_A this gives
        // "science_article_vitamin_a_short_desc".
        String shortDescKey = "science_article_" + articleName.toLowerCase(Locale.ROOT) + "_short_desc";
        String description = stringProvider.getString(shortDescKey);
        final Bundle thingBundle = new Bundle();

        // title is set in createContentView; if it were still null this throws
        // NullPointerException with the given message.
        Objects.requireNonNull(title, "null reference");
        thingBundle.putString("name", title);
        if (description != null) {
            thingBundle.putString("description", description);
        }

        // onStart assigns uri just before its own call here, so this check fails only if
        // createAction runs before any onStart.
        Objects.requireNonNull(uri, "null reference");
        String urlStr = uri.toString();
        if (urlStr != null) {
            thingBundle.putString("url", urlStr);
        }

        Bundle actionBundle = new Bundle();
        actionBundle.putString("type", "http://schema.org/ViewAction");
        actionBundle.putParcelable("object", thingBundle);
        actionBundle.putString("actionStatus", status);

        // These checks mirror the indexing builder's rules: the object and type must be set, and
        // the object must carry a name and a url.
        Objects.requireNonNull(actionBundle.get("object"), "setObject is required before calling build().");
        Objects.requireNonNull(actionBundle.get("type"), "setType is required before calling build().");

        Bundle objectBundle = actionBundle.getParcelable("object");
        if (objectBundle != null) {
            Objects.requireNonNull(objectBundle.get("name"), "Must call setObject() with a valid name. Example: setObject(new Thing.Builder().setName(name).setUrl(url))");
            Objects.requireNonNull(objectBundle.get("url"), "Must call setObject() with a valid app URI. Example: setObject(new Thing.Builder().setName(name).setUrl(url))");
        }

        // The returned action is built from the type read back from the bundle, the title and the
        // app URI, with null as the third argument.
        return Action.newAction(actionBundle.getString("type"), title, null, uri);
    }

    public final void trackScreen2() {
        // Records a path of lowercased category and article names, for example
        // "vitamin/vitamin_a"; this lowercasing uses the default locale.
        TrackingService.getInstance().trackScreen(AppItem.SCIENCE, categoryName.toLowerCase() + "/" + articleName.toLowerCase());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected before the indexing start call that uses it.
        client.connect();
        // The URI appends the science path, then the lowercased category and article names, for
        // example "/disease/cataract".
        uri = Uri.parse("android-app://com.visionapp.example/visionapp/app" + AppItem.SCIENCE.getPath() + "/" + categoryName.toLowerCase(Locale.ROOT) + "/" + articleName.toLowerCase(Locale.ROOT));
        final AppIndexApi indexApi = AppIndex.AppIndexApi;
        final GoogleApiClient apiClient = client;
        final Action action = createAction("http://schema.org/ActiveActionStatus");
        indexApi.start(apiClient, action);
    }

    @Override
    public void onStop() {
        AppIndexApi indexApi = AppIndex.AppIndexApi;
        GoogleApiClient apiClient = client;
        // CompletedActionStatus closes the view that onStart opened with ActiveActionStatus; end
        // is called before disconnect because it goes through the client.
        Action action = createAction("http://schema.org/CompletedActionStatus");
        indexApi.end(apiClient, action);
        client.disconnect();
        super.onStop();
    }
}
