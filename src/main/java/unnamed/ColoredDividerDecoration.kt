/*
 * Reserves space below every item except the last and paints a filled bar inside part of that
 * space. getItemOffsets adds bottom space equal to dividerHeight plus dividerGap plus
 * dividerMargin. The drawing override paints only a bar dividerHeight tall, starting dividerGap
 * below each child and spanning the parent's padded width, so the margin part stays unpainted. One
 * Paint, built once in the constructor, is reused for every bar.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.colors.MicroColorControlOpacity

class ColoredDividerDecoration(
    @JvmField val dividerHeight: Int,
    @JvmField val dividerGap: Int,
    @JvmField val dividerMargin: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Built once with the divider colour after withOpacity applies the AnswerBackground opacity,
     * then shared by every drawRect call.
     */
    @JvmField
    val dividerPaint = Paint().apply {
        color = dividerColor.withOpacity(MicroColorControlOpacity.AnswerBackground.opacityValue)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = RecyclerView.K(view)
        val itemCount: Int = state.b()

        // The offset is reset first so a recycled Rect keeps nothing, and then the last position
        // gets no space; with itemCount 5, positions 0 to 3 get, say, 2 + 8 + 4 = 14 px and
        // position 4 gets 0.
        outRect.set(0, 0, 0, 0)
        if (position < itemCount - 1) {
            outRect.bottom = dividerHeight + dividerGap + dividerMargin
        }
    }

    override fun d(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val lastIndex: Int = parent.childCount - 1

        // The range covers every attached child, and with zero children nothing is drawn.
        for (i in 0..lastIndex) {
            val child: View = parent.getChildAt(i)
            val childPosition: Int = RecyclerView.K(child)

            // No divider after the last item or above a placeholder item.
            if (childPosition == state.b() - 1) {
                continue
            }

            // Only the drawing is skipped here, while getItemOffsets still reserves the space, so
            // the area above a placeholder stays blank.
            if (parent.H(childPosition + 1) is unnamed.PlaceholderViewHolder) {
                continue
            }
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

            // Example: child bottom 100, bottomMargin 0, gap 8 and height 2 give a bar from 108 to
            // 110, which leaves the remaining margin pixels of the reserved space unpainted.
            val top: Int = child.bottom + params.bottomMargin + dividerGap
            val bottom: Int = top + dividerHeight
            canvas.drawRect(
                left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(),
                dividerPaint
            )
        }
    }
}
