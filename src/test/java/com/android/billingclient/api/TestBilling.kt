package com.android.billingclient.api

/** Test-only access to the billing stand-in: paid purchases and products with chosen offers. */
object TestBilling {
    fun pay(productId: String, autoRenewing: Boolean = true) {
        BillingClient.purchases += Purchase(
            """{"productId":"$productId","purchaseState":1,"purchaseToken":"token-$productId","autoRenewing":$autoRenewing,"purchaseTime":1}""",
            "",
        )
    }

    fun clear() = BillingClient.purchases.clear()

    fun purchases(): List<Purchase> = ArrayList(BillingClient.purchases)

    /** A phase: price in micros, ISO period, cycles (0 = recurring). */
    fun phase(micros: Long, period: String, cycles: Int = 0) =
        ProductDetails.PricingPhase(micros, if (micros == 0L) "Free" else "$" + micros / 10_000 / 100.0, period, cycles, if (cycles == 0) 1 else 2, "USD")

    fun offer(id: String?, tags: List<String>, vararg phases: ProductDetails.PricingPhase) =
        ProductDetails.SubscriptionOfferDetails(id, tags, "token-$id", ProductDetails.PricingPhases(phases.toList()))

    fun product(id: String, vararg offers: ProductDetails.SubscriptionOfferDetails) = ProductDetails(id, offers.toList())
}

/** A billing result with the given response code. */
fun billingResult(code: Int) = BillingResult(code, "")
