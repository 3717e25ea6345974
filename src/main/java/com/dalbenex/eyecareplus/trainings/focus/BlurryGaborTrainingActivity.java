/*
 * Shows a Gabor patch that drifts in and out of blur. initTraining builds one sharp patch scaled
 * to three quarters of the screen width. It then precomputes fourteen copies with RenderScript
 * blur radii 1 to 14, and posts frameRunnable. The runnable swaps the displayed frame every 300
 * ms, walking the index up to the last frame and back down to the first. onDestroy removes the
 * pending runnable so it stops reposting itself.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.graphics.GaborGenerator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class BlurryGaborTrainingActivity extends AnimatedTrainingActivity {

    public ImageView imageView;
    public RelativeLayout layout;
    public GaborGenerator gaborGenerator;
    public Bitmap gaborBitmap;
    public Bitmap[] frames;
    /**
     * Starts at 1, so the first frame shown is the lightly blurred one rather than the sharp frame
     * 0.
     */
    public int frameIndex = 1;
    public int frameStep = 1;
    public Handler handler = new Handler();

    @Override
    public AppItem getAppItem() {
        return AppItem.BLURRY_GABOR;
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_circle_focus_training);
    }

    @Override
    public void initTraining() {
        imageView = findViewById(R.id.rotateImage);
        layout = findViewById(R.id.object_animation);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        gaborGenerator = new GaborGenerator();
        gaborBitmap = gaborGenerator.generate(35, 10, 0.1, 90, 1, 200);
        // For example, a 1080 px wide screen gives an 810 px square patch.
        int size = screenWidth * 3 / 4;
        gaborBitmap = Bitmap.createScaledBitmap(gaborBitmap, size, size, true);
        frames = new Bitmap[15];
        frames[0] = gaborBitmap;

        // each further frame is blurred with a larger radius
        for (int i = 1; i < frames.length; i++) {
            // The radius equals the frame index, 1 to 14, which stays inside the 0 to 25 range
            // that ScriptIntrinsicBlur accepts.
            frames[i] = applyBlur(this, gaborBitmap, i);
        }
        handler.post(frameRunnable);
    }

    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            imageView.setImageBitmap(frames[frameIndex % frames.length]);

            // walk back and forth through the frames
            if (frameIndex == 0 || frameIndex == frames.length - 1) {
                frameStep = 0 - frameStep;
            }

            frameIndex = frameIndex + frameStep;

            handler.postDelayed(this, 300);
        }
    };

    @Override
    protected void onDestroy() {
        // Without this the runnable would keep reposting itself every 300 ms after the activity is
        // gone.
        handler.removeCallbacks(frameRunnable);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    public Bitmap applyBlur(Context context, Bitmap image, int radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.setRadius(radius);
        theIntrinsic.forEach(tmpOut);
        // The blur writes into the allocation, so its result must be copied back into the bitmap
        // before returning.
        tmpOut.copyTo(outputBitmap);
        renderScript.destroy();
        return outputBitmap;
    }

}
