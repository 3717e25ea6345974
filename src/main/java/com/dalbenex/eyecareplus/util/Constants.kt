/*
 * Holds app-wide constants: training timings, bundle and request keys, notification ids, channel
 * ids and request codes, limits, unit factors and site URLs. Keys are matched by string value, so
 * a sender and its receiver must use the same constant, and no two keys may share a value.
 */
package com.dalbenex.eyecareplus.util

object Constants {
    const val INTRO_CARDS_SIZE = 8

    const val GAMING_HOURS_TYPE1 = 1
    const val GAMING_HOURS_TYPE2 = 2
    const val GAMING_HOURS_TYPE3 = 3

    const val DAY_PART_REST = "rest"

    /**
     * These are Long values; read as milliseconds, 60_000 is one minute, 30_000 half a minute,
     * 4000 four seconds and 3000 three seconds.
     */
    const val TRAINING_DEFAULT_DURATION = 60_000L
    const val TRAINING_INTRO_DURATION = 30_000L
    const val TRAINING_INSTRUCTION_DURATION = 4000L
    const val TRAINING_GLASSES_INSTRUCTION_DURATION = 3000L

    /**
     * Each bundle key's value is its name in lower case, which keeps the values distinct as long
     * as the names are; two keys with one value would overwrite each other in the same Bundle.
     */
    const val KEY_BUNDLE_WORKOUT_PLAN = "key_bundle_workout_plan"
    const val KEY_BUNDLE_WORKOUT_TRAINING = "key_bundle_workout_training"
    const val KEY_BUNDLE_WORKOUT_SHAPE_ID = "key_bundle_workout_shape_id"
    const val KEY_BUNDLE_WORKOUT_SHOW_CONTINUE = "key_bundle_workout_show_continue"
    const val KEY_BUNDLE_WORKOUT_FINISH_DATE = "key_bundle_workout_finish_date"
    const val KEY_BUNDLE_WORKOUT_CHANGED_FAVORITES = "key_bundle_workout_changed_favorites"
    const val KEY_BUNDLE_WORKOUT_SHOW_GLASSES_INSTRUCTION = "key_bundle_workout_show_glasses_instruction"

    const val KEY_FROM_AUTH = "key_from_auth"
    const val KEY_IS_INTRO_WORKOUT = "key_is_intro_workout"
    const val KEY_WORKOUT_TRAININGS = "key_workout_trainings"
    const val KEY_NOTIFICATION_TYPE = "key_notification_type"

    /**
     * These are request keys; a listener receives only results sent under exactly the same string.
     */
    const val KEY_REQUEST_TRAINING_PAUSED = "key_request_training_paused"
    const val KEY_REQUEST_TRAINING_RESUMED = "key_request_training_resumed"
    const val KEY_REQUEST_DIALOG_RESULT = "key_request_dialog_result"
    const val KEY_BUNDLE_DIALOG_RESULT = "key_bundle_dialog_result"
    const val KEY_REQUEST_TRAINING_LEAVE = "key_request_training_leave"
    const val KEY_REQUEST_WORKOUT_UPDATE = "key_request_workout_update"
    const val KEY_REQUEST_TRAINING_FINISHED = "key_request_training_finished"
    const val KEY_REQUEST_NAVIGATE_SUMMARY = "key_request_navigate_summary"

    const val KEY_BUNDLE_SOURCE = "key_bundle_source"
    const val KEY_BUNDLE_TRAINING_KEY = "key_bundle_training_key"
    const val KEY_BUNDLE_TRAINING_DURATION = "key_bundle_training_duration"
    const val KEY_REQUEST_USER_SUBSCRIBED = "key_request_user_subscribed"
    const val KEY_REQUEST_OPEN_SUBSCRIPTION_OFFER = "key_request_open_subscription_offer"
    const val KEY_REQUEST_CLOSE_SUBSCRIPTION_OFFER = "key_request_close_subscription_offer"
    const val KEY_REQUEST_UPDATE_DAILY_GOAL = "key_request_update_daily_goal"
    const val KEY_REQUEST_WORKOUT_TIMES_CHANGED = "key_request_workout_times_changed"
    const val KEY_REQUEST_WORKOUT_TIMES_CHANGED_FEED = "key_request_workout_times_changed_feed"
    const val KEY_REQUEST_GAMING_HOURS_SET = "key_request_gaming_hours_set"
    const val KEY_REQUEST_SUBSCRIPTION_OFFER_OPENED = "key_request_subscription_offer_opened"
    const val KEY_REQUEST_SUBSCRIPTION_OFFER_CLOSED = "key_request_subscription_offer_closed"
    const val KEY_REQUEST_SUBSCRIBE_AFTER_FAVORITE = "key_request_subscribe_after_favorite"
    const val KEY_REQUEST_SHOW_FAVORITE_TOOLTIP = "key_request_show_favorite_tooltip"
    const val KEY_REQUEST_PLAN_SWITCHED = "key_request_plan_switched"
    const val KEY_REQUEST_OPEN_APP = "key_request_open_app"
    const val KEY_REQUEST_SHOW_PLANS = "key_request_show_plans"
    const val KEY_REQUEST_PLAN_SELECTED = "key_request_plan_selected"
    const val KEY_REQUEST_BACK_PRESSED = "key_request_back_pressed"
    const val KEY_AD_DEEPLINK = "key_ad_deeplink"
    const val KEY_IS_CALENDAR_DEEPLINK = "key_is_calendar_deeplink"
    /**
     * Despite its prefix, this holds a URL rather than a key.
     */
    const val KEY_CALENDAR_DEEPLINK_URL = "https://app-site.example/app.html"

    const val MAX_HEARTS_COUNT = 5
    const val DEFAULT_XP = 5
    const val AUTH_GOOGLE_SIGN_IN_SOURCE = "google.com"

    /**
     * Notification ids and broadcast request codes all differ from one another; posting a
     * notification under an id already shown replaces that notification.
     */
    const val NOTIFICATION_RETENTION_BROADCAST_INTENT_REQUEST_CODE = 4001
    const val PROMOTION_NOTIFICATION_ID = 5252
    const val BENEFIT_NOTIFICATION_ID = 5251
    const val REMINDER_NOTIFICATION_ID = 5250

    const val CHANNEL_ID_GENERAL = "channel_general"
    const val CHANNEL_ID_REMINDER = "channel_reminder"
    const val CHANNEL_ID_PROMOTIONS = "channel_promotions"
    const val CHANNEL_ID_BENEFITS = "channel_benefits"

    const val RESET_HEARTS_BROADCAST_INTENT_REQUEST_CODE = 3001
    const val BONUS_HEARTS_NOTIFICATION_BROADCAST_INTENT_REQUEST_CODE = 2001

    /**
     * This is three hours in milliseconds: 3 * 3_600_000 = 10_800_000.
     */
    const val WORKOUT_REMINDER_NOTIFICATION_TIMEOUT = 3 * 3_600_000L
    const val WORKOUT_REMINDER_BROADCAST_INTENT_REQUEST_CODE = 1001

    const val OPEN_EYES_SECONDS = 3
    /**
     * Converts inches to centimetres by multiplication, e.g. 5 in * 2.54 = 12.7 cm.
     */
    const val CM_PER_INCH = 2.54

    const val TALSANO_SCREEN_AFTER_WORKOUT: String = "after_workout"
    const val TALSANO_SCREEN_AFTER_WORKOUT_GOLD: String = "after_workout_gold"
    const val TALSANO_SCREEN_APP_OPEN: String = "app_open"

    const val DEFAULT_GOAL = 25

    // URLs
    const val URL_VISION_UP = "https://app-site.example/"
    /**
     * Built at compile time from the base, which ends in a slash, so each path is appended
     * directly; changing the base moves both pages.
     */
    const val URL_PRIVACY_POLICY = "${URL_VISION_UP}privacy-policy/"
    const val URL_TERMS_OF_USE = "${URL_VISION_UP}terms-of-use/"

    /**
     * The two dialog outcomes differ as strings, so a receiver can tell them apart by equality.
     */
    const val DIALOG_RESULT_NEGATIVE = "dialog_result_negative"
    const val DIALOG_RESULT_POSITIVE = "dialog_result_positive"
}
