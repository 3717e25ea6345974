/*
 * Keeps at most one loaded rewarded ad in a process-wide slot. loadAd fetches with the rewarded
 * unit id from string resources; success stores the ad and attaches full-screen callbacks, failure
 * empties the slot. Unlike the interstitial helper, dismissal does not reload, so after a show the
 * slot stays null until loadAd is called again.
 */
package com.dalbenex.eyecareplus.ad

import android.content.Context
import android.util.Log
import com.dalbenex.eyecareplus.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedVideoAdUtil {

    /**
     * Non-null only between a successful load and the next show or failed load.
     */
    var rewardedAd: RewardedAd? = null
        private set

    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        val unitID = context.getString(R.string.rewarded_ad_unit_id)
        RewardedAd.load(context, unitID, adRequest, object : RewardedAdLoadCallback() {

            override fun onAdLoaded(_rewardedAd: RewardedAd) {
                super.onAdLoaded(_rewardedAd)
                Log.d("TAG", "Ad was loaded.")
                rewardedAd = _rewardedAd
                // Must follow the store, since the helper reaches the ad through rewardedAd.
                addFullScreenContentCallback(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.d("TAG", adError.message)
                rewardedAd = null
            }
        })
    }

    private fun addFullScreenContentCallback(context: Context) {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad was dismissed.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("TAG", "Ad failed to show. ${adError.cause} ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.")
                // Cleared on show; a failed show keeps the ad for another try.
                rewardedAd = null
            }

            override fun onAdImpression() {
                Log.d("TAG", "onAdImpression")
                super.onAdImpression()
            }
        }
    }
}
