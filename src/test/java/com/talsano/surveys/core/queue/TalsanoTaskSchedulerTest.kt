/*
 * Drives the survey task scheduler through its operations channel and records each task run in a
 * synchronized list, since tasks run off the test thread. waitForRuns polls every 20 ms until the
 * list holds the given count or the time runs out. It returns either way, so the assertions after
 * it decide.
 */
package com.talsano.surveys.core.queue

import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.QueueOperation
import unnamed.Task

class TalsanoTaskSchedulerTest {

    private val runs = Collections.synchronizedList(ArrayList<String>())

    private fun waitForRuns(count: Int, millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (runs.size < count && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun tasksWaitWhileDisabledAndAFailedTaskStaysFirstAndIsRetriedAfterTheBackoff() {
        val flaky = object : Task {
            var calls = 0
            override suspend fun execute(): Boolean {
                runs.add("flaky")
                // Only the first call throws. The retry returns true, and next may run only after
                // it, since the failed task stays first in the queue.
                if (++calls == 1) throw IllegalStateException("offline")
                return true
            }
        }
        val next = object : Task {
            override suspend fun execute(): Boolean = runs.add("next")
        }
        val scheduler = TalsanoTaskScheduler()
        scheduler.isEnabled = false
        scheduler.queueOperations.trySend(QueueOperation.AddTasks(listOf(flaky, next)))
        scheduler.queueOperations.trySend(QueueOperation.Run)
        waitForRuns(1, 300)
        assertEquals(emptyList<String>(), runs)

        scheduler.isEnabled = true
        waitForRuns(2, 1_000)
        assertEquals(listOf("flaky"), runs)
        // The retry comes after the first backoff, 5 to 6 s
        waitForRuns(3, 8_000)
        assertEquals(listOf("flaky", "flaky", "next"), runs)
    }
}
