package unnamed

import android.content.SharedPreferences
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

/** The text with [span] over every occurrence of [word]. */
fun String.highlightAll(word: String, span: CharacterStyle): CharSequence {
    val text = SpannableString(this)
    if (word.isEmpty()) return text
    var start = indexOf(word)
    while (start >= 0) {
        // One span object marks one range only, so each occurrence gets its own wrapper.
        text.setSpan(CharacterStyle.wrap(span), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(word, start + word.length)
    }
    return text
}

fun SharedPreferences.putInt(key: String, value: Int) = edit().putInt(key, value).apply()

/** An indefinite snackbar on [view] whose action runs [onAction]. */
fun showActionSnackbar(view: View, text: String, action: String, onAction: () -> Unit): Snackbar =
    Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE).setAction(action) { onAction() }.also { it.show() }

/** A link span running [onClick]. */
class ClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
}

/** Snaps a scrolled list to its nearest item. */
class ItemSnapper : LinearSnapHelper() {
    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}

/**
 * Cards for a marquee list: the items repeat without end, so the list can scroll either way from
 * its middle.
 */
class BenefitsAdapter<T, VB : ViewBinding>(
    private val items: List<T>,
    private val create: (ViewGroup) -> VB,
    private val bind: (VB, T) -> Unit,
) : RecyclerView.Adapter<BenefitsAdapter.Holder<VB>>() {
    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(create(parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) = bind(holder.binding, items[position % items.size])

    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE
}
