package unnamed

/**
 * How long (in seconds) a user must stay on a screen before surveys are checked again.
 */
data class ScreenDelay(val id: String, val delay: Long)
