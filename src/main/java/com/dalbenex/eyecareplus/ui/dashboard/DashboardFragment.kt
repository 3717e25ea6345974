/*
 * Dashboard screen that requests one native ad when its view is created, and has buttons that show
 * the rewarded and interstitial ads held by shared utility objects. A delivered native ad is bound
 * into the root ad view and kept in currentNativeAd. That ad is destroyed when a newer ad replaces
 * it or when the view is torn down. If no rewarded or interstitial ad is held, the button shows a
 * toast instead.
 */
package com.dalbenex.eyecareplus.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.dalbenex.eyecareplus.ad.InterstitialAdUtil
import com.dalbenex.eyecareplus.ad.RewardedVideoAdUtil
import com.dalbenex.eyecareplus.databinding.FragmentDashboardBinding
import com.dalbenex.eyecareplus.ui.BaseFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class DashboardFragment : BaseFragment<FragmentDashboardBinding>(FragmentDashboardBinding::inflate) {

    private lateinit var dashboardViewModel: DashboardViewModel

    /**
     * Assigned before loadAd is called, so the native-ad callback can read isLoading from it.
     */
    private lateinit var adLoader: AdLoader

    /**
     * The ad currently on screen, kept so it can be destroyed later. It is null until the first ad
     * is displayed and again after onDestroyView.
     */
    private var currentNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adLoader =
            AdLoader.Builder(requireContext(), "ca-app-pub-3940256099942544/2247696110")
                .forNativeAd {
                    // An ad that arrives after the activity or view is gone is destroyed instead of shown.
                    val hostActivity = activity
                    if (hostActivity == null || hostActivity.isDestroyed || this@DashboardFragment.view == null) {
                        it.destroy()
                        return@forNativeAd
                    }
                    // While the loader still reports loading, the loading layout is shown instead
                    // of binding this ad.
                    if (adLoader.isLoading) {
                        showLoading()
                    } else {
                        displayNativeAd(it)
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {}
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        .build()
                ).build()
        // Starts an asynchronous request. A result arrives in forNativeAd above, and a failure
        // reaches the empty onAdFailedToLoad, which leaves the layout as it is.
        adLoader.loadAd(AdRequest.Builder().build())

        binding.btnLoadRewardedAd.setOnClickListener {
            loadRewardedAd()
        }

        binding.btnLoadInterstitialAd.setOnClickListener {
            loadInterstitialAd()
        }
    }

    /**
     * Shows, rather than loads, the rewarded ad held by RewardedVideoAdUtil. The reward callback
     * toasts the amount and type it is given.
     */
    private fun loadRewardedAd() {
        val rewardedAd = RewardedVideoAdUtil.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.show(requireActivity(), OnUserEarnedRewardListener { rewardItem ->
                // Handle the reward.
                val rewardAmount = rewardItem.amount
                val rewardType = rewardItem.type
                Toast.makeText(requireContext(), "User earned $rewardAmount $rewardType", Toast.LENGTH_SHORT).show()
            })
        } else {
            Toast.makeText(requireContext(), "The ad is not ready yet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same pattern for the interstitial held by InterstitialAdUtil, without a reward
     * callback.
     */
    private fun loadInterstitialAd() {
        val interstitialAd = InterstitialAdUtil.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.show(requireActivity())
        } else {
            Toast.makeText(requireContext(), "The ad is not ready yet", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // Releases the shown ad together with the view. Nulling the field stops displayNativeAd
        // from calling destroy on it a second time.
        currentNativeAd?.destroy()
        currentNativeAd = null
        super.onDestroyView()
    }

    private fun showLoading() {
        binding.layoutContent.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.VISIBLE
    }

    private fun displayNativeAd(ad: NativeAd) {
        // The root view serves as the native ad view, and its icon and media views are registered
        // before nativeAd is set.
        val adView = binding.root

        binding.tvAdHeadline.text = ad.headline
        adView.iconView = binding.imgAdIcon
        binding.imgAdIcon.setImageDrawable(ad.icon?.drawable)

        adView.mediaView = binding.mediaView
        ad.mediaContent?.let {
            binding.mediaView.setMediaContent(it)
        }

        Log.e("ad", "${ad.advertiser}${ad.headline}${ad.body}${ad.price}${ad.store}")

        adView.nativeAd = ad
        // The old ad is destroyed only after the new one is attached, so the view no longer refers
        // to it.
        currentNativeAd?.destroy()
        currentNativeAd = ad

        // Switches back from the loading layout to the content layout, undoing showLoading.
        binding.layoutContent.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
    }
}
