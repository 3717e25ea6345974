package com.dalbenex.eyecareplus.paywall.data.model

import com.android.billingclient.api.ProductDetails

/** The offer chosen for a product and the plan read from its pricing phases. */
data class Selection(val offer: ProductDetails.SubscriptionOfferDetails, val plan: PricingPlan)

/** An offer found by the tag search; preferred when one of the preferred tags picked it. */
data class OfferMatch(val offer: ProductDetails.SubscriptionOfferDetails?, val preferred: Boolean)

/** One pricing phase; recurring when it repeats until cancelled. */
data class PhaseInfo(
    val priceMicros: Long,
    val formattedPrice: String,
    val billingPeriod: String,
    val cycleCount: Int,
    val recurring: Boolean,
    val currencyCode: String,
)

/** A free trial phase, the recurring base phase and a cheaper introductory phase, as an offer has them. */
data class PricingPlan(val trial: PhaseInfo?, val base: PhaseInfo, val intro: PhaseInfo?)
