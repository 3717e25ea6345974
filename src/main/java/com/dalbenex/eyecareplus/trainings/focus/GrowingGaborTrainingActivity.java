/*
 * Cycles one Gabor patch through three sizes every 800 ms, with a vibration or a beep at each
 * step. initTraining reads the settings and generates the patch. It makes small, medium and large
 * copies at one sixth, one quarter and one half of the screen width, then posts frameRunnable.
 * Each run picks a size from frameCounter mod 3, signals the user and reposts itself.
 * releaseResources removes pending posts and drops the handler.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.graphics.GaborGenerator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class GrowingGaborTrainingActivity extends AnimatedTrainingActivity {

    public ImageView imageView;
    public RelativeLayout layout;
    public Handler handler;
    public Settings settings;
    public Bitmap gaborSmall;
    public Bitmap gaborMedium;
    public Bitmap gaborLarge;
    /**
     * Length of each vibration in milliseconds.
     */
    public long vibrationDuration = 100;

    public int frameCounter = 0;
    /**
     * Held so initTraining can read the settings that vibrate checks on every frame.
     */
    public final AppService appService = AppService.getInstance();

    @Override
    public AppItem getAppItem() {
        return AppItem.GROWING_GABOR;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_circle_focus_training);
    }

    @Override
    public void initTraining() {
        handler = new Handler();
        settings = appService.getSettings();
        imageView = findViewById(R.id.rotateImage);
        layout = findViewById(R.id.object_animation);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        GaborGenerator gaborGenerator = new GaborGenerator();
        gaborSmall = gaborGenerator.generate(35, 10, 0.1, 90, 1, 200);
        gaborSmall = Bitmap.createScaledBitmap(gaborSmall, screenWidth / 6, screenWidth / 6, true);
        // Medium and large are upscaled from the already shrunk small bitmap. For example, on a
        // 1080 px wide screen the sizes are 180, 270 and 540 px.
        gaborMedium = Bitmap.createScaledBitmap(gaborSmall, screenWidth / 4, screenWidth / 4, true);
        gaborLarge = Bitmap.createScaledBitmap(gaborSmall, screenWidth / 2, screenWidth / 2, true);
        handler.post(frameRunnable);
    }

    // cycles small, medium and large patches
    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // frameCounter 0, 1, 2, 3 gives small, medium, large, small, and so on.
            int index = frameCounter % 3;
            if (index == 0) {
                imageView.setImageBitmap(gaborSmall);
                vibrate(GrowingGaborTrainingActivity.this);
            } else if (index == 1) {
                imageView.setImageBitmap(gaborMedium);
                vibrate(GrowingGaborTrainingActivity.this);
            } else {
                imageView.setImageBitmap(gaborLarge);
                vibrate(GrowingGaborTrainingActivity.this);
            }
            frameCounter++;
            // The runnable keeps reposting every 800 ms until releaseResources removes it.
            handler.postDelayed(this, 800);
        }
    };

    // vibrates when enabled in the settings, otherwise plays a beep
    public static void vibrate(GrowingGaborTrainingActivity activity) {
        // Reads settings from the activity, so initTraining must have run first. Otherwise
        // settings is still null.
        if (activity.settings.isTrainingVibrationOn()) {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26 on; older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(activity.vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(activity.vibrationDuration);
            }
        } else {
            activity.playSound(R.raw.beep_beep);
        }
    }
}
