package unnamed

import com.dalbenex.eyecareplus.notification.PolicyKind

/**
 * The notification policy's answer: PolicyHelper.ALLOWED (may be shown now), PolicySchedule
 * (held back, with the reason) or PolicyDeferred (may be shown at retryAt).
 */
interface PolicyResult

class PolicySchedule(@JvmField val reason: String) : PolicyResult

class PolicyDeferred(@JvmField val retryAt: Long) : PolicyResult

/**
 * A capped notification of kind shown at shownAt, as the shown log keeps it.
 */
data class ShownEntry(val kind: PolicyKind, val shownAt: Long)

/**
 * The trial-end notice as the billing flow stored it: when to show it, the price and plan period
 * of the coming charge, when the trial ends and the product (its purchase names it).
 */
data class TrialInfo(val triggerAtMs: Long, val price: String, val plan: String, val endMs: Long, val uid: String)
