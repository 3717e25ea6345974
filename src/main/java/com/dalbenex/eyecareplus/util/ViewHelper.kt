/*
 * Shows short-lived feedback in the app's purple and light colours: snackbars with or without an
 * action button, Balloon tooltips, and soft keyboard show or hide requests. Each method builds,
 * styles and shows its widget in one call and keeps no state between calls. The snackbar methods
 * look up Material's inner message and action views by id to restyle text that the Snackbar
 * setters do not reach.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalbenex.eyecareplus.R
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignTop

object ViewHelper {
    fun showSnackBar(context: Context, view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                context,
                R.color.secondary_purple
            )
        )
        snackbar.setTextColor(ContextCompat.getColor(context, R.color.primary_light))

        // Material's id for the message view inside the snackbar layout, used here for the text
        // style and line spacing.
        val snackbarTextId = com.google.android.material.R.id.snackbar_text
        val textView = snackbar.view.findViewById(snackbarTextId) as TextView
        textView.setTextAppearance(R.style.TextViewSnack)

        // Adds no extra pixels and scales line height by 1.3, so multi-line messages get 30% more
        // spacing.
        textView.setLineSpacing(0f, 1.3f)

        snackbar.show()
    }

    fun showSnackBarWithAction(
        context: Context,
        view: View,
        message: String,
        isIndefinite: Boolean,
        actionText: String,
        action: () -> Unit
    ): Snackbar {
        // An indefinite snackbar stays until it is dismissed, so the returned instance is how a
        // caller removes it.
        val snackbar = Snackbar.make(
            view,
            message,
            if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        )

        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                context,
                R.color.secondary_purple
            )
        )
        snackbar.setTextColor(ContextCompat.getColor(context, R.color.primary_light))

        val snackbarTextId = com.google.android.material.R.id.snackbar_text
        val textView = snackbar.view.findViewById(snackbarTextId) as TextView
        textView.setTextAppearance(R.style.TextViewSnack)
        textView.setLineSpacing(0f, 1.3f)

        val snackbarActionId = com.google.android.material.R.id.snackbar_action
        val btnAction = snackbar.view.findViewById(snackbarActionId) as TextView
        // Keeps the action label in the case given by actionText.
        btnAction.isAllCaps = false
        snackbar.setAction(actionText) { action() }
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.primary_light))

        snackbar.show()

        return snackbar
    }

    /**
     * Shows the tooltip above view; with autoDismiss it closes after 2000 ms, otherwise no timer
     * is set.
     */
    fun showTooltip(context: Context, view: View, textResource: Int, autoDismiss: Boolean = false) {
        val balloon = Balloon.Builder(context)
            .setTextResource(textResource)
            .setTextSize(15f)
            .setPadding(12)
            .setBackgroundColorResource(R.color.bg_purple_opacity_20)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .apply { setLifecycleOwner(lifecycleOwner) }
            .build()

        if (autoDismiss) {
            balloon.dismissWithDelay(2000)
        }

        view.showAlignTop(balloon)
    }

    /**
     * Unlike showTooltip, this always closes after 2000 ms and sits below the anchor with its
     * arrow aligned to it, at 80% of the screen width. The !! throws if the font resource cannot
     * be loaded.
     */
    fun showPopupWindowBelowAnchor(context: Context, view: View, title: String) {
        val tooltip = Balloon.Builder(context)
            .setArrowSize(10)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setText(title)
            .setTextColorResource(R.color.primary_light)
            .setWidthRatio(0.8f)
            .setHeight(65)
            .setTextTypeface(ResourcesCompat.getFont(context, R.font.metropolis_medium)!!)
            .setArrowAlignAnchorPadding(10)
            .setCornerRadius(10f)
            .setBackgroundColorResource(R.color.secondary_purple)
            .apply { setLifecycleOwner(lifecycleOwner) }
            .build()

        tooltip.showAsDropDown(view)
        tooltip.dismissWithDelay(2000)
    }

    fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so the view must be attached to a window; flags 0 hides
        // the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
