package com.dalbenex.eyecareplus.notification

/**
 * Lists the notification kinds, each with a lookup key, the channel it posts on and a fixed
 * notification id, which is null only for GENERAL_NOTIFICATION. Channels are shared: reminder,
 * break_eye and break_blink all use channel_reminder, so fromChannelId("channel_reminder") returns
 * REMINDER_NOTIFICATION, the first one declared.
 */
enum class NotificationType(val key: String, val channelId: String, val notificationId: Int?) {
    GENERAL_NOTIFICATION("general", "channel_general", null),
    REMINDER_NOTIFICATION("reminder", "channel_reminder", 5250),
    BENEFIT_NOTIFICATION("benefit", "channel_benefits", 5251),
    PROMOTION_NOTIFICATION("promotion", "channel_promotions", 5252),
    TRIAL_END("trial_end", "channel_general", 5253),
    BREAK_EYE("break_eye", "channel_reminder", 5254),
    BREAK_BLINK("break_blink", "channel_reminder", 5255),
    LAPSED_PAYER_NOTIFICATION("lapsed_payer", "channel_promotions", 5256);

    companion object {
        /**
         * Built once from all constants; every key is distinct, so no entry overwrites another.
         */
        private val mapByKey = values().associateBy { it.key }
        /**
         * A null or unlisted key misses the map and falls back to GENERAL_NOTIFICATION.
         */
        @JvmStatic
        fun fromKey(key: String?) = mapByKey[key] ?: GENERAL_NOTIFICATION

        /**
         * The first type posted on the channel (a push names its channel); an unknown one is general.
         */
        @JvmStatic
        fun fromChannelId(channelId: String?) = values().firstOrNull { it.channelId == channelId } ?: GENERAL_NOTIFICATION
    }
}
