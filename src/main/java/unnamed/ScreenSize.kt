package unnamed

/**
 * The real screen size in pixels, taken once by the first screen that needs it; 0 until then.
 */
object ScreenSize {
    var width = 0
    var height = 0
}
