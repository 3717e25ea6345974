/*
 * Gives every item 8dp of space between neighbours, converted to pixels by screen density.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the feed's filter chips.
 */
class FeedItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        // The halves on facing sides add up to one full gap, and only position 0 gets a whole left
        // margin.
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) space else space / 2
        outRect.right = space / 2
    }
}
