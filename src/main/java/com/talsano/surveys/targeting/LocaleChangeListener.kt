/*
 * Locale callback that swaps the engine's surveys for their translation into the new locale, then
 * re-checks them.
 */
package com.talsano.surveys.targeting

internal class LocaleChangeListener(
    private val engine: TargetingEngine
) : (String) -> Unit {

    override fun invoke(locale: String) {
        synchronized(engine.lock) {
            engine.logger.log("Locale changed: $locale")

            val workspace = engine.workspace?.translatedTo(locale)

            // A missing workspace leaves the survey list empty.
            engine.surveys = workspace?.surveys ?: listOf()

            engine.challengeSurveys()
        }
    }
}
