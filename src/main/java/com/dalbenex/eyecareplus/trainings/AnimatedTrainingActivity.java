package com.dalbenex.eyecareplus.trainings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.ImageView;

/**
 * Base of the trainings that animate views: the picture that moves (the "trainingImage" the
 * training was started with, 1 by default), the moving view and the side of the square that fits
 * the screen. Subclasses that watch the device position register themselves for the sensor.
 */
public abstract class AnimatedTrainingActivity extends BaseTrainingActivity implements SensorEventListener {

    public ImageView objectView;
    public int canvasSize;

    @Override
    protected void initViews() {
        super.initViews();
        canvasSize = Math.min(screenWidth, screenHeight);
    }

    public Bitmap getSpriteBitmap() {
        int image = getIntent().getIntExtra("trainingImage", 1);
        int resId = getResources().getIdentifier("shape_" + image, "drawable", getPackageName());
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    public Bitmap getTrainingBitmap() {
        return getSpriteBitmap();
    }

    public Bitmap loadBitmap() {
        return getSpriteBitmap();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
