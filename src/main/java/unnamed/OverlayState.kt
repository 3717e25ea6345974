package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The "turn your phone back" overlay shown over a screen in landscape. A training that needs
 * landscape turns it off while it runs.
 */
object OverlayState {
    @JvmField
    var landscapeOverlayEnabled = true

    @JvmField
    var overlayVisible = false

    @JvmField
    var overlayView: View? = null

    @JvmStatic
    fun dismissOverlay() {
        overlayView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlayVisible = false
    }

    /**
     * Lets the screen show the overlay again the next time it turns to landscape.
     */
    @JvmStatic
    fun restoreOverlay() {
        overlayView = null
    }
}
