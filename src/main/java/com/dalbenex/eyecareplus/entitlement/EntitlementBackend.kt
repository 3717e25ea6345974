package com.dalbenex.eyecareplus.entitlement

import com.google.firebase.Timestamp
import java.util.Date

/**
 * Where the server's entitlement answers come from: a live listener on the user's entitlement, a
 * one-off read, and the check of a Play purchase token.
 */
interface EntitlementBackend {
    fun listen(uid: String, onResult: (ServerResult) -> Unit, onError: (Exception) -> Unit): CancelHandle

    /** null when the read failed. */
    suspend fun fetch(uid: String): ServerResult?

    suspend fun verifyPurchase(purchaseToken: String, productId: String): VerifyResult
}

fun interface CancelHandle {
    fun cancel()
}

/** The server's entitlement for a user; expiresAt in epoch ms, null when open-ended. */
data class ServerResult(val active: Boolean, val expiresAt: Long?) {
    companion object {
        val INACTIVE = ServerResult(false, null)
    }
}

sealed class VerifyResult {
    data class Verified(val verdict: LinkVerdict) : VerifyResult()

    /** code is the server's error code name, null when the call failed otherwise. */
    data class Error(val code: String?) : VerifyResult()
}

/** What the server says of a Play purchase token: not checked yet, linked to this user, or not. */
enum class LinkVerdict { UNVERIFIED, LINKED, REJECTED }

/**
 * Reads the verifyPurchase answer, a map whose "verdict" names a [LinkVerdict]. Any other shape
 * throws.
 */
fun parseVerifyResponse(data: Any?): LinkVerdict =
    LinkVerdict.valueOf(((data as Map<*, *>)["verdict"] as String).uppercase())

/** A Firestore timestamp, a date or a number of epoch ms as epoch ms; anything else is null. */
fun toEpochMillis(value: Any?): Long? = when (value) {
    is Timestamp -> value.toDate().time
    is Date -> value.time
    is Number -> value.toLong()
    else -> null
}

/** The backend before install: no server, so no answer ever arrives and nothing is verified. */
object DefaultEntitlementBackend : EntitlementBackend {
    override fun listen(uid: String, onResult: (ServerResult) -> Unit, onError: (Exception) -> Unit) = CancelHandle {}

    override suspend fun fetch(uid: String): ServerResult? = null

    override suspend fun verifyPurchase(purchaseToken: String, productId: String): VerifyResult = VerifyResult.Error(null)
}
