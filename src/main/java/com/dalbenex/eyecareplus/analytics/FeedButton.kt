/*
 * Identifiers for feed floating buttons, fitting logFeedFloatingButtonClicked's button argument.
 */
package com.dalbenex.eyecareplus.analytics

object FeedButton {
    const val TRAIN = "train"
    const val HEART = "heart"
    const val GOLD = "gold"
}
