/*
 * Guides eye movements with the eyes closed. A Handler cycles a phase counter through left, right,
 * top and bottom every 1.5 s, updating text, image and a language-specific voice cue. A separate
 * Handler plays the open-eyes cue once, 60 s after initTraining. onTrainingStart plays the
 * close-eyes cue. finishTraining stops the movement cues, buzzes twice, and calls the parent's
 * finishTraining 2.7 s later. cleanUp clears what is still pending on both handlers.
 */
package com.dalbenex.eyecareplus.trainings.moisture;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class ClosedEyeTrainingActivity extends BaseTrainingActivity {
    /**
     * Length in ms of each of the two buzzes in finishTraining.
     */
    public long vibrationDuration = 20;
    public long moveInterval = 1500;
    public Handler moveHandler;
    public Handler stopHandler;
    /**
     * 0 only before the first tick: that tick matches no case and moves phase to 1. From then on
     * it cycles 1 to 4.
     */
    public int phase = 0;
    /**
     * Each sound id stays -1 until initTraining resolves it.
     */
    public int leftSound = -1;
    public int rightSound = -1;
    public int topSound = -1;
    public int bottomSound = -1;
    public int openEyesSound = -1;
    public int closeEyesSound = -1;

    public ImageView eyeImage;
    public Typeface typeface;
    public TextView toastText;

    /**
     * Trace with moveInterval 1500: the tick at 1.5 s shows nothing, left comes at 3 s, right at
     * 4.5 s, top at 6 s, bottom at 7.5 s, and left again at 9 s.
     */
    public Runnable moveRunnable = new Runnable() {
        public void run() {
            switch (phase) {
                case 1:
                    toastText.setText(getResources().getString(R.string.voice_commands_left));
                    eyeImage.setBackgroundResource(R.drawable.eye_left);
                    playTrainingSound(leftSound);
                    break;
                case 2:
                    toastText.setText(getResources().getString(R.string.voice_commands_right));
                    eyeImage.setBackgroundResource(R.drawable.eye_right);
                    playTrainingSound(rightSound);
                    break;
                case 3:
                    toastText.setText(getResources().getString(R.string.voice_commands_top));
                    eyeImage.setBackgroundResource(R.drawable.eye_top);
                    playTrainingSound(topSound);
                    break;
                case 4:
                    toastText.setText(getResources().getString(R.string.voice_commands_bottom));
                    eyeImage.setBackgroundResource(R.drawable.eye_bottom);
                    playTrainingSound(bottomSound);
                    break;
            }
            // Wraps from 4 back to 1, so phase 0 never comes back.
            if (phase < 4) {
                phase++;
            } else {
                phase = 1;
            }
            moveHandler.postDelayed(this, moveInterval);

        }
    };

    /**
     * Posted once and never reposted, so the open-eyes cue plays a single time.
     */
    public Runnable stopRunnable = new Runnable() {
        public void run() {
            playSound(openEyesSound);
        }
    };

    @Override
    public void initTraining() {
        super.initTraining();

        typeface = FontManager.getInstance().getTypeface();

        toastText = findViewById(R.id.closedEyeToast);
        eyeImage = (ImageView) findViewById(R.id.eyeImageClosedEye);

        eyeImage.setBackgroundResource(R.drawable.eye_closed_move);
        toastText.setTypeface(typeface);

        String lang = getLanguage();
        // Each cue id comes from a key prefix, the current language and this training's AppItem;
        // the returned ids are passed to playTrainingSound or playSound.
        topSound = ResourceKeyFactory.getSoundResId("top_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        bottomSound = ResourceKeyFactory.getSoundResId("bottom_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        leftSound = ResourceKeyFactory.getSoundResId("left_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        rightSound = ResourceKeyFactory.getSoundResId("right_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);

        openEyesSound = ResourceKeyFactory.getSoundResId("open_eyes_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        closeEyesSound = ResourceKeyFactory.getSoundResId("close_eyes_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);

        stopHandler = new Handler();
        // Runs 60000 ms after initTraining, independent of the movement loop and of
        // finishTraining.
        stopHandler.postDelayed(stopRunnable, 60000);

        moveHandler = new Handler();
        // The first tick comes after 1500 ms and only advances phase, so the first direction
        // appears at 3000 ms.
        moveHandler.postDelayed(moveRunnable, moveInterval);

    }

    @Override
    public void finishTraining() {
        final Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // The pauses are scheduled on the move handler so the UI thread keeps running; its cues
        // stop here, and cleanUp drops what is still pending.
        Handler finishHandler = moveHandler;
        // Removes only moveRunnable. A stopRunnable still pending on stopHandler is not touched
        // here.
        finishHandler.removeCallbacks(moveRunnable);
        // v is final so this anonymous Runnable can capture it.
        Runnable buzz = new Runnable() {
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(vibrationDuration);
                }
            }
        };
        // The same Runnable is queued twice, and each post runs on its own: buzzes at 1500 and
        // 1700 ms, each vibrationDuration ms long.
        finishHandler.postDelayed(buzz, 1500);
        finishHandler.postDelayed(buzz, 1700);
        finishHandler.postDelayed(new Runnable() {
            public void run() {
                // The qualified super call reaches the parent's finishTraining. Calling this
                // class's override here would schedule the buzzes and this call again.
                ClosedEyeTrainingActivity.super.finishTraining();
            }
        }, 2700);
    }

    @Override
    public void onTrainingStart() {
        super.onTrainingStart();

        // Plays the close-eyes cue at the start, before the first direction cue at 3 s.
        playSound(closeEyesSound);
    }

    @Override
    public void cleanUp() {
        // The parent's cleanup runs first, then both handlers are cleared so no movement tick,
        // buzz or delayed finish runs afterwards.
        super.cleanUp();

        // Safely stop the runnable in the handler
        if (moveHandler != null) {
            moveHandler.removeCallbacksAndMessages(null);
            moveHandler = null;
        }

        if (stopHandler != null) {
            stopHandler.removeCallbacksAndMessages(null);
            stopHandler = null;
        }
    }

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_closed_eye_training);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.CLOSED_EYE_MOVE;
    }
}
