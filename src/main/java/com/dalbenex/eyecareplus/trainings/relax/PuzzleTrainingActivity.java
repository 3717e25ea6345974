/*
 * Shows a randomly chosen picture split into a left and a right half and swaps in another pair
 * every 20 seconds. startTraining picks the first pair, plays a spoken cue, registers this
 * activity for accelerometer updates and starts the shuffle loop. onSensorChanged reads the x and
 * y acceleration and, once the device is held in one orientation, stops listening and shows a
 * rotate-device toast. stopHandlers ends the shuffle loop and unregisters the sensor listener.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class PuzzleTrainingActivity extends AnimatedTrainingActivity {

    public Sensor sensor;
    public Handler shuffleHandler;
    public SensorManager sensorManager;
    public float accelX, accelY;
    /**
     * Each row holds the left and right drawable of one picture; column 0 goes to leftShape and
     * column 1 to rightShape.
     */
    public static final int[][] shapePairs = {
            {R.drawable.circle_left, R.drawable.circle_right},
            {R.drawable.goose_left, R.drawable.goose_right},
            {R.drawable.missiles_left, R.drawable.missiles_right},
            {R.drawable.star_left, R.drawable.star_right},
            {R.drawable.turtle_left, R.drawable.turtle_right},
            {R.drawable.umbrella_left, R.drawable.umbrella_right},
            {R.drawable.training_split_e_chart_left, R.drawable.training_split_e_chart_right},
            {R.drawable.a_chart_left, R.drawable.a_chart_right},
            {R.drawable.square_left, R.drawable.square_right},
            {R.drawable.training_split_landolt_left, R.drawable.training_split_landolt_right},
            {R.drawable.drop_left, R.drawable.drop_right},
    };

    /**
     * currentIndex indexes shapePairs; only singlePictureCueId is given an initial value here.
     */
    public int currentIndex, leftResId, rightResId, singlePictureCueId = -1;

    public LinearLayout leftShape, rightShape;

    public Random random;

    @Override
    public AppItem getAppItem() {
        return AppItem.SPLIT_IMAGES;
    }

    @Override
    public void stopHandlers() {
        super.stopHandlers();

        // Null after a stop, so a repeated call skips it.
        if (shuffleHandler != null) {
            shuffleHandler.removeCallbacksAndMessages(null);
            shuffleHandler = null;
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void inflateLayout() {
        setContentView(R.layout.activity_dynamic_convergence_training);
    }

    @Override
    public void startTraining() {
        leftShape = findViewById(R.id.left_shape);
        rightShape = findViewById(R.id.right_shape);

        random = new Random();
        // nextInt(shapePairs.length) gives 0..10 for the 11 rows, always a valid index.
        currentIndex = random.nextInt(shapePairs.length);

        leftResId = shapePairs[currentIndex][0];
        rightResId = shapePairs[currentIndex][1];

        leftShape.setBackgroundResource(leftResId);
        rightShape.setBackgroundResource(rightResId);
        String voiceAssistantCodeAsset = getVoiceAssistantCode();
        singlePictureCueId = ResourceKeyFactory.resolveCueId("see_one_single_picture_", voiceAssistantCodeAsset, AppConfig.getInstance(), AppItem.SPLIT_IMAGES);
        // Set as the intro sound and also played right away.
        setIntroSound(singlePictureCueId);
        playSound(singlePictureCueId);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registering this activity relies on it being a SensorEventListener, which
        // onSensorChanged and onAccuracyChanged serve.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

        shuffleHandler = new Handler();
        shuffleHandler.postDelayed(new Runnable() {
            public void run() {
                // A new draw can repeat the current pair, since nextInt does not exclude it.
                currentIndex = random.nextInt(shapePairs.length);
                leftResId = shapePairs[currentIndex][0];
                rightResId = shapePairs[currentIndex][1];
                leftShape.setBackgroundResource(leftResId);
                rightShape.setBackgroundResource(rightResId);
                // Reposts itself, so a new pair shows every 20 s until stopHandlers clears the
                // handler.
                shuffleHandler.postDelayed(this, 20000);
            }
        }, 20000);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Accelerometer values are in m/s² along the device axes, with gravity included.
        accelX = sensorEvent.values[0];
        accelY = sensorEvent.values[1];

        // y above 5 needs gravity to fall mostly along the device's y axis, as when held upright
        // in portrait; with x also positive the listener is removed, so the toast shows only once.
        if (accelX > 0 && accelY > 5) {
            sensorManager.unregisterListener(this);
            String toastText = getResources().getString(R.string.rotate_device);
            Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
