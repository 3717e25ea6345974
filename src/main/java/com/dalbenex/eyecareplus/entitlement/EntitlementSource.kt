package com.dalbenex.eyecareplus.entitlement

import com.android.billingclient.api.Purchase
import com.google.firebase.ktx.Firebase
import com.google.firebase.auth.ktx.auth
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.PendingPurchase

/**
 * Entitlement source keyed to the signed-in Firebase user. [setUid] starts a live listener on the
 * user's entitlement document; Play purchases reported through [onPurchasesUpdated] are verified
 * once per token on the server. The combined state is published through [publicState].
 *
 * All mutable state is guarded by [lock].
 */
object EntitlementSource {

    // Replaced in install.
    private var backend: EntitlementBackend = DefaultEntitlementBackend
    private var cache: EntitlementCache = DefaultEntitlementCache
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Wall clock for cache and verification freshness.
    private var clock: () -> Long = System::currentTimeMillis

    // Every mutable field below is guarded by [lock].
    private val lock = Any()
    private var currentUid: String? = null
    private var verifyJob: CancelHandle? = null
    private var listenFailed: Boolean = false

    // Token hashes already sent for verification. Cleared on reinstall.
    private val verifiedTokenHashes: HashSet<String> = HashSet()

    // Access decision, rebuilt in [publishState] under [lock].
    private val state = MutableStateFlow<Boolean?>(null)

    /** Observable access decision, built in [publishState]. */
    val publicState = state.asStateFlow()

    /** Latest server result for the current uid. */
    private var serverResult: ServerResult? = null
    /** null until the first Play purchases callback. */
    private var purchaseAvailable: Boolean? = null
    /** The single current Play purchase. Verification only confirms this token. */
    private var pendingPurchase: PendingPurchase? = null

    /** true once a server answer for the current uid arrived, or when no user is signed in. */
    private val answerReceived = MutableStateFlow(false)

    /** true == no verify in flight. */
    private val verifyIdle = MutableStateFlow(true)

    /** The current access decision. */
    fun currentEntitlement(): Boolean? = state.value

    /** The current access decision under the names its callers use. */
    @JvmStatic
    fun isEntitled(): Boolean? = currentEntitlement()

    @JvmStatic
    fun isPremium(): Boolean? = currentEntitlement()

    @JvmStatic
    fun getCurrentState(): Boolean? = currentEntitlement()

    /** Start the listener for the uid and replace the previous subscription. */
    @JvmStatic
    fun setUid(uid: String?) {
        var pending: PendingPurchase? = null
        synchronized(lock) {
            // A repeated call for the same uid keeps its live listener. A null uid that is already
            // current is a no-op.
            if (currentUid == uid && (uid == null || verifyJob != null)) return
            verifyJob?.cancel()
            verifyJob = null
            currentUid = uid
            serverResult = null
            // With no user there is nothing to wait for, so awaitServerAnswer returns at once.
            answerReceived.value = (uid == null)
        }
        if (uid != null) {
            // listen runs outside the lock, so the uid can change before the handle is stored; the
            // check below handles that.
            val newJob = backend.listen(
                uid,
                { result -> onServerResult(uid, result) },
                { _ ->
                    synchronized(lock) {
                        if (currentUid == uid) listenFailed = true
                    }
                    publishState()
                },
            )
            // A concurrent setUid may have moved on; keep the listener only if the uid is still current.
            synchronized(lock) {
                if (currentUid == uid) {
                    verifyJob = newJob
                } else {
                    newJob.cancel()
                }
            }
        }
        publishState()
        if (uid != null) {
            // A purchase read from the cache is sent straight to verify, which skips the one-day
            // freshness check, and the in-memory Play purchase is then ignored for this call.
            val cachedPurchase = cache.readPendingPurchase()
            if (cachedPurchase != null) {
                verify(uid, cachedPurchase)
                return
            }
            synchronized(lock) {
                val current = pendingPurchase
                // Before the first Play callback, purchaseAvailable is null and nothing is
                // verified here.
                if (purchaseAvailable == true) pending = current
            }
            pending?.let { verifyPurchaseIfNeeded(uid, it, false) }
        }
    }

    /**
     * Track the single current Play purchase (the newest purchased one) and verify it when needed.
     * force=true bypasses the freshness check of a stored verification.
     */
    fun onPurchasesUpdated(purchases: List<Purchase>?, force: Boolean = false) {
        // A null list leaves purchaseAvailable and pendingPurchase untouched.
        if (purchases == null) return
        // Only records with state 1 count, and the newest one by purchase time wins. No match, or
        // a purchase with no product id, sets pendingPurchase to null.
        val current = purchases.filter { it.purchaseState == 1 }
            .maxByOrNull { it.purchaseTime }
        val token = current?.let { purchase ->
            purchase.products.firstOrNull()?.let { PendingPurchase(purchase.purchaseToken, it) }
        }
        val uid: String?
        synchronized(lock) {
            // An empty list still marks purchases as available.
            purchaseAvailable = true
            pendingPurchase = token
            uid = currentUid
        }
        publishState()

        if (uid != null && token != null) {
            verifyPurchaseIfNeeded(uid, token, force)
        }
    }

    /**
     * Probe the server unless a fresh (under one day old) verdict exists for this precise token.
     */
    private fun verifyPurchaseIfNeeded(uid: String, purchase: PendingPurchase, force: Boolean = false) {
        val record = cache.readPurchaseVerification(uid)
            ?.takeIf { it.tokenHash == purchase.tokenHash() }
        if (!force) {
            val verdict = record?.verdict ?: LinkVerdict.UNVERIFIED
            val verifiedAt = record?.verifiedAtMillis
            val now = clock()
            if (verdict != LinkVerdict.UNVERIFIED &&
                verifiedAt != null &&
                now >= verifiedAt &&
                now - verifiedAt < 86_400_000L
            ) {
                return
            }
        }
        verify(uid, purchase)
    }

    /**
     * Accept a server result only while it still answers to its uid.
     */
    private fun onServerResult(uid: String, result: ServerResult) {
        synchronized(lock) {
            // A late result from a listener for a previous uid is dropped.
            if (currentUid != uid) return
            serverResult = result
        }
        cache.writeServerAnswer(
            uid,
            CacheEntry(
                active = result.active,
                expiresAt = result.expiresAt,
                cachedAt = clock(),
            ),
        )
        answerReceived.value = true
        publishState()
    }

    /**
     * The cached answer for the uid, or null when there is none or it is no longer valid. A cached
     * answer is valid for three days, an active one no longer than its expiry.
     */
    @JvmStatic
    fun getCachedEntitlement(forUid: String): Boolean? {
        val entry = cache.read(forUid) ?: return null
        val nowMs = clock()
        // An entry stamped in the future, after the clock moved back, is rejected.
        if (nowMs < entry.cachedAt) return null
        // 259_200_000 ms = 3 days. Example: cachedAt 0 and active with expiresAt 86_400_000 gives
        // an end of one day. An inactive entry ends at 259_200_000.
        val cacheTtlMs = 259_200_000L
        val expiresAt = entry.expiresAt
        val endMs = if (entry.active && expiresAt != null) {
            kotlin.math.min(expiresAt, entry.cachedAt + cacheTtlMs)
        } else {
            entry.cachedAt + cacheTtlMs
        }
        if (nowMs >= endMs) return null
        return entry.active
    }

    /**
     * Replace the backend, cache and scope, reset all per-boot state, follow Firebase auth changes and
     * seed the uid from the current Firebase user.
     */
    fun install(
        backend: FirebaseEntitlementBackend,
        cache: LocalEntitlementCache,
    ) {
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        synchronized(lock) {
            verifyJob?.cancel()
            verifyJob = null
            this.backend = backend
            this.cache = cache
            this.scope = newScope
            // The clock is reset too, so a replaced clock does not survive install.
            this.clock = { System.currentTimeMillis() }
            currentUid = null
            listenFailed = false
            serverResult = null
            purchaseAvailable = null
            pendingPurchase = null
            verifiedTokenHashes.clear()
            verifyIdle.value = true
            // No uid yet, so nothing to wait for; setUid below clears it again for a signed-in user.
            answerReceived.value = true
        }

        // This listener is added on every install call.
        Firebase.auth.addAuthStateListener { auth -> setUid(auth.currentUser?.uid) }

        val currentUid = Firebase.auth.currentUser?.uid
        setUid(currentUid)
    }

    /** Rebuild the access decision from the current fields. */
    private fun publishState() {
        // JVM monitors are reentrant, so callers holding lock may call this.
        synchronized(lock) {
            val uid = currentUid
            val verdict = if (uid == null) {
                LinkVerdict.UNVERIFIED
            } else {
                val token = pendingPurchase
                // The stored verdict counts only for the current purchase token.
                cache.readPurchaseVerification(uid)
                    ?.takeIf { token != null && it.tokenHash == token.tokenHash() }
                    ?.verdict ?: LinkVerdict.UNVERIFIED
            }
            state.value = resolveAccess(
                EntitlementState(
                    listenFailed,
                    uid != null,
                    serverResult,
                    if (uid != null) cache.read(uid) else null,
                    purchaseAvailable,
                    verdict,
                    clock(),
                ),
            )
        }
    }

    /**
     * Verify [purchase] on the server; each distinct token is sent at most once unless a verification
     * fails.
     */
    private fun verify(uid: String, purchase: PendingPurchase) {
        val tokenHash = purchase.tokenHash()
        synchronized(lock) {
            // add returns false for a hash already present, so one token is sent at most once at a
            // time and after any success.
            if (!verifiedTokenHashes.add(tokenHash)) return
            verifyIdle.value = false
        }
        scope.launch {
            try {
                val result = backend.verifyPurchase(purchase.purchaseToken, purchase.productId)
                if (result is VerifyResult.Verified) {
                    // The hash stays in the set after success, so the same token is not sent again
                    // until install clears it.
                    cache.writePurchaseVerification(uid, tokenHash, result.verdict, clock())
                } else {
                    // A failed verification may be retried on the next purchases callback.
                    synchronized(lock) { verifiedTokenHashes.remove(tokenHash) }
                }
            } finally {
                // finally also runs when the call throws or the coroutine is cancelled, so waiters
                // are released.
                verifyIdle.value = true
                publishState()
            }
        }
    }

    /** Hex SHA-256 of the purchase token. */
    private fun PendingPurchase.tokenHash(): String =
        MessageDigest.getInstance("SHA-256")
            .digest(purchaseToken.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
            .take(64)

    /**
     * Wait up to [timeoutMillis] for a server answer. Returns false at the deadline.
     */
    internal suspend fun awaitServerAnswer(
        timeoutMillis: Long,
    ): Boolean {
        return withTimeoutOrNull(timeoutMillis) { answerReceived.first { it } } ?: false
    }

    /**
     * Wait up to [timeoutMillis] for a verification to start and finish. Returns false at the deadline.
     */
    internal suspend fun awaitVerifyIdle(
        timeoutMillis: Long,
    ): Boolean = withTimeoutOrNull(timeoutMillis) {
        // If no verification starts before the deadline, this returns false even though nothing is
        // in flight.
        verifyIdle.first { !it } // a verification started
        verifyIdle.first { it } // and finished
    } ?: false
}
