/*
 * Callback that re-runs the engine's survey check on every invocation.
 */
package com.talsano.surveys.targeting

internal class UpdateDelayChallengeAction(
    private val targetingEngine: TargetingEngine
) : () -> Unit {

    override fun invoke() {
        targetingEngine.challengeSurveys()
    }
}
