/*
 * Runs an accelerometer-driven training in which a MovingDotView fills the infinityView container
 * and a ProgressButton is moved and rotated toward the screen edges. onCreate posts the start task
 * at once, the hint after 5000 ms, the timeout task after durationMs and the limit task after half
 * of that, all on handlers of the main thread. onSensorChanged reads the first two accelerometer
 * axes and, once a tilt passes a threshold, ends the round, swaps in a fresh dot view and
 * re-places the button. After onCreate, timerHandler and timerTask refer to the timeout pair,
 * which onPause cancels and onResume re-posts.
 */
package com.dalbenex.eyecareplus.trainings;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.PictureDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.ConfigManager;
import com.dalbenex.eyecareplus.util.MessageHelper;
import com.dalbenex.eyecareplus.component.ProgressButton;

import java.util.Random;

public class InfinityMoveTrainingActivity extends BaseTrainingActivity implements SensorEventListener {

    public static Random random = new Random();

    float tiltX, tiltY;
    SensorManager sensorManager;
    Sensor sensor;
    ProgressButton progressButton;
    RelativeLayout infinityView;

    /**
     * Session length in milliseconds; the limit task is posted at half of it, 30000 ms for the
     * default.
     */
    private long durationMs = 60000;
    Handler timerHandler;
    private Runnable timerTask;

    private RelativeLayout moveLayout;

    private MovingDotView trainingView;

    private int screenWidth;
    private int screenHeight;

    /**
     * Count that onResume subtracts, as whole seconds, from durationMs when it re-posts the
     * timeout.
     */
    int counter = 0;
    int countdownSeconds = 60;

    final Handler hintHandler = new Handler();
    private boolean finished = false;
    private Runnable limitTask;

    /**
     * Removes only the Runnable that timerTask holds at the time of the call; the null check
     * covers either field being unset.
     */
    private void cancelTimer() {
        if (timerHandler != null && timerTask != null)
        timerHandler.removeCallbacks(timerTask);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.INFINITY_MOVE;
    }

    /**
     * Stops sensor updates, marks the round finished and shows the go-on message; it runs again on
     * every qualifying sensor event, but finished only ever moves from false to true.
     */
    public void finishRound() {
        sensorManager.unregisterListener(this);
        if (!finished) {
            finished = true;
        }
        progressButton.setRotation(-90f);
        MessageHelper.showMessage(this, getResources().getString(R.string.go_on));
    }

    /**
     * Reads the image choice from the launching intent, falling back to 1 when the extra is
     * absent.
     */
    protected int getTrainingImage() {
        return getIntent().getIntExtra("trainingImage", 1);
    }

    /**
     * Rasterises the configured picture into an ARGB_8888 bitmap of the drawable's intrinsic size;
     * the cast requires ConfigManager to return a PictureDrawable.
     */
    protected Bitmap createTrainingBitmap() {

        PictureDrawable pictureDrawable = (PictureDrawable) ConfigManager.getInstance().getTrainingPicture(getTrainingImage(), 0xff24646c);
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas bmp = new Canvas(bitmap);
        bmp.drawPicture(pictureDrawable.getPicture());
        return bitmap;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_infinity_move_training);

        moveLayout = (RelativeLayout) this.findViewById(R.id.infinity_move_layout);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Requires the device to report at least one accelerometer, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        sensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);

        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        progressButton = (ProgressButton) this.findViewById(R.id.progressButtonIM);
        infinityView = (RelativeLayout) findViewById(R.id.infinityView);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // Full display size in pixels, used in onSensorChanged to shift the progress button across
        // the screen.
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        moveLayout = (RelativeLayout) this.findViewById(R.id.infinity_move_layout);

        trainingView = new MovingDotView(this, getApplicationContext());
        infinityView.addView(trainingView);
        sensorManager.unregisterListener(this);

        timerHandler = new Handler();
        timerTask = new InfinityStartTask(this);

        final Runnable showHintTask = new InfinityHintTask(this);
        moveLayout.setOnClickListener(new InfinityClickListener(this, showHintTask));

        timerHandler.postDelayed(timerTask, 0);

        hintHandler.postDelayed(showHintTask, 5000);

        // From here timerHandler and timerTask point at the timeout pair; the start task stays
        // queued on the first handler, which the lifecycle methods no longer reference.
        timerHandler = new Handler();
        timerTask = new InfinityTimeoutTask(this);
        timerHandler.postDelayed(timerTask, durationMs);

        limitTask = new InfinityLimitTask(this);
        timerHandler.postDelayed(limitTask, this.durationMs /2);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerHandler != null && timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        cancelTimer();
        // onResume also runs right after onCreate, so the timeout posted there is replaced at
        // once; with counter at 20 the new delay is 60000 - 20 * 1000 = 40000 ms.
        timerHandler.postDelayed(timerTask, durationMs - counter * 1000L);
    }

    @Override
    public void onDestroy() {
        // Clears the limit task and every pending hint callback and message before the activity is
        // torn down.
        timerHandler.removeCallbacks(limitTask);
        hintHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onSensorChanged(SensorEvent event) {
        {
            // Accelerometer values in m/s² on the device's natural axes, x across the screen and y
            // along it.
            tiltX = event.values[0];
            tiltY = event.values[1];

            float z = event.values[2];
            // Rebuild the view and move the progress button when the device is tilted past a threshold
            if ((tiltX > 3 && tiltY<8) || tiltX < -5 || (tiltY > 8|| tiltY < -7)) {
              // The resource margin is subtracted from the full width or height; with a 1080 px
              // width and a margin of 100, translationX becomes -980.
              int xMargin = getResources().getInteger(R.integer.infinity_progress_button);
              if (tiltX>3 && tiltY<8) {
                    this.finishRound();
                    infinityView.removeAllViews();
                    progressButton.setRotation(-90f);
                    progressButton.setTranslationX(-(screenWidth - xMargin));
                    trainingView = new MovingDotView(this, this);
                    infinityView.addView(trainingView);
              }
                if (tiltX < -5) {
                    this.finishRound();
                    infinityView.removeAllViews();
                    progressButton.setTranslationY(-(screenHeight - xMargin));
                    trainingView = new MovingDotView(this, this);
                    progressButton.setRotation(-90f);
                    infinityView.addView(trainingView);
                }
                if (tiltY > 8) {
                    this.finishRound();
                    infinityView.removeAllViews();
                    progressButton.setRotation(90f);
                    progressButton.setTranslationX(-(screenWidth - xMargin));
                    trainingView = new MovingDotView(this, this);
                    infinityView.addView(trainingView);
                }
                // This branch rebuilds the dot view but leaves the button's translation and
                // rotation as they were.
                if (tiltY < -7) {
                    this.finishRound();
                    infinityView.removeAllViews();
                    trainingView = new MovingDotView(this, this);
                    infinityView.addView(trainingView);
                }
            }
        }
    }
}
