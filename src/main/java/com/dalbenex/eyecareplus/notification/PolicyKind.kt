package com.dalbenex.eyecareplus.notification

/**
 * How the notification policy treats a kind of notification. Capped kinds keep quiet hours
 * (21:30-08:00; a service kind is deferred to 08:00 instead of dropped) and the daily cap: within a
 * day a kind may follow another capped one only with a higher priority. Kinds that invite use are
 * held back from the "w" (wall) segment. Weekly-exempt kinds neither count toward nor obey the cap
 * of five a week. Uncapped kinds are only limited against bursts.
 */
enum class PolicyKind(
    val capped: Boolean,
    val invitesUse: Boolean,
    val service: Boolean,
    val priority: Int,
    val weeklyExempt: Boolean,
) {
    HABIT(true, true, false, 1, false),
    PROMOTION(true, true, false, 2, false),
    SCREENING(true, true, false, 3, true),
    LIFECYCLE(true, false, true, 4, true),
    BREAK(false, false, false, 0, true),
}
