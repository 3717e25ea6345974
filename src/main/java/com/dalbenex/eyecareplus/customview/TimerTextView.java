/*
 * A text view that runs a countdown. start cancels any running timer and begins a new
 * TimerCountDown bound to this view, while stop and pause cancel it and drop the reference.
 * timerState records which of these was called last, and formatTime turns a millisecond count into
 * clock text.
 */
package com.dalbenex.eyecareplus.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalbenex.eyecareplus.trainings.model.TimerState;

import unnamed.OnTimerFinishListener;
import unnamed.TimerCountDown;

public final class TimerTextView extends AppCompatTextView {
    public static final int INITIAL_VALUE = 0;
    public CountDownTimer countDownTimer;
    public OnTimerFinishListener onTimerFinishListener;
    /**
     * Within this class the value is only ever -1, set here and again on each start.
     */
    public long millisLeft = -1L;
    /**
     * The time left as of the last tick, kept while paused so the countdown can go on from it.
     */
    public long remainingMillis = -1L;
    public TimerState timerState = TimerState.NOT_STARTED;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss when at least one hour is left.
     */
    public static String formatTime(long milliseconds) {
        // Worked example: 3,725,000 ms gives 3725 s and 62 min, so hours = 1 and onlyMinutes = 2.
        // printSeconds is 3725 - 120 - 3600 = 5, so the result is "1:02:05". Sub-second remainders
        // are dropped.
        long secondsLeft = milliseconds / 1000;
        long minutes = secondsLeft / 60;
        long hours = minutes / 60;
        long hoursInMinutes = hours * 60;
        long onlyMinutes = minutes - hoursInMinutes;
        long printSeconds = secondsLeft - onlyMinutes * 60 - hoursInMinutes * 60;
        // Under an hour the minutes are not padded, so 65,000 ms gives "1:05". The seconds get a
        // leading zero when they have one digit.
        if (hours == 0L) {
            return onlyMinutes + ":" + (String.valueOf(printSeconds).length() == 2
                    ? (Object) Long.valueOf(printSeconds)
                    : (Object) ("0" + printSeconds));
        }
        Object minuteFormatted = String.valueOf(onlyMinutes).length() == 2
                ? (Object) Long.valueOf(onlyMinutes)
                : (Object) ("0" + onlyMinutes);
        Object secondsFormat = String.valueOf(printSeconds).length() == 2
                ? Long.valueOf(printSeconds)
                : "0" + printSeconds;
        return hours + ":" + minuteFormatted + ":" + secondsFormat;
    }

    public final void start(long timerTimeMillis, boolean setMillisLeft) {
        setVisibility(VISIBLE);
        millisLeft = -1L;
        // Cancelling the old timer first keeps two countdowns from driving the same view at once.
        CountDownTimer currentTimer = this.countDownTimer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        this.countDownTimer = new TimerCountDown(timerTimeMillis, this, setMillisLeft).start();
        timerState = TimerState.STARTED;
    }

    public final void stop() {
        CountDownTimer currentTimer = this.countDownTimer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        // Clearing the reference means a second stop, or the next start, finds no timer to cancel.
        this.countDownTimer = null;
        timerState = TimerState.STOPPED;
    }

    /**
     * Stops the countdown and keeps remainingMillis; start(remainingMillis, ...) continues it.
     */
    public final void pause() {
        stop();
    }

    public final long getMillisLeft() {
        return millisLeft;
    }

    public final TimerState getTimerState() {
        return timerState;
    }

    public final void setOnTimerFinishListener(OnTimerFinishListener onTimerFinishListener) {
        this.onTimerFinishListener = onTimerFinishListener;
    }
}
