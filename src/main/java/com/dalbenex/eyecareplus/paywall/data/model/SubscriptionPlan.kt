package com.dalbenex.eyecareplus.paywall.data.model

/**
 * One plan as the paywall shows it. priceAmount holds the numeric amount and price the display
 * text; trialDays is the free trial's length in days (0 without one); the introductory fields are
 * null without a cheaper first period.
 */
data class SubscriptionPlan(
    val productId: String,
    val type: SubscriptionType,
    val priceAmount: Double,
    val price: String,
    val trialDays: Int,
    val offerId: String?,
    val introductoryPriceAmount: Double?,
    val introductoryPrice: String?,
    val currency: String,
)

fun SubscriptionPlan.hasFreeTrial(): Boolean = trialDays > 0

fun SubscriptionPlan.hasIntroductoryOffer(): Boolean = introductoryPrice != null
