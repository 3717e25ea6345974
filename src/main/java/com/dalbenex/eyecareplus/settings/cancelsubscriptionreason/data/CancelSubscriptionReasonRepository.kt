/*
 * Declares the suspending contract for storing the subscription cancellation reasons a user chose.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data

import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model.SubscriptionCancellationReasons

interface CancelSubscriptionReasonRepository {
    suspend fun uploadReasons(subscriptionCancellationReasons: SubscriptionCancellationReasons)
}
