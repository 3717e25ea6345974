/*
 * Holds string and drawable resource ids for one paywall benefit row.
 */
package com.dalbenex.eyecareplus.paywall.presentation.model

data class PaywallBenefit(
    val iconRes: Int,
    val titleRes: Int,
    val subtitleRes: Int
)
