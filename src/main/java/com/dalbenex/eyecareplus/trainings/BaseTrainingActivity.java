/*
 * The tick runs once a second on timerHandler. onPause removes the pending tick and onResume posts
 * a fresh one, so paused time is not counted. finished is the guard shared by the tick,
 * finishTraining and onDestroy: whichever sets it first runs stopAll, which cancels both handlers,
 * runs the end hooks, frees the voice player, stops the music and clears every view's animation.
 * finishTraining then either saves a History entry and opens ComplexActivity with the step count
 * raised, or records the run in the default shared preferences and opens ResultActivity.
 */
package com.dalbenex.eyecareplus.trainings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.utils.Constants;

import java.util.Locale;
import java.util.Random;

/**
 * Base of the timed training screens. onCreate runs the subclass hooks (each phase is known under
 * several names): the layout, the views, the set-up and the start. It then counts the seconds on
 * the progress button and, when the training time is over, finishes the training (finishTraining).
 * A subclass that sets its layout itself after super.onCreate runs its own flow and gets no timer.
 */
public abstract class BaseTrainingActivity extends BaseActivity implements Animation.AnimationListener {

    /**
     * The tick compares elapsedSeconds × 1000 against the duration, so with 60000 ms the 60th tick
     * ends the training.
     */
    public static final int DEFAULT_DURATION_MS = 60000;

    public Settings settings;
    public int screenWidth;
    public int screenHeight;
    /**
     * Taps show this view and hideControls hides it; a hook may set it, and otherwise it becomes
     * progressButton.
     */
    public View controls;
    public ProgressButton progressButton;
    public int elapsedSeconds;
    public boolean timed;
    public boolean finished;

    public final Handler timerHandler = new Handler();
    private final Handler controlsHandler = new Handler();
    private MediaPlayer voicePlayer;
    private int introSound;

    /**
     * finishTraining calls this several times, once for the item, once for its health points and
     * once for resultFor, so it should return the same item each time.
     */
    public abstract AppItem getAppItem();

    /**
     * Example: with a duration of 60000, tick 60 sets progress to 60 of a max of 60 and, because
     * 60000 >= 60000, calls finishTraining instead of posting again. A duration of 0 ends the
     * training on the first tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            if (progressButton != null) {
                progressButton.setProgressAndMax(elapsedSeconds, getTrainingDuration() / 1000);
            }
            if (elapsedSeconds * 1000 >= getTrainingDuration()) {
                finishTraining();
            } else {
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE keeps the controls' space in the layout, so the other views do not shift.
            controls.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Settings are read before any hook runs, so playSound and the muted checks work inside
        // the hooks.
        settings = AppService.getInstance().getSettings();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Runs before the hooks, so each hook sees a zero count and finished false.
        resetTimers();

        setContentLayout();
        setupContentView();
        setLayout();
        inflateLayout();
        createLayout();
        initContentView();
        applyLayout();
        // If no layout hook set content, the content view has no children and onCreate stops here.
        // There are then no views, no start, no tap handler and no timer, and timed stays false,
        // so resumeTraining never posts a tick.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            return;
        }

        // The view hooks run before the set-up and start hooks, so startTraining can use views
        // bound here.
        initViews();
        bindViews();
        onInitViews();
        setupViews();
        initTraining();
        initAnimation();

        startSession();
        startTraining();
        onTrainingStart();
        onStartTraining();
        // introSound is 0 unless a hook called setIntroSound, and 0 plays nothing.
        playSound(introSound);
        if (!settings.isMuted()) {
            AudioService.getInstance().playTrainingMusic();
        }

        // progressButtonLR is tried first, then progress_control; if the layout has neither,
        // progressButton is null and the tick skips the progress display.
        progressButton = findViewById(R.id.progressButtonLR);
        if (progressButton == null) {
            progressButton = findViewById(R.id.progress_control);
        }
        if (controls == null) {
            controls = progressButton;
        }
        // If both controls and progressButton are null, there is no tap handler and nothing is
        // ever hidden.
        if (controls != null) {
            // A tap anywhere shows the controls for 5 s.
            findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pending hide is removed before a new one is posted, so only one 5 s
                    // countdown runs, and each tap restarts it.
                    controlsHandler.removeCallbacks(hideControls);
                    controls.setVisibility(View.VISIBLE);
                    controlsHandler.postDelayed(hideControls, 5000);
                }
            });
            controlsHandler.postDelayed(hideControls, 5000);
        }
        // Only this line sets timed, so a screen that returned early never gets a timer on resume.
        timed = true;
        // onResume runs after onCreate, and resumeTraining removes this post and queues a fresh
        // one, so only one tick is ever pending.
        timerHandler.postDelayed(tick, 1000);
    }

    // The layout: a subclass overrides one of these.
    protected void setContentLayout() {
    }

    protected void setupContentView() {
    }

    protected void setLayout() {
    }

    protected void inflateLayout() {
    }

    protected void createLayout() {
    }

    protected void initContentView() {
    }

    protected void applyLayout() {
    }

    // The views.
    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void onInitViews() {
    }

    protected void setupViews() {
    }

    // The set-up.
    protected void initTraining() {
    }

    protected void initAnimation() {
    }

    // The start.
    protected void startSession() {
    }

    protected void startTraining() {
    }

    protected void onTrainingStart() {
    }

    protected void onStartTraining() {
    }

    // The end: everything that runs is stopped.
    protected void cleanUp() {
    }

    protected void stopHandlers() {
    }

    protected void stopTraining() {
    }

    protected void onStopTraining() {
    }

    protected void releaseResources() {
    }

    protected void resetTimers() {
        elapsedSeconds = 0;
        finished = false;
    }

    protected void pauseTraining() {
        // Only the tick is removed; a pending hideControls still fires while paused.
        timerHandler.removeCallbacks(tick);
    }

    protected void resumeTraining() {
        // The tick is removed first so that a resume with a tick already queued does not run two
        // timers. The new post waits a full second, so any part-second counted before the pause is
        // dropped.
        timerHandler.removeCallbacks(tick);
        if (timed && !finished) {
            timerHandler.postDelayed(tick, 1000);
        }
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean shouldLoop() {
        return false;
    }

    /**
     * The training time: the one a complex training hands over, else a minute.
     */
    public int getTrainingDuration() {
        // The intent is read on every call, so the tick, the progress max and the saved time total
        // all use the same value.
        return getIntent().getIntExtra(TrainingConstants.TRAINING_TIMER_KEY, DEFAULT_DURATION_MS);
    }

    public int getDurationMs() {
        return getTrainingDuration();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getLanguageCode() {
        return getLanguage();
    }

    public String getVoiceAssistantCode() {
        return getLanguage();
    }

    public String getKeySuffix() {
        return getLanguage();
    }

    public String getResourceSuffix() {
        return getLanguage();
    }

    public static boolean randomBoolean() {
        return new Random().nextBoolean();
    }

    /**
     * Each call flips a fresh coin, so two calls can disagree.
     */
    public static boolean isMirrored() {
        return randomBoolean();
    }

    public void setIntroSound(int soundResId) {
        introSound = soundResId;
    }

    /**
     * Plays a sound or voice resource at the voice guide volume; 0 or muted plays nothing.
     */
    public void playSound(int soundResId) {
        // Returning here leaves voicePlayer untouched, so a sound that is already playing keeps
        // playing.
        if (soundResId == 0 || settings.isMuted()) {
            return;
        }
        // Only one voice plays at a time: a new sound cuts off the previous one.
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        // MediaPlayer.create returns null when it fails; then nothing plays, and since the
        // previous player is already released, voicePlayer stays null.
        voicePlayer = MediaPlayer.create(this, soundResId);
        if (voicePlayer != null) {
            // A setting of 75 gives 0.75, used for both channels.
            float volume = settings.getVoiceGuideVolume() / 100f;
            voicePlayer.setVolume(volume, volume);
            voicePlayer.start();
        }
    }

    public void playTrainingSound(int soundResId) {
        playSound(soundResId);
    }

    public void playCue(int soundResId) {
        playSound(soundResId);
    }

    public void playVoiceCommand(int soundResId) {
        playSound(soundResId);
    }

    public void showHint(int textResId) {
        if (textResId != 0) {
            Toast.makeText(this, getString(textResId), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The old trainings menu's names of the trainings by testType, from 8 on: the menu counts a
     * training as passed under name + "TrainingPassed", the status screen adds up its time under
     * name + "TrainingTime" (a complex set's time is added by ComplexActivity).
     */
    private static final String[] MENU_NAMES = {"random", "leftRight", null, "circle", "blinking", "closingTight",
            "closedEye", "palming", "twoObjects", "tibetan", "complexOne", "complexTwo", "fiveMinute", "sevenMinute",
            "tenMinute", "patternFocus"};

    /**
     * The training is over. In a complex training it is saved to the history and the next step
     * follows; otherwise the menus count it and the result screen opens, which saves it.
     */
    public void finishTraining() {
        // The tick and onDestroy can both reach the end, and a second call does nothing.
        if (finished) {
            return;
        }
        // finished is set before stopAll, so the onDestroy that follows finish() skips stopAll,
        // and animation listeners that check finished stop chaining.
        finished = true;
        stopAll();
        Intent intent = getIntent();
        if (intent.getBooleanExtra(TrainingConstants.IS_COMPLEX_KEY, false)) {
            History history = new History();
            history.setItem(getAppItem());
            history.setHealthPoints(getAppItem().getHealthPoints());
            // A training that ends before the first tick is still saved as 1 second.
            history.setDuration(Math.max(elapsedSeconds, 1));
            history.setResult("");
            PatientService.getInstance().save(history);
            // A missing step count counts as 1, so the next step receives 2.
            startActivity(new Intent(this, ComplexActivity.class)
                    .putExtra("testType", intent.getIntExtra("testType", 0))
                    .putExtra(TrainingConstants.COMPLEX_TRAINING_COUNT_KEY,
                            intent.getIntExtra(TrainingConstants.COMPLEX_TRAINING_COUNT_KEY, 1) + 1));
        } else {
            int testType = intent.getIntExtra("testType", 0);
            // index counts from RANDOM_MOVE_TRAINING: that type maps to "random" and the type two
            // above it maps to null, so nothing is recorded for it; types outside the table record
            // nothing either.
            int index = testType - Constants.RANDOM_MOVE_TRAINING;
            if (index >= 0 && index < MENU_NAMES.length && MENU_NAMES[index] != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs.edit().putBoolean(MENU_NAMES[index] + "TrainingPassed", true);
                if (testType < Constants.COMPLEXONE || testType > Constants.TEN_MINUTE_TRAINING) {
                    String time = MENU_NAMES[index] + "TrainingTime";
                    // The planned duration in ms is added, not elapsedSeconds, so two one-minute
                    // runs total 120000.
                    editor.putLong(time, prefs.getLong(time, 0) + getTrainingDuration());
                }
                // The time is written only when it is absent or 0, so it keeps the time of the
                // first recorded training.
                if (prefs.getLong("lastTrainingTime", 0) == 0) {
                    editor.putLong("lastTrainingTime", System.currentTimeMillis());
                }
                editor.apply();
            }
            // All of this screen's extras are copied, including testType, and resultFor is added
            // on top.
            startActivity(new Intent(this, ResultActivity.class).putExtras(intent).putExtra("resultFor", getAppItem()));
        }
        finish();
    }

    private void stopAll() {
        // With null, every pending post on both handlers is removed, including any a subclass
        // queued on the public timerHandler.
        timerHandler.removeCallbacksAndMessages(null);
        controlsHandler.removeCallbacksAndMessages(null);
        // The end hooks run in this fixed order, before the player and the music are stopped.
        cleanUp();
        stopHandlers();
        stopTraining();
        onStopTraining();
        releaseResources();
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        AudioService.getInstance().stopTrainingMusic();
        clearAnimations(findViewById(android.R.id.content));
    }

    /**
     * The screen is closing: its views stop moving.
     */
    private static void clearAnimations(View view) {
        // The view's own animation is cleared first, then each child's, walking the whole tree
        // depth-first.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTraining();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTraining();
    }

    @Override
    protected void onDestroy() {
        // Leaving without finishTraining, for example by going back, stops everything but saves
        // nothing and opens no other screen.
        if (!finished) {
            finished = true;
            stopAll();
        }
        super.onDestroy();
    }

    /**
     * The listener callbacks do nothing here; subclasses that attach this screen to an animation
     * override the ones they need.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
