package unnamed

/**
 * A screen the user is on, with the time (ms) it was entered.
 */
data class ActiveScreen(val id: String, val timestamp: Long)
