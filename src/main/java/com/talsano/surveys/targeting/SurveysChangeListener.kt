/*
 * Callback that ignores the changed records and re-runs the engine's survey check on each change.
 */
package com.talsano.surveys.targeting

import unnamed.ObservedRecord

internal class SurveysChangeListener(
    private val engine: TargetingEngine
) : (List<ObservedRecord>) -> Unit {

    override fun invoke(records: List<ObservedRecord>) {
        engine.challengeSurveys()
    }
}
