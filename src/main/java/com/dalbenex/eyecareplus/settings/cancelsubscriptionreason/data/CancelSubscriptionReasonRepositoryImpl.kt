/*
 * Saves cancellation reasons to Firestore, writing each upload as its own document in one
 * collection.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data

import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model.SubscriptionCancellationReasons
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class CancelSubscriptionReasonRepositoryImpl : CancelSubscriptionReasonRepository {

    /**
     * Fetched once for each repository instance from the default Firebase app.
     */
    private val db: FirebaseFirestore = Firebase.firestore

    override suspend fun uploadReasons(subscriptionCancellationReasons: SubscriptionCancellationReasons) {
        db.collection("subscriptionCancellationReasons").document().set(subscriptionCancellationReasons)
    }
}
