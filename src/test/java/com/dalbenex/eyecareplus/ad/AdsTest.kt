/*
 * Checks that, in the test environment, neither ad kind ends up loaded. It also checks that ads
 * stay enabled for an unpaid user, with interstitials held back until usage counters are set.
 */
package com.dalbenex.eyecareplus.ad

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AdsManager

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun noAdLoadsAndAnUnpaidUserGetsInterstitialsOnlyAfterSomeUse() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        InterstitialAdUtil.loadAd(app)
        RewardedVideoAdUtil.loadAd(app)
        // Idling lets any load callback posted to the main thread run, so the null checks below
        // come after loading has had its chance.
        ShadowLooper.idleMainLooper()
        assertNull(InterstitialAdUtil.interstitialAd)
        assertNull(RewardedVideoAdUtil.rewardedAd)
        assertTrue(AdsManager.isAdsEnabled())
        assertFalse(AdsManager.shouldShowInterstitial())
        // Three app opens and two finished workouts are expected to pass the threshold. Lower
        // counts are not probed here.
        SharedPreferencesHelper.setAppOpenCount(3)
        SharedPreferencesHelper.setWorkoutDoneCount(2)
        assertTrue(AdsManager.shouldShowInterstitial())
    }
}
