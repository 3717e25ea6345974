package com.dalbenex.eyecareplus.entitlement

import android.content.Context
import unnamed.PendingPurchase

/** What is kept between runs: the last server answer per user and the verdict on a purchase token. */
interface EntitlementCache {
    fun read(uid: String): CacheEntry?

    fun writeServerAnswer(uid: String, entry: CacheEntry)

    /** A purchase still waiting for the server's check, or null. */
    fun readPendingPurchase(): PendingPurchase?

    fun readPurchaseVerification(uid: String): PurchaseVerification?

    fun writePurchaseVerification(uid: String, tokenHash: String, verdict: LinkVerdict, verifiedAtMillis: Long)
}

data class CacheEntry(val active: Boolean, val expiresAt: Long?, val cachedAt: Long)

data class PurchaseVerification(val tokenHash: String, val verdict: LinkVerdict, val verifiedAtMillis: Long)

/** The cache before install: keeps nothing. */
object DefaultEntitlementCache : EntitlementCache {
    override fun read(uid: String): CacheEntry? = null

    override fun writeServerAnswer(uid: String, entry: CacheEntry) = Unit

    override fun readPendingPurchase(): PendingPurchase? = null

    override fun readPurchaseVerification(uid: String): PurchaseVerification? = null

    override fun writePurchaseVerification(uid: String, tokenHash: String, verdict: LinkVerdict, verifiedAtMillis: Long) = Unit
}

/** The cache in the "entitlement_cache" preferences file, keys suffixed by the uid. */
class LocalEntitlementCache(context: Context) : EntitlementCache {
    private val prefs = context.getSharedPreferences("entitlement_cache", Context.MODE_PRIVATE)

    override fun read(uid: String): CacheEntry? {
        if (!prefs.contains("cached_at_$uid")) return null
        val expiresAt = prefs.getLong("expires_at_$uid", -1L).takeIf { it >= 0 }
        return CacheEntry(prefs.getBoolean("active_$uid", false), expiresAt, prefs.getLong("cached_at_$uid", 0L))
    }

    override fun writeServerAnswer(uid: String, entry: CacheEntry) {
        prefs.edit()
            .putBoolean("active_$uid", entry.active)
            .putLong("expires_at_$uid", entry.expiresAt ?: -1L)
            .putLong("cached_at_$uid", entry.cachedAt)
            .apply()
    }

    /** Nothing in the app stores a purchase for a later check, so there is none to read. */
    override fun readPendingPurchase(): PendingPurchase? = null

    override fun readPurchaseVerification(uid: String): PurchaseVerification? {
        val tokenHash = prefs.getString("token_hash_$uid", null) ?: return null
        val verdict = LinkVerdict.valueOf(prefs.getString("verdict_$uid", null) ?: return null)
        return PurchaseVerification(tokenHash, verdict, prefs.getLong("verified_at_$uid", 0L))
    }

    override fun writePurchaseVerification(uid: String, tokenHash: String, verdict: LinkVerdict, verifiedAtMillis: Long) {
        prefs.edit()
            .putString("token_hash_$uid", tokenHash)
            .putString("verdict_$uid", verdict.name)
            .putLong("verified_at_$uid", verifiedAtMillis)
            .apply()
    }
}
