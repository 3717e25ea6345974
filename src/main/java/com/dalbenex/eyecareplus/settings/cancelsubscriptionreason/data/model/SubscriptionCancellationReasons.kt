/*
 * Holds the reasons a user picked for cancelling a subscription; the date defaults to when the
 * object is created.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class SubscriptionCancellationReasons(
    val userId: String,
    val options: List<String>,
    val date: Timestamp = Timestamp(Date())
) : Parcelable
