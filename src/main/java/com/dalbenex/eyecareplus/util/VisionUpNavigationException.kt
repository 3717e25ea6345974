package com.dalbenex.eyecareplus.util

/**
 * Exception for VisionUp-specific navigation failures.
 *
 * This exception is thrown when navigation fails due to
 * an invalid action.
 *
 * @param actionName The action that failed
 */
class VisionUpNavigationException(
    actionName: String
) : VisionUpException(
    message = "Navigation failed: invalid action '$actionName'"
)
