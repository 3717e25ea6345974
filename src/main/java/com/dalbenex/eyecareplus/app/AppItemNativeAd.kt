/*
 * Wraps a Mobile Ads NativeAd as an AppItem; unlike the intro and training items, it is not
 * Parcelable.
 */
package com.dalbenex.eyecareplus.app

import com.google.android.gms.ads.nativead.NativeAd

data class AppItemNativeAd(
    val ad: NativeAd
) : AppItem
