package unnamed

import android.os.Bundle
import com.dalbenex.eyecareplus.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.util.DeepLinkHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's service locator. component(), container(), get() and instance() are four names for
 * this one object; its services come from Koin, which AppStart starts.
 */
object AppInjector : KoinComponent {
    val remoteConfig: VisionUpRemoteConfig by inject()
    val clientPerformanceManager: ClientPerformanceManager by inject()
    /** Read from the running Koin graph on each use, so a restarted graph hands out its own. */
    val analytics: VisionUpAnalytics get() = getKoin().get()

    @JvmStatic
    fun component(): AppInjector = this

    @JvmStatic
    fun container(): AppInjector = this

    @JvmStatic
    fun get(): AppInjector = this

    @JvmStatic
    fun instance(): AppInjector = this

    /**
     * A rewarded ad loaded ahead of the next offer; null until one has loaded.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Starts the ads SDK.
     */
    fun initialize() = MobileAds.initialize(ContextProvider.getContext()) {}

    fun preloadRewardedAd() {
        val context = ContextProvider.getContext()
        RewardedAd.load(
            context,
            context.getString(R.string.rewarded_ad_unit_id),
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@AppInjector.rewardedAd = rewardedAd
                }
            },
        )
    }

    /**
     * An ad deeplink as the main screen takes it: the content the link asks for.
     */
    @JvmStatic
    fun wrapDeeplink(deeplink: String): AdContent = DeepLinkHelper.parseAdUrl(deeplink)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
