/*
 * Hierarchy listener with two modes, set by the constructor used. On a CoordinatorLayout it
 * forwards add and remove events to the layout's x listener. For a SplashActivity it waits until
 * the splash-screen view is added, then clears the decor view's hierarchy listener.
 */
package unnamed

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalbenex.eyecareplus.splash.SplashActivity

class ChildHierarchyListener private constructor(val id: Int, val context: KeyEvent.Callback) :
    ViewGroup.OnHierarchyChangeListener {

    constructor(coordinatorLayout: CoordinatorLayout) : this(0, coordinatorLayout)

    /**
     * The initializer argument is not kept; only the activity is stored, under id 1.
     */
    constructor(splashWindowInitializer: SplashWindowInitializer, splashActivity: SplashActivity) :
            this(1, splashActivity)

    private fun noOp(parent: View, child: View) {}

    override fun onChildViewAdded(parent: View, child: View) {
        when (id) {
            0 -> {
                (context as CoordinatorLayout).x?.onChildViewAdded(parent, child)
            }
            else -> {
                // Children other than the splash-screen view are ignored, so the listener stays in
                // place until that view arrives.
                if (SplashApiHelper.isSplashScreenView(child)) {
                    val insetsListener = SplashApiHelper.asSplashScreenView(child)
                    val origInsets: WindowInsets = WindowInsets.Builder().build()
                    val rect: Rect = Rect(
                        Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
                    )
                    val insets: WindowInsets = SplashApiHelper.asView(insetsListener)
                        .computeSystemWindowInsets(origInsets, rect)
                    // The result of this check is not used
                    if (origInsets === insets) {
                        rect.isEmpty()
                    }
                    val splashActivity = context as SplashActivity
                    // Clearing the decor view's listener means the splash branch can run at most
                    // once for a given attachment.
                    val decorView = splashActivity.getWindow().getDecorView()
                    (decorView as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View) {
        if (id == 0) {
            val coordinatorLayout: CoordinatorLayout = context as CoordinatorLayout
            // On removal the layout's p(2) runs first, and the event is then forwarded to x if one
            // is set.
            coordinatorLayout.p(2)
            val parentListener: ViewGroup.OnHierarchyChangeListener? = coordinatorLayout.x
            parentListener?.onChildViewRemoved(parent, child)
        }
    }
}
