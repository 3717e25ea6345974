/*
 * Callback whose only effect is re-running the engine's survey check.
 */
package com.talsano.surveys.targeting

internal class UserEntersScreenChallengeAction(
    private val targetingEngine: TargetingEngine
) : () -> Unit {

    override fun invoke() {
        targetingEngine.challengeSurveys()
    }
}
