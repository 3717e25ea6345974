/*
 * Pre-start screen for a test, training or game item passed in the intent. onCreate fills the
 * toolbar, then the latest result and recommendation for tests, the category list for trainings,
 * or game text for games, and keeps the optional workout and screening session extras to pass
 * onward. The start button picks a target from whether the item was already performed: the hints
 * screen, the item's own screen with a chosen or random object shape, a type-choice popup, or the
 * game launcher. Back during a workout asks for confirmation; otherwise it leaves and stops music.
 * onStart and onStop bracket an App Indexing view action on a client built in onCreate.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.result.PopupNoListener;
import com.dalbenex.eyecareplus.result.PopupYesListener;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapters.ObjectTypeRecyclerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HintStartActivity extends BaseActivity {

    /**
     * Item icon read from the "icon_list" key; a category extra later replaces what the icon view
     * shows.
     */
    public Drawable iconDrawable;

    /**
     * onCreate calls getType on this right after reading it, so the "appItem" extra is required.
     */
    public AppItem appItem;
    public Uri pageUri;
    public TextView recommendTextView;
    public String recommendation;
    public MaterialButton startButton;
    public String pageTitle;
    public AppConfig stringResolver;
    /**
     * Non-null only when the screen is opened with a workout session; it switches the back key to
     * a confirmation dialog and supplies the object type at start.
     */
    public WorkoutSession workoutSession = null;
    public ScreeningSession screeningSession = null;
    /**
     * Kept so repeated start taps reuse a popup that is still showing, and so onDestroy can
     * dismiss it.
     */
    public TestPopup testDialog = null;
    public Dialog popupDialog = null;
    public GoogleApiClient appIndexClient;
    public Typeface resultTypeface;
    public Typeface hintTypeface;
    public Typeface titleTypeface;

    /**
     * Runs from both onCreate and onResume, so a fresh open logs these screen and event calls
     * twice.
     */
    public final void trackAppOpened() {
        if (this.appItem != null) {
            TrackingService tracker = TrackingService.getInstance();
            tracker.trackScreen(this.appItem);
            tracker.trackScreen(this.appItem, "home");
            tracker.trackEvent(this.appItem, "open");
        }
    }

    @Override
    public void onBackPressed() {
        // Inside a workout, leaving asks for confirmation through the yes and no listeners;
        // outside one, the screen closes at once.
        if (this.workoutSession != null) {
            this.popupDialog
                    = new Dialog(this);
            // Color 0 is fully transparent, so only the dialog layout's own background is visible.
            this.popupDialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(0));
            // It must be requested before setContentView, or the platform throws.
            this.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.popupDialog.setContentView(R.layout.dialog);
            Typeface font = FontManager.getInstance().getRegularFont();
            Typeface fontBold = FontManager.getInstance().getBoldFont();
            TextView infoTextView = (TextView) this.popupDialog.findViewById(R.id.popupInfoTextView);
            TextView infoDescTextView = (TextView) this.popupDialog.findViewById(R.id.popupInfoTextViewDesc);
            infoDescTextView.setVisibility(View.VISIBLE);
            infoDescTextView.setTypeface(font);
            infoTextView.setTypeface(font);
            infoTextView.setText(getResources().getString(R.string.popup_info_workout));
            Button yesButton = (Button) this.popupDialog.findViewById(R.id.popup_yes);
            yesButton.setTypeface(fontBold);
            yesButton.setOnClickListener(new PopupYesListener(this));
            Button noButton = (Button) this.popupDialog.findViewById(R.id.popup_no);
            noButton.setTypeface(fontBold);
            noButton.setOnClickListener(new PopupNoListener(this));
            this.popupDialog.show();
        } else {
            finish();
            // Music started by onResume for trainings is stopped on this exit path.
            AudioService.getInstance().stopTrainingMusic();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appItem =
                (AppItem) getIntent().getSerializableExtra("appItem");
        setContentView(R.layout.activity_hintstart);
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        // The disclaimer appears once: the flag is persisted right after showing, so later opens
        // of any test skip it.
        if (AppItem.Type.TEST == this.appItem.getType()) {
            AppService appService = AppService.getInstance();
            UsageStates usageStates =
                    appService.getUsageStates();
            if (!usageStates.isExaminationDisclaimerShown()) {
                TestsListActivity.showDisclaimer(this);
                usageStates.setExaminationDisclaimerShown(true);
                appService.save(usageStates);
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tv = (TextView) findViewById(R.id.toolbarText);
        tv.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        Drawable drawable =
                getDrawable(R.drawable.ic_arrow_back_black);
        // The back arrow is tinted the same blue as the title text.
        drawable.setColorFilter(ContextCompat.getColor(this,
                R.color.button_new_blue_color),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        this.stringResolver = AppConfig.getInstance();
        // Both session extras may be absent, leaving null, which the start and back logic treat as
        // use outside a workout.
        this.workoutSession = (WorkoutSession) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA");
        this.screeningSession = (ScreeningSession) getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA");
        this.resultTypeface = FontManager.getInstance().getBoldFont();
        this.hintTypeface = FontManager.getInstance().getRegularFont();
        this.titleTypeface = FontManager.getInstance().getTitleFont();
        tv.setText(AppConfig.getInstance()
                .getItemString(this.appItem, "hint_title"));
        tv.setTypeface(this.titleTypeface);
        this.iconDrawable = AppConfig.getInstance()
                .getItemDrawable(this.appItem, "icon_list");
        TextView firstHint = (TextView) findViewById(R.id.firstHint);
        firstHint.setTypeface(this.hintTypeface);
        this.recommendTextView = (TextView) findViewById(R.id.hintRecomendToPassText);
        LinearLayout buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
        int padding = getResources().getDimensionPixelSize(R.dimen.buttons_pudding_bottom);
        // Tests show the latest result, recommendation and configured hint with bottom-only
        // padding; the other branch lists training categories and pads top and bottom.
        if (this.appItem.getType() == AppItem.Type.TEST) {
            String latestResult;
            TextView hintLatestResultTitle;
            TextView hintLatestResult;
            History history = PatientService.getInstance()
                    .getLastHistory(this.appItem);
            // Without any history the result line shows the "not passed" string.
            if (history == null) {
                latestResult = getResources()
                        .getString(R.string.workout_not_passed);
            } else {
                latestResult = history.getResult();
            }
            hintLatestResultTitle = (TextView) findViewById(R.id.hintLatestResultTitle);
            hintLatestResultTitle.setVisibility(View.VISIBLE);
            hintLatestResultTitle.setTypeface(this.hintTypeface);
            hintLatestResult = (TextView) findViewById(R.id.hintLatestResult);
            hintLatestResult.setVisibility(View.VISIBLE);
            hintLatestResult.setTypeface(this.resultTypeface);
            hintLatestResult.setText(latestResult);
            this.recommendation = this.stringResolver.getItemString(
                    this.appItem, "recomendation");
            this.recommendTextView.setText(
                    this.recommendation);
            this.recommendTextView.setTypeface(
                    this.hintTypeface);
            ((LinearLayout) findViewById(R.id.recomendationLayout)).setVisibility(View.VISIBLE);
            firstHint.setText(AppConfig.getInstance()
                    .getItemString(this.appItem, "hint"));
            buttonsLayout.setPadding(0, 0, 0, padding);
        } else {
            // Trainings and games both take this branch; for games the hint text is replaced again
            // further down.
            List<TrainingCategory> trainigCategories = TrainingCategory.getCategories(this.appItem);
            String categoriesString = "";
            // The trim below removes an appended ", ", so it runs only when at least one category
            // was added; an empty list leaves the hint as "".
            if (!trainigCategories.isEmpty()) {
                AppConfig stringResolver;
                String trainingStringId;
                for (TrainingCategory category : trainigCategories) {
                    stringResolver = this.stringResolver;
                    // Per-category key prefix: a category named X gives "training_category_x_",
                    // completed below with "hint_title".
                    trainingStringId = new StringBuilder().append(
                            "training_category_").append(category.name().toLowerCase(Locale.ROOT)).append("_").toString();
                    // Each title is followed by ", ", so two categories A and B build "A, B, "
                    // before the trim leaves "A, B".
                    categoriesString = new StringBuilder().append(
                            categoriesString + stringResolver.getString(
                                    new StringBuilder().append(
                                            trainingStringId).append("hint_title").toString()))
                            .append(", ").toString();
                }
                // drop the trailing ", "
                categoriesString = categoriesString.substring(0, categoriesString.length() - 2);
            }
            firstHint.setText(categoriesString);
            buttonsLayout.setPadding(0, padding, 0, padding);
        }
        final Button showHintsButton = (Button) findViewById(R.id.showHintsButton);
        this.startButton = (MaterialButton) findViewById(R.id.hintStartButton);
        this.startButton.setTypeface(this.titleTypeface);
        showHintsButton.setTypeface(this.titleTypeface);
        ImageView hintIcon = (ImageView) findViewById(R.id.hintIcon);
        ImageView hintImageView = (ImageView) findViewById(R.id.hintRecommendedImageView);
        hintIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintIcon.setImageDrawable(this.iconDrawable);
        // Optional; when present the icon is recolored using the colors stored under
        // "training_<item>" and "training_category_<category>".
        final TrainingCategory trainingCategory = (TrainingCategory) getIntent().getSerializableExtra("category");
        if (trainingCategory != null) {
            String trainingCategoryKey = new StringBuilder().append(
                    "training_category_").append(trainingCategory.name().toLowerCase(Locale.ROOT)).toString();
            // The whole key is lowercased, so an item whose toString is X yields "training_x".
            String trainingKey = new StringBuilder().append("training_").append(this.appItem.toString()).toString().toLowerCase(Locale.ROOT);
            hintIcon.setImageDrawable(this.stringResolver.getItemDrawable(this.appItem, "icon_list"));
            hintIcon.setImageDrawable(this.stringResolver.getColoredDrawable(this.appItem, "icon_list", this.stringResolver.getColor(trainingKey), this.stringResolver.getColor(trainingCategoryKey)));
        }
        // Trainings read "start" and games "play"; tests keep the layout's button text.
        if (this.appItem.getType() == AppItem.Type.TRAINING) {
            this.startButton.setText(getResources().getString(R.string.start));
        } else if (this.appItem.getType() == AppItem.Type.GAME) {
            AppService appService = AppService.getInstance();
            Settings settings = appService.getSettings();
            // Opening a game's start screen is recorded in the persisted settings.
            settings.setUsedGame(true);
            appService.save(settings);
            this.startButton.setText(getResources().getString(R.string.game_play));
            // Game hint key: an item named X reads "game_x_hint".
            String hintStringId = new StringBuilder().append("game_").append(this.appItem.name().toLowerCase(Locale.ROOT)).append("_").toString();
            firstHint.setText(this.stringResolver.getString(new StringBuilder().append(hintStringId).append("hint").toString()));
        }
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a second launch before this screen
                // closes.
                HintStartActivity.this.startButton.setEnabled(false);
                // Counted as completed when the patient has performed the item, or when the
                // current workout marks it performed.
                Boolean isCompleted = PatientService.getInstance().isTrainingPerformed(HintStartActivity.this.appItem);
                if (!isCompleted) {
                    isCompleted = (HintStartActivity.this.workoutSession != null && HintStartActivity.this.workoutSession.isTrainingPerformed(HintStartActivity.this.appItem));
                }
                List<History> history = PatientService.getInstance().getHistory(HintStartActivity.this.appItem, 1);
                // Not yet completed leads to the hints screen first, carrying item and category;
                // completed goes straight to the router's intent for the item.
                Intent activityIntent
                        = isCompleted ?
                        ActivityRouter.getInstance().createIntent(
                                HintStartActivity.this.appItem) :
                        new Intent(HintStartActivity.this, ShowHintsActivity.class)
                                .putExtra("appItem", HintStartActivity.this.appItem)
                                .putExtra("category", trainingCategory);
                activityIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", HintStartActivity.this.workoutSession);
                activityIntent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA", HintStartActivity.this.screeningSession);
                activityIntent.putExtra("category", trainingCategory);
                // Only the completed case is tracked here; the object-shape paths below track
                // their own start.
                if (isCompleted) {
                    TrackingService.getInstance().trackEvent(HintStartActivity.this.appItem, "start");
                }
                // items that need an object type before they start
                if (AppItem.VISUAL_ACUITY == HintStartActivity.this.appItem || AppItem.CONTRAST_SENSITIVITY == HintStartActivity.this.appItem || HintStartActivity.this.appItem == AppItem.RANDOM_MOVE || HintStartActivity.this.appItem == AppItem.LEFT_RIGHT_MOVE || HintStartActivity.this.appItem == AppItem.RECTANGLE_MOVE || HintStartActivity.this.appItem == AppItem.INFINITY_MOVE || HintStartActivity.this.appItem == AppItem.CIRCLE_MOVE || HintStartActivity.this.appItem == AppItem.BUTTERFLY_MOVE || HintStartActivity.this.appItem == AppItem.TRAJECTORY_MOVE || HintStartActivity.this.appItem == AppItem.SPIRAL_MOVE || HintStartActivity.this.appItem == AppItem.SPRING_MOVE || HintStartActivity.this.appItem == AppItem.ELLIPSIS_MOVE || HintStartActivity.this.appItem == AppItem.FLOWER_MOVE || HintStartActivity.this.appItem == AppItem.ELLIPSIS_MOVE || HintStartActivity.this.appItem == AppItem.DIAGONAL_MOVE || HintStartActivity.this.appItem == AppItem.JUMPING_MOVE || HintStartActivity.this.appItem == AppItem.BOUNCING_BALL || HintStartActivity.this.appItem == AppItem.WAVE_MOVE || HintStartActivity.this.appItem == AppItem.ROLLER_COASTER) {
                    if (isCompleted.booleanValue() || !history.isEmpty()) {
                        // With no workout, or a workout whose object type is -1, a shape still has
                        // to be chosen before launch.
                        if (HintStartActivity.this.workoutSession == null || HintStartActivity.this.workoutSession.getObjectType() == -1) {
                            if (AppItem.Type.TEST == HintStartActivity.this.appItem.getType()) {
                                // A new popup is built only when none exists or the previous one
                                // has been closed, so a showing popup is reused rather than
                                // stacked.
                                if (HintStartActivity.this.testDialog == null || !HintStartActivity.this.testDialog.popupDialog.isShowing()) {
                                    HintStartActivity.this.testDialog = new TestPopup(HintStartActivity.this, HintStartActivity.this.startButton, HintStartActivity.this.appItem);
                                }
                                HintStartActivity.this.testDialog.show();
                                // Returns without finishing, so this screen stays under the popup.
                                return;
                            }
                            // Non-test items get a random shape from the full 13-entry list;
                            // nextInt(13) returning 9 picks SHAPE_IDS[9].
                            int objectId = ObjectTypeRecyclerAdapter.SHAPE_IDS[new Random().nextInt(ObjectTypeRecyclerAdapter.SHAPE_IDS.length)];
                            Intent i = ActivityRouter.getInstance().createIntent(HintStartActivity.this.appItem);
                            i.putExtra("object", objectId);
                            // The workout is read again from the intent, given the chosen shape
                            // and forwarded; with no workout, null is forwarded and only the
                            // "object" extra carries the shape.
                            WorkoutSession wd = (WorkoutSession) HintStartActivity.this.getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA");
                            if (wd != null) {
                                wd.setObjectType(objectId);
                            }
                            i.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", wd);
                            TrackingService.getInstance().trackEvent(HintStartActivity.this.appItem, "start");
                            HintStartActivity.this.startActivity(i);
                            HintStartActivity.this.finish();
                            return;
                        }
                        // The workout already holds an object type, so the item starts directly
                        // with it.
                        Intent intent = ActivityRouter.getInstance().createIntent(HintStartActivity.this.appItem);
                        intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", HintStartActivity.this.workoutSession);
                        TrackingService.getInstance().trackEvent(HintStartActivity.this.appItem, "start");
                        intent.putExtra("from_hint", true);
                        HintStartActivity.this.startActivity(intent);
                        HintStartActivity.this.finish();
                        return;
                    }
                }
                // Games with no shortcut above are handed to GameLauncher; this screen is not
                // finished here.
                if (HintStartActivity.this.appItem.getType() == AppItem.Type.GAME) {
                    new GameLauncher(HintStartActivity.this, HintStartActivity.this.appItem).launch();
                    return;
                }
                // Remaining cases open activityIntent, either the hints screen or the router's
                // target, with no transition animation, and close this screen.
                activityIntent.putExtra("from_hint", true);
                HintStartActivity.this.startActivity(activityIntent);
                HintStartActivity.this.overridePendingTransition(0, 0);
                HintStartActivity.this.finish();
            }
        });
        // Always opens the hints screen with the same extras, whether or not the item was
        // performed, and closes this screen.
        showHintsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintsButton.setEnabled(false);
                Intent intent = new Intent(HintStartActivity.this, ShowHintsActivity.class);
                intent.putExtra("appItem", HintStartActivity.this.appItem);
                intent.putExtra("category", trainingCategory);
                intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", HintStartActivity.this.workoutSession);
                intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA", HintStartActivity.this.screeningSession);
                HintStartActivity.this.startActivity(intent);
                HintStartActivity.this.finish();
            }
        });
        // Built here, connected in onStart and disconnected in onStop.
        this.appIndexClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        trackAppOpened();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so they are not left attached to a destroyed activity window.
        if (this.popupDialog != null) {
            this.popupDialog.dismiss();
        }
        if (this.testDialog != null) {
            this.testDialog.popupDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu id goes to default handling; this one runs the back-key logic, including
        // the workout confirmation.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music plays only for trainings and is stopped on the non-workout back path.
        if (AppItem.Type.TRAINING == this.appItem.getType()) {
            AudioService.getInstance().playTrainingMusic();
        }
        trackAppOpened();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.appIndexClient.connect();
        // A missing title becomes "" so the action built here and the matching one in onStop use
        // the same values.
        this.pageTitle = AppConfig.getInstance()
                .getItemString(this.appItem, "hint_title");
        if (this.pageTitle == null) {
            this.pageTitle = "";
        }
        this.pageUri = ResourceKeyFactory.buildUri(this.appItem, new StringBuilder().append(
                "android-app://com.dalbenex.eyecareplus/eyecareplus")
                .append("/app"));
        Action viewAction = Action.newAction("http://schema.org/ViewAction", this.pageTitle, null, this.pageUri);
        AppIndex.AppIndexApi.start(this.appIndexClient, viewAction);
    }

    @Override
    public void onStop() {
        // Rebuilt from the title and URI stored in onStart so this end call matches that start; it
        // must run before the client disconnects.
        Action viewAction = Action.newAction("http://schema.org/ViewAction", this.pageTitle, null, this.pageUri);
        AppIndex.AppIndexApi.end(this.appIndexClient, viewAction);
        this.appIndexClient.disconnect();
        super.onStop();
    }
}
