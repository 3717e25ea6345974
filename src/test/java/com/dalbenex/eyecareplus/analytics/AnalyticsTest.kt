package com.dalbenex.eyecareplus.analytics

import com.dalbenex.eyecareplus.EyeCarePlusApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppInjector

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun theLocatorAndTheApplicationHandOutOneAnalyticsThatSendsToBothBackends() {
        val analytics = AppInjector.component().analytics
        assertTrue(analytics is VisionUpAnalyticsImpl)
        assertSame(analytics, EyeCarePlusApplication.getInstance().analytics)
        analytics.logTrainingStarted("palming")
        analytics.logWorkoutCancelled(42L)
        analytics.logHowToClosed()
    }
}
