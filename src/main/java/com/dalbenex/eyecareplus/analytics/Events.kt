/*
 * Holds analytics event name strings as compile-time constants, grouped by feature with blank
 * lines. Several constant names differ from their values, so a search in collected data must use
 * the string value, not the Kotlin name.
 */
package com.dalbenex.eyecareplus.analytics

object Events {
    const val USER_SUBSCRIBED = "user_subscribed"
    /**
     * The value is spelled cancelled, while VisionUpAnalytics declares
     * logUserSubscriptionCanceled.
     */
    const val USER_SUBSCRIPTION_CANCELLED = "user_subscription_cancelled"

    const val FEED_USER_IS_NULL = "feed_user_is_null"
    const val GOLD_OFFER_OPENED = "gold_offer_opened"
    const val GOLD_OFFER_CLOSED = "gold_offer_closed"
    const val GOLD_OFFER_SCROLLED = "gold_offer_scrolled"
    const val GOLD_OFFER_CTA_CLICKED = "gold_offer_cta_clicked"

    const val FEED_FLOATING_BUTTON_CLICKED = "feed_floating_button_clicked"
    const val FEED_FILTER_CLICKED = "feed_filter_clicked"

    const val FEED_SWIPE_HORIZONTAL = "feed_swipe_horizontal"
    const val FEED_SWIPE_VERTICAL = "feed_swipe_vertical"
    const val FEED_PLAN_CLICKED = "feed_plan_clicked"
    const val END_OF_FEED = "end_of_feed"

    /**
     * The constant reads INTRO_PAGE_OPEN, but its string value is intro_how_to_viewed.
     */
    const val INTRO_PAGE_OPEN = "intro_how_to_viewed"
    const val INTRO_CARD_SEEN = "intro_card_seen"

    const val APP_USED = "app_used"

    const val HEART_USED = "heart_used"
    /**
     * The value says streak, while the interface method is logStrikeReceived.
     */
    const val STREAK_RECEIVED = "streak_received"

    const val NOTIFICATION_SENT = "notification_sent"
    const val NOTIFICATION_OPENED = "notification_opened"
    const val NOTIFICATION_DISMISSED = "notification_dismissed"

    const val AD_VIEWED = "ad_viewed"
    const val AD_CLICKED = "ad_clicked"
    const val AD_LOADED = "ad_loaded"

    const val LOGIN_OPENED = "login_opened"
    const val START_TRAINING_OPENED = "start_training_opened"

    const val WORKOUT_STARTED = "workout_started"
    const val WORKOUT_FINISHED = "workout_finished"
    const val WORKOUT_CANCELLED = "workout_cancelled"

    /**
     * The TRAINING_ constants carry exercise_ values, while the WORKOUT_ constants above carry
     * workout_ ones, so training here means a single exercise.
     */
    const val TRAINING_STARTED = "exercise_started"
    const val TRAINING_FINISHED = "exercise_finished"
    const val TRAINING_CANCELLED = "exercise_cancelled"

    const val HOW_TO_CLICKED = "how_to_clicked"
    const val HOW_TO_START_TRAINING = "how_to_start_training"
    const val HOW_TO_CLOSED = "how_to_closed"

    const val STATISTICS_OPENED = "statistics_opened"
    const val STATISTICS_CLOSED = "statistics_closed"

    /**
     * The WORKOUT_PLAN constants carry training_plan values, the reverse of the naming above;
     * Params.WORKOUT_PLAN_NAME follows the same pattern.
     */
    const val WORKOUT_PLANS_OPENED = "training_plans_opened"
    const val WORKOUT_PLANS_CLOSED = "training_plans_closed"
    const val WORKOUT_PLAN_CLICKED = "training_plan_clicked"
    const val WORKOUT_PLAN_SWITCHED = "training_plan_switched"

    const val CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
    const val CALENDAR_SYNC_DISABLED = "calendar_sync_disabled"

    const val AUTH_PAGE_OPEN = "auth_page_open"
    /**
     * The interface methods for these two take a passedSeconds Long, since the event name alone
     * holds no duration.
     */
    const val AUTH_LOGIN_SECONDS = "auth_login_seconds"
    const val AUTH_LEAVE_SECONDS = "auth_leave_seconds"
    const val AUTH_TRY_BEFORE_CLICKED = "auth_try_before_clicked"
    const val AUTH_TRY_BEFORE_OPENED = "auth_try_before_opened"
    const val AUTH_PROGRESS_OPENED = "auth_progress_opened"
    const val AUTH_PROGRESS_SIGN_UP_CLICKED = "auth_progress_sign_up_clicked"

    const val FIRST_TRAINING_DIALOG_OPENED = "first_training_dialog_opened"
    const val FIRST_TRAINING_DIALOG_STARTED = "first_training_dialog_started"
    const val FIRST_TRAINING_DIALOG_CLOSED = "first_training_dialog_closed"

    const val MANAGE_SUBSCRIPTIONS_CLICKED = "manage_subscriptions_clicked"

    const val DEEPLINK_CALENDAR = "deeplink_calendar"
    const val DEEPLINK_AD_APP_INSTALL = "deeplink_ad_app_install"
    const val DEEPLINK_AD_APP_OPEN = "deeplink_ad_app_open"

    const val FAVORITE_ADD = "favorite_add"
    const val FAVORITE_REMOVE = "favorite_remove"

    /**
     * Every value in this group carries an app_ prefix that the constant names drop.
     */
    const val ONBOARDING_OPENED = "app_onboarding_opened"
    const val ONBOARDING_GET_STARTED_CLICKED = "app_onboarding_get_started_clicked"
    const val ONBOARDING_QUESTION_SCREEN_OPENED = "app_onboarding_question_screen_opened"
    const val ONBOARDING_QUESTION_SCREEN_CONTINUE_CLICKED =
        "app_onboarding_question_screen_continue_clicked"
    const val ONBOARDING_QUESTION_ANSWER_SELECTED = "app_onboarding_question_answer_selected"
    const val ONBOARDING_GREAT_START_SEEN = "app_onboarding_great_start_seen"
    const val ONBOARDING_SKIP_LOGIN = "app_onboarding_skip_login"

}
