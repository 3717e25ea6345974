package unnamed

import android.view.View

/**
 * Finds a view by id below the given root; null when the layout has no such view.
 */
object ViewUtils {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = view.findViewById(id)
}
