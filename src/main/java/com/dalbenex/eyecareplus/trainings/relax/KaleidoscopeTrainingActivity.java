/*
 * Shows a one-minute kaleidoscope animation built from one randomly picked bitmap, with overlay
 * controls for sound, a glasses hint and progress. All setup happens in initViews. It decodes the
 * image, puts a KaleidoscopeView into the frame, wires the controls and starts three handlers. One
 * handler hides the controls 5 s after the last tap. Another advances the progress button once a
 * second up to 60. The third calls finishTraining at 60 s. onDestroy clears all three handlers, so
 * none of these callbacks runs after the activity is destroyed.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.relax.kaleidoscope.KaleidoscopeView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Random;

public class KaleidoscopeTrainingActivity extends BaseTrainingActivity {

    public KaleidoscopeView kaleidoscopeView;
    public RelativeLayout frame;
    public RelativeLayout parentLayout;
    public ImageView soundControl;
    public ImageView glassesControl;
    public ProgressButton progressControl;
    /**
     * Index into kaleidoscopeDrawables, chosen at random in the range 0 to 10.
     */
    public int imageIndex;
    public Bitmap kaleidoscopeBitmap;
    public View blackBackground;
    public String hintText;
    /**
     * Seconds shown by the progress button. It is reset to 0 in initViews and stops at 60.
     */
    public int elapsedSeconds = 0;
    public final Handler hideControlsHandler = new Handler();
    public final Handler timerHandler = new Handler();
    public final Handler endHandler = new Handler();

    public int[] kaleidoscopeDrawables = new int[]{
            R.drawable.training_kaleidoscope_1,
            R.drawable.training_kaleidoscope_2,
            R.drawable.training_kaleidoscope_3,
            R.drawable.training_kaleidoscope_4,
            R.drawable.training_kaleidoscope_5,
            R.drawable.training_kaleidoscope_6,
            R.drawable.training_kaleidoscope_7,
            R.drawable.training_kaleidoscope_8,
            R.drawable.training_kaleidoscope_9,
            R.drawable.training_kaleidoscope_10,
            R.drawable.training_kaleidoscope_11
    };

    @Override
    public AppItem getAppItem() {
        return AppItem.KALEIDOSCOPE;
    }

    @Override
    public void initViews() {
        super.initViews();
        Random random = new Random();
        // nextInt gives a value from 0 up to the length minus one, so every one of the 11 images
        // can be picked.
        imageIndex = random.nextInt(kaleidoscopeDrawables.length);

        android.graphics.BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the image at its stored pixel size, with no density scaling.
        options.inScaled = false;

        BitmapFactory.Options defaultOptions = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), kaleidoscopeDrawables[imageIndex], defaultOptions);

        kaleidoscopeBitmap = BitmapFactory.decodeResource(getResources(), kaleidoscopeDrawables[imageIndex], options);

        blackBackground = new View(this);
        blackBackground.setBackgroundColor(Color.BLACK);
        // The view gets the bitmap plus the screen width and height as a pair. It is created
        // before the layout is inflated and added to the frame afterwards.
        kaleidoscopeView = new KaleidoscopeView(this, kaleidoscopeBitmap, new kotlin.Pair<>(screenWidth, screenHeight));
        setContentView(R.layout.kaleidoscope_training_activity);

        frame = findViewById(R.id.frame);
        parentLayout = findViewById(R.id.parent_layout);
        frame.addView(kaleidoscopeView);

        controls = findViewById(R.id.controls);
        soundControl = findViewById(R.id.sound_control);
        progressControl = findViewById(R.id.progress_control);
        glassesControl = findViewById(R.id.glasses_control);
        progressControl = (ProgressButton) findViewById(R.id.progress_control);
        // The icon starts out matching the stored mute setting.
        soundControl.setImageResource(this.settings.isMuted() ? R.drawable.control_sound_off : R.drawable.control_sound_on);
        soundControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the mute flag and saves the settings through AppService. It then
                // swaps the icon and stops or starts the training music, so the icon, the setting
                // and the audio stay in step.
                boolean enableMuted = !settings.isMuted();

                settings.setMuted(enableMuted);
                AppService.getInstance().save(settings);

                // change drawable
                soundControl.setImageResource(enableMuted ? R.drawable.control_sound_off : R.drawable.control_sound_on);

                if (enableMuted) {
                    AudioService.getInstance().stopTrainingMusic();
                } else {
                    AudioService.getInstance().playTrainingMusic();
                }
            }
        });

        glassesControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAppItem here returns KALEIDOSCOPE, so the default branch runs and the
                // keep-your-glasses hint is shown.
                switch (getAppItem()) {
                    case CROSS_MOVE:
                    case BLINKING:
                    case CLOSING_TIGHT:
                    case CLOSED_EYE_MOVE:
                        hintText = getResources()
                                .getString(R.string.training_closing_tight_hint_0);
                        break;
                    case PALMING:
                        hintText = getResources()
                                .getString(R.string.training_closing_tight_hint_0);
                        break;
                    default:
                        hintText = getResources()
                                .getString(R.string.training_keep_your_glasses);

                }

                Toast.makeText(getApplicationContext(), hintText, Toast.LENGTH_LONG).show();
            }
        });

        this.elapsedSeconds = 0;
        // Hide the controls after 5 seconds
        Runnable hideControls = new Runnable() {
            @Override
            public void run() {
                controls.setVisibility(View.INVISIBLE); // Hide the controls
            }
        };
        // Any tap on the layout shows the controls and restarts the 5 s countdown.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending hide before posting a new one leaves at most one hide
                // queued. The controls then vanish 5 s after the last tap, not after the first.
                hideControlsHandler.removeCallbacks(hideControls); // Remove any existing hide callbacks
                hideControlsHandler.postDelayed(hideControls, 5000); // Set a new hide callback for 5 seconds from now
                controls.setVisibility(View.VISIBLE);
            }
        });
        hideControlsHandler.postDelayed(hideControls, 5000);
        // Advance the progress once per second for one minute
        final Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The first tick runs at 1 s and the update at 60 s shows 60 of 60. After that the
                // runnable stops reposting itself, so the timer ends on its own.
                if (elapsedSeconds < 60) {
                    elapsedSeconds++;
                    progressControl.updateProgress(elapsedSeconds, 60); // Update the progress
                    timerHandler.postDelayed(this, 1000); // Call this code again after one second
                }
            }
        };
        timerHandler.postDelayed(progressRunnable, 1000);
        // Ends the training at 60000 ms. This does not depend on the progress counter.
        endHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishTraining();
            }
        }, 60000);
    }


    @Override
    public void createLayout() {
        setContentView(R.layout.kaleidoscope_training_activity);
    }

    @Override
    public void resumeTraining() {
        super.resumeTraining();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove any callbacks when the activity is destroyed to prevent memory leaks
        if (hideControlsHandler != null) {
            // Pending hide, progress and finish runnables would otherwise fire on a destroyed
            // activity and its views.
            hideControlsHandler.removeCallbacksAndMessages(null);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (endHandler != null) {
            endHandler.removeCallbacksAndMessages(null);
        }
    }
}
