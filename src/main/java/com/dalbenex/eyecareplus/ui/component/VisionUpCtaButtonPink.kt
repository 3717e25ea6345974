/*
 * Builds a pink call-to-action button by inflating a FrameLayout-rooted layout, binding its icon
 * ImageView and title TextView into a SharedBinding, and applying an optional icon, title, title
 * size and active state from styled attributes. The binding must be assigned before the property
 * setters run, since each one casts a child of it. setActive stores the state in the public active
 * field. When active it tints the icon and the title white over a pink background; when inactive
 * it changes only the background drawable.
 */
package com.dalbenex.eyecareplus.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbenex.eyecareplus.R
import unnamed.ColorCompat
import unnamed.SharedBinding
import unnamed.Styleables
import unnamed.ViewLookup

class VisionUpCtaButtonPink(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val views: SharedBinding

    var iconRes: Int? = null
        set(value) {
            field = value
            val iconView = views.firstChild as ImageView
            // Without an icon resource the icon view is hidden
            value?.let {
                iconView.setImageResource(it)
                iconView.visibility = View.VISIBLE
            } ?: run {
                iconView.visibility = View.GONE
            }
        }

    var title: String = ""
        set(value) {
            field = value
            (views.secondChild as TextView).text = value
        }

    /**
     * TextView.textSize takes scaled pixels, so the value set here is read as sp, not raw pixels.
     */
    var titleSize: Float = 0f
        set(value) {
            field = value
            (views.secondChild as TextView).textSize = value
        }

    /**
     * This is a plain Java field with no setter logic, and only setActive keeps it in step with
     * the visuals.
     */
    @JvmField
    var active: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.visionup_cta_button_pink, this, false)
        addView(view)
        val iconView = ViewLookup.findChildViewById(R.id.icon, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        val titleView = ViewLookup.findChildViewById(R.id.title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        views = SharedBinding(view as FrameLayout, iconView, titleView, 3)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.VisionUpCtaButtonPink, 0, 0)
        try {
            // Attribute indices: 0 = icon, 1 = active, 2 = title size, 3 = title
            (typedArray.getResourceId(0, -1)
                    .takeIf { it != -1 })
                    ?.let { iconRes = it }
            typedArray.getString(3)
                    ?.let { title = it }
            // getDimension returns pixels. Dividing by density turns, for example, 32px at density
            // 2.0 into 16, which the setter then applies as 16sp.
            val titleSizeInt = typedArray.getDimension(2, -1f)
                    .takeIf { it != -1f }
            if (titleSizeInt != null) {
                titleSize = titleSizeInt / context.resources.displayMetrics.density
            }
            // With no active attribute the button starts active, which also writes the active
            // field.
            setActive(typedArray.getBoolean(1, true))
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
        views.run {
            if (active) {
                setBackgroundResource(R.drawable.background_dark_pink_rounded)
                (secondChild as TextView).setTextColor(ColorCompat.getColor(context, R.color.white))
                (firstChild as ImageView).setColorFilter(ColorCompat.getColor(context, R.color.white))
            } else {
                setBackgroundResource(R.drawable.background_ripple_inactive_visionup_cta_button)
            }
        }
    }
}
