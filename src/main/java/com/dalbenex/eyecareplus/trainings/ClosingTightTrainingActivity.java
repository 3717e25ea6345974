/*
 * Runs the closing-tight training. It vibrates once, posts a main task at once and a 5 s timeout
 * task that the layout click listener also receives. It then posts a step task after 3000 ms and
 * an end task after 40000 ms. The timeout task is also kept in closingTimeoutTask, so that onPause
 * can remove it and onResume can post it again. The task classes are built with this activity and
 * reach its package-visible fields, such as the handlers, eyeImage, progressButton and step
 * counters.
 */
package com.dalbenex.eyecareplus.trainings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;

public class ClosingTightTrainingActivity extends BaseTrainingActivity {

    private RelativeLayout layout;
    ImageView eyeImage;
    ProgressButton progressButton;

    Handler stepHandler;
    Handler mainHandler;

    private Runnable endTask;
    private Runnable mainTask;

    private Handler endHandler;

    private long totalDurationMs = 40000;
     long vibrationMs = 50;
     long cycleDelayMs = 3000;


    @Override
    public AppItem getAppItem() {
        return AppItem.CLOSING_TIGHT;
    }

    int shownSteps = 0;
    Vibrator vibrator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_closing_tight_training);
        // Vibrator comes from the system service. Calling vibrate requires the VIBRATE permission
        // on Android.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        this.eyeImage = (ImageView) findViewById(R.id.eyeImageTight);
		this.layout = ((RelativeLayout)findViewById(R.id.closing_tight_layout));
        this.progressButton = ((ProgressButton) findViewById(R.id.progressButtonLR));
        this.mainHandler = new Handler();
        this.mainTask = new ClosingTightMainTask(this);
        final ClosingTightTimeoutTask timeoutTask= new ClosingTightTimeoutTask(this);
        // The field keeps the same object that the click listener holds, so onPause and onResume
        // handle that exact Runnable.
        this.closingTimeoutTask = timeoutTask;
        layout.setOnClickListener(new ClosingTightClickListener(this,  timeoutTask));
        this.mainHandler.postDelayed(this.mainTask, 0);
        this.timeoutHandler.postDelayed(timeoutTask, 5000);

        this.stepHandler = new Handler();
        // this.timeoutTask is the ClosingTightStepTask field, not the local timeout task. It first
        // runs after 3000 ms.
        this.stepHandler.postDelayed(this.timeoutTask, cycleDelayMs);

        this.endHandler= new Handler();
        this.endTask= new ClosingTightEndTask(this);
        this.endHandler.postDelayed( this.endTask, this.totalDurationMs);
        // A single 50 ms pulse marks the start of the training.
        vibrator.vibrate(vibrationMs);
    }


    private void stopPendingCallbacks() {
        if(this.mainHandler != null && this.mainTask != null) {
            this.mainHandler.removeCallbacks(this.mainTask);
        }
    }

    /**
     * Removes the step, end and main tasks and the 5 s timeout on timeoutHandler.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(this.stepHandler != null && this.timeoutTask != null) {
            this.stepHandler.removeCallbacks(this.timeoutTask);
        }

        if(this.endHandler != null && this.endTask != null) {
            this.endHandler.removeCallbacks(this.endTask);
        }
        if(this.closingTimeoutTask != null) {
            this.timeoutHandler.removeCallbacks(this.closingTimeoutTask);
        }
        stopPendingCallbacks();
    }

    /**
     * Android also calls onResume right after onCreate, so the timeout posted there is replaced.
     * After every resume the 5 s window starts again from zero. The step, end and main tasks
     * removed in onPause are not posted again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.closingTimeoutTask != null) {
            this.timeoutHandler.removeCallbacks(this.closingTimeoutTask);
            this.timeoutHandler.postDelayed(this.closingTimeoutTask, 5000);
        }
    }

    int elapsedSteps = 0;
    int maxSteps = 40;

    final Handler timeoutHandler = new Handler();
    Runnable timeoutTask = new ClosingTightStepTask(this);
    private ClosingTightTimeoutTask closingTimeoutTask;


}
