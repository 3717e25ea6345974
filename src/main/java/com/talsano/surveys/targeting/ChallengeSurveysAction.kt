/*
 * Callback that re-runs the engine's survey check each time it is invoked.
 */
package com.talsano.surveys.targeting

internal class ChallengeSurveysAction(
    private val targetingEngine: TargetingEngine
) : () -> Unit {

    override fun invoke() {
        targetingEngine.challengeSurveys()
    }
}
