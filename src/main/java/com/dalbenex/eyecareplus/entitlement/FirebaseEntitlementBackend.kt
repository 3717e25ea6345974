/*
 * Reads a uid's entitlement from the Firestore entitlements collection, either once from the
 * server or through a live snapshot listener, and verifies Play purchases through an HTTPS
 * callable function. Both read paths go through parseSnapshot, so a missing document reads as
 * inactive in each. Failures are never thrown: fetch returns null, listen reports through onError,
 * and verifyPurchase returns an Error result.
 */
package com.dalbenex.eyecareplus.entitlement

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.firestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await

/**
 * Firebase backend: reads `entitlements/{uid}` from Firestore and verifies purchases through a
 * Cloud Function.
 */
class FirebaseEntitlementBackend : EntitlementBackend {

    /**
     * Region passed to FirebaseFunctions.getInstance when looking up the verifyPurchase callable.
     */
    private val region = "us-central1"

    // A missing document means no entitlement.
    internal fun parseSnapshot(snap: DocumentSnapshot): ServerResult {
        val exists = snap.exists()
        val active = snap.getBoolean("active")
        val expiresAt = toEpochMillis(snap.get("expiresAt"))
        if (!exists) return ServerResult.INACTIVE
        // Any active value other than true, including a missing or non-boolean field, yields an
        // inactive result.
        return ServerResult(active == true, expiresAt)
    }

    override suspend fun fetch(uid: String): ServerResult? =
        try {
            val query = Firebase.firestore.collection("entitlements").document(uid)
            // Source.SERVER skips the local Firestore cache, so an offline device gets an
            // exception here and fetch returns null rather than cached data.
            val snap = query.get(Source.SERVER).await()
            parseSnapshot(snap)
        } catch (t: Throwable) {
            // Logs only the exception class, never the message.
            Log.w("Entitlement", "entitlements fetch failed: ${t.javaClass.simpleName}")
            null
        }

    override fun listen(
        uid: String,
        onResult: (ServerResult) -> Unit,
        onError: (Exception) -> Unit,
    ): CancelHandle {
        val ref = Firebase.firestore.collection("entitlements").document(uid)
        // MetadataChanges.INCLUDE also delivers metadata-only changes, so onResult can fire again
        // with unchanged fields; a callback with neither a snapshot nor an error is ignored.
        val reg = ref.addSnapshotListener(
            MetadataChanges.INCLUDE,
            EventListener { snap, error ->
                if (error != null) {
                    onError(error)
                } else if (snap != null) {
                    onResult(parseSnapshot(snap))
                }
            },
        )
        return object : CancelHandle {
            override fun cancel() {
                // Removing the registration stops all further callbacks for this document.
                reg.remove()
            }
        }
    }

    override suspend fun verifyPurchase(purchaseToken: String, productId: String): VerifyResult =
        try {
            val functions = FirebaseFunctions.getInstance(region)
            val data = functions
                .getHttpsCallable("verifyPurchase")
                .call(
                    mapOf(
                        "platform" to "android",
                        "purchaseToken" to purchaseToken,
                        "productId" to productId,
                    ),
                )
                .await()
            // An exception thrown while parsing the response is caught by the general handler
            // below and becomes Error(null).
            VerifyResult.Verified(parseVerifyResponse(data.data))
        } catch (e: FirebaseFunctionsException) {
            // Store the error code name, never the exception message.
            Log.w("Entitlement", "verifyPurchase failed: " + e.code)
            // Callable failures keep their error code name, while every other exception yields a
            // null code.
            VerifyResult.Error(e.code.name)
        } catch (e: Exception) {
            // Log only the exception class, never the message.
            Log.w("Entitlement", "verifyPurchase failed: ${e.javaClass.simpleName}")
            VerifyResult.Error(null)
        }
}
