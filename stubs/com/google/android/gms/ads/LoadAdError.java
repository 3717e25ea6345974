// Stand-in for Google Mobile Ads' LoadAdError (not served by Maven Central): what every load of the stand-in ends with.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
