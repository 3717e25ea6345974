package com.dalbenex.eyecareplus.paywall.data.model

/**
 * price holds the numeric amount and formattedPrice the display text. trialPeriodDays is a day
 * count.
 */
data class SubscriptionPlan(
    val id: String,
    val type: SubscriptionType,
    val price: Double,
    val formattedPrice: String,
    val trialPeriodDays: Int
)
