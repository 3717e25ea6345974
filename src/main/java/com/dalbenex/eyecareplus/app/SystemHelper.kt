/*
 * Plays two vibration patterns built from a shared 100 ms base: a single one-shot pulse at default
 * amplitude and a double buzz given as a waveform.
 */
package com.dalbenex.eyecareplus.app

import android.os.VibrationEffect
import android.os.Vibrator

object SystemHelper {

    fun vibrate(vibrator: Vibrator) {
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                VIBRATION_TIME,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    /**
     * Timings alternate off and on: wait initialDelay, buzz 150 ms, pause 300 ms, then buzz 150
     * ms. A repeat index of -1 plays the pattern once.
     */
    fun doubleVibrate(vibrator: Vibrator, initialDelay: Long = 0L) {
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(
                    initialDelay,
                    VIBRATION_TIME + 50L,
                    VIBRATION_TIME * 3L,
                    VIBRATION_TIME + 50L
                ),
                REPEAT_MODE_NONE
            )
        )
    }

    private const val VIBRATION_TIME = 100L
    private const val REPEAT_MODE_NONE = -1
}
