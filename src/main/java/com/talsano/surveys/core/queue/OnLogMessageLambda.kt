/*
 * Log message handler that ignores every message it receives.
 */
package com.talsano.surveys.core.queue

object OnLogMessageLambda : (String) -> Unit {
    override fun invoke(msg: String) {}
}
