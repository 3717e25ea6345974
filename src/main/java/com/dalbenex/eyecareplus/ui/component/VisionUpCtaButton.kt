/*
 * Builds a call-to-action button by inflating a layout into this LinearLayout, binding its
 * subtitle and title TextViews into a SharedBinding, then filling text and active state from
 * styled attributes. The binding has to be assigned before any property setter or setActive runs,
 * because each of them casts a child held by it. setActive swaps the background drawable and
 * switches both text colours between white and 70 percent white.
 */
package com.dalbenex.eyecareplus.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbenex.eyecareplus.R
import unnamed.ColorCompat
import unnamed.SharedBinding
import unnamed.Styleables
import unnamed.ViewLookup

class VisionUpCtaButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val views: SharedBinding

    var title: String = ""
        set(value) {
            field = value
            (views.secondChild as TextView).text = value
        }

    var subtitle: String = ""
        set(value) {
            field = value
            val subtitleView = views.firstChild as TextView
            subtitleView.text = value
            // An empty subtitle hides the line entirely
            subtitleView.visibility = if (value.length == 0) View.GONE else View.VISIBLE
        }

    init {
        // Inflating with attachToRoot false and then calling addView makes the layout root a child
        // of this button.
        val view = LayoutInflater.from(context).inflate(R.layout.visionup_cta_button, this, false)
        addView(view)
        // A missing id fails at once, with the resource name in the message, instead of failing
        // later at a cast.
        val subtitleView = ViewLookup.findChildViewById(R.id.subtitle, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle)
            )
        val titleView = ViewLookup.findChildViewById(R.id.title, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        views = SharedBinding(view as LinearLayout, subtitleView, titleView, 2)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.VisionUpCtaButton, 0, 0)
        try {
            // Attribute indices: 0 = active, 1 = subtitle, 2 = title
            title = typedArray.getString(2) ?: ""
            subtitle = typedArray.getString(1) ?: ""
            // With no active attribute the button starts in the active style.
            setActive(typedArray.getBoolean(0, true))
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    fun setActive(active: Boolean) {
        views.run {
            if (active) {
                setBackgroundResource(R.drawable.background_ripple_active_visionup_cta_button)
                (secondChild as TextView).setTextColor(ColorCompat.getColor(context, R.color.white))
                (firstChild as TextView).setTextColor(ColorCompat.getColor(context, R.color.white))
            } else {
                setBackgroundResource(R.drawable.background_ripple_inactive_visionup_cta_button)
                (secondChild as TextView).setTextColor(ColorCompat.getColor(context, R.color.white_opacity_70))
                (firstChild as TextView).setTextColor(ColorCompat.getColor(context, R.color.white_opacity_70))
            }
        }
    }
}
