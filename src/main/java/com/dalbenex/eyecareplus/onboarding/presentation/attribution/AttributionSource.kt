package com.dalbenex.eyecareplus.onboarding.presentation.attribution

import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.R

/**
 * Where a user heard of the app, as the attribution survey offers it. A brand is shown by its own
 * name; the others by a translated label. The entry's name is what is stored and reported.
 */
enum class AttributionSource(val brandLabel: String? = null, @StringRes val labelRes: Int? = null) {
    GOOGLE_PLAY(brandLabel = "Google Play"),
    INSTAGRAM(brandLabel = "Instagram"),
    FACEBOOK(brandLabel = "Facebook"),
    TIKTOK(brandLabel = "TikTok"),
    YOUTUBE(brandLabel = "YouTube"),
    FRIENDS_FAMILY(labelRes = R.string.attribution_source_friends_family),
    DOCTOR(labelRes = R.string.attribution_source_doctor),
    OTHER(labelRes = R.string.attribution_source_other),
}
