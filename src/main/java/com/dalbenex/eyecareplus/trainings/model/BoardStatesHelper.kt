/*
 * Drives a training board from a one-second Android countdown. The constructor turns the training
 * length into descending whole-second marks. Each tick whose rounded seconds left equal the next
 * mark calls the change listener and drops that mark. A second callback fires when the rounded
 * time reaches the close-eye second. pause() cancels the timer but keeps the unused marks and the
 * last rounded time, so resume() carries on from there.
 */
package com.dalbenex.eyecareplus.trainings.model

import android.os.CountDownTimer
import kotlin.math.roundToInt

class BoardStatesHelper(
    statesCount: Int,
    private val trainingDuration: Long
) {

    private companion object {

        const val TIMER_TICK_INTERVAL = 1000L
        const val CLOSE_EYE_MESSAGE_DELAY_PERCENTAGE = 65
    }

    private var boardStateChangeTimer: CountDownTimer? = null

    private var boardStateChangeListener: (() -> Unit)? = null
    private var closeEyeMessage: (() -> Unit)? = null

    private var millisUntilFinish = -1L

    private var stateDurations = mutableListOf<Int>()
    private var closeEyeMessageShowDelay: Int

    /**
     * Convert trainingDuration from milliseconds to seconds and create trainingDuration onTick check list,
     * substructing next chack when current is reached, with one state devill, till we reach 0
     */

    init {
        // Example: 30000 ms with 3 states gives a 10 s step and marks [30, 20, 10]; the loop ends
        // once the remainder rounds to 0.
        var stateWatcher = (trainingDuration / 1000f)
        val stateDevill = stateWatcher / statesCount
        while (stateWatcher.roundToInt() > 0) {
            stateDurations.add(stateWatcher.roundToInt())
            stateWatcher -= stateDevill
        }
        // The first term uses Long division, so its fraction is dropped: 30000 ms gives 30 - 19.5
        // = 10.5, which rounds to 11 s left, about 35% of the duration.
        closeEyeMessageShowDelay =
            (trainingDuration / 1000 - getPercentage(trainingDuration) / 1000).roundToInt()
    }

    fun start(duration: Long = trainingDuration) {
        // A second start() while a timer is running does nothing, so ticks never come from two
        // timers at once.
        if (boardStateChangeTimer == null) {
            boardStateChangeTimer = object : CountDownTimer(duration, TIMER_TICK_INTERVAL) {

                override fun onTick(millisUntilFinished: Long) {
                    if (stateDurations.isEmpty()) {
                        stop()
                        return
                    }

                    // Round to whole seconds so ticks match the precomputed second marks.
                    val second = millisUntilFinished / 1000.0
                    this@BoardStatesHelper.millisUntilFinish = second.roundToInt() * 1000L
                    if (second.roundToInt() == closeEyeMessageShowDelay) closeEyeMessage?.invoke()
                    // Only the head mark is compared. If a tick skips a mark, that mark can never
                    // match later, because the seconds only go down, and every mark after it stays
                    // blocked too.
                    if (second.roundToInt() == stateDurations[0]) {
                        boardStateChangeListener?.invoke()
                        stateDurations.removeAt(0)
                    }
                }

                override fun onFinish() {
                    stop()
                }
            }.apply { start() }
        }
    }

    fun registerForCloseEyeMessage(showCloseEyeMessage: () -> Unit) {
        this.closeEyeMessage = showCloseEyeMessage
    }

    fun setChangeTrainingListener(changeTraining: () -> Unit) {
        this.boardStateChangeListener = changeTraining
    }

    /**
     * Starts a new timer from the last tick's remaining time, rounded to whole seconds.
     */
    fun resume() = start(millisUntilFinish)

    fun pause() {
        stop()
    }

    fun stop() {
        boardStateChangeTimer?.cancel()
        boardStateChangeTimer = null
    }

    private fun getPercentage(value: Long): Float =
        ((value * CLOSE_EYE_MESSAGE_DELAY_PERCENTAGE) / 100).toFloat()
}
