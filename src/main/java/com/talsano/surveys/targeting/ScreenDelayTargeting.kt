/*
 * Schedules survey re-checks for screens whose configured delay is still running, plus a fixed
 * wait after orientation changes. updateActiveScreens turns each active screen's delay in seconds
 * and its entry timestamp into milliseconds left, then one coroutine on the given dispatcher fires
 * the callback as each remaining delay ends. Each call cancels the previous job of its kind, so
 * only the latest request stays pending. Screens are matched to screenDelays by id.
 */
package com.talsano.surveys.targeting

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ActiveScreen
import unnamed.Logger
import unnamed.ScreenDelay
import unnamed.TimestampProvider

internal class ScreenDelayTargeting(
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
    mainDispatcher: CoroutineDispatcher
) {
    private var screenDelayJob: Job? = null
    private var orientationDelayJob: Job? = null
    private val scope = CoroutineScope(mainDispatcher)
    var screenDelays = setOf<ScreenDelay>()

    // Waits for each delay in ascending order, counting only the time left after the previous one.
    private suspend fun scheduleScreenDelays(
        delays: Set<Long>,
        onDelayElapsed: () -> Unit
    ) {
        var delayCompleted = 0L

        for (delayAmount in delays.sorted()) {
            // For remaining delays of 2000 and 5000 ms, this waits 2000, then 3000 more.
            val delaySubtracted = delayAmount - delayCompleted

            logger.log("Scheduling screen delay: $delaySubtracted ms")

            delay(delaySubtracted)

            logger.log("Delay elapsed")

            onDelayElapsed()

            delayCompleted += delaySubtracted
        }
    }

    fun updateActiveScreens(activeScreens: Set<ActiveScreen>, onDelayElapsed: () -> Unit) {
        screenDelayJob?.cancel()

        val delaysLeft = activeScreens.mapNotNull {
            val screenDelay = screenDelays.find { s -> s.id == it.id }

            if (screenDelay == null || screenDelay.delay <= 0) null
            else {
                val originalDelayMS = screenDelay.delay * 1000L
                val delayPassed = timestampProvider.currentTimeMillis() - it.timestamp
                // Example: a 5 s delay entered 1200 ms ago leaves 3800 ms; expired or non-positive
                // delays are skipped, and equal results merge into one callback.
                val delayLeft = originalDelayMS - delayPassed

                if (delayLeft > 0) delayLeft else null
            }
        }.toSet()

        screenDelayJob = scope.launch {
            scheduleScreenDelays(delaysLeft, onDelayElapsed)
        }
    }

    fun scheduleScreenOrientationDelay(onDelayElapsed: () -> Unit) {
        orientationDelayJob?.cancel()

        orientationDelayJob = scope.launch {
            delay(3000L)
            onDelayElapsed()
        }
    }
}
