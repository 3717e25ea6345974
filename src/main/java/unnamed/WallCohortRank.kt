package unnamed

/**
 * Order of the wall cohorts: a user may move to a later one but never back (legacy < hp1 <
 * hp1_reverted, soft1). Unknown names rank as legacy.
 */
fun rank(cohort: String): Int = when (cohort) {
    "hp1" -> 1
    "hp1_reverted", "soft1" -> 2
    else -> 0
}
