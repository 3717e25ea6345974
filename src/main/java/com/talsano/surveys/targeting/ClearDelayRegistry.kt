/*
 * Callback that, under the engine lock, re-checks surveys and then clears finished delay entries.
 */
package com.talsano.surveys.targeting

internal class ClearDelayRegistry(
    private val engine: TargetingEngine
) : () -> Unit {

    override fun invoke() {
        synchronized(engine.lock) {
            engine.challengeSurveys()
            engine.delayRegistry.clearFinished()
        }
    }
}
