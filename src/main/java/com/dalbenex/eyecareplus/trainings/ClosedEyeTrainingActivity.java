/*
 * Runs the closed-eye move training. It first picks four label ids from ConfigManager according to
 * the device language. It then posts a main task at once and a 5 s timeout task, which the layout
 * click listener also receives. A step task follows after cycleDelayMs on stepHandler, and an end
 * task after totalDurationMs on endHandler. The task classes are built with this activity and can
 * reach its package-visible fields, such as the handlers, eyeImage, progressButton, step counters
 * and label ids. onPause removes the step, end and main tasks, and onRestart drops stepHandler
 * entirely.
 */
package com.dalbenex.eyecareplus.trainings;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.font.ConfigManager;

import java.util.Locale;

public class ClosedEyeTrainingActivity extends BaseTrainingActivity {


    private RelativeLayout layout;
    ImageView eyeImage;
    ProgressButton progressButton;

    Handler stepHandler;
    Handler mainHandler;

    private Runnable endTask;
    private Runnable mainTask;

    private Handler endHandler;

    private long totalDurationMs = 60000;
    long blinkIntervalMs = 20;
    long cycleDelayMs = 1000;


    @Override
    public AppItem getAppItem() {
        return AppItem.CLOSED_EYE_MOVE;
    }

    int shownSteps = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_closed_eye_training);
        this.eyeImage = (ImageView) findViewById(R.id.eyeImageClosedEye);
        this.layout = ((RelativeLayout) findViewById(R.id.closed_eye_layout));
        // Only a language code equal to "ru", ignoring case, selects the *_ru keys. Every other
        // language reads the *_en keys.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            topLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "top_ru");
            bottomLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "bottom_ru");
            leftLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "left_ru");
            rightLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "right_ru");
        } else {
            topLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "top_en");
            bottomLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "bottom_en");
            leftLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "left_en");
            rightLabelId = ConfigManager.getInstance().getInt(AppItem.CLOSED_EYE_MOVE, "right_en");
        }
        this.progressButton = ((ProgressButton) findViewById(R.id.progressButtonLR));
        this.mainHandler = new Handler();
        this.mainTask = new ClosedEyeMainTask(this);
        // This local ClosedEyeTimeoutTask differs from the field timeoutTask, which holds a
        // ClosedEyeStepTask.
        final ClosedEyeTimeoutTask timeoutTask= new ClosedEyeTimeoutTask(this);
        layout.setOnClickListener(new ClosedEyeClickListener(this,  timeoutTask));
        this.mainHandler.postDelayed(this.mainTask, 0);
        // timeoutHandler comes from its field initializer, which runs before onCreate.
        this.timeoutHandler.postDelayed(timeoutTask, 5000);

        this.stepHandler = new Handler();
        // The first step runs one cycleDelayMs (1000 ms) after creation.
        this.stepHandler.postDelayed(this.timeoutTask, cycleDelayMs);

        this.endHandler= new Handler();
        this.endTask= new ClosedEyeEndTask(this);
        // The end task fires after the fixed 60000 ms.
        this.endHandler.postDelayed( this.endTask, this.totalDurationMs);

    }


    private void stopPendingCallbacks() {
        if(this.mainHandler != null && this.mainTask != null) {
            this.mainHandler.removeCallbacks(this.mainTask);
        }
    }

    /**
     * After this runs, stepHandler is null. onPause then skips removing the step task, and nothing
     * in this class posts on stepHandler again. Any exception is printed rather than thrown.
     */
    private void clearPendingMessages() {
        try {
            if(this.stepHandler != null) {
                this.stepHandler.removeMessages(0);
                this.stepHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.stepHandler != null && this.timeoutTask != null) {
            this.stepHandler.removeCallbacks(this.timeoutTask);
        }

        if(this.endHandler != null && this.endTask != null) {
            this.endHandler.removeCallbacks(this.endTask);
        }
        stopPendingCallbacks();
    }

    /**
     * onRestart runs only when a stopped activity comes back, before onStart and onResume, so a
     * first launch never reaches clearPendingMessages.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        clearPendingMessages();
    }

    int elapsedSteps = 0;
    int maxSteps = 60;
    /**
     * The 5 s timeout posted on this handler is not removed in onPause.
     */
    final Handler timeoutHandler = new Handler();
    Runnable timeoutTask= new ClosedEyeStepTask(this);

    /**
     * Each label id stays -1 until onCreate reads it from the configuration.
     */
    int leftLabelId = -1;
    int rightLabelId = -1;
    int topLabelId = -1;
    int bottomLabelId = -1;
}
