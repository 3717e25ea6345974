/*
 * Orientation callback that waits out the three-second orientation delay before re-checking
 * surveys; a newer change restarts that wait.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.models.ScreenOrientation

internal class OrientationListener(
    private val engine: TargetingEngine
) : (ScreenOrientation) -> Unit {

    override fun invoke(orientation: ScreenOrientation) {
        engine.screenDelayTargeting.scheduleScreenOrientationDelay {
            engine.challengeSurveys()
        }
    }
}
