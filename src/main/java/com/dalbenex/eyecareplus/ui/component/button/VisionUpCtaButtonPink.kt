/*
 * A compound LinearLayout that inflates a pink call-to-action layout and exposes properties whose
 * setters write straight into the bound views. The init block reads the XML attributes once and
 * routes them through those same setters, so XML and code configure the view the same way.
 */
package com.dalbenex.eyecareplus.ui.component.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.VisionupCtaButtonPinkBinding

class VisionUpCtaButtonPink(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * With attachToParent true, the layout's views become children of this view. This line must
     * run before init, which relies on binding inside the setters.
     */
    private val binding: VisionupCtaButtonPinkBinding =
        VisionupCtaButtonPinkBinding.inflate(LayoutInflater.from(context), this, true)

    @DrawableRes
    var iconRes: Int? = null
        set(value) {
            field = value
            // A null value hides the icon with GONE, so it takes no space.
            if (value != null) {
                binding.icon.setImageResource(value)
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
        }

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    /** A second, smaller line under the title; empty hides it. */
    var subtitle: String = ""
        set(value) {
            field = value
            binding.subtitle.text = value
            binding.subtitle.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    var titleSize: Float = 0f
        set(value) {
            field = value
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    var active: Boolean = false
        set(value) {
            field = value
            // The false branch only swaps the background, so the text colour and icon tint stay as
            // last set.
            if (value) {
                setBackgroundResource(R.drawable.background_dark_pink_rounded)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))

                // tint icon white
                binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            } else {
                setBackgroundResource(R.drawable.background_ripple_inactive_visionup_cta_button)
            }
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.VisionUpCtaButtonPink, 0, 0)
        try {
            // A value of -1 means the attribute was absent, so iconRes keeps null. The indices
            // follow the styleable's attribute order.
            array.getResourceId(0, -1).takeIf { it != -1 }?.let { iconRes = it }
            array.getString(3)?.let { title = it }
            // the attribute is read in pixels; scale it back by the display density
            array.getDimension(2, -1f).takeIf { it != -1f }?.let {
                titleSize = it / context.resources.displayMetrics.density
            }
            // This defaults to true, so a view declared without the attribute starts active.
            active = array.getBoolean(1, true)
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            array.recycle()
        }
    }
}
