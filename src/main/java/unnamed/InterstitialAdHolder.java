/*
 * Holds one shared interstitial ad in a static field, reachable app-wide.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class InterstitialAdHolder {
    public static InterstitialAd interstitialAd;
}
