/*
 * Drops a 100-pixel-high stripe from above the screen again and again, picking a random stripe
 * drawable for each pass and making every pass shorter than the last. Thirty seconds after
 * initViews, a Handler callback restores the starting speed and begins listening to the
 * accelerometer. onSensorChanged stops listening and shows a rotate warning when the device is
 * held a certain way. onDestroy cancels the delayed callback and removes the listener.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class ColorStripesTrainingActivity extends AnimatedTrainingActivity implements SensorEventListener {

    /**
     * Indices come from nextInt(length), so any of the five entries can be drawn.
     */
    public static final int[] stripDrawables = new int[]{R.drawable.strip_blue, R.drawable.strip_yellow,
            R.drawable.strip_red, R.drawable.strip_green, R.drawable.strip_black};

    /**
     * Latest accelerometer x and y readings, in m/s²; only onSensorChanged uses them.
     */
    public float tiltX;
    public float tiltY;
    public SensorManager sensorManager;
    public Sensor sensor;

    public Random random;
    public int stripIndex;
    public int currentStripe;
    /**
     * Pass length in ms. It shrinks after every pass and is set back to 4000 when the sensor is
     * registered.
     */
    public int animationDuration = 4000;
    public RelativeLayout animationContainer;
    public Handler handler;

    @Override
    public AppItem getAppItem() {
        return AppItem.COLOR_STRIPES;
    }

    @Override
    public void initViews() {
        super.initViews();

        objectView = (ImageView) findViewById(R.id.object);
        animationContainer = (RelativeLayout) findViewById(R.id.object_animation);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) objectView.getLayoutParams();
        // A fixed 100 in raw pixels, not dp.
        rl.height = 100;
        rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        objectView.setLayoutParams(rl);
        handler = new Handler();
        // Because sensor setup is delayed, the orientation check only starts 30 s into the
        // training; the same callback restores the starting duration, so the passes slow down
        // again at that point.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(ColorStripesTrainingActivity.this, sensor, SensorManager.SENSOR_DELAY_GAME);
                animationDuration = 4000;
            }
        }, 30 * 1000);

    }


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_training_object_animation);
    }

    @Override
    public void startTraining() {
        random = new Random();
        // nextInt(length) gives 0..4, so any drawable can be picked and repeats are allowed.
        stripIndex = random.nextInt(stripDrawables.length);
        animationContainer.setBackgroundColor(Color.WHITE);
        currentStripe = stripDrawables[stripIndex];
        objectView.setBackgroundResource(currentStripe);
        // Moves from one screen height above the view's layout position to 30 px below it; both x
        // deltas are zero, so only y changes.
        TranslateAnimation translate = new TranslateAnimation(0, 0, -screenHeight, 30);
        translate.setDuration(animationDuration);

        objectView.startAnimation(translate);

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stripIndex = random.nextInt(stripDrawables.length);
                currentStripe = stripDrawables[stripIndex];
                objectView.setBackgroundResource(currentStripe);
                if (animationDuration > 800) {
                    animationDuration -= 300;
                } else {
                    animationDuration = 800;
                }
                // The same animation object is reused with the new length. Durations run 4000,
                // 3700, ..., 1000, 700, and then the else branch pins every later pass to 800.
                translate.setDuration(animationDuration);
                objectView.startAnimation(translate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onSensorChanged(SensorEvent event) {
        tiltX = event.values[0];
        tiltY = event.values[1];

        // Fires when the y reading exceeds 5 and x is positive; the listener is removed first, so
        // the toast shows once per registration.
        if (tiltY > 5 && tiltX > 0) {
            sensorManager.unregisterListener(this);
            String warning = getResources().getString(R.string.rotate_device);
            Toast.makeText(getApplicationContext(), warning, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Both checks are needed because handler is set only in initViews and sensorManager only
        // in the 30 s callback.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
