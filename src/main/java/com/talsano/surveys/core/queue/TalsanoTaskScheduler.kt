package com.talsano.surveys.core.queue

import unnamed.Append
import unnamed.Continue
import unnamed.Restart

internal class TalsanoTaskScheduler {
    private suspend fun observeQueueOperations() {
        for (operation in runTriggers) {
            when (operation) {
                // Restart cleans up without signalling a run.
                Restart -> cleanup()
                is Continue -> {
                    queueEvents.trySend(Unit)
                }
                is Append -> {
                    addTasks(operation.tasks)
                    // Signal only after the tasks are added, so the run it triggers includes them.
                    queueEvents.trySend(Unit)
                }
            }
        }
    }

    private suspend fun observeRunTriggers() {
        for (event in queueEvents) {
            runCurrentTasks()
        }
    }
}
