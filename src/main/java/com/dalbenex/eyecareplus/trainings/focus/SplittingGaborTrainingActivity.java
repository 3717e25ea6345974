/*
 * Plays a looping animation of nine Gabor patch frames, each shown with a short vibration.
 * initAnimation builds the frames once, scales them, and starts frameRunnable on a Handler.
 * frameRunnable then reposts itself every 800 ms and advances frameIndex. cleanUp removes every
 * pending post, which is the only thing that stops the loop.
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

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class SplittingGaborTrainingActivity extends AnimatedTrainingActivity {
    /**
     * Filled in initAnimation with nine bitmaps, each already scaled, and read only by
     * frameRunnable.
     */
    public Bitmap[] frames;
    public Handler handler;
    public ImageView imageView;
    public RelativeLayout layout;
    /**
     * Used only as the vibration length in milliseconds; the time between frames is the 800 passed
     * to postDelayed below.
     */
    public long frameDelay = 100; // 0.1 sec
    public int frameIndex = 0;

    /**
     * Runs on the looper of the Handler created in initAnimation. Each run shows one frame,
     * vibrates, and queues the next run, so the loop goes on until cleanUp clears the queue.
     */
    public Runnable frameRunnable = new Runnable() {
        public void run() {
            // Set the next frame
            imageView.setImageBitmap(frames[frameIndex % frames.length]);
            // frameIndex keeps growing. The modulo above keeps the array index within the frames array.
            frameIndex++;

            // Vibration
            Vibrator v = (Vibrator) SplittingGaborTrainingActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect; older releases use the long overload. Both
            // vibrate for frameDelay ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(frameDelay, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(frameDelay);
            }

            // Schedule the next frame
            handler.postDelayed(this, 800);
        }
    };

    @Override
    public void setContentLayout() {
        // Uses the same layout as YinYangFocusTrainingActivity, so rotateImage and
        // object_animation below must exist in it.
        this.setContentView(com.dalbenex.eyecareplus.R.layout.activity_circle_focus_training);
    }

    @Override
    public void initAnimation() {
        // Initialize handler and ImageView
        handler = new Handler();
        imageView = (ImageView) findViewById(com.dalbenex.eyecareplus.R.id.rotateImage);
        layout = (RelativeLayout) findViewById(com.dalbenex.eyecareplus.R.id.object_animation);
        // The white background sits behind the patch, which is scaled up to most of the screen
        // height.
        layout.setBackgroundColor(Color.WHITE);

        // Center the image in the image view
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);

        // Create the Gabor patch frames
        GaborGenerator generator = new GaborGenerator();
        // Only thetaOffset changes from frame to frame, stepping down by 10: i=0 gives 74, i=1
        // gives 64, and i=8 gives -6. The other parameters are the same for every frame.
        frames = new Bitmap[9];
        for (int i = 0; i < frames.length; i++) {
            double theta =  35;
            double thetaOffset = 74 - i * 10;
            double frequencyOffset = 1.55;
            double sigmaOffse = 90;
            double phaseOffset = 1;
            double dotProbability = 200;

            // dotProbability is held as a double and cast to int 200 for the generator.
            frames[i] = generator.generate(theta, thetaOffset, frequencyOffset, sigmaOffse, phaseOffset, (int) dotProbability);

            // Replaces each generated bitmap with a square whose side is three quarters of
            // screenHeight. Multiplying before dividing keeps the integer result exact, e.g.
            // 1600*3/4 = 1200.
            frames[i] = Bitmap.createScaledBitmap(
                    frames[i],
                    screenHeight*3/4,
                    screenHeight*3/4,
                    true
            );
        }

        // Start the frame animation
        handler.post(frameRunnable);
    }

    @Override
    public void cleanUp() {
        // The parent's cleanup runs first. Passing null to removeCallbacksAndMessages then drops
        // every pending frameRunnable post, so no frame is drawn after this.
        super.cleanUp();

        // Safely stop the runnable in the handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.SPLITTING_GABOR;
    }
}
