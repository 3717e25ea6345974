package com.dalbenex.eyecareplus.trainings;

import android.hardware.SensorManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.MessageHelper;

/**
 * Half the time is over: the user is asked to turn the device, and the tilt is watched until the
 * turn is seen (onSensorChanged).
 */
class InfinityLimitTask implements Runnable {

    private final InfinityMoveTrainingActivity activity;

    InfinityLimitTask(InfinityMoveTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageHelper.showMessage(activity, activity.getString(R.string.rotate_device));
        activity.sensorManager.registerListener(activity, activity.sensor, SensorManager.SENSOR_DELAY_GAME);
    }
}
