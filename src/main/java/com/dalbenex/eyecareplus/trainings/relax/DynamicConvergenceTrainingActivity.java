/*
 * Shows two identical black shapes side by side at 200×200 px, picked at random from thirteen
 * drawables, and passes three hint texts to showHint on a timer. startTraining resolves the hint
 * text ids, registers the accelerometer, places the shapes and calls scheduleHints. scheduleHints
 * creates a fresh Handler and posts the hints at 1, 10 and 20 s. A reset posted at 30 s calls
 * scheduleHints once more, so the hints run again at 31, 40 and 50 s. onSensorChanged stops
 * listening and warns when the device is tilted a certain way.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.annotation.TargetApi;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.trainings.views.ShapeView;
import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class DynamicConvergenceTrainingActivity extends AnimatedTrainingActivity {

    /**
     * One index is drawn per start, and the same drawable is used on both sides.
     */
    public static final int[] shapeDrawables = new int[]{R.drawable.shape1, R.drawable.shape2,
            R.drawable.shape3, R.drawable.shape4, R.drawable.shape5, R.drawable.shape6,
            R.drawable.shape7, R.drawable.shape8, R.drawable.shape9, R.drawable.shape10,
            R.drawable.shape11, R.drawable.shape12, R.drawable.shape13};

    public int shapeId;
    public int shapeColor;
    public float tiltX;
    public float tiltY;
    public SensorManager sensorManager;
    public Sensor sensor;

    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public Runnable firstPrompt;
    public Runnable secondPrompt;
    public Runnable thirdPrompt;
    public Runnable resetRunnable;
    public Random random;
    public Handler handler;
    /**
     * These start at -1 and are given resource ids in startTraining before any hint runnable can
     * read them.
     */
    public int lookTwoObjectsText = -1;
    public int seeFourObjectsText = -1;
    public int seeThreeObjectsText = -1;

    @Override
    public AppItem getAppItem() {
        return AppItem.DYNAMIC_CONVERGENCE;
    }

    @Override
    public void stopTraining() {
        super.stopTraining();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // The queue is cleared before the reference is dropped; a later scheduleHints call
            // creates a new Handler.
            handler = null;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_dynamic_convergence_training);
    }

    @Override
    public void startTraining() {
        leftContainer = (LinearLayout) findViewById(R.id.left_shape);
        rightContainer = (LinearLayout) findViewById(R.id.right_shape);
        random = new Random();
        // Both ShapeViews get the same drawable and color for both of their drawable and color
        // arguments, so left and right look identical.
        shapeId = shapeDrawables[random.nextInt(shapeDrawables.length)];
        shapeColor = ContextCompat.getColor(this, R.color.md_black_1000);
        ShapeView leftShape = new ShapeView(this, 200, 200, 0, shapeId, shapeId, shapeColor, shapeColor);
        ShapeView rightShape = new ShapeView(this, 200, 200, 0, shapeId, shapeId, shapeColor, shapeColor);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(200, 200);

        String keySuffix = getKeySuffix();
        AppConfig appConfig = AppConfig.getInstance();
        // Each hint text is looked up by its key prefix plus getKeySuffix(). Resolving the ids
        // once here means the runnables only read stored ids.
        lookTwoObjectsText = ResourceKeyFactory.resolveTextId("look_two_objects_", keySuffix, appConfig, AppItem.DYNAMIC_CONVERGENCE);
        seeFourObjectsText = ResourceKeyFactory.resolveTextId("see_four_objects_", keySuffix, AppConfig.getInstance(), AppItem.DYNAMIC_CONVERGENCE);
        seeThreeObjectsText = ResourceKeyFactory.resolveTextId("see_three_objects_", keySuffix, AppConfig.getInstance(), AppItem.DYNAMIC_CONVERGENCE);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

        leftContainer.addView(leftShape, ll);
        rightContainer.addView(rightShape, ll);

        // This must run before the reset post below: scheduleHints creates handler, which would
        // otherwise still be null on a first start.
        scheduleHints();

        resetRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleHints();
            }
        };
        // Posted only once and never reposted by scheduleHints, so the hint cycle runs twice in
        // total.
        handler.postDelayed(resetRunnable, 30 * 1000);

    }

    public final void scheduleHints() {
        // Every call replaces the Handler, and stopTraining and onBackPressed only reach messages
        // on the current one. At the reset, the previous Handler has no hints left, because its
        // last hint was due at 20 s.
        handler = new Handler();

        firstPrompt = new Runnable() {
            @Override
            public void run() {
                showHint(lookTwoObjectsText);
            }
        };
        secondPrompt = new Runnable() {
            @Override
            public void run() {
                showHint(seeFourObjectsText);
            }
        };
        thirdPrompt = new Runnable() {
            @Override
            public void run() {
                showHint(seeThreeObjectsText);
            }
        };

        // Delays are measured from this call, so when the reset runs at 30 s the hints land at 31,
        // 40 and 50 s.
        handler.postDelayed(firstPrompt, 1000);
        handler.postDelayed(secondPrompt, 10*1000);
        handler.postDelayed(thirdPrompt, 20*1000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the four stored runnables are removed from the current Handler.
        handler.removeCallbacks(firstPrompt);
        handler.removeCallbacks(secondPrompt);
        handler.removeCallbacks(thirdPrompt);
        handler.removeCallbacks(resetRunnable);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onSensorChanged(SensorEvent event) {
        tiltX = event.values[0];
        tiltY = event.values[1];

        // When the y reading exceeds 5 and x is positive, the listener is removed before the
        // toast, so the warning appears once per registration.
        if (tiltY > 5 && tiltX > 0) {
            sensorManager.unregisterListener(this);
            String warning = getResources().getString(R.string.rotate_device);
            Toast.makeText(getApplicationContext(), warning, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
