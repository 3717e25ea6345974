// Stand-in for Google Mobile Ads' AdRequest (not served by Maven Central): carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
