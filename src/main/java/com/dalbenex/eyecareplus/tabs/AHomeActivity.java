/*
 * Runs the app's home screen: a five-page ViewPager with icon tabs, a toolbar whose title and
 * colour follow the selected page, and deep-link routing done once in onCreate. onCreate takes a
 * fixed order: it logs the messaging token, prepares the OpenCV feature module on API 23 and up,
 * routes an incoming link or "uri" extra to another screen, checks the referrer, and only then
 * builds the views. Routing sets launchedFromLink, which the referrer check reads to decide
 * whether to finish. The static tabTitles and pagerAdapter are shared with the nested adapter and
 * across instances, and tabTitles must be filled before the adapter is asked for its count.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.status.TrainingsFragment;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.google.android.gms.appindexing.AndroidAppUri;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Article;
import com.dalbenex.eyecareplus.apiservice.ArticleCategory;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.Workout;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.guide.nutrition.NutritionInnerActivity;
import com.dalbenex.eyecareplus.guide.science.DescriptionActivity;
import com.dalbenex.eyecareplus.guide.science.ScienceActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Hosts the home tabs and implements TabSelector by moving the pager to the requested page.
 */
public class AHomeActivity extends BaseActivity implements TabSelector {
    /**
     * Five titles, one per page, set in onCreate; HomePagerAdapter.getCount returns this array's
     * length, so the adapter has to be attached only after the array is assigned.
     */
    public static String[] tabTitles;
    public SlidingTabLayout slidingTabs;
    public TextView toolbarTitle;
    public Toolbar toolbar;
    public View header;
    public Typeface typeface;
    /**
     * Static, so a later instance overwrites it; onDestroy clears it only while it is still the
     * adapter of the pager being destroyed, which leaves a newer instance's adapter in place.
     */
    public static HomePagerAdapter pagerAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the page listener checks it before
     * changing its visibility.
     */
    public MenuItem settingsItem;
    public UsageStates usageStates;
    public AppService appService;
    public AppItem activePlan;
    public ViewPager pager;
    /**
     * The default of 2 is always replaced in onCreate by the "CURRENT_TAB" extra, which falls back
     * to 0.
     */
    public int currentTab = 2;
    /**
     * Becomes true once a link or "uri" extra has started another screen; the referrer check reads
     * it to decide whether this activity finishes at once.
     */
    public boolean launchedFromLink;
    /**
     * Last selected page; onCreateOptionsMenu shows the settings item only when it is 0.
     */
    public int currentPosition = 0;
    public SplitInstallManager splitInstallManager;
    /**
     * onCreate observes its moduleInstalled value and loads OpenCV each time that value becomes
     * true.
     */
    public final ModuleInstallState installState = new ModuleInstallState();

    /**
     * Serves one fragment per title; titles are shown as icons rather than text.
     */
    public class HomePagerAdapter extends CacheFragmentStatePagerAdapter
    {
        public HomePagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            return AHomeActivity.tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Positions 0 to 3 get their own icon; position 4 and any other value fall to the
            // default profile icon.
            Drawable drawable;
            switch (position)
            {
                default:
                    drawable = AHomeActivity.this.getDrawable(R.drawable.tab_icon_profile);
                    break;
                case 0:
                    drawable = AHomeActivity.this.getDrawable(R.drawable.tab_icon_today);
                    break;
                case 1:
                    drawable = AHomeActivity.this.getDrawable(R.drawable.tab_icon_trainings);
                    break;
                case 2:
                    drawable = AHomeActivity.this.getDrawable(R.drawable.tab_icon_learn);
                    break;
                case 3:
                    drawable = AHomeActivity.this.getDrawable(R.drawable.tab_icon_progress);
            }
            // A drawable's bounds start empty, so without this the span would have no size and the
            // icon would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image span covers only the first of the two spaces; the second leaves a gap
            // after the icon.
            SpannableString title = new SpannableString("  ");
            title.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
            return title;
        }

        @Override
        public Fragment createItem(int position)
        {
            Fragment fragment;
            // With five titles positions run 0 to 4, so the modulus leaves each unchanged;
            // position 4 falls to the default branch, e.g. 4 % 5 = 4 gives a ProfileFragment.
            switch (position % 5)
            {
                default:
                    fragment = new ProfileFragment();
                    Bundle args = new Bundle();
                    // Only the profile fragment gets an argument, "ARG_INITIAL_POSITION" set to 1.
                    args.putInt("ARG_INITIAL_POSITION", 1);
                    fragment.setArguments(args);
                    break;
                case 0:
                    fragment = new TodayFragment();
                    break;
                case 1:
                    fragment = new TrainingsFragment();
                    break;
                case 2:
                    fragment = new LearnFragment();
                    break;
                case 3:
                    fragment = new ProgressFragment();
            }
            return fragment;
        }
    }


    /**
     * Picks the toolbar colour by hour of day (0 to 23): 0 to 12 is morning, 13 to 19 afternoon,
     * 20 to 23 evening; e.g. 12 gives morning, 19 afternoon and 20 evening.
     */
    public final void setToolbarColorForHour(int hour) {
        if (hour <= 12) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.workout_basic_workout_toolbar_color_morning));
        } else if (hour > 12 && hour < 20) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.workout_basic_workout_toolbar_color_afternoon));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.workout_basic_workout_toolbar_color_evening));
        }
    }

    @Override
    public void selectTab(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    public Uri getReferrer() {
        if ( Build.VERSION.SDK_INT >= 22 ){
            return super.getReferrer();
        }
        Intent intent = getIntent();
        Uri referrer = intent
                .getParcelableExtra( "android.intent.extra.REFERRER" );
        if ( referrer != null ){
            return referrer;
        }
        String referrerName = intent.getStringExtra( "android.intent.extra.REFERRER_NAME" );
        if ( referrerName != null ){
            return Uri.parse( referrerName );
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The token arrives asynchronously and is only logged, success or failure; nothing here
        // stores it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {


                        if (!task.isSuccessful()) {
                            Log.i("PUSH_NOTIFICATION_TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();


                        Log.i("PUSH_NOTIFICATION_TAG", "Fetching FCM registration token : " + token);
                    }
                });
        // split install
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            // Lets this activity reach code and resources from feature modules installed on
            // demand, which loadOpenCv may need.
            SplitCompat.installActivity(this);
            splitInstallManager = SplitInstallManagerFactory.create(this);
            final String openCV = "openCVLibrary451";

            if (splitInstallManager.getInstalledModules().contains("" + openCV)) {
                Log.i("Install_Feature", "is installed");


                {

                    // The load result sets AppService.supportOpenCV; if loading throws, the flag
                    // keeps its previous value and an "exception" event is tracked instead.
                    try {
                        boolean success = EyeCarePlusApplication.loadOpenCv(this);
                        Log.i("Install_Feature", "is initialized: " + success);
                        AppService.supportOpenCV = success;
                        TrackingService.getInstance().trackEvent("opencv", "ahome", "initialized");
                    }catch (Exception e){
                        Log.i("Install_Feature", "not initialized: qaqmej available");
                        TrackingService.getInstance().trackEvent("opencv", "ahome", "exception");
                    }
                }

            } else {
                // When the module is absent, an install is requested, and the three listeners are
                // attached on the main thread.
                SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(openCV).build();

                // Start installation of feature modules.
                Task<Integer> installTask = splitInstallManager.startInstall(request);
                Executor executor = TaskExecutors.MAIN_THREAD;
                installTask.addOnSuccessListener(executor, ModuleSuccessListener.INSTANCE);
                installTask.addOnCompleteListener(executor, new OpenCvInstallListener(this));
                installTask.addOnFailureListener(executor, ModuleFailureListener.INSTANCE);
            }
            // Registered whether or not the module was already present, and bound to this
            // activity's lifecycle, so the callback stops after destruction.
            installState
                    .moduleInstalled.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isInstalled) {
                    if (isInstalled) {
                        // Uses the application context, since the callback may run after the
                        // install finishes and outlives the install request.
                        boolean success = EyeCarePlusApplication.loadOpenCv(getApplicationContext());
                        TrackingService.getInstance().trackEvent("opencv","ahome","onchange_initialized");
                        Log.i("Install_Feature", "is initialized: " + success);
                        AppService.supportOpenCV = success;
                        Log.i("Install_Feature", "LiveData worked");
                    }
                }
            });

        }
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

        Intent intent = this.getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        // A "uri" extra replaces the intent data and makes the routing below run even when the
        // action is not ACTION_VIEW.
        Uri uri = null;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("uri")) {
            String stringUri = (String) extras.getString("uri");
            uri = Uri.parse(stringUri);
            data = uri;
        }

        if (Intent.ACTION_VIEW.equals(action) || uri != null) {
            String scheme = data.getScheme();
            // For http links the first four characters of the path are dropped before matching;
            // e.g. "/abc/workout/12" becomes "/workout/12".
            if ("http".equals(scheme)) {
                String path = data.getPath();
                path = path.substring(4);
                if (path.startsWith("/workout")) {
                    // "/workout/" is nine characters, so "/workout/12" gives "12", while a bare
                    // "/workout" (eight characters) gives "", which starts the first workout
                    // instead.
                    String s = path.substring(Math.min(9, path.length()));
                    PatientService patientService = PatientService.getInstance();
                    // http links choose among getNextWorkouts, whereas eyecareplus links below use
                    // getWorkouts.
                    List<Workout> workouts = patientService.getNextWorkouts();

                    if (s != null && !s.isEmpty()) {
                        // Text that is not all digits gives -1, which is then compared with each
                        // workout id; a digit run too large for a long makes new Long throw
                        // NumberFormatException, which is not caught here.
                        long id = s.matches("\\d+") ? new Long(s) : -1;
                        for (Workout workout: workouts) {
                            if (id == workout.getId()) {
                                // A workout already done only shows a toast and starts nothing; in
                                // both cases the loop stops at the first id that matches.
                                if (workout.isDone()) {
                                    String string = getString(R.string.status_task_already_done);
                                    Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
                                } else {
                                    WorkoutSession workoutSession = new WorkoutSession(workout);

                                    // The next step of a new session picks the screen, and the
                                    // session travels as an extra so that screen can continue it.
                                    Intent workoutStepIntent = ActivityRouter.getInstance().createIntent(workoutSession.nextStep());
                                    workoutStepIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
                                    startActivity(workoutStepIntent);

                                    launchedFromLink = true;

                                    TrackingService tracker = TrackingService.getInstance();
                                    tracker.trackEvent(AppItem.WORKOUT, "start");
                                    tracker.trackEvent(AppItem.WORKOUT, "notification_start");
                                    tracker.trackEvent(workoutSession.getWorkout().getPlan(), "start");
                                    tracker.trackEvent(workoutSession.getWorkout().getPlan(), "notification_start");
                                }
                                break;
                            }
                        }
                    } else if (!workouts.isEmpty()) {
                        WorkoutSession workoutSession = new WorkoutSession(workouts.get(0));

                        Intent workoutStepIntent = ActivityRouter.getInstance().createIntent(workoutSession.nextStep());
                        workoutStepIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
                        startActivity(workoutStepIntent);

                        launchedFromLink = true;

                        TrackingService tracker = TrackingService.getInstance();
                        tracker.trackEvent(AppItem.WORKOUT, "start");
                        tracker.trackEvent(AppItem.WORKOUT, "notification_start");
                        tracker.trackEvent(workoutSession.getWorkout().getPlan(), "start");
                        tracker.trackEvent(workoutSession.getWorkout().getPlan(), "notification_start");
                    }
                } else if(path.startsWith("/guide/science")) {
                    // "/guide/science" is fourteen characters, and fifteen also skips the
                    // following slash; e.g. "/guide/science/abc" passes "ABC", while a bare
                    // "/guide/science" passes "", which openScienceLink ignores.
                    openScienceLink(path.substring(Math.min(15, path.length())).toUpperCase());
                } else if(path.startsWith("/guide/food/")) {
                    String s = path.substring("/guide/food/".length()).toUpperCase();
                    // Splitting always gives at least one element, so the check below always
                    // passes; words[0] must be plain digits or parseInt throws
                    // NumberFormatException, which is not caught.
                    String[] words = s.split("[/]");
                    if(words.length > 0) {
                        Intent nutritionIntent = new Intent(this, NutritionInnerActivity.class);
                        nutritionIntent.putExtra("nutrition_type",  Integer.parseInt(words[0]));
                        startActivity(nutritionIntent);

                        launchedFromLink = true;
                    }
                } else {
                    // Any other path is looked up as an AppItem; here MAIN_PAGE is allowed
                    // through, unlike in the eyecareplus branch.
                    AppItem appItem = AppItem.get(path);
                    if (appItem != null) {
                        Intent mainPageIntent = ActivityRouter.getInstance().createIntent(appItem);
                        startActivity(mainPageIntent);

                        launchedFromLink = true;

                        TrackingService.getInstance().trackEvent(appItem, "notification_start");
                    }
                }
            } else if ("eyecareplus".equals(scheme)) {
                // eyecareplus paths are used whole, with no prefix dropped; e.g. "/workout/12"
                // again gives id 12.
                String path = data.getPath();
                if (path.startsWith("/workout")) {
                    String s = path.substring(Math.min(9, path.length()));
                    PatientService patientService = PatientService.getInstance();
                    List<Workout> workouts = patientService.getWorkouts();

                    if (s != null && !s.isEmpty()) {
                        long id = s.matches("\\d+") ? new Long(s) : -1;
                        for (Workout workout: workouts) {
                            if (id == workout.getId()) {
                                if (workout.isDone()) {
                                    String string = getString(R.string.status_task_already_done);
                                    Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
                                } else {
                                    WorkoutSession workoutSession = new WorkoutSession(workout);

                                    Intent workoutStepIntent = ActivityRouter.getInstance().createIntent(workoutSession.nextStep());
                                    workoutStepIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
                                    startActivity(workoutStepIntent);

                                    launchedFromLink = true;

                                    TrackingService tracker = TrackingService.getInstance();
                                    tracker.trackEvent(AppItem.WORKOUT, "start");
                                    tracker.trackEvent(AppItem.WORKOUT, "notification_start");
                                    tracker.trackEvent(workoutSession.getWorkout().getPlan(), "start");
                                    tracker.trackEvent(workoutSession.getWorkout().getPlan(), "notification_start");
                                }
                                break;
                            }
                        }
                    } else if (!workouts.isEmpty()) {
                        WorkoutSession workoutSession = new WorkoutSession(workouts.get(0));

                        Intent workoutStepIntent = ActivityRouter.getInstance().createIntent(workoutSession.nextStep());
                        workoutStepIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
                        startActivity(workoutStepIntent);

                        launchedFromLink = true;

                        TrackingService tracker = TrackingService.getInstance();
                        tracker.trackEvent(AppItem.WORKOUT, "start");
                        tracker.trackEvent(AppItem.WORKOUT, "notification_start");
                        tracker.trackEvent(workoutSession.getWorkout().getPlan(), "start");
                        tracker.trackEvent(workoutSession.getWorkout().getPlan(), "notification_start");
                    }
                } else if(path.startsWith("/guide/science/")) {
                    openScienceLink(path.substring("/guide/science/".length()).toUpperCase());
                } else if(path.startsWith("/guide/food/")) {
                    String s = path.substring("/guide/food/".length()).toUpperCase();
                    String[] words = s.split("[/]");
                    if(words.length > 0) {
                        Intent nutritionIntent = new Intent(this, NutritionInnerActivity.class);
                        nutritionIntent.putExtra("nutrition_type",  Integer.parseInt(words[0]));
                        startActivity(nutritionIntent);

                        launchedFromLink = true;
                    }
                } else {
                    AppItem appItem = AppItem.get(path);
                    // MAIN_PAGE is excluded, since that page is this activity.
                    if (appItem != null && appItem != AppItem.MAIN_PAGE) {
                        Intent mainPageIntent = ActivityRouter.getInstance().createIntent(appItem);
                        startActivity(mainPageIntent);

                        launchedFromLink = true;

                        TrackingService.getInstance().trackEvent(appItem, "notification_start");
                    }
                }
            }
        }

        // Runs after routing so launchedFromLink is already known; a link opened from a Google web
        // host or the Google search app finishes this activity, leaving only the screen the link
        // started.
        Uri referrer = getReferrer();
        if (referrer != null) {
            if (referrer.getScheme().equals("http") || referrer.getScheme().equals("https")) {
                String host = referrer.getHost();
                if (host.startsWith("www.google")) {
                    if (launchedFromLink) {
                        // finish does not end onCreate early, so the view setup below still runs.
                        finish();
                    }
                }
            } else if (referrer.getScheme().equals("android-app")) {
                String appName = AndroidAppUri.newAndroidAppUri(referrer).getPackageName();
                if ("com.google.android.googlequicksearchbox".equals(appName)) {
                    if (launchedFromLink) {
                        finish();
                    }
                } else if ("com.google.appcrawler".equals(appName)) {
                    // A visit referred by the app crawler turns tracking off.
                    TrackingService.getInstance().setDisabled(true);
                }
            }
        }

        // Replaces the field's default of 2; with no extra the pager opens on page 0.
        currentTab = intent.getIntExtra("CURRENT_TAB", 0);

        // The fullscreen flags are set before setContentView so the first layout already uses
        // them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_viewpagertab1);

        // Must be assigned before the adapter is attached below, since getCount reads this array;
        // the third title comes from survey_title rather than a tab string.
        tabTitles = new String[]{
                getResources().getString(R.string.tab_today),
                getResources().getString(R.string.tab_trainings),
                getString(R.string.survey_title),
                getResources().getString(R.string.tab_progress),
                getResources().getString(R.string.tab_profile)
        };

        header = findViewById(R.id.header);

        typeface = FontManager.getInstance().getTypeface("GothamProRegular");

        FontManager.getInstance().preload();

        header.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar first, so getSupportActionBar below returns it; its
        // own title is hidden because toolbarTitle shows it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle = (TextView) findViewById(R.id.toolbarTitleOne);
        toolbarTitle.setTypeface(typeface);
        // Starts with page 0's title; onPageSelected replaces it when another page is selected.
        toolbarTitle.setText(tabTitles[0]);

        pagerAdapter = new AHomeActivity.HomePagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabs.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.transparent));
        slidingTabs.setDistributeEvenly(true);
        // Binds the tab strip to the pager, so the pager's adapter must already be set.
        slidingTabs.setViewPager(pager);
        findViewById(R.id.tabbar).setElevation(getResources().getDimension(R.dimen.tabbar_elevation));
        slidingTabs.setElevation(getResources().getDimension(R.dimen.tabbar_elevation));

        PatientService patientService = PatientService.getInstance();
        appService = AppService.getInstance();
        usageStates = appService.getUsageStates();
        // Without an active plan, the basic workout's colours are shown, as its settings open then.
        activePlan = patientService.getActiveWorkoutPlan();
        if (activePlan == null) {
            activePlan = AppItem.BASIC_WORKOUT;
        }

        // The hour is read once and captured by the listener, so page 0's colour does not change
        // while the activity stays open.
        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Only page 0 gets a plan colour at startup; other pages keep the toolbar's layout colour
        // until a page is selected.
        if (currentTab == 0) {
            if (activePlan == AppItem.BASIC_WORKOUT) {
                setToolbarColorForHour(hour);
            } else {
                // A plan's colour is a string from AppConfig parsed by Color.parseColor, which
                // throws IllegalArgumentException for text it cannot read.
                toolbar.setBackgroundColor(Color.parseColor(AppConfig.getInstance().getString(activePlan, "toolbar_color")));
            }
        }

        try{
            // Replaces ViewPager's field "mScroller" with a ViewPagerScroller through reflection. Any
            // failure is swallowed, and the pager keeps its existing value.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(pager.getContext(),
                    new DecelerateInterpolator());
            scrollerField.set(pager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Screens are tracked only once scrolling settles; page 2 has no case and is never
                // tracked here.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                switch (pager.getCurrentItem()) {
                    case 0:
                        TrackingService.getInstance().trackScreen(AppItem.MAIN_WORKOUT);
                        break;
                    case 1:
                        TrackingService.getInstance().trackScreen(AppItem.MAIN_EXERCISES);
                        break;
                    case 3:
                        TrackingService.getInstance().trackScreen(AppItem.MAIN_PROGRESS);
                        break;
                    case 4:
                        TrackingService.getInstance().trackScreen(AppItem.MAIN_PROFILE);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so onCreateOptionsMenu can decide the settings item's visibility after a
                // menu rebuild.
                currentPosition = position;
                // Each selection resets the toolbar to white and hides the settings item; only
                // page 0 sets its own colour and shows settings again.
                toolbar.setBackgroundColor(Color.WHITE);

                if (settingsItem != null) {
                    settingsItem.setVisible(false);
                }

                switch (position) {
                    case 0:
                        TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "workout_clicked");
                        toolbarTitle.setTextColor(ContextCompat.getColor(AHomeActivity.this, R.color.white));
                        if (activePlan == AppItem.BASIC_WORKOUT) {
                            setToolbarColorForHour(hour);
                        } else {
                            toolbar.setBackgroundColor(Color.parseColor(AppConfig.getInstance().getString(activePlan, "toolbar_color")));
                        }
                        if (settingsItem != null) {
                            settingsItem.setVisible(true);
                        }
                        break;
                    case 1:
                        TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "exercises_clicked");
                        toolbarTitle.setTextColor(ContextCompat.getColor(AHomeActivity.this, R.color.button_new_blue_color));
                        break;
                    case 2:
                        TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "feed_clicked");
                        toolbarTitle.setTextColor(ContextCompat.getColor(AHomeActivity.this, R.color.button_new_blue_color));
                        break;
                    case 3:
                        TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "progress_clicked");
                        toolbarTitle.setTextColor(ContextCompat.getColor(AHomeActivity.this, R.color.button_new_blue_color));
                        break;
                    case 4:
                        TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "profile_clicked");
                        toolbarTitle.setTextColor(ContextCompat.getColor(AHomeActivity.this, R.color.button_new_blue_color));
                        break;
                }
                // tabTitles is indexed by the same position, so it must keep one entry per page.
                toolbarTitle.setText(tabTitles[position]);
            }
        });

        // The listener is registered first, so selecting the starting page can apply that page's
        // title and colours.
        pager.setCurrentItem(currentTab);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings item starts visible only while page 0 is current; the page listener changes
        // it later.
        getMenuInflater().inflate(R.menu.plan_settings, menu);
        settingsItem = menu.findItem(R.id.settings);
        settingsItem.setVisible(currentPosition == 0);
        return true;
    }

    /**
     * Opens a science link's rest, upper-cased: "CATEGORY" opens the category, "CATEGORY/ARTICLE"
     * opens the article, and an unknown category or article opens nothing.
     */
    private void openScienceLink(String s) {
        // Only the first two parts are used; e.g. "ABC/DEF/GHI" reads category ABC and article
        // DEF, and an input of "/" splits to nothing and opens nothing.
        String[] words = s.split("[/]");
        try {
            if(words.length == 1) {
                ArticleCategory category = ArticleCategory.valueOf(words[0]);
                Intent scienceIntent = new Intent(this, ScienceActivity.class);
                scienceIntent.putExtra("category", category);
                startActivity(scienceIntent);

                launchedFromLink = true;
            } else if(words.length > 1) {
                // The category is still resolved in the article branch, so an unknown category
                // stops an otherwise valid article.
                ArticleCategory category = ArticleCategory.valueOf(words[0]);
                Article article = Article.valueOf(words[1]);
                Intent articleIntent = new Intent(this, DescriptionActivity.class);
                articleIntent.putExtra("article", article);
                articleIntent.putExtra("category", category);
                startActivity(articleIntent);

                launchedFromLink = true;
            }
        } catch (IllegalArgumentException e) {
            // An unknown category or article opens nothing.
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared adapter only when it belongs to this pager, so destroying an older
        // instance does not clear a newer one's adapter.
        if (pager != null && pagerAdapter == pager.getAdapter()) {
            pagerAdapter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity
            return true;
        }
        if (item.getItemId() == R.id.settings) {
            // Falls back to the basic workout, matching the choice made in onCreate, so settings
            // always open a plan.
            if (activePlan == null) {
                activePlan = AppItem.BASIC_WORKOUT;
            }
            // The router turns the active plan into the intent for its settings screen; the
            // selection still passes on to super afterwards.
            Intent plansIntent = ActivityRouter.getInstance().createIntent(activePlan);
            startActivity(plansIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rebuild the tab views
        slidingTabs.tabStrip.removeAllViews();
        slidingTabs.populateTabStrip();

        TrackingService.getInstance().trackScreen(AppItem.MAIN_PAGE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
