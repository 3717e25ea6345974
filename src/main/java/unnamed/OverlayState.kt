package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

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

    /**
     * Whether overlayView has been inflated into the screen; it is inflated once.
     */
    @JvmField
    var overlayInflated = false

    /**
     * The activity in front, which the overlay covers.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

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
        overlayInflated = false
    }
}
