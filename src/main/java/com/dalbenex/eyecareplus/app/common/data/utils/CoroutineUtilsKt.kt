package com.dalbenex.eyecareplus.app.common.data.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the block on Dispatchers.IO. A null result means the block either threw or returned null
 * itself.
 */
suspend fun <T> executeSafely(
    codeBlock: (suspend () -> T)
): T? {
    return executeSafelyWithContext(Dispatchers.IO, codeBlock)
}

/**
 * Runs the block on Dispatchers.IO, and the caller cannot tell whether it failed.
 */
suspend fun runSafely(
    codeBlock: (suspend () -> Unit)
) {
    runSafelyWithContext(Dispatchers.IO, codeBlock)
}

// Runs the block on the given context; any exception other than cancellation is swallowed and yields null.
suspend fun <T> executeSafelyWithContext(
    context : CoroutineContext,
    codeBlock: (suspend () -> T?)
): T? {
    return try {
        withContext(context) {
            codeBlock()
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        null
    }
}

// Runs the block on the given context; any exception other than cancellation is swallowed.
suspend fun runSafelyWithContext(
    context : CoroutineContext,
    codeBlock: (suspend () -> Unit)
)  {
    return try {
        withContext(context) {
            codeBlock()
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
    }
}
