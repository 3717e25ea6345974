/*
 * Acts as a pass-through launcher: onCreate copies the launching intent into one aimed at
 * BHomeActivity, starts it and finishes. The remaining members hold a scroll-linked toolbar for
 * tabbed feeds. onScrollChanged moves the toolbar with the finger relative to the base offset in
 * scrollPosition. onUpOrCancelMotionEvent then snaps it fully shown or fully hidden through
 * animated helpers that also align the other tabs' feeds. onStart and onStop bracket an App
 * Indexing view action on apiClient, and rateApp and shareApp open the store and a share chooser.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.component.TabSelectionListener;
import com.dalbenex.eyecareplus.floatingbutton.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Describes main activity with tabs.
 */
public class HomeActivity extends BaseActivity implements ObservableScrollViewCallbacks, TabSelectionListener {

    /**
     * Static, so every instance shares one adapter; getCurrentFragment and syncOtherFragments read
     * fragments and the synced scroll offset from it.
     */
    private static TabsPagerAdapter tabAdapter;

    Handler handler = new Handler();

    static String[] titles = null;

    private View header;

    private ViewPager viewPager;

    private Drawer drawer = null;

    private DrawerBuilder drawerHelper = null;

    FloatingActionMenu actionMenu = null;

    private int pendingTab = 0;

    private Uri indexingUri;

    private GoogleApiClient apiClient;

    private String appTitle;

    private View toolbar;

    /**
     * Base scroll position the toolbar offset is measured from; onUpOrCancelMotionEvent resets it
     * to 0.
     */
    private int scrollPosition;

    private TextView xpView;

    private View.OnClickListener menuClickListener = new HomeClickListener(this);

    @Override
    public void onBackPressed() {
        // Back closes, in order of priority, the open drawer, then the open floating menu, and
        // only otherwise performs the default back action.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (actionMenu.isOpened()) {
            actionMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forward to BHomeActivity with the same extras
        Intent intent = new Intent(getIntent());
        // The copied intent keeps the original action, data and extras; only the target class
        // changes.
        intent.setClass(getApplicationContext(), BHomeActivity.class);
        startActivity(intent);
        // Finishing removes this activity from the back stack, so backing out of BHomeActivity
        // does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // XP is the health-point total over the full history, refreshed on every resume.
        xpView.setText(PatientService.getInstance().getHealthPoints(History.TimeRange.ALL) + " XP");
        trackMainScreen();
    }

    /**
     * Starts the App Indexing view action for the main page.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Connects before starting the indexing action; onStop ends the action and only then
        // disconnects, keeping the reverse order.
        apiClient.connect();
        appTitle = getResources().getString(R.string.eye_care).trim()  + " " + getResources().getString(R.string.plus);
        indexingUri = Uri.parse("android-app://com.dalbenex.eyecareplus/eyecareplus/app" + AppItem.MAIN_PAGE.getPath());
        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                appTitle,
                null,
                indexingUri
        );
        AppIndex.AppIndexApi.start(apiClient, action);
    }

    /**
     * Ends the App Indexing view action for the main page.
     */
    @Override
    protected void onStop() {
        // Rebuilt from the appTitle and indexingUri stored in onStart, so the ended action matches
        // the started one.
        Action action = Action.newAction(
                "http://schema.org/ViewAction",
                appTitle,
                null,
                indexingUri
        );
        AppIndex.AppIndexApi.end(apiClient, action);

        apiClient.disconnect();
        super.onStop();
    }

    private void trackMainScreen() {
        TrackingService.getInstance().trackScreen(AppItem.MAIN_PAGE);
    }

    public void rateApp() {
        // Tries the market scheme first; if no installed app handles it, the catch opens the same
        // listing as a web page.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public Uri getReferrer() {
        // On API 22 and later the platform answer is used; earlier versions check the
        // EXTRA_REFERRER Uri, then the EXTRA_REFERRER_NAME string, and return null when neither is
        // present.
        if (Build.VERSION.SDK_INT >= 22) {
            return super.getReferrer();
        }
        Intent intent = getIntent();
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }
        String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrerName != null) {
            return Uri.parse(referrerName);
        }
        return null;
    }

    @Override
    public void onTabSelected(final int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onScrollChanged(final int position, final boolean hasScrolled, final boolean allowShowHideToolbar) {
        if (allowShowHideToolbar) {
            int headerHeight = header.getHeight();
            float ty = ViewHelper.getTranslationY(toolbar);
            // While hasScrolled is true and the toolbar translation is still above
            // -headerHeight, the base follows the current position. Otherwise the base stays put.
            // E.g. position 300 with base 100 passes -200, bounded by -headerHeight and 0.
            if (hasScrolled) {
                if (-headerHeight < ty) {
                    scrollPosition = position;
                }
            }

            // The toolbar offset is the negated distance scrolled since the base, clamped to
            // [-headerHeight, 0]; e.g. position 80 with base 0 gives -80, half hiding a 160-pixel
            // header.
            float newY = ScrollUtils.getFloat(-(position - scrollPosition), -headerHeight, 0);
            // Cancels any running show/hide animation so it cannot overwrite the translation set
            // directly here.
            ViewPropertyAnimator.animate(toolbar).cancel();
            ViewHelper.setTranslationY(toolbar, newY);
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(final ScrollState scrollState) {
        // With the base back at 0, later offsets are measured from the list top until a scroll
        // moves the base again.
        scrollPosition = 0;
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        View view = fragment.getView();
        if (view == null) {
            return;
        }

        // Snaps the toolbar using the current tab's feed; without a fragment or view nothing
        // happens.
        handleScrollState(scrollState, view);
    }

    public void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        // The shared text is always the store URL for this package, whatever getPackageName
        // returns.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalbenex.eyecareplus");

        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.tab_share_via)));
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * DOWN always shows the toolbar; UP hides it only once the feed has scrolled at least
     * headerHeight, e.g. header 150 and scrollY 100 shows it. Any other state shows a half-moved
     * toolbar, and otherwise only aligns the other tabs with the current state.
     */
    private void handleScrollState(ScrollState scrollState, View view) {
        final int headerHeight = header.getHeight();
        // Works only when the fragment view contains a workoutFeed scrollable; otherwise the
        // toolbar is left as it is.
        Scrollable listView = (Scrollable) view.findViewById(R.id.workoutFeed);
        if (listView == null) {
            return;
        }

        final int scrollY = listView.getCurrentScrollY();

        if (scrollState == ScrollState.DOWN) {
            showToolbar();
        } else if (scrollState == ScrollState.UP) {
            if (headerHeight <= scrollY) {
                hideToolbar();
            } else {
                showToolbar();
            }
        } else if (!isToolbarShown() && !isToolbarHidden()) {
            // Toolbar is moving but doesn't know which to move
            showToolbar();
        } else {
            syncOtherFragments(isToolbarShown());
        }
    }

    private Fragment getCurrentFragment() {
        return tabAdapter.getItemAt(viewPager.getCurrentItem());
    }

    private boolean isToolbarHidden() {
        int headerHeight = header.getHeight();

        // Exact float comparison: true only when the translation equals -headerHeight, the value
        // hideToolbar animates to.
        return ViewHelper.getTranslationY(toolbar) == -headerHeight;
    }

    private boolean isToolbarShown() {
        return ViewHelper.getTranslationY(toolbar) == 0;
    }

    private void hideToolbar() {
        float y = ViewHelper.getTranslationY(toolbar);
        int headerHeight = header.getHeight();
        // The animation is skipped when the toolbar is already hidden, but the other tabs are
        // still synced.
        if (y != -headerHeight) {
            ViewPropertyAnimator.animate(toolbar).cancel();
            ViewPropertyAnimator.animate(toolbar).translationY(-headerHeight).setDuration(200).start();
        }

        syncOtherFragments(false);
    }

    private void showToolbar() {
        float y = ViewHelper.getTranslationY(toolbar);
        if (y != 0) {
            // Cancelling first stops an earlier hide animation from fighting the new 200 ms show.
            ViewPropertyAnimator.animate(toolbar).cancel();
            ViewPropertyAnimator.animate(toolbar).translationY(0).setDuration(200).start();
        }

        syncOtherFragments(true);
    }

    private void syncOtherFragments(boolean show) {
        int headerHeight = header.getHeight();

        // The adapter records the feed offset that matches the toolbar state: 0 when shown,
        // headerHeight when hidden.
        tabAdapter.setScrollY(show ? 0 : headerHeight);
        // Sync the scroll position of the other tab fragments
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            // The current tab is skipped because its own scroll produced the state being synced.
            if (i == viewPager.getCurrentItem()) {
                continue;
            }

            Fragment fragment = tabAdapter.getItemAt(i);
            if (fragment == null) {
                continue;
            }

            View view = fragment.getView();
            if (view == null) {
                continue;
            }

            syncFeedScroll(show, view, headerHeight);
        }
    }

    private void syncFeedScroll(boolean show, View view, int headerHeight) {
        Scrollable listView = (Scrollable) view.findViewById(R.id.workoutFeed);
        if (listView == null) {
            return;
        }

        // Showing scrolls other feeds back to the top. Hiding only pulls feeds up to headerHeight:
        // with header 150, scrollY 40 becomes 150 while 400 stays.
        if (show) {
            if (listView.getCurrentScrollY() > 0) {
                listView.scrollVerticallyTo(0);
            }
        } else {
            if (listView.getCurrentScrollY() < headerHeight) {
                listView.scrollVerticallyTo(headerHeight);
            }
        }
    }

}
