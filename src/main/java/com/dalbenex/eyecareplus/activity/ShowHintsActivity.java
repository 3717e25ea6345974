/*
 * Shows a swipeable set of hint pages for the AppItem passed in the "appItem" intent extra, with a
 * circle page indicator and a start button. onCreate records a screen view and an event, takes the
 * toolbar title from the item's "hint_title" config string, connects HintsPagerAdapter to the
 * ViewPager and the indicator, and styles the indicator from the item's "hints" config value.
 * startHints keeps one HintsDialog alive across calls, and onDestroy closes it. onStart and onStop
 * bracket each visible period: onStart stores title and appUri, and onStop reuses them to build a
 * matching view action.
 */
package com.dalbenex.eyecareplus.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.app.ac;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapter.HintsPagerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.MinimalScreeningSession;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.common.AppSettings;
import com.dalbenex.eyecareplus.common.IntentHelper;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.font.ConfigManager;
import com.dalbenex.eyecareplus.util.FontManager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class ShowHintsActivity extends ac {

    ViewPager viewPager;
    private PageIndicator pageIndicator;
    HintsPagerAdapter pagerAdapter;
    Button startButton;
    AppSettings manager;
    WorkoutSession workoutSession = null;
    MinimalScreeningSession screeningSession = null;
    private Typeface typeface;
    AppItem appItem;
    /**
     * Reused by startHints for as long as it reports itself active, and closed in onDestroy.
     */
    private HintsDialog hintsTracker = null;
    private com.google.android.gms.common.api.p apiClient;
    /**
     * title and appUri are written in onStart and read back in onStop, so the stop action names
     * the same page as the start action.
     */
    private String title;
    private Uri appUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appItem = (AppItem) getIntent().getSerializableExtra("appItem");

        ThemeHelper.applyTheme(this);
        // Tracking runs only when there is an item; without one the screen still opens and the
        // toolbar title below stays empty.
        if (appItem != null) {
            TrackingService trackingService = TrackingService.getInstance();
            trackingService.trackScreen(appItem, "hints");
            trackingService.trackEvent(appItem, "hints");
        }
        workoutSession = IntentHelper.getWorkoutSession(this);
        screeningSession = IntentHelper.getScreeningSession(this);
        setContentView(R.layout.hint_view_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) this.findViewById(R.id.toolbarText);

        toolbar.setBackgroundColor(Color.parseColor("#37474f"));

        String toolbarText = this.appItem == null ? "" : ConfigManager.getInstance().getString(this.appItem, "hint_title");
        textView.setText(toolbarText);

        textView.setTypeface(FontManager.getInstance().getTitleTypeface());
        a(toolbar);
        g().a(true);

        manager = AppSettings.getInstance();

        // Display density turns dp into pixels for the indicator radius: at density 2.0 the 8 dp
        // radius becomes 16 px.
        final float scale = this.getResources().getDisplayMetrics().density;
        viewPager = (ViewPager) findViewById(R.id.hintPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.hintIndicator);
        pagerAdapter = new HintsPagerAdapter(this, appItem);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);

        typeface = FontManager.getInstance().getTitleTypeface();
        startButton = (Button) findViewById(R.id.hintStartButton);
        startButton.setTypeface(typeface);
        startButton.setOnClickListener(new StartClickListener(this));

        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));

        // A "hints" value of 1 gives page, fill and stroke the same color as the background, so
        // the dots blend into it, and the radius is left unchanged; any other value sets the 8 dp
        // radius and distinct page and fill colors.
        if (ConfigManager.getInstance().getInteger(appItem, "hints").intValue() == 1) {
            ((View) pageIndicator).setBackgroundColor(Color.parseColor("#ffffff"));

            ((CirclePageIndicator) pageIndicator).setPageColor(Color.parseColor("#ffffff"));
            ((CirclePageIndicator) pageIndicator).setFillColor(Color.parseColor("#ffffff"));
            ((CirclePageIndicator) pageIndicator).setStrokeColor(Color.parseColor("#ffffff"));
        } else {
            ((View) pageIndicator).setBackgroundColor(Color.parseColor("#ffffff"));

            ((CirclePageIndicator) pageIndicator).setRadius(8 * scale);
            ((CirclePageIndicator) pageIndicator).setPageColor(Color.parseColor("#ebebeb"));
            ((CirclePageIndicator) pageIndicator).setFillColor(Color.parseColor("#a2afb6"));
            ((CirclePageIndicator) pageIndicator).setStrokeColor(Color.parseColor("#ffffff"));
        }

        // Built once here; onStart and onStop use it in a fixed order around each visible period.
        apiClient = new com.google.android.gms.common.api.q(this).a(com.google.android.gms.b.d.a).b();
    }

    /**
     * A new HintsDialog is created only when none exists or the current one is no longer active,
     * so repeated calls reuse a live dialog. It is shown only when an item is present, but it is
     * still created without one.
     */
    final void startHints() {
        if ((hintsTracker == null) || !hintsTracker.isActive()) {
            hintsTracker = new HintsDialog(this, appItem);
        }

        if (appItem != null) {
            hintsTracker.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when startHints never ran.
        if (hintsTracker != null)
            hintsTracker.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen and consumes the event; every other item
            // goes to the superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // apiClient.c() runs before the view action is sent, and onStop sends its action before
        // calling apiClient.d(), so each report stays inside that bracket.
        apiClient.c();
        String toolbarText = this.appItem == null ? "" : ConfigManager.getInstance().getString(this.appItem, "hint_title");
        // For example, a hint_title of "Blink" gives the title "Blink Hints"; with no item the
        // title is empty.
        title = this.appItem == null ? "" : toolbarText + " Hints";
        // The URI ends with the item's path, if there is an item, then a space and "hints".
        appUri = Uri.parse("android-app://com.dalbenex.eyecareplus/eyecareplus/app" + (appItem == null ? "" : appItem.getPath()) + " hints");
        // Report the hints screen view to app indexing
        com.google.android.gms.b.a viewAction = com.google.android.gms.b.a.a(
                "http://schema.org/ViewAction",
                title,
                null,
                appUri
        );
        com.google.android.gms.b.d.c.a(apiClient, viewAction);
    }

    @Override
    protected void onStop() {
        // Built from the fields stored in onStart rather than recomputed, so it matches the action
        // sent at start.
        com.google.android.gms.b.a viewAction = com.google.android.gms.b.a.a(
                "http://schema.org/ViewAction",
                title,
                null,
                appUri);
        com.google.android.gms.b.d.c.b(apiClient, viewAction);
        apiClient.d();
        super.onStop();
    }
}
