package com.dalbenex.eyecareplus.entitlement

/** Everything the access decision is built from, as EntitlementSource holds it at one moment. */
data class EntitlementState(
    val listenFailed: Boolean,
    val signedIn: Boolean,
    val serverResult: ServerResult?,
    val cached: CacheEntry?,
    val purchaseAvailable: Boolean?,
    val verdict: LinkVerdict,
    val nowMs: Long,
)

/**
 * The access decision, kept conservative: true only for an active, unexpired server answer (live,
 * or cached under three days old while the listener failed) or a purchase token the server linked
 * to this user. false for no user or an inactive or expired answer; null while nothing is known
 * yet.
 */
fun resolveAccess(state: EntitlementState): Boolean? {
    if (!state.signedIn) return false
    if (state.verdict == LinkVerdict.LINKED) return true
    val cached = state.cached?.takeIf { state.listenFailed && state.nowMs - it.cachedAt in 0 until 259_200_000L }
    val answer = state.serverResult ?: cached?.let { ServerResult(it.active, it.expiresAt) } ?: return null
    return answer.active && (answer.expiresAt == null || state.nowMs < answer.expiresAt)
}
