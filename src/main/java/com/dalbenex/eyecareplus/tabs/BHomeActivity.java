/*
 * Hosts the four-tab home screen and routes deep links from http and eyecareplus URIs to workout
 * sessions, science articles, nutrition pages or other app screens before the tabs are built. A
 * toolbar header slides up and down with the visible tab's workoutFeed scroll. onScrollChanged
 * moves it during drags, onUpOrCancelMotionEvent snaps it fully shown or hidden, and
 * adjustFeedScroll aligns the feeds of the other cached tabs so a swipe shows no jump. Tab titles
 * are icon spans, and the Today icon gets a dot once the hour of the next workout has come. The
 * lifecycle also refreshes a feed-count badge on the menu and reports page views to app indexing
 * between onStart and onStop.
 */
package com.dalbenex.eyecareplus.tabs;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.status.TrainingsFragment;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.ConnectivityHelper;
import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AndroidAppUri;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Article;
import com.dalbenex.eyecareplus.apiservice.ArticleCategory;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.guide.nutrition.NutritionInnerActivity;
import com.dalbenex.eyecareplus.guide.science.DescriptionActivity;
import com.dalbenex.eyecareplus.guide.science.ScienceActivity;
import com.dalbenex.eyecareplus.tabs.feed.FeedActivity;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as both the scroll callback for the tab feeds and the TabSelector that fragments can use to
 * switch tabs.
 */
public class BHomeActivity extends BaseActivity implements ObservableScrollViewCallbacks, TabSelector {

    /**
     * Static and filled in onCreate before the adapter is attached, because getCount returns its
     * length; four entries give four pages.
     */
    public static String[] tabTitles;
    /**
     * Static so code outside this instance can reach the cached fragments; it is replaced on every
     * onCreate.
     */
    public static HomePagerAdapter pagerAdapter;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public View headerView;
    public TextView titleOne;
    public TextView titleTwo;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu; updateFeedBadge returns early while
     * it is null.
     */
    public TextView feedBadge = null;

    public Typeface typeface;
    /**
     * Page shown first, read from the CURRENT_TAB extra; 0 (Today) when the extra is absent.
     */
    public int initialTab = 0;

    /**
     * Assigned in updateFeedBadge, together with usageStates, and used by the feed button click to
     * save the open count.
     */
    public AppService appService;

    /* for feed counter */
    public UsageStates usageStates;

    /**
     * The Google API client used for app indexing.
     */
    public GoogleApiClient apiClient;

    /**
     * Track the activity started from DeepLink
     */
    public boolean startedFromLink;

    /**
     * The (idealized) title of the page
     */
    public String pageTitle;

    /**
     * The Uri for the page
     */
    public Uri pageUri;

    /**
     * The feed scrollY at the start of the current drag, so the header offset is measured from
     * where the drag began; onUpOrCancelMotionEvent resets it to 0.
     */
    public int scrollOffset;

    @Override
    public void selectTab(int index) {
        // Goes through the pager so the InternalPageChangeListener and the tab strip indicator
        // follow the change.
        viewPager.setCurrentItem(index);
    }

    /**
     * Creates the tab fragments through the caching adapter, so getItemAt can later return the
     * live fragment of a page, or null if it is not cached.
     */
    public class HomePagerAdapter extends CacheFragmentStatePagerAdapter
    {
        /**
         * Written by adjustFeedScroll: 0 while the header is shown, the toolbar height while it is
         * hidden. Only fragments created after that see the new value.
         */
        public int headerOffset;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createItem(int i) {
            Fragment fragment;
            // Positions are taken modulo 4, so 0 is Today, 1 Trainings, 2 Progress and any other
            // value Profile.
            switch(i % 4) {
                case 0:
                    fragment = new TodayFragment();
                    // When the header is hidden, a new fragment gets ARG_INITIAL_POSITION 1, so it
                    // can open already scrolled instead of at the top, where it would jump under
                    // the hidden header.
                    if(headerOffset > 0) {
                        Bundle args = new Bundle();
                        args.putInt("ARG_INITIAL_POSITION", 1);
                        fragment.setArguments(args);
                    }
                    break;
                case 1:
                    fragment = new TrainingsFragment();
                    if(headerOffset > 0) {
                        Bundle args = new Bundle();
                        args.putInt("ARG_INITIAL_POSITION", 1);
                        fragment.setArguments(args);
                    }
                    break;
                case 2:
                    fragment = new ProgressFragment();
                    if(headerOffset > 0) {
                        Bundle args = new Bundle();
                        args.putInt("ARG_INITIAL_POSITION", 1);
                        fragment.setArguments(args);
                    }
                    break;
                default:
                    fragment = new ProfileFragment();
                    if(headerOffset > 0) {
                        Bundle args = new Bundle();
                        args.putInt("ARG_INITIAL_POSITION", 1);
                        fragment.setArguments(args);
                    }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Returns an image-only title: a two-space string whose first character carries the tab
         * icon and whose second character carries the optional dot.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Profile is the fallback icon for any position outside 0 to 3.
            int id = R.drawable.tab_icon_profile;
            Drawable dot = null;
            switch(position) {
                case 0:
                    id = R.drawable.tab_icon_today;
                    // show a dot once the hour of the next workout has come
                    List<Workout> workouts = PatientService.getInstance().getNextWorkouts();
                    // With no upcoming workouts it falls back to the full workout list, so a dot
                    // can still show for today's plan.
                    if (workouts.isEmpty()) {
                        workouts = PatientService.getInstance().getWorkouts();
                    }
                    if (!workouts.isEmpty()) {
                        Workout workout = workouts.get(0);
                        // Only hours of the day are compared, and dates are ignored: at 14:20 with
                        // the first workout at 9:00, 14 >= 9 shows the dot; with the workout at
                        // 18:00 it does not.
                        Calendar now = Calendar.getInstance();
                        int nowHour = now.get(Calendar.HOUR_OF_DAY);
                        now.setTimeInMillis(workout.getTimeInMillis());
                        int workoutHour = now.get(Calendar.HOUR_OF_DAY);
                        if (nowHour >= workoutHour) {
                            dot = getDrawable(R.drawable.white_dot);
                            // Bounds are required before an ImageSpan can measure and draw the
                            // drawable; the icon below gets the same treatment.
                            dot.setBounds(0, 0, dot.getIntrinsicWidth(), dot.getIntrinsicHeight());
                        }
                    }
                    break;
                case 1:
                    id = R.drawable.tab_icon_trainings;
                    break;

                case 2:
                    id = R.drawable.tab_icon_progress;
                    break;

                case 3:
                    id = R.drawable.tab_icon_profile;
                    break;
            }

            Drawable image = getDrawable(id);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            SpannableString sb = new SpannableString("  ");
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span on exactly one character, so the icon and
            // the dot sit side by side.
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (dot != null) {
                ImageSpan dotSpan = new ImageSpan(dot, ImageSpan.ALIGN_BASELINE);
                sb.setSpan(dotSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sb;
        }
    }

    /**
     * Gives the same answer on every API level: the framework referrer from API 22, otherwise the
     * referrer extras set by the caller.
     */
    @Override
    public Uri getReferrer() {
        if (Build.VERSION.SDK_INT >= 22) {
            return super.getReferrer();
        }

        Intent intent = getIntent();
        // A parcelable Uri in EXTRA_REFERRER wins over the string form in EXTRA_REFERRER_NAME;
        // with neither extra it returns null, which onCreate treats as no referrer.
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

    /**
     * Brings every cached tab except the visible one in line with the header state, so swiping to
     * it shows no jump. true means the header is shown and false means it is hidden.
     */
    public final void adjustFeedScroll(boolean isVisible) {
        // retrieve header height
        final int headerOffset = toolbar.getHeight();
        // Recorded first so that fragments the adapter creates later, which are not yet in the
        // loop below, start in the matching position.
        pagerAdapter.headerOffset = isVisible ? 0 : headerOffset;
        for (int i=0; i<pagerAdapter.getCount(); i++) {
            // The current page is skipped because its feed is what the user is scrolling, and
            // moving it would fight the gesture.
            if (i == viewPager.getCurrentItem()) continue;
            Fragment f = pagerAdapter.getItemAt(i);
            if (f == null) continue;
            final View view = f.getView();
            if (view == null) continue;
            final Scrollable feed = (Scrollable)
                    view.findViewById(R.id.workoutFeed);
            if (feed == null) continue;
            // With the header shown every other feed goes back to the top. With it hidden, a feed
            // scrolled less than the header height is pushed to that height: toolbar 56 px and
            // scrollY 20 gives scrollVerticallyTo(56), while scrollY 300 stays put.
            if (isVisible) {
                if (feed.getCurrentScrollY() > 0) {
                    feed.scrollVerticallyTo(0);
                }
            } else {
                if (feed.getCurrentScrollY() < headerOffset) {
                    feed.scrollVerticallyTo(headerOffset);
                }
            }
        }
    }

    /**
     * Moves the header with the finger: the translation is the distance scrolled since the drag
     * began, negated and clamped to -toolbarHeight..0.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only drags move the header. Flings and settling are handled in onUpOrCancelMotionEvent().
        if (!dragging) return;
        final int headerOffset = toolbar.getHeight();
        float currentVisibleSpace = ViewHelper.getTranslationY(headerView);
        // A new starting point is recorded only while the header is not fully hidden. A drag that
        // begins with the header hidden keeps the previous start, which is 0 after a release.
        if (firstScroll && -headerOffset < currentVisibleSpace) {
            scrollOffset = scrollY;
        }
        // Worked example with a toolbar of 56 and a start of 100: scrollY 130 gives -30, scrollY
        // 200 gives -100 clamped to -56, and scrollY 80 gives +20 clamped to 0.
        float scrollOffset = Math.min(0, Math.max(-headerOffset, -(scrollY - this.scrollOffset)));
        // Any snap animation still running is cancelled, otherwise it would keep overriding the
        // translation set on the next line.
        ViewPropertyAnimator.animate(headerView).cancel();
        ViewHelper.setTranslationY(headerView, scrollOffset);
    }

    @Override
    public void onDownMotionEvent() {}

    /**
     * Settles the header once the finger lifts so it never stays half shown, and then aligns the
     * other tabs' feeds.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // This resets the start point, so the next drag's first event records a fresh one in onScrollChanged().
        scrollOffset = 0;
        // Any missing piece (an uncached fragment, a view not yet created, or a layout without
        // workoutFeed) ends the method and leaves the header where it is.
        final Fragment visibleFragment = pagerAdapter.getItemAt(viewPager.getCurrentItem());
        if (visibleFragment == null) return;
        final View visibleView = visibleFragment.getView();
        if (visibleView == null) return;

        final int limit = toolbar.getHeight();
        final Scrollable feed = (Scrollable)
                visibleView.findViewById(R.id.workoutFeed);
        if (feed == null) return;

        int feedScroll = feed.getCurrentScrollY();
        // DOWN means the content moved toward its top, so the header is brought back.
        if (scrollState == ScrollState.DOWN) {
            showHeader();
        } else if (scrollState == ScrollState.UP) {
            // Scrolling up hides the header only once the feed has scrolled at least the header
            // height; otherwise hiding would expose empty space above the content, so the header
            // is shown instead.
            if (limit <= feedScroll) {
                float currentVisibleSpace = ViewHelper.getTranslationY(headerView);
                float hideSpace = -toolbar.getHeight();
                // Starts the 200 ms hide only when the header is not already fully hidden, which
                // avoids restarting an identical animation.
                if (currentVisibleSpace != hideSpace) {
                    ViewPropertyAnimator.animate(headerView).cancel();
                    ViewPropertyAnimator.animate(headerView).translationY(hideSpace)
                            .setDuration(200)
                            .start();
                }
                adjustFeedScroll(false);
            } else {
                showHeader();
            }
        } else {
            // For any other state: if the header is already fully shown or fully hidden the other
            // feeds are aligned to that state, and a half-shown header is snapped back to fully
            // shown.
            if (isHeaderVisible() || ViewHelper.getTranslationY(headerView) == -toolbar.getHeight()) {
                adjustFeedScroll(isHeaderVisible());
            } else {
                showHeader();
            }
        }
    }

    /**
     * Animates the header back to translation 0 over 200 ms, the same length as the hide, and then
     * scrolls the other cached feeds to their top.
     */
    public final void showHeader() {
        float currentVisibleSpace = ViewHelper.getTranslationY(headerView);
        if(currentVisibleSpace != 0) {
            ViewPropertyAnimator.animate(headerView).cancel();
            ViewPropertyAnimator.animate(headerView).translationY(0).setDuration(200).start();
        }
        adjustFeedScroll(true);
    }

    /**
     * True only at exactly 0; a header partway through an animation counts as not visible.
     */
    public final boolean isHeaderVisible() {
        return ViewHelper.getTranslationY(headerView) == 0;
    }

    @TargetApi(22)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before any view or string lookup, so the resources read below follow the
        // configuration that helper sets.
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        // Проверка, не запущен ли интент специально
        final Intent intent = getIntent();
        final String action = intent.getAction();
        Uri data = intent.getData();
        final Bundle extras = getIntent().getExtras();
        Uri extraUri = null;
        // A "uri" string extra takes precedence over the intent data, and its presence alone
        // starts deep-link handling, even when the action is not ACTION_VIEW.
        if(extras != null && extras.containsKey("uri")) {
            extraUri = Uri.parse(extras.getString("uri"));
            data = extraUri;
        }
        if(Intent.ACTION_VIEW.equals(action) || extraUri != null) {
            // схема http или eyecareplus
            String scheme = data.getScheme();
            String path;
            // For http links the first four characters of the path are dropped before matching, so
            // the rest is compared against the same route prefixes as the app scheme.
            if ("http".equals(scheme)) {
                path = data.getPath().substring(4);
                if (path.startsWith("/workout")) {
                    // The id is taken from character 9 onward, just after "/workout/":
                    // "/workout/42" gives "42", and a bare "/workout" of length 8 gives "", which
                    // selects the branch that opens the first workout.
                    String workoutId = path.substring(Math.min(9, path.length()));
                    // http links search only the next workouts, while the eyecareplus branch below
                    // searches every workout.
                    List<Workout> workoutList = PatientService.getInstance().getNextWorkouts();
                    if (workoutId != null && !workoutId.isEmpty()) {
                        // A non-numeric id, like an id not in the list, opens nothing.
                        long id = workoutId.matches("\\d+") ? new Long(workoutId) : -1;
                        for (Workout workout : workoutList) {
                            // Only the first workout with a matching id is handled, because of the
                            // break below; if the id is not in the list, nothing is opened.
                            if (id == workout.getId()) {
                                if (workout.isDone()) {
                                    String msg = getString(R.string.status_task_already_done);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                } else {
                                    WorkoutSession session = new WorkoutSession(workout);
                                    final Intent workoutSessionIntent =
                                            ActivityRouter.getInstance().createIntent(session.nextStep());
                                    // The session travels as an extra so the step screen that the
                                    // router picked from nextStep can continue it.
                                    workoutSessionIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
                                    startActivity(workoutSessionIntent);
                                    // The flag records that another screen was opened from a link,
                                    // which the referrer check below uses to decide whether to
                                    // finish this activity.
                                    startedFromLink = true;
                                    // Four events are sent for every start from a link: a generic
                                    // start and a notification start, each for the workout item
                                    // and for the workout's plan.
                                    TrackingService.getInstance()
                                            .trackEvent(AppItem.WORKOUT, "start");
                                    TrackingService.getInstance()
                                            .trackEvent(AppItem.WORKOUT, "notification_start");
                                    TrackingService.getInstance()
                                            .trackEvent(session.getWorkout().getPlan(), "start");
                                    TrackingService.getInstance().trackEvent(
                                            session.getWorkout().getPlan(), "notification_start");
                                }
                                break;
                            }
                        }
                    } else if (!workoutList.isEmpty()) {
                        Workout workout = workoutList.get(0);
                        WorkoutSession session = new WorkoutSession(workout);
                        final Intent workoutSessionIntent =
                                ActivityRouter.getInstance().createIntent(session.nextStep());
                        workoutSessionIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
                        startActivity(workoutSessionIntent);
                        startedFromLink = true;
                        TrackingService.getInstance()
                                .trackEvent(AppItem.WORKOUT, "start");
                        TrackingService.getInstance().trackEvent(AppItem.WORKOUT, "notification_start");
                        TrackingService.getInstance()
                                .trackEvent(session.getWorkout().getPlan(), "start");
                        TrackingService.getInstance().trackEvent(session.getWorkout().getPlan(), "notification_start");
                    }
                } else if (path.startsWith("/guide/science/")) {
                    // "/guide/science/" is 15 characters long, so only the category or
                    // category/article part is passed on, in upper case to match the enum constant
                    // names.
                    openScienceLink(path.substring(15).toUpperCase());
                } else {
                    // Any other path is looked up as an app screen; a path that is not known opens
                    // nothing and sends no event.
                    final AppItem item = AppItem.get(path);
                    if (item != null) {
                        startActivity(ActivityRouter.getInstance().createIntent(item));
                        startedFromLink = true;
                        TrackingService.getInstance().trackEvent(item, "notification_start");
                    }
                }
            } else if ("eyecareplus".equals(scheme)) {
                path = data.getPath();
                // Handles the same /workout routes as the http branch, searched against the full
                // workout list.
                if (path.startsWith("/workout")) {
                    String workoutId = path.substring(Math.min(9, path.length()));
                    List<Workout> workoutList = PatientService.getInstance().getWorkouts();
                    if (workoutId != null && !workoutId.isEmpty()) {
                        long id = workoutId.matches("\\d+") ? new Long(workoutId) : -1;
                        for (Workout workout : workoutList) {
                            if (id == workout.getId()) {
                                if (workout.isDone()) {
                                    String msg = getString(R.string.status_task_already_done);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                } else {
                                    WorkoutSession session = new WorkoutSession(workout);
                                    final Intent workoutSessionIntent =
                                            ActivityRouter.getInstance().createIntent(session.nextStep());
                                    workoutSessionIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
                                    startActivity(workoutSessionIntent);
                                    startedFromLink = true;
                                    TrackingService.getInstance()
                                            .trackEvent(AppItem.WORKOUT, "start");
                                    TrackingService.getInstance()
                                            .trackEvent(AppItem.WORKOUT, "notification_start");
                                    TrackingService.getInstance()
                                            .trackEvent(session.getWorkout().getPlan(), "start");
                                    TrackingService.getInstance()
                                            .trackEvent(session.getWorkout().getPlan(), "notification_start");
                                }
                                break;
                            }
                        }
                    } else {
                        Workout workout = workoutList.get(0);
                        WorkoutSession session = new WorkoutSession(workout);
                        final Intent workoutSessionIntent =
                                ActivityRouter.getInstance().createIntent(session.nextStep());
                        workoutSessionIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
                        startActivity(workoutSessionIntent);
                        startedFromLink = true;
                        TrackingService.getInstance()
                                .trackEvent(AppItem.WORKOUT, "start");
                        TrackingService.getInstance().trackEvent(AppItem.WORKOUT, "notification_start");
                        TrackingService.getInstance()
                                .trackEvent(session.getWorkout().getPlan(), "start");
                        TrackingService.getInstance().trackEvent(session.getWorkout().getPlan(), "notification_start");
                    }
                } else if (path.startsWith("/guide/science/")) {
                    openScienceLink(path.substring(15).toUpperCase());
                } else if (path.startsWith("/guide/food/")) {
                    // "/guide/food/" is 12 characters long: "/guide/food/3/extra" becomes
                    // "3/EXTRA", and only the first segment, 3, is sent as the nutrition type.
                    final String nutritionType =
                            path.substring(12).toUpperCase();
                    final String[] parts = nutritionType.split("[/]");
                    final Intent nutritionIntent = new Intent(this, NutritionInnerActivity.class);
                    nutritionIntent.putExtra("nutrition_type", Integer.parseInt(parts[0]));
                    startActivity(nutritionIntent);
                    startedFromLink = true;
                } else {
                    final AppItem item = AppItem.get(path);
                    // MAIN_PAGE is skipped because this activity is already that screen.
                    if (item != null && item != AppItem.MAIN_PAGE) {
                        startActivity(ActivityRouter.getInstance().createIntent(item));
                        startedFromLink = true;
                        TrackingService.getInstance().trackEvent(item, "notification_start");
                    }
                }
            }
        }
        // When the launch came from a Google search page or the Google search app and a link
        // opened another screen, this activity finishes, so that screen is left without the home
        // screen beneath it.
        final Uri referrer = getReferrer();
        if (referrer != null) {
            if (referrer.getScheme().equals("http") ||
                    referrer.getScheme().equals("https")) {
                if (referrer.getHost().startsWith("www.google")
                        && startedFromLink) {
                    finish();
                }
            } else if (referrer.getScheme().equals("android-app")) {
                String referrerPackage = AndroidAppUri.newAndroidAppUri(referrer).getPackageName();
                if ("com.google.android.googlequicksearchbox".equals(referrerPackage)) {
                    if (startedFromLink) {
                        finish();
                    }
                } else if ("com.google.appcrawler".equals(referrerPackage)) {
                    // Visits from the Google app crawler turn off tracking so that they are not
                    // counted as user events.
                    TrackingService.getInstance().setDisabled(true);
                }
            }
        }

        // Определение начальной вкладки
        initialTab = intent.getIntExtra("CURRENT_TAB", 0);
        // Установка настроек отображения
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflated only after link routing, so the views and tabs below are built even when a
        // linked screen has already been started.
        setContentView(R.layout.activity_viewpagertab2);

        // Must be set before setAdapter below, because getCount reads its length.
        tabTitles = new String[]{
                getResources().getString(R.string.tab_today),
                getResources().getString(R.string.tab_trainings),
                getResources().getString(R.string.tab_progress),
                getResources().getString(R.string.tab_profile)
        };

        // header
        headerView = findViewById(R.id.header);
        float elevation = getResources().getDimension(R.dimen.toolbar_elevation);
        // The elevation from resources draws the header's shadow above the pager while it slides.
        headerView.setElevation(elevation);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The title is hidden because titleOne and titleTwo show the tab name in the toolbar
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // ViewPager and its adapters
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // Setup SlidingTabLayout
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        // The tab layout is set up by writing its fields directly, and this has to happen before
        // populateTabStrip builds the tab views.
        tabLayout.tabViewLayoutId = R.layout.tab_indicator;
        tabLayout.tabTitleId = android.R.id.text1;
        tabLayout.tabStrip.tabColorizer.indicatorColors = new int[]{ContextCompat.getColor(this, R.color.accent)};
        tabLayout.tabStrip.invalidate();

        tabLayout.distributeEvenly = true;
        // attach the pager to the tab layout
        tabLayout.tabStrip.removeAllViews();
        // The pager is stored in a static field of SlidingTabLayout, so the most recently created
        // home screen owns it.
        SlidingTabLayout.viewPager = viewPager;
        if (viewPager != null) {
            // This listener comes from the tab layout and moves its indicator; the
            // pageChangeListener assigned below is the extra listener for this screen.
            viewPager.setOnPageChangeListener(tabLayout.new InternalPageChangeListener());
            tabLayout.populateTabStrip();
        }

        titleOne = ((TextView) findViewById(R.id.toolbarTitleOne));
        titleTwo = ((TextView) findViewById(R.id.toolbarTitleTwo));
        typeface = FontManager.getInstance().getTypeface("GothamProRegular");

        titleOne.setTypeface(typeface);
        titleTwo.setTypeface(typeface);

        // Opens with the first tab's title no matter what initialTab is; onPageSelected updates it
        // when setCurrentItem below switches pages.
        titleOne.setText(tabTitles[0]);
        titleTwo.setVisibility(View.GONE);

        tabLayout.pageChangeListener =
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A screen view is tracked only when the pager becomes idle. Any other
                        // state maps to -1, which matches no case, so screens passed during a
                        // swipe are not recorded.
                        switch (state == ViewPager.SCROLL_STATE_IDLE ? viewPager.getCurrentItem() : -1) {
                            case 0 : TrackingService.getInstance().trackScreen(AppItem.MAIN_WORKOUT); break;
                            case 1 : TrackingService.getInstance().trackScreen(AppItem.MAIN_EXERCISES); break;
                            case 2 : TrackingService.getInstance().trackScreen(AppItem.MAIN_PROGRESS); break;
                            case 3 : TrackingService.getInstance().trackScreen(AppItem.MAIN_PROFILE); break;
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                            case 0 : TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "workout_clicked"); break;
                            case 1 : TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "exercises_clicked"); break;
                            case 2 : TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "progress_clicked"); break;
                            case 3 : TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "profile_clicked"); break;
                        }

                        // Besides tracking the tap, it shows the new tab's name and aligns the
                        // feeds of the pages around it with the current header state.
                        titleOne.setText(tabTitles[position]);
                        adjustFeedScroll(isHeaderVisible());
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                };
        // Called after the listener is installed, so a non-zero initial tab also updates the title
        // and sends its tracking event.
        viewPager.setCurrentItem(initialTab);
        // All cached feeds start in line with the header, which is fully shown on a fresh layout.
        adjustFeedScroll(isHeaderVisible());
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        // Only built here; it is connected in onStart and disconnected in onStop.
        apiClient = builder.build();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The feed item uses a custom action view so that it can carry a count badge, and clicks
        // therefore go to the listener set below instead of onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.home, menu);
        // Find the menu item by ID
        MenuItem item = menu.findItem(R.id.feed);
        // Supply a layout for the action bar item
        item.setActionView(R.layout.feed_notification);
        // Retrieve the actionView
        final View feedMenuItem = item.getActionView();
        // badge with the number of new feed posts
        feedBadge = feedMenuItem.findViewById(R.id.notif_count);
        feedBadge.setTypeface(FontManager.getInstance().getDefaultTypeface());
        // The badge starts hidden, and updateFeedBadge shows it only when a fetched feed differs
        // from the cached one.
        feedBadge.setVisibility(View.GONE);
        updateFeedBadge();

        // appService and usageStates are assigned by the updateFeedBadge call above, so both are
        // set before any click reaches this listener.
        feedMenuItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(BHomeActivity.this, FeedActivity.class));
                // increase opened feeds count
                usageStates.setLearnActivityOpenedCount(usageStates.getLearnActivityOpenedCount() + 1);
                appService.save(usageStates);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home closes the home screen, and the feed item opens the feed and then falls through
        // to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
            case R.id.feed:
                startActivity(new Intent(this, FeedActivity.class));
                // no break
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens a science link's rest, upper-cased: "CATEGORY" opens the category list, and
     * "CATEGORY/ARTICLE" opens the article. Segments after the second are ignored; an unknown name
     * opens nothing.
     */
    private void openScienceLink(final String category_article) {
        // Splitting on "/" means "EYES" gives one part and opens a category, while "EYES/DRY"
        // gives two parts and opens an article.
        final String[] parts = category_article.split("[/]");
        // valueOf throws IllegalArgumentException for an unknown name; it is caught below, so a
        // bad link opens nothing and startedFromLink stays false.
        try {
            if (parts.length == 1) {
                final ArticleCategory category = ArticleCategory.valueOf(parts[0]);
                final Intent scienceIntent = new Intent(this, ScienceActivity.class);
                scienceIntent.putExtra("category", category);
                startActivity(scienceIntent);
                startedFromLink = true;
            } else {
                final ArticleCategory category = ArticleCategory.valueOf(parts[0]);
                final Article article = Article.valueOf(parts[1]);
                final Intent articleIntent = new Intent(this, DescriptionActivity.class);
                articleIntent.putExtra("article", article);
                articleIntent.putExtra("category", category);
                startActivity(articleIntent);
                startedFromLink = true;
            }
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab strip is rebuilt on every resume so getPageTitle runs again and the Today dot
        // reflects the current hour.
        tabLayout.tabStrip.removeAllViews();
        tabLayout.populateTabStrip();
        // The badge is checked again, because the feed may have been opened or new posts may have
        // arrived while the screen was away.
        updateFeedBadge();
        TrackingService.getInstance().trackScreen(AppItem.MAIN_PAGE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected before the view action is reported to app indexing; onStop ends
        // the same action and then disconnects.
        apiClient.connect();
        // Set the title and URL for the current screen. These will be provided to Google Search to app index
        pageTitle = getResources().getString(R.string.eye_care).trim() + " "
                + getResources().getString(R.string.plus);
        // The page Uri is built from the MAIN_PAGE item and the app-scheme base, and it is kept so
        // onStop can end the view it started.
        pageUri = ResourceKeyFactory.buildUri(AppItem.MAIN_PAGE,
                new StringBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
        // Tell app indexing that the page view is starting
        Action startViewAction = Action.newAction(
                "http://schema.org/ViewAction",
                // name of the content
                pageTitle,
                null,
                pageUri);
        AppIndex.AppIndexApi.start(apiClient, startViewAction);
    }

    @Override
    public void onStop() {
        // Tell app indexing that the page view is ending
        Action endViewAction = Action.newAction(
                "http://schema.org/ViewAction",
                // name of the content
                pageTitle,
                null,
                pageUri);
        // The end action repeats the title and Uri from onStart so it closes the same page view,
        // and it is sent before the client disconnects.
        AppIndex.AppIndexApi.end(apiClient, endViewAction);
        apiClient.disconnect();
        super.onStop();
    }

    /**
     * Counts the posts of a freshly fetched feed and shows them on the badge, but only when the
     * user has not opened the feed and the device is online.
     */
    public final void updateFeedBadge() {
        if (feedBadge == null) return;
        // The badge is hidden first, so a failed fetch, or a feed that equals the cache, leaves no
        // stale count visible.
        feedBadge.setVisibility(View.GONE);
        appService = AppService.getInstance();
        usageStates = appService.getUsageStates();
        if (!usageStates.isFeedOpened() && ConnectivityHelper.hasInternetConnection(this)) {
            // The cached feed is captured before the fetch so it can be compared with the result;
            // a list equal to the cache counts as having nothing new.
            final List cachedFeed = DataService.getInstance().getCachedFeed();
            DataService.getInstance().getFeed(new DataServiceCallback() {
                @Override
                public void success(Object result) {
                    List value = (List) result;
                    if (value != null && !value.equals(cachedFeed)) {
                        int feedCount = value.size();
                        // An empty fetched list keeps the badge hidden; otherwise it shows the
                        // full size of the fetched list, for example 3 posts shows "3".
                        if (feedCount > 0) {
                            feedBadge.setVisibility(View.VISIBLE);
                            feedBadge.setText(String.valueOf(feedCount));
                        }
                    }
                }

                @Override
                public void failure() {
                }
            });
        }
    }
}
