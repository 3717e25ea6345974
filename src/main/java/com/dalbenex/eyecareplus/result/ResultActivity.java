/*
 * Shows the result screen after a test or training exercise, which may run alone or inside a
 * workout or minimal-screening session passed in the launching intent. onCreate builds a tab strip
 * (four tabs for tests, three otherwise) and a pager of matching fragments, saves a History entry,
 * sends tracking events, and picks which buttons and layouts to show from whether a next workout
 * or screening step exists. The tab host and pager follow each other through the two change
 * listeners, and tabBackgrounds colours the selected tab. The next button goes to the session's
 * next step, a recommended test, or a random item other than the one just finished. Back during a
 * workout asks for confirmation instead of leaving.
 */
package com.dalbenex.eyecareplus.result;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.testtraining.ShowHintsActivity;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.History.TimeRange;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class ResultActivity extends FragmentActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    public TextView resultText;
    public TextView wellDoneText;
    public Button finishButton;
    public Button nextButton;
    public ViewPagerFixed tabPager;
    public ViewPagerFixed viewPager;
    public TabHost tabHost;
    public TextView exerciseCountText;
    public ImageView resultImage;
    /**
     * Item whose result is shown, read from the "resultFor" extra; its type is read without a null
     * check, so the intent must carry it.
     */
    public AppItem resultItem;
    public UsageStates usageStates;
    /**
     * True when the workout's step count has reached its item count, i.e. the exercise just
     * finished was the workout's last one.
     */
    public boolean workoutFinished = false;
    public AppService appService;
    public PatientService patientService;
    /**
     * Copied from the workout session's step; stays 0 when there is no workout.
     */
    public int step;
    public WorkoutSession workoutSession = null;
    public ScreeningSession screeningSession = null;
    /**
     * Next step of the minimal-screening session, or null when there is no session or no step
     * left; null together with no next workout item switches the screen to its finish layout.
     */
    public AppItem nextScreeningItem;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy dismisses it and sets
     * it back to null.
     */
    public static Dialog popupDialog;
    public static Random random;
    public Typeface highlightTypeface;
    public Typeface descTypeface;
    public Typeface buttonTypeface;
    public History history;
    public TrainingCategory category;
    public static int randomIndex;
    /**
     * Daily health-point target from the settings; today's points are divided by it to get the
     * percentage shown in resultText.
     */
    public int commitment;
    /**
     * One drawable per tab position, reassigned in each onCreate: four entries for tests and three
     * otherwise, to match the number of tabs added.
     */
    public static int[] tabBackgrounds;
    public ResultDialogHelper resultDialogHelper;
    /**
     * Static, so fragments and listeners can reach them without a reference to this instance; each
     * new result screen overwrites them.
     */
    public static AppItem currentResultItem, nextRecommendedItem;
    public ResultPagerAdapter pagerAdapter;
    /**
     * Set only when the result is for a test; its summary becomes the saved History result.
     */
    public TestResult testResult;

    /**
     * Keyed by tab tag; each TabInfo keeps only its tag, so the map records which tags were added
     * and nothing more.
     */
    public HashMap<String, TabInfo>
            tabInfoMap = new HashMap<>();
    public LinearLayout bottomLayout;
    public LinearLayout buttonsLayout;
    public RelativeLayout workoutResultLayout;
    public RelativeLayout viewPagerLayout;
    public RelativeLayout cardLayout;

    @Override
    public void onPageSelected(int position) {
        // Moving the tab fires onTabChanged, which sets the pager to the same position; the pager
        // is already there, so the two listeners do not loop. On a test screen, position 1 gives
        // tab 1 the green drawable and paints tabs 0, 2 and 3 white.
        tabHost.setCurrentTab(position);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (position == i) {
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(tabBackgrounds[i]);
            } else {
                tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Inside a workout, leaving is confirmed through a dialog whose yes/no listeners get this
     * activity; outside a workout the screen closes at once and the training music stops.
     */
    @Override
    public void onBackPressed() {
        if (workoutSession != null) {
            popupDialog = new Dialog(ResultActivity.this);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popupDialog.setContentView(R.layout.dialog);

            Typeface highlightTypeface = FontManager.getInstance().getHighlightTypeface();
            Typeface descTypeface = FontManager.getInstance().getDescTypeface();

            TextView textTextView = (TextView) popupDialog.findViewById(R.id.popupInfoTextView);
            TextView textTextViewDesc = (TextView) popupDialog.findViewById(R.id.popupInfoTextViewDesc);

            // The second text view is only made visible and given a typeface; its text comes from
            // the dialog layout.
            textTextViewDesc.setVisibility(View.VISIBLE);
            textTextViewDesc.setTypeface(highlightTypeface);

            textTextView.setTypeface(highlightTypeface);
            textTextView.setText(getResources().getString(R.string.popup_info_workout));

            Button popupButtonYes = (Button) popupDialog.findViewById(R.id.popup_yes);
            popupButtonYes.setTypeface(descTypeface);
            popupButtonYes.setOnClickListener(new PopupYesListener(ResultActivity.this));

            Button popupButtonNo = (Button) popupDialog.findViewById(R.id.popup_no);
            popupButtonNo.setTypeface(descTypeface);
            popupButtonNo.setOnClickListener(new PopupNoListener(ResultActivity.this));

            popupDialog.show();
        } else {
            super.onBackPressed();
            AudioService.getInstance().stopTrainingMusic();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested before super.onCreate and setContentView, so the window is laid
        // out without the status bar from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);

        // Each time a result screen is created, the current time is stored under "lastTime" in the
        // private "Streak" preferences.
        long mLastStreakTime = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("Streak", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("lastTime", mLastStreakTime);
        edit.apply();


        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

        setContentView(R.layout.result_viewpager_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Brings the toolbar to the front so sibling views in the same layout do not draw over it.
        toolbar.bringToFront();

        appService = AppService.getInstance();
        usageStates = appService.getUsageStates();
        commitment = AppService.getInstance().getSettings().getCommitment();

        resultItem = (AppItem) getIntent().getSerializableExtra("resultFor");
        category = (TrainingCategory)getIntent().getSerializableExtra("category");

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before any addTab call, because the TabHost is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();

        // Tests get four tabs, Tab1 to Tab4. Other items skip Tab2, so on their screens the tags
        // Tab1, Tab3 and Tab4 sit at positions 0, 1 and 2.
        if (resultItem.getType() == AppItem.Type.TEST) {
            tabBackgrounds = new int[]{R.drawable.kubik_yellow, R.drawable.kubik_green, R.drawable.kubik_blue, R.drawable.kubik_red};
            TabSpec tab_spec = tabHost.newTabSpec("Tab1")
                    .setIndicator(null, getResources().getDrawable(R.drawable.result));

            TabInfo tabInfo = new TabInfo("Tab1", TabResultFragment.class, savedInstanceState);
            // Each tab's content is an empty view; the pager below shows the real pages, and the
            // tabs serve only as indicators.
            tab_spec.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec);
            this.tabInfoMap.put(tabInfo.tag, tabInfo);

            TabSpec tab_spec2 = tabHost.newTabSpec("Tab2")
                    .setIndicator(null, getResources().getDrawable(R.drawable.history));
            TabInfo tabInfo2 = new TabInfo("Tab2", TabResultFragment.class, savedInstanceState);
            tab_spec2.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec2);
            this.tabInfoMap.put(tabInfo2.tag, tabInfo2);

            TabSpec tab_spec3 = tabHost.newTabSpec("Tab3")
                    .setIndicator(null, getResources().getDrawable(R.drawable.science));
            TabInfo tabInfo3 = new TabInfo("Tab3", TabResultFragment.class, savedInstanceState);
            tab_spec3.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec3);
            this.tabInfoMap.put(tabInfo3.tag, tabInfo3);


            TabSpec tab_spec4 = tabHost.newTabSpec("Tab4")
                    .setIndicator(null, getResources().getDrawable(R.drawable.academy));
            TabInfo tabInfo4 = new TabInfo("Tab4", TabResultFragment.class, savedInstanceState);
            tab_spec4.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec4);
            this.tabInfoMap.put(tabInfo4.tag, tabInfo4);
        } else {
            tabBackgrounds = new int[]{R.drawable.kubik_yellow, R.drawable.kubik_blue, R.drawable.kubik_red};

            TabSpec tab_spec = tabHost.newTabSpec("Tab1")
                    .setIndicator(null, getResources().getDrawable(R.drawable.result));
            TabInfo tabInfo = new TabInfo("Tab1", TabResultFragment.class, savedInstanceState);
            tab_spec.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec);
            this.tabInfoMap.put(tabInfo.tag, tabInfo);

            TabSpec tab_spec3 = tabHost.newTabSpec("Tab3")
                    .setIndicator(null, getResources().getDrawable(R.drawable.science));
            TabInfo tabInfo3 = new TabInfo("Tab3", TabResultFragment.class, savedInstanceState);
            tab_spec3.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec3);
            this.tabInfoMap.put(tabInfo3.tag, tabInfo3);

            TabSpec tab_spec4 = tabHost.newTabSpec("Tab4")
                    .setIndicator(null, getResources().getDrawable(R.drawable.academy));
            TabInfo tabInfo4 = new TabInfo("Tab4", TabResultFragment.class, savedInstanceState);
            tab_spec4.setContent(new EmptyTabContentFactory(this));
            tabHost.addTab(tab_spec4);
            this.tabInfoMap.put(tabInfo4.tag, tabInfo4);
        }

        tabHost.setOnTabChangedListener(this);

        // Tab 0 starts highlighted and the rest transparent; after the first page change
        // onPageSelected paints unselected tabs white instead.
        tabHost.getTabWidget().getChildAt(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.kubik_yellow));

        for (int i = 1; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }

        highlightTypeface = FontManager.getInstance().getHighlightTypeface();
        descTypeface = FontManager.getInstance().getDescTypeface();
        buttonTypeface = FontManager.getInstance().getButtonTypeface();

        resultText = (TextView) findViewById(R.id.resultText);
        wellDoneText = (TextView) findViewById(R.id.wellDone);
        wellDoneText.setTypeface(FontManager.getInstance().getButtonTypeface());
        exerciseCountText = (TextView) findViewById(R.id.exerciseCount);
        finishButton = (Button) findViewById(R.id.resultFinish);
        nextButton = (Button) findViewById(R.id.resultNext);
        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
        resultImage = (ImageView) findViewById(R.id.resultImage);
        workoutResultLayout = (RelativeLayout) findViewById(R.id.workoutResultLayout);
        cardLayout = (RelativeLayout) findViewById(R.id.cardLayout);
        viewPagerLayout = (RelativeLayout) findViewById(R.id.resultViewpagerLayout);

        finishButton.setTypeface(buttonTypeface);
        nextButton.setTypeface(buttonTypeface);
        resultText.setTypeface(buttonTypeface);

        history = new History();
        // Read from the same extra as resultItem but kept in a static field, where it stays
        // reachable after this method returns.
        currentResultItem = (AppItem) getIntent().getSerializableExtra("resultFor");
        // Present only when this result is one step of a workout; it carries the step counter and
        // the workout's item list.
        workoutSession = (WorkoutSession) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA");

        TextView resultToolBarText = findViewById(R.id.resultToolBarText);
        resultToolBarText.setTypeface(FontManager.getInstance().getButtonTypeface());
        resultToolBarText.setSelected(true);
        resultToolBarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        // The toolbar title is the item's "hint_title" text, or empty when no item was passed.
        resultToolBarText.setText(currentResultItem == null ? "" : AppConfig.getInstance().getItemText(currentResultItem, "hint_title"));

        step = 0;

        resultDialogHelper = new ResultDialogHelper(this);

        // Without a workout, every non-test result opens the result dialog. Inside a workout, the
        // dialog opens only after the last exercise and never for a test.
        if (workoutSession == null) {
            if (AppItem.Type.TEST != currentResultItem.getType()) {
                resultDialogHelper.createDialog(currentResultItem, workoutSession).show();
            }
        } else {
            step = workoutSession.getStep();
            // Example: a workout of 3 items at step 3 is finished; at step 2 it is not.
            workoutFinished = step == workoutSession.getWorkout().getItems().size();

            if (workoutFinished && AppItem.Type.TEST != currentResultItem.getType()) {
                // In the primary A/B group, a first finished workout is tracked when there is no
                // earlier WORKOUT history. The check runs before completeWorkout on the next
                // statement.
                if (ABTestService.getInstance().primary()) {
                    PatientService patientService = PatientService.getInstance();
                    AppItem item = AppItem.WORKOUT;
                    History lastHistory = patientService.getLastHistory(item);
                    if (lastHistory == null) {
                        TrackingService.getInstance().trackEvent(item, "first_workout_finished");
                    }
                }

                PatientService.getInstance().completeWorkout(workoutSession.getWorkout());

                TrackingService.getInstance().trackEvent(AppItem.WORKOUT, "finish");
                TrackingService.getInstance().trackEvent(workoutSession.getWorkout().getPlan(), "finish");
                resultDialogHelper.createDialog(currentResultItem, workoutSession).show();
            }
        }

        // Hidden for tests and trainings by default; the training branch below and the workout
        // branch may show it again.
        if (resultItem.getType() == AppItem.Type.TEST || resultItem.getType() == AppItem.Type.TRAINING) {
            resultText.setVisibility(View.INVISIBLE);
        }

        if (resultItem.getType() == AppItem.Type.TRAINING) {
            Resources resources = getResources();
            patientService = PatientService.getInstance();
            // Every training result raises the saved completed-trainings counter by one, so a
            // count of exactly 1 marks the user's first finished exercise.
            usageStates.setCompletedTrainingsCount(usageStates.getCompletedTrainingsCount() + 1);
            appService.save(usageStates);

            if (1 == usageStates.getCompletedTrainingsCount()) {
                TrackingService.getInstance().trackEvent(resultItem, "first_exercise_finished");
            }

            if (patientService.getHealthPoints(TimeRange.ALL) > 0) {
                // Today's points as a percent of the daily commitment. Example: 30 points today
                // with a commitment of 120 gives 30*100/120 = 25, shown as 25%; the text appears
                // only for values from 1 to 99.
                int hp = Math.max(0, (int) ((float) patientService.getHealthPoints(TimeRange.TODAY) * 100.0f / commitment));
                if (hp != 0 && hp < 100) {
                    resultText.setVisibility(View.VISIBLE);
                    SpannableStringBuilder str = new SpannableStringBuilder(
                            Html.fromHtml(
                                    resources.getString(
                                            R.string.status_desc_incomplete, hp, "%")));
                    str.setSpan(highlightTypeface, 0, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    str.setSpan(descTypeface, 20, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    resultText.setText(str);
                }
            }
        }

        if (workoutSession == null || workoutSession.getStep() == workoutSession.getWorkout().getItems().size()) {
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

            Handler handler = new Handler();
        }

        // The screening session travels under its own extra; when it is present, its next step
        // decides whether the next button continues the screening.
        ScreeningSession session = (ScreeningSession) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA");
        screeningSession = session;

        if (session != null) {
            nextScreeningItem = session.nextStep();
        }

        // Declared final so the next button's click listener can capture it; it stays null when
        // there is no workout.
        final AppItem nextItem;
        {
            int nextStep = 0;
            boolean lastStep = false;
            if (workoutSession != null) {
                nextStep = workoutSession.getStep();
                // lastStep uses the same test as workoutFinished: the step count equals the
                // workout's item count.
                lastStep = nextStep == workoutSession.getWorkout().getItems().size();
            }
            nextItem = workoutSession == null ? null : workoutSession.nextStep();

            if (workoutSession != null) {
                // Inside a workout, the header and step counter change; after the last step
                // resultText is hidden, otherwise it names the next exercise.
                wellDoneText.setText("Awesome");

                exerciseCountText.setVisibility(View.VISIBLE);
                exerciseCountText.setTypeface(FontManager.getInstance().getHighlightTypeface());

                if (lastStep) {
                    resultText.setVisibility(View.GONE);
                } else {
                    // Example: a workout of 5 items at step 2 reports 2 done of 5 with 3 left.
                    int leftStep = workoutSession.getWorkout().getItems().size() - nextStep;
                    exerciseCountText.setText(getString(R.string.status_result_done_step, nextStep, workoutSession.getWorkout().getItems().size(), leftStep));

                    resultText.setVisibility(View.VISIBLE);
                    String nextUp = "";
                    if (nextItem != null) {
                        nextUp = AppConfig.getInstance().getItemText(nextItem, "hint_title");
                    }
                    resultText.setText(getResources().getString(R.string.next_up) + " " + nextUp);
                    // The top padding of 250 pixels pushes the "next up" text below the content
                    // drawn above it in the layout.
                    resultText.setPadding(0, 250, 0, 0);
                    resultText.setTypeface(highlightTypeface);
                    resultText.setTextSize(18);
                }
            }
        }

        // A software layer is used because the SVG becomes a PictureDrawable, and
        // hardware-accelerated canvases do not support drawing pictures on older API levels.
        resultImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable = SVGParser.getSVGFromResource(getResources(),
                R.raw.smile_green);
        resultImage.setImageDrawable(svgDrawable.createPictureDrawable());

        // Inside a session there are three layouts. With nothing left in either session, only the
        // finish button shows, next to the tab pager. When a screening step is next, only the next
        // button shows. When only a workout step is next, the pager and card give way to a white
        // workout summary with a next button. Outside any session both buttons show.
        if (workoutSession != null || screeningSession != null) {
            int singleButtonWidth = (int) getResources().getDimensionPixelSize(R.dimen.single_buttons_width);
            if (nextItem == null && nextScreeningItem == null) {
                // This event is sent whenever both next items are null. That also covers a
                // finished workout with no screening session.
                TrackingService.getInstance().trackEvent(AppItem.MINIMAL_SCREENING, "minimalscreening_finish_session");
                finishButton.setVisibility(View.VISIBLE);
                cardLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                workoutResultLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(singleButtonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                finishButton.setLayoutParams(buttonLayout);
                nextButton.setVisibility(View.GONE);
            } else {
                if (nextScreeningItem != null) {
                    finishButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(singleButtonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    nextButton.setLayoutParams(buttonLayout);
                } else {
                    viewPagerLayout.setBackgroundColor(Color.WHITE);
                    buttonsLayout.setBackgroundColor(Color.WHITE);
                    bottomLayout.setBackgroundColor(Color.WHITE);
                    finishButton.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    cardLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    workoutResultLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(singleButtonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    nextButton.setLayoutParams(buttonLayout);
                }
            }
        } else {
            finishButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        // The next target is chosen in this order: the workout's next item, the screening
        // session's next item, then a recommendation. A session with no next item just closes the
        // screen.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (workoutSession != null) {
                    if (nextItem == null) {
                        finish();
                        return;
                    }
                    // The next workout item opens on its hints screen and carries the session and
                    // category, so the workout can continue from there.
                    intent = new Intent(ResultActivity.this, ShowHintsActivity.class).putExtra("appItem", nextItem).putExtra("category", category);
                    intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", workoutSession);
                } else if (screeningSession != null) {
                    if (nextScreeningItem == null) {
                        finish();
                        return;
                    }
                    intent = ActivityRouter.getInstance().createIntent(nextScreeningItem);
                    intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA", screeningSession);
                } else {
                    // After a test, the first entry of the patient's test recommendations is
                    // preferred when that list is not empty.
                    if (currentResultItem.getType() == AppItem.Type.TEST && !PatientService.getInstance().getTestRecommendations().isEmpty()) {
                        AppItem nextItem = PatientService.getInstance().getTestRecommendations().get(0);
                        intent = ActivityRouter.getInstance().createIntent(nextItem);
                    } else {
                        ActivityRouter activityRouter = ActivityRouter.getInstance();
                        AppItem item = resultItem;
                        List<AppItem> allItems = Arrays.asList(AppItem.values());
                        List<AppItem> filteredItems = new ArrayList<>();

                        random = new Random();

                        // Tests the patient has no history for are preferred; once every test has
                        // a history entry, any test can be drawn.
                        if (item.getType() == AppItem.Type.TEST) {
                            allItems = Arrays.asList(AppItem.values());
                            PatientService patientService = PatientService.getInstance();
                            List<AppItem> testsNotPassed = new ArrayList<>();
                            for (AppItem test : allItems) {
                                if (test.getType() == AppItem.Type.TEST && patientService.getLastHistory(test) == null) {
                                    testsNotPassed.add(test);
                                }
                            }

                            if (!testsNotPassed.isEmpty()) {
                                filteredItems = testsNotPassed;
                            } else {
                                allItems = Arrays.asList(AppItem.values());
                                for (AppItem c : allItems) {
                                    if (c.getType() == AppItem.Type.TEST) {
                                        filteredItems.add(c);
                                    }
                                }
                            }
                        } else if (item.getType() == AppItem.Type.TRAINING) {
                            // A training with no category in the intent draws from ALL_DAY, and
                            // the default is written back to the field.
                            if (category == null) {
                                category = TrainingCategory.ALL_DAY;
                            }
                            filteredItems = category.getTrainings();
                        }

                        // pick a random item that differs from the one just finished
                        randomIndex = random.nextInt(filteredItems.size());
                        nextRecommendedItem = filteredItems.get(randomIndex);

                        // Draws again until the pick differs from the item just finished. Example:
                        // with three trainings A, B and C after finishing B, drawing B again
                        // repeats the draw until A or C comes up.
                        while (nextRecommendedItem == item) {
                            randomIndex = random.nextInt(filteredItems.size());
                            nextRecommendedItem = filteredItems.get(randomIndex);
                        }

                        intent = activityRouter.createIntent(nextRecommendedItem);
                    }
                }
                // The next item starts afresh, as from its hints.
                intent.putExtra("from_hint", true);
                // Finishing after startActivity removes this result screen from the back stack, so
                // back from the next item does not return here.
                startActivity(intent);
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and stops the background music that onResume starts for
                // trainings.
                finish();
                AudioService.getInstance().stopTrainingMusic();
            }
        });

        // A finished training is tracked and saved as a History entry, with the item's health
        // points and the item's name as the result.
        PatientService patientService = PatientService.getInstance();
        if (resultItem.getType() == AppItem.Type.TRAINING) {
            TrackingService.getInstance().trackEvent(resultItem, "finish");
            History history = this.history;
            String result = currentResultItem.name();
            history.setItem(resultItem);
            history.setHealthPoints(resultItem.getHealthPoints());
            history.setResult(result);
            PatientService.getInstance().save(history);

            if (workoutSession == null && patientService.getHealthPoints(TimeRange.ALL) != 0) {
                // The product is cast to int before an integer division by commitment. Example:
                // 150 points today with a commitment of 120 gives 15000/120 = 125, so the complete
                // text is chosen; 60 points gives 50 and the incomplete text.
                int hp = Math.max(0, (int) (patientService.getHealthPoints(TimeRange.TODAY) * 100.0f) / commitment);

                int completeTitle = R.string.status_desc_incomplete_simple;
                Resources resources = getResources();
                if (hp >= 100) {
                    completeTitle = R.string.status_desc_complete;
                }
                resultText.setText(resources.getString(completeTitle, hp, "%"));
            }
        }

        // A test result is read from the run and saved as a History entry like a training's, and
        // the test counts as passed.
        if (resultItem.getType() == AppItem.Type.TEST) {
            testResult = TestResult.of(this, resultItem, getIntent());
            history.setItem(resultItem);
            history.setHealthPoints(resultItem.getHealthPoints());
            history.setResult(testResult.summary);
            PatientService.getInstance().save(history);
            // PASSED_KEYS maps a test to its preference key; tests that have a key are marked
            // passed in the default shared preferences.
            if (TestResult.PASSED_KEYS.containsKey(resultItem)) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(TestResult.PASSED_KEYS.get(resultItem), true).apply();
            }
        }

        // Restores the tab saved in onSaveInstanceState. This runs before the pager is given its
        // adapter, so the pager is not moved to match.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

        // The fragment order has to match the tab order, because a page position is used directly
        // as a tab position. Tests give four pages for four tabs, everything else three for three.
        Vector<Fragment> fragments = new Vector<>();

        if (resultItem.getType() == AppItem.Type.TEST) {
            fragments.add(Fragment.instantiate(this, TabResultFragment.class.getName()));
            TestResultFragment testResultFragment = new TestResultFragment();
            // The test fragment's item and activity are set on this instance, while the training
            // fragment's are set through the class.
            testResultFragment.appItem = currentResultItem;
            testResultFragment.activity = this;
            fragments.add(testResultFragment);
            fragments.add(Fragment.instantiate(this, TestStatsFragment.class.getName()));
            fragments.add(Fragment.instantiate(this, ResultFooterFragment.class.getName()));
        } else {
            fragments.add(Fragment.instantiate(this, TrainingStatsFragment.class.getName()));
            TrainingResultFragment trainingResultFragment = new TrainingResultFragment();
            TrainingResultFragment.appItem = currentResultItem;
            TrainingResultFragment.activity = this;
            fragments.add(trainingResultFragment);
            fragments.add(Fragment.instantiate(this, ResultFooterFragment.class.getName()));
        }

        this.pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager(), fragments);
        // This is the same view as viewPager, found by the same id; the adapter, page limit and
        // listener are attached here.
        tabPager = (ViewPagerFixed) super.findViewById(R.id.viewpager);
        tabPager.setAdapter(this.pagerAdapter);
        // A limit of 4 keeps every page of both layouts alive, so changing tabs never rebuilds a
        // fragment.
        tabPager.setOffscreenPageLimit(4);
        tabPager.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still showing before the activity goes, and clears the static
        // reference so it does not outlive this screen.
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        if (resultDialogHelper != null && resultDialogHelper.dialog != null) {
            resultDialogHelper.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Training music plays each time a training result comes to the front; the finish button
        // and back outside a workout stop it.
        if (AppItem.Type.TRAINING == currentResultItem.getType()) {
            AudioService.getInstance().playTrainingMusic();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current tab tag is saved so onCreate can restore it after the activity is recreated.
        outState.putString("tab", tabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabChanged(String tag) {
        // Mirrors onPageSelected: a tap on a tab moves the pager to the same index. The check
        // covers calls made before tabPager is assigned at the end of onCreate.
        int tabNum = tabHost.getCurrentTab();
        if (tabPager != null) {
            tabPager.setCurrentItem(tabNum);
        }
    }

    /**
     * Keeps only the tag; the class and argument bundle passed in are not stored.
     */
    public class TabInfo {
        public String tag;

        public TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
        }
    }

    public class EmptyTabContentFactory implements TabHost.TabContentFactory {
        public final Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        /**
         * Returns a zero-size view for every tab, since the tabs host no content of their own.
         */
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
