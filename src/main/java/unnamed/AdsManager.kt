package unnamed

/**
 * Ad state kept for the process. Only what the start needs so far: an ad deeplink waiting to be
 * handed to the main screen (the splash consumes it once).
 */
object AdsManager {
    @JvmStatic
    var pendingAdDeeplink: String? = null
}
