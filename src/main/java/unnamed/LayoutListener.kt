/*
 * Reacts to global layout passes for one of two fragments, chosen by arity: for 0 it forces the
 * hosting bottom sheet dialog to its expanded state; otherwise it hides or shows a feed view
 * depending on whether the visible window area has shrunk by more than 15% of the root height.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LayoutListener(
    val target: Fragment,
    val arity: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (arity) {
            0 -> {
                // Arity 0 expects the target to be a BaseDialogFragment whose dialog is a
                // BottomSheetDialog holding the standard design_bottom_sheet view; any other setup
                // throws ClassCastException.
                val d = (target as BaseDialogFragment).dialog
                val bottomSheetDialog = d as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.B(bottomSheet)
                behavior.K(BottomSheetBehavior.STATE_EXPANDED)
                behavior.K = true
                behavior.J(0)
            }

            else -> {
                val feedFragment = target as FeedFragment
                try {
                    val r = Rect()
                    //r will be populated with the coordinates of your view that area still visible.
                    (feedFragment.binding as FeedBinding).a.getWindowVisibleDisplayFrame(r)
                    // Example: a root height of 2000 with the visible frame ending at 1400 gives
                    // 600, which is above the 300 threshold, so k is hidden.
                    val heightDiff =
                        (feedFragment.binding as FeedBinding).a.rootView.height - r.bottom
                    if (heightDiff > (feedFragment.binding as FeedBinding).a.rootView.height * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                        (feedFragment.binding as FeedBinding).k.visibility = View.GONE
                    } else {
                        (feedFragment.binding as FeedBinding).k.visibility = View.VISIBLE
                    }
                } catch (ignored: NullPointerException) {
                    //ignore
                }
            }
        }
    }
}
