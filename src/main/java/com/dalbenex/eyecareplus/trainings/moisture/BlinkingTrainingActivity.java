/*
 * Drives a blink cue that speeds up and then resets. Each blinkRunnable tick starts a thread that
 * shows open eyes and then, 50 ms before the tick ends, closed eyes. The tick also vibrates or
 * beeps, depending on settings, and reposts itself. After each tick the interval shrinks by 50 ms
 * until it reaches 250, then goes back to 1000. cleanUp stops further ticks by clearing the
 * handler.
 */
package com.dalbenex.eyecareplus.trainings.moisture;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class BlinkingTrainingActivity extends BaseTrainingActivity{


    public final AppService appService = AppService.getInstance();

    /**
     * Vibration length in ms for each tick when vibration is enabled.
     */
    public long vibrationDuration = 50;
    /**
     * Goes 1000, 950, down to 300, then 250, then back to 1000: sixteen intervals per round.
     */
    public long blinkInterval = 1000; // Initial blink interval in milliseconds

    public ImageView eyeImage;
    public Handler handler;
    public Settings settings;

    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // Copied so the timer thread keeps this tick's interval, even though blinkInterval is
            // changed later in the same run.
            final long interval = blinkInterval;
            // The sleeps run off the UI thread. Each image change goes back to the UI thread
            // through runOnUiThread, since views may be touched only there.
            Thread timer = new Thread() {
                public void run() {
                    try {
                        // Show open eyes
                        BlinkingTrainingActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                eyeImage.setImageResource(R.drawable.open_eyes);
                            }
                        });
                        // blinkInterval never goes below 250, so this sleep is at least 200 ms and
                        // never negative.
                        sleep(interval - 50); // Delay until the close blink

                        // Show close eyes
                        BlinkingTrainingActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                eyeImage.setImageResource(R.drawable.close_eyes);
                            }
                        });
                        // The closed image fills the last 50 ms of the interval; the next tick's
                        // open image replaces it.
                        sleep(50);
                    } catch (InterruptedException e) {
                        // Ignore
                    }
                }
            };
            timer.start();
            // Handle vibration or sound alert
            if (settings.isTrainingVibrationOn()) {
                Vibrator v = (Vibrator) BlinkingTrainingActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(vibrationDuration);
                }
            } else {
                playSound(R.raw.beep_beep);
            }

            // Schedule the next blink
            handler.postDelayed(this, blinkInterval);

            // Gradually decrease blink interval until it hits a limit, then reset it.
            if (blinkInterval > 250) {
                blinkInterval -= 50;
            } else {
                blinkInterval = 1000;
            }
        }
    };

    @Override
    public void initTraining() {
        super.initTraining();

        eyeImage = findViewById(R.id.eyeImage);
        RelativeLayout layout = findViewById(R.id.blinking_layout);

        settings = appService.getSettings();

        handler = new Handler();
        // A 0 ms delay runs the first tick on the next pass of the main looper.
        handler.postDelayed(blinkRunnable, 0);
    }

    @Override
    public void onTrainingStart() {
        super.onTrainingStart();
    }

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_blinking_training);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.BLINKING;
    }

    @Override
    public void cleanUp() {
        // The parent's cleanup runs first. Clearing every message ends the blink loop; the handler
        // is nulled after that.
        super.cleanUp();

        // Safely stop the runnable in the handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
