/*
 * Runs a list of tasks in order on a background IO scope, stopping at the first failure and
 * retrying after a growing backoff. Add, clear and run requests all pass through queueOperations
 * and are handled one at a time by a single coroutine. Run requests go on to a one-slot channel
 * that keeps only the newest trigger, so a burst of requests collapses into at most one pending
 * run. A second coroutine consumes these triggers and executes tasks. The task list sits behind a
 * mutex and is replaced with a new list rather than changed in place.
 */
package com.talsano.surveys.core.queue

import kotlin.math.pow
import kotlin.properties.Delegates
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import unnamed.QueueOperation
import unnamed.RetryPolicy
import unnamed.Task
import unnamed.defaultRetryPolicy

class TalsanoTaskScheduler {

    var isEnabled: Boolean by Delegates.observable(true) { _, wasEnabled, enabled ->
        // Becoming enabled schedules a run of the pending tasks
        if (!wasEnabled && enabled) {
            queueOperations.trySend(QueueOperation.Run)
        }
    }
    var onLogMessage: (String) -> Unit = {}

    /**
     * Handles requests to modify task list
     */
    internal val queueOperations = Channel<QueueOperation>(Channel.UNLIMITED)

    /**
     * Handles requests to check task list
     */
    private val runTriggers = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private val mutex = Mutex()
    private var tasks = emptyList<Task>()

    private var runTriggerJob: Job? = null

    private val retryPolicy: RetryPolicy = defaultRetryPolicy

    /**
     * Incremented by each run that hits a failure and reset to zero by a fully successful run or
     * by cleanup; sets the backoff length.
     */
    private var consecutiveFailures: Int = 0

    init {
        observeQueueOperations()
        runTriggerJob = observeRunTriggers()
    }

    private suspend fun addTasks(newTasks: List<Task>) {
        mutex.withLock {
            // New tasks go in front, so the latest batch runs before older pending tasks.
            tasks = newTasks + tasks
        }
    }

    private suspend fun cleanup() {
        // The trigger loop is cancelled and awaited before the list is cleared, which also stops
        // any run or backoff delay in progress; a fresh loop is then started.
        runTriggerJob?.cancelAndJoin()
        clearTasks()
        consecutiveFailures = 0
        runTriggerJob = observeRunTriggers()
    }

    private fun observeRunTriggers(): Job = scope.launch {
        for (ignored in runTriggers) {
            runCurrentTasks()
        }
    }

    private fun observeQueueOperations() {
        scope.launch {
            for (operation in queueOperations) {
                when (operation) {
                    is QueueOperation.AddTasks -> addTasks(operation.tasks)
                    QueueOperation.Cleanup -> cleanup()
                    QueueOperation.Run -> runTriggers.trySend(Unit)
                }
            }
        }
    }

    private suspend fun runCurrentTasks() {
        if (!isEnabled) {
            onLogMessage("TaskScheduler: disabled, skipping execution")
            return
        }

        onLogMessage("TaskScheduler: running tasks")
        // Works on a snapshot, so tasks added during a run wait for the next trigger.
        val tasksToExecute = mutex.withLock { tasks }
        var anyFailure = false
        for (task in tasksToExecute) {
            if (!isEnabled) break
            val success = runSafely(task)
            if (!success) {
                anyFailure = true
                break
            }

            // Removal happens only after success, so a failed task stays in the list and is tried
            // again on the next run.
            removeTask(task)
            yield()
        }
        if (anyFailure) {
            consecutiveFailures++
            applyBackoffStrategy()
        } else {
            consecutiveFailures = 0
        }
    }

    private suspend fun applyBackoffStrategy() {
        val failures = consecutiveFailures
        val maxFailures = retryPolicy.maxFailures
        // Once failures exceed maxFailures, no retry is scheduled and tasks wait for an outside
        // Run request.
        if (failures > maxFailures) {
            return
        }
        val jitter = Random.nextInt(1, 1_001).toLong()
        // Exponential part, added to a fixed base delay and random jitter
        val baseDelay = failures
            .takeIf { it > 0 }
            ?.let { (2.0.pow(it - 1) * 1_000).toLong() }
            ?.coerceAtMost(896_000L)
            ?: 0L
        // Example: after 3 failures the delay is 4000 + 4000 + jitter of 1 to 1000, so 8001 to
        // 9000 ms; the exponential part stops growing at 896000.
        val delayMillis = 4_000L + baseDelay + jitter
        if (delayMillis < 0) return
        onLogMessage("TaskScheduler: applying backoff delay of $delayMillis ms after $consecutiveFailures failure(s)")
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        // The retry goes through the operation channel, so it is handled after any add or cleanup
        // requests already queued.
        queueOperations.trySend(QueueOperation.Run)
    }

    private suspend fun clearTasks() {
        mutex.withLock {
            tasks = emptyList()
        }
    }

    private suspend fun removeTask(task: Task) {
        mutex.withLock {
            tasks = tasks - task
        }
    }

    private suspend fun runSafely(task: Task): Boolean {
        return try {
            // A false result counts as a failure, just like an exception.
            task.execute()
        } catch (e: Exception) {
            // If the coroutine was cancelled, this rethrows, so cancellation is neither logged nor
            // counted as a task failure.
            currentCoroutineContext().ensureActive()
            onLogMessage("TaskScheduler: exception when executing task - ${e.message.orEmpty()}")
            false
        }
    }
}
