/*
 * Callback that just delegates each invocation to the engine's survey check.
 */
package com.talsano.surveys.targeting

internal class UserLeavesScreenChallengeAction(
    private val targetingEngine: TargetingEngine
) : () -> Unit {

    override fun invoke() {
        targetingEngine.challengeSurveys()
    }
}
