package com.dalbenex.eyecareplus.game;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.base.BaseActivity;

/**
 * Base of the timed games. onCreate runs the subclass hooks (each known under several names): the
 * layout, then the set-up. The game then counts its seconds down on the time view; at zero it
 * stops and hands its result to GameResultActivity. The level comes with the intent
 * ("currentLevel"), else it is the last level played. Points of a level, sounds and the score view
 * are here under the names the games use.
 */
public abstract class BaseGameActivity extends BaseActivity implements SensorEventListener {

    public static final int DEFAULT_LEVEL = 1;
    /**
     * A level is passed with at least this accuracy (in %).
     */
    public static final int PASS_ACCURACY = 80;

    public int screenWidth;
    public int screenHeight;

    public int currentLevel;
    public int startLevel;
    public int gameLevel;
    public int initialLevel;

    // Points for a right and a wrong answer at level 0, under each game's names.
    public int hitPoints = 10, missPoints = 5;
    public int basePoints = 10, basePenalty = 5;
    public int basePointsCorrect = 10, basePointsWrong = 5;
    public int baseTrueAnswerScore = 10, baseFalseAnswerScore = 5;

    // Sounds: the answer was right, wrong, or the game starts.
    public final int correctSound = R.raw.great_go_on, wrongSound = R.raw.beep_beep;
    public final int rightFeedback = correctSound, correctFeedback = correctSound;
    public final int wrongFeedback = wrongSound;
    public final int startFeedback = R.raw.notif_sound, startState = startFeedback, answerState = wrongSound;

    public TextView scoreText, scoreView, scoreBadge;
    public TextView timeText;

    /**
     * Seconds left; the games show a negative score as 0 once it is below 1.
     */
    public int remainingTime, negativeScoreMode, displayMode, gameState;

    public final Handler gameHandler = new Handler();
    private int secondsLeft;
    private MediaPlayer player;
    private boolean stopped;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            setRemainingTime(secondsLeft - 1);
            if (secondsLeft < 1) {
                finishGame();
            } else {
                gameHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        currentLevel = startLevel = gameLevel = initialLevel = getIntent().getIntExtra("currentLevel",
                Math.max(PatientService.getInstance().getLastLevel(getAppItem()), DEFAULT_LEVEL));

        setContentLayout();
        inflateLayout();
        initLayout();
        showLayout();
        setLayout();
        scoreText = scoreView = scoreBadge = findViewById(R.id.game_score);
        timeText = findViewById(R.id.game_time);
        scoreText.setText("0");
        setRemainingTime(getDuration());

        initGame();
        setupViews();
        initViews();
        init();
        gameHandler.postDelayed(countdown, 1000);
    }

    private void setRemainingTime(int seconds) {
        secondsLeft = remainingTime = negativeScoreMode = displayMode = gameState = seconds;
        timeText.setText(String.valueOf(Math.max(seconds, 0)));
    }

    // The layout: a game overrides one of these.
    public void setContentLayout() {
    }

    public void inflateLayout() {
    }

    public void initLayout() {
    }

    public void showLayout() {
    }

    public void setLayout() {
    }

    // The set-up.
    public void initGame() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void init() {
    }

    // The end: everything that runs is stopped.
    public void stopGame() {
    }

    public void releaseHandler() {
    }

    public void releaseHandlers() {
    }

    public void clearHandlers() {
    }

    public void onFinish() {
    }

    public AppItem getAppItem() {
        return getItem();
    }

    public AppItem getItem() {
        return null;
    }

    public abstract int getScore();

    public int getCorrectCount() {
        return getCorrectAnswers();
    }

    public int getCorrectAnswers() {
        return 0;
    }

    public int getAccuracyPercent() {
        return getAccuracy();
    }

    public int getAccuracy() {
        return 0;
    }

    /**
     * The game time in seconds.
     */
    public int getDuration() {
        return getTimeLimit();
    }

    public int getTimeLimit() {
        return 60;
    }

    public int getMaxLevel() {
        return getMaxRounds();
    }

    public int getMaxRounds() {
        return 20;
    }

    public void playSound(int soundResId) {
        if (AppService.getInstance().getSettings().isMuted()) {
            return;
        }
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, soundResId);
        if (player != null) {
            player.start();
        }
    }

    public void playFeedback(int soundResId) {
        playSound(soundResId);
    }

    public void giveFeedback(int soundResId) {
        playSound(soundResId);
    }

    public void showFeedback(int soundResId) {
        playSound(soundResId);
    }

    public void setState(int soundResId) {
        playSound(soundResId);
    }

    /**
     * Time is up: the game stops and its result is shown; a level passed opens the next one.
     */
    public void finishGame() {
        stopAll();
        int accuracy = getAccuracyPercent();
        startActivity(new Intent(this, GameResultActivity.class)
                .putExtra("appItem", getAppItem())
                .putExtra("accuracy", accuracy)
                .putExtra("correct_answer_count", getCorrectCount())
                .putExtra("currentLevel", currentLevel)
                .putExtra("scores", getScore())
                .putExtra("isLevelUpgraded", accuracy >= PASS_ACCURACY && currentLevel < getMaxLevel())
                .putExtra("last_level", getMaxLevel()));
        finish();
    }

    private void stopAll() {
        if (stopped) {
            return;
        }
        stopped = true;
        gameHandler.removeCallbacksAndMessages(null);
        stopGame();
        releaseHandler();
        releaseHandlers();
        clearHandlers();
        onFinish();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopAll();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
