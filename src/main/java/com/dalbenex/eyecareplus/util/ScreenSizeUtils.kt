/*
 * Caches the full screen size in pixels in process-wide fields. calculateScreenSize must run
 * before getScreenWidthAndHeight returns useful numbers; until then both values are 0.
 */
package com.dalbenex.eyecareplus.util

import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import kotlin.Pair

object ScreenSizeUtils {

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    fun calculateScreenSize(windowManager: WindowManager) {
        // API 30 and newer read the maximum window bounds. Older versions ask the default display
        // for its real size, including system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenWidth = windowManager.maximumWindowMetrics.bounds.width()
            screenHeight = windowManager.maximumWindowMetrics.bounds.height()
        } else {
            val displaySize = Point()
            windowManager.defaultDisplay.getRealSize(displaySize)
            screenWidth = displaySize.x
            screenHeight = displaySize.y
        }
    }

    fun getScreenWidthAndHeight(): Pair<Int, Int> {
        return Pair(screenWidth, screenHeight)
    }

    fun isScreenSizeCalculated(): Boolean {
        // Zero is the unset value, so a size counts as known only when both dimensions are
        // positive.
        return screenWidth > 0 && screenHeight > 0
    }
}
