/*
 * Runs a blink exercise that alternates every five seconds between a closed-eyes prompt and a
 * Gabor patch. initTraining creates the handler and caches the hint strings, a patch scaled to
 * three quarters of the screen width, the icon size, the typeface and two voice-command keys. It
 * then posts blinkRunnable, which reposts itself. Each run either shrinks the image to a
 * close-eyes icon with its text and voice prompt, or restores the patch with the open-eyes prompt
 * and hides the text. releaseResources clears every pending post and drops the handler.
 */
package com.dalbenex.eyecareplus.trainings.focus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.graphics.GaborGenerator;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class GaborBlinkingTrainingActivity extends AnimatedTrainingActivity {

    public ImageView imageView;
    public RelativeLayout layout;
    public GaborGenerator gaborGenerator;
    public Bitmap gaborBitmap;
    public TextView hintTextView;
    public LinearLayout textLayout;

    /**
     * The counter is incremented before it is tested, so the first run sees 2 (even) and opens
     * with the close-eyes prompt, and the second sees 3 and shows the patch.
     */
    public int blinkCounter = 1;
    public Handler handler;
    public Typeface typeface;
    public String closeEyesText;
    public String openEyesText;
    public int iconSize;
    /**
     * Both ids stay -1 until initTraining builds them from the language code.
     */
    public int openEyesId = -1;
    public int closeEyesId = -1;

    @Override
    public AppItem getAppItem() {
        return AppItem.GABOR_BLINKING;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (handler != null) {
            // A null token removes every callback and message, including the self-reposting
            // blinkRunnable.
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
        imageView = findViewById(R.id.rotateImage);
        hintTextView = findViewById(R.id.gaborTextView);
        layout = findViewById(R.id.object_animation);
        layout.setBackgroundColor(Color.WHITE);
        textLayout = findViewById(R.id.gaborTextLayout);
        textLayout.setVisibility(View.VISIBLE);

        closeEyesText = getResources().getString(R.string.voice_commands_close_your_eyes);
        openEyesText = getResources().getString(R.string.voice_commands_open_your_eyes);

        gaborGenerator = new GaborGenerator();
        gaborBitmap = gaborGenerator.generate(35, 10, 0.1, 90, 1, 200);
        // For example, a 1080 px wide screen gives an 810 px square patch.
        int size = screenWidth * 3 / 4;
        gaborBitmap = Bitmap.createScaledBitmap(gaborBitmap, size, size, true);
        iconSize = getResources().getDimensionPixelSize(R.dimen.hint_icon_size);
        typeface = FontManager.getInstance().getTypeface();
        hintTextView.setTypeface(typeface);

        String code = getLanguageCode();
        // Each key combines a prefix, the current language code and AppItem.CLOSED_EYE_MOVE, and
        // is passed to playVoiceCommand on alternate runs.
        openEyesId = ResourceKeyFactory.createKey("open_eyes_", code, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        closeEyesId = ResourceKeyFactory.createKey("close_eyes_", code, AppConfig.getInstance(), AppItem.CLOSED_EYE_MOVE);
        handler.post(blinkRunnable);
    }

    // alternates between the closed-eyes hint and the Gabor patch
    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blinkCounter++;
            if (blinkCounter % 2 == 0) {
                textLayout.setVisibility(View.VISIBLE);
                playVoiceCommand(closeEyesId);
                imageView.setImageBitmap(null);
                // The view is forced to an iconSize square for the close-eyes drawable; the other
                // branch restores WRAP_CONTENT so the patch shows at its scaled size.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.gravity = Gravity.CENTER;
                hintTextView.setText(closeEyesText);

                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.close_eyes);
            } else {
                playVoiceCommand(openEyesId);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(gaborBitmap);
                hintTextView.setText(openEyesText);
                textLayout.setVisibility(View.GONE);
            }
            // The runnable keeps reposting every 5000 ms until releaseResources removes it.
            handler.postDelayed(this, 5000);
        }
    };
}
