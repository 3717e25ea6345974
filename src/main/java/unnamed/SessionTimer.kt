package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs an action once a session has lasted its seconds; the scope's end before then cancels it.
 */
class SessionTimer(private val seconds: Int) {
    private var job: Job? = null

    fun start(scope: CoroutineScope, action: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(seconds * 1000L)
            action()
        }
    }
}
