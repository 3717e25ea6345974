/*
 * Resource IDs for one subscription benefit's icon, title and description.
 */
package com.dalbenex.eyecareplus.subscription

import androidx.annotation.Keep

@Keep
data class SubscriptionOfferBenefit(val iconResId: Int, val titleResId: Int, val descriptionResId: Int)
