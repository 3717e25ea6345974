/*
 * Keeps at most one loaded interstitial ad in a process-wide slot and refills it. loadAd requests
 * an ad for the unit id from string resources; success stores it and attaches full-screen
 * callbacks, failure empties the slot. Showing empties the slot and dismissal starts the next
 * load, so after the first loadAd a fresh ad follows each shown one.
 */
package com.dalbenex.eyecareplus.ad

import android.content.Context
import android.util.Log
import com.dalbenex.eyecareplus.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdUtil {

    /**
     * Read by callers; only the callbacks in this object write it.
     */
    var interstitialAd: InterstitialAd? = null
        private set

    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        val unitID = context.getString(R.string.interstitial_ad_unit_id)
        InterstitialAd.load(context, unitID, adRequest, object : InterstitialAdLoadCallback() {

            override fun onAdLoaded(_interstitialAd: InterstitialAd) {
                Log.d("TAG", "Ad was loaded.")
                interstitialAd = _interstitialAd
                // Runs after the store because the helper attaches to the stored ad.
                addFullScreenContentCallback(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.d("TAG", adError.message)
                interstitialAd = null
            }
        })
    }

    private fun addFullScreenContentCallback(context: Context) {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad was dismissed.")
                loadAd(context)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("TAG", "Ad failed to show. ${adError.cause} ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.")
                // A failed show leaves the ad in the slot.
                interstitialAd = null
            }
        }
    }
}
