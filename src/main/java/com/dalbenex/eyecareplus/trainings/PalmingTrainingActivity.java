/*
 * Runs the palming training on four handlers: the intro task after 6000 ms, the timer task at
 * once, the hint task after 5000 ms and the cycle task after one full training duration. onCreate
 * loads fade-in and fade-out animations with their listeners, chooses Russian or English hint ids
 * from the default locale, wires taps on the layout to PalmingClickListener with the hint task,
 * and shows the rubHintId hint first. onPause cancels the intro, timer and cycle handlers, while
 * the hint handler is cleared only in onDestroy.
 */
package com.dalbenex.eyecareplus.trainings;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.ConfigManager;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Locale;

public class PalmingTrainingActivity extends BaseTrainingActivity {

    private int durationMs = 60000;

    int elapsed = 0;
    int secondsTotal = 60;
    int tapCount = 0;

    final Handler hintHandler = new Handler();

    Runnable introTask = new PalmingIntroTask(this);
    Handler introHandler;
    private Handler cycleHandler;
    private Runnable cycleTask;
    private int cycleDurationMs;
    private Runnable timerTask;
    ProgressButton progressButton;
    ImageView palmingImage;
    private RelativeLayout palmingLayout;
    Handler timerHandler;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    /**
     * Both ids stay -1 until onCreate resolves them through ConfigManager.
     */
    int rubHintId = -1;
    int coverHintId = -1;

    /**
     * Needs all three handlers created in onCreate; called earlier, it would throw a
     * NullPointerException.
     */
    private void cancelHandlers() {
        timerHandler.removeCallbacksAndMessages(null);
        introHandler.removeCallbacksAndMessages(null);
        cycleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.PALMING;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cycle delay equals one full training duration, for example 60000 ms, and is read
        // once here.
        cycleDurationMs = getDurationMs();
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadein_palming);
        fadeInAnimation.setAnimationListener(new PalmingFadeInListener(this));
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadeout_palming);
        fadeOutAnimation.setAnimationListener(new PalmingFadeOutListener(this));
        setContentView(R.layout.activity_palming_training);
        // getLanguage returns the ISO 639 language code, so any Russian locale, such as ru_RU or
        // ru_UA, takes the _ru keys and every other language takes the _en keys.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            rubHintId = ConfigManager.getInstance().getHintId(AppItem.PALMING, "rub_your_hands_ru");
            coverHintId = ConfigManager.getInstance().getHintId(AppItem.PALMING, "cover_your_eyelids_ru");
        } else {
            rubHintId = ConfigManager.getInstance().getHintId(AppItem.PALMING, "rub_your_hands_en");
            coverHintId = ConfigManager.getInstance().getHintId(AppItem.PALMING, "cover_your_eyelids_en");
        }
        this.progressButton = (ProgressButton) this.findViewById(R.id.progressButtonLR);
        this.palmingImage = (ImageView) this.findViewById(R.id.palmingImage);
        this.palmingLayout = (RelativeLayout) this.findViewById(R.id.palming_layout);

        introHandler = new Handler();
        introHandler.postDelayed(introTask, 6000);

        timerHandler = new Handler();
        timerTask = new PalmingTimerTask(this);

        final Runnable showHintTask = new PalmingHintTask(this);
        palmingLayout.setOnClickListener(new PalmingClickListener(this, showHintTask));

        timerHandler.postDelayed(timerTask, 0);
        hintHandler.postDelayed(showHintTask, 5000);

        cycleHandler = new Handler();
        cycleTask = new PalmingCycleTask(this);
        cycleHandler.postDelayed(cycleTask, cycleDurationMs);

        showHint(rubHintId);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelHandlers();
    }

    @Override
    protected void onDestroy() {
        // The hint handler is created with the object and is left running across pauses, so it is
        // cleared here instead of in cancelHandlers.
        hintHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
