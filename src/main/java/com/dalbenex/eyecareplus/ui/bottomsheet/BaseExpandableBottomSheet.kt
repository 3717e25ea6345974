/*
 * Opens a bottom sheet dialog at a peek height equal to its content's bottom edge, capped at 60%
 * of the screen. The sheet itself is stretched to the full screen height. This sizing runs at once
 * if the sheet is already laid out, otherwise once on its next layout. Subclasses get
 * onBottomSheetDrag first with the peek height as initialHeight, then with each slide offset.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet

import android.os.Bundle
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.util.ScreenSizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

abstract class BaseExpandableBottomSheet : BaseBottomSheet() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExpandableBottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenHeight = ScreenSizeUtils.getScreenWidthAndHeight().second.toInt()
        // The peek height is capped at 60% of the screen height.
        val maxScreenHeight = screenHeight * 0.6f
        val bottomSheet =
            requireDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Before layout, view.bottom is not final, so the sizing waits for the first layout pass.
        if (!bottomSheet.isLaidOut || bottomSheet.isLayoutRequested) {
            bottomSheet.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener makes the sizing run only once, not on every later
                    // layout.
                    v.removeOnLayoutChangeListener(this)

                    // With a 2000 px screen the cap is 1200; a content bottom of 1500 gives a peek
                    // of 1200, and one of 800 gives 800.
                    if (view.bottom > maxScreenHeight) behavior.peekHeight = maxScreenHeight.toInt()
                    else behavior.peekHeight = view.bottom
                    // Full height lets the sheet expand past the peek height up to the screen's
                    // bottom.
                    bottomSheet.layoutParams?.height = MATCH_PARENT
                    bottomSheet.bottom = screenHeight
                    // Offset 0 with initialHeight gives subclasses the starting height before any
                    // drag.
                    onBottomSheetDrag(bottomSheet, 0f, behavior.peekHeight.toFloat())
                }
            })
        } else {
            if (view.bottom > maxScreenHeight) behavior.peekHeight = maxScreenHeight.toInt()
            else behavior.peekHeight = view.bottom
            bottomSheet.layoutParams?.height = MATCH_PARENT
            bottomSheet.bottom = screenHeight
            onBottomSheetDrag(bottomSheet, 0f, behavior.peekHeight.toFloat())
        }

        behavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // initialHeight stays null on slides, so overrides can tell these calls from the
                // first one.
                onBottomSheetDrag(bottomSheet, slideOffset)
            }
        })
    }

    /**
     * Does nothing by default; slideOffset follows onSlide, from -1 hidden through 0 collapsed to
     * 1 expanded.
     */
    open fun onBottomSheetDrag(
        bottomSheet: View,
        slideOffset: Float,
        initialHeight: Float? = null,
    ) {
    }
}
