package unnamed

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** Gives an icon button the borderless ripple of a toolbar button. */
fun View.applyButtonStyle() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
    setBackgroundResource(value.resourceId)
}

/** Shows a text as a link: underlined. */
fun TextView.applyTextStyle() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
