// Stand-in for Google Mobile Ads' InitializationStatus (not served by Maven Central): the app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
