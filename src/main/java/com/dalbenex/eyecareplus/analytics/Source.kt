/*
 * Lowercase labels naming the screen or entry point an action came from, the kind of value the
 * interface's source parameters take.
 */
package com.dalbenex.eyecareplus.analytics

object Source {
    const val FROM_AD = "from_ad"
    const val FEED = "feed"
    const val FAVORITE_FEED = "favorite_feed"
    const val WORKOUT_FIRST_OPEN = "workout_first_open"
    const val PLAN_DETAIL = "plan_detail"
    const val PLAN_SETTINGS = "plan_settings"
    const val FAVORITE_WORKOUT = "favorite_workout"
    const val STATISTICS = "statistics"
    const val START_TRAINING = "start_training"
    const val LOGIN = "login"
    const val SPLASH = "splash"
}
