package unnamed

import android.os.CountDownTimer
import com.dalbenex.eyecareplus.customview.TimerTextView
import com.dalbenex.eyecareplus.trainings.model.TimerState

/**
 * Counts a TimerTextView down: each second it shows the time left and keeps it in remainingMillis
 * (and in millisLeft when asked); at the end it tells the view's listener.
 */
class TimerCountDown(
    millisInFuture: Long,
    private val textView: TimerTextView,
    private val setMillisLeft: Boolean,
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        textView.remainingMillis = millisUntilFinished
        if (setMillisLeft) textView.millisLeft = millisUntilFinished
        textView.text = TimerTextView.formatTime(millisUntilFinished)
    }

    override fun onFinish() {
        textView.remainingMillis = 0
        textView.text = TimerTextView.formatTime(0)
        textView.timerState = TimerState.STOPPED
        textView.onTimerFinishListener?.onTimerFinish()
    }
}

fun interface OnTimerFinishListener {
    fun onTimerFinish()
}
