package com.dalbenex.eyecareplus.paywall.presentation.model

/**
 * Android resource ids for one benefit row: icon, title and subtitle.
 */
data class PaywallBenefit(
    val iconResId: Int,
    val titleResId: Int,
    val subtitleResId: Int
)
