package unnamed

import android.os.CountDownTimer
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

/**
 * The countdown of one training: a tick each second, then the training's end.
 */
class TrainingCountDownTimer(
    millisInFuture: Long,
    private val fragment: BaseTrainingFragment<*>,
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) = fragment.countdownTicked(millisUntilFinished)

    override fun onFinish() = fragment.countdownFinished()
}
