/*
 * Alternates between "close tightly" and "open" every 3 s. Each toggle updates the image, text and
 * voice cue, then plays a beep. Even values of cycle show closed eyes and odd values show open
 * eyes. finishTraining stops the toggles, beeps at 1.5 s, shows the open state at 1.7 s, and calls
 * the parent's finishTraining at 2.7 s. cleanUp clears whatever is still pending on the handler.
 */
package com.dalbenex.eyecareplus.trainings.moisture;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class ClosingTightTrainingActivity extends BaseTrainingActivity{
    public final AppService appService = AppService.getInstance();

    public Settings settings;

    /**
     * Time in ms between toggles, also used as the delay before the first toggle.
     */
    public long closeDuration = 3000;
    /**
     * Counts toggles; only its parity is read. Trace: 0 at 3 s is close, 1 at 6 s is open, 2 at 9
     * s is close.
     */
    public int cycle = 0;

    public View decorView;
    public ImageView eyeImage;
    public Handler handler;
    public int openSound = -1;
    public int closeSound = -1;
    public TextView toastText;
    public Typeface typeface;

    public Runnable toggleRunnable = new Runnable()
    {
        public void run()
        {
            if (cycle % 2 == 0)
            {
                eyeImage.setImageResource(R.drawable.close_eyes);
                toastText.setText(getResources().getString(R.string.voice_commands_close_your_eyes_tightly));
                playTrainingSound(closeSound);
            }
            else
            {
                eyeImage.setImageResource(R.drawable.open_eyes);
                toastText.setText(getResources().getString(R.string.voice_commands_open_your_eyes));
                playTrainingSound(openSound);
            }

            cycle += 1;

            // The beep follows the voice cue on every toggle, whichever state was shown.
            playTrainingSound(R.raw.beep_beep);
            // Reposts itself, so toggling runs until finishTraining or cleanUp removes it.
            handler.postDelayed(this, closeDuration);
        }

    };

    @Override
    public void initTraining() {
        super.initTraining();

        typeface = FontManager.getInstance().getTypeface();

        decorView = getWindow().getDecorView();

        // Hides the navigation bar. With IMMERSIVE_STICKY, a swipe shows it only for a moment
        // before it hides again.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        settings = appService.getSettings();

        String lang = getLanguage();

        openSound = ResourceKeyFactory.getSoundResId("open_eyes_", lang, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        closeSound = ResourceKeyFactory.getSoundResId("close_your_eyes_tightly_", lang, AppConfig.getInstance(), AppItem.CLOSING_TIGHT);

        boolean withVibration = settings.isTrainingVibrationOn();

        eyeImage = (ImageView) findViewById(R.id.eyeImageTight);
        // The closed image is shown from the start, and the first toggle at cycle 0 keeps that
        // state.
        eyeImage.setImageResource(R.drawable.close_eyes);

        toastText = (TextView) findViewById(R.id.eyeImageTightToast);
        toastText.setTypeface(typeface);
        handler = new Handler();
        // The first toggle comes after closeDuration, 3000 ms.
        handler.postDelayed(toggleRunnable, closeDuration);

    }

    @Override
    public void finishTraining() {
        // Each step is posted to the handler so the UI thread stays free to draw.
        handler.removeCallbacks(toggleRunnable);
        // Beeps 1500 ms after finishTraining; the open state follows 200 ms later.
        handler.postDelayed(new Runnable() {
            public void run() {
                playTrainingSound(R.raw.beep_beep);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {
            public void run() {
                eyeImage.setImageResource(R.drawable.open_eyes);
                playSound(openSound);
                toastText.setText(getResources().getString(R.string.voice_commands_open_your_eyes));
            }
        }, 1700);

        handler.postDelayed(new Runnable() {
            public void run() {
                // The qualified super call reaches the parent's finishTraining rather than this
                // override, which would schedule these steps again.
                ClosingTightTrainingActivity.super.finishTraining();
            }
        }, 2700);
    }

    @Override
    public void onTrainingStart() {
        super.onTrainingStart();
    }

    @Override
    public void cleanUp() {
        // The parent's cleanup runs first, then every pending toggle or finish step is dropped and
        // the handler is nulled.
        super.cleanUp();

        // Safely stop the runnable in the handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_closing_tight_training);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.CLOSING_TIGHT;
    }
}
