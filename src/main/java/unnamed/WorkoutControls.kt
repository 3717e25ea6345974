package unnamed

import android.view.View
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Posted three seconds after the workout starts: the background music begins.
 */
class StartTrainingRunnable(private val activity: WorkoutActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.isMusicStarted = true
        activity.playMusicIfReady()
    }
}

/**
 * The skip button: shows the loaded interstitial, if any, and moves on to the next training.
 */
class WatchAdClickListener(private val activity: WorkoutActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        InterstitialAdHolder.interstitialAd?.let { ad ->
            InterstitialAdHolder.interstitialAd = null
            ad.show(activity)
        }
        activity.viewModel.skipCurrentTraining()
    }
}

/**
 * Keeps the interstitial the workout loaded, for the skip button and the summary.
 */
class AnalyticsLogger(private val activity: WorkoutActivity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialAdHolder.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        InterstitialAdHolder.interstitialAd = null
    }
}
