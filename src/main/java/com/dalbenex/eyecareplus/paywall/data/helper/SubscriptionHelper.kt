package com.dalbenex.eyecareplus.paywall.data.helper

import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import java.util.regex.Pattern

object SubscriptionHelper {

    /**
     * Converts an ISO 8601 duration string (e.g., "P7D", "P1M") to a number of days.
     * Returns 0 if the input is null or does not match the expected format.
     */
    fun iso8601DurationToDays(duration: String?): Int {
        val regex = Pattern.compile(
            "P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?"
        )
        val matcher = duration?.let { regex.matcher(it) } ?: return 0

        // matches() needs the whole string to fit, so anything with a time part such as "P1DT2H"
        // returns 0. A bare "P" also gives 0.
        if (!matcher.matches()) return 0
        val years = matcher.group(1)?.toIntOrNull() ?: 0
        val months = matcher.group(2)?.toIntOrNull() ?: 0
        val weeks = matcher.group(3)?.toIntOrNull() ?: 0
        val days = matcher.group(4)?.toIntOrNull() ?: 0

        // Months count as 30 days and years as 365, so "P1Y2W" gives 365 + 14 = 379 and "P1M"
        // gives 30. A number too large for Int is counted as 0.
        return (years * 365) + (months * 30) + (weeks * 7) + days
    }

    /**
     * Converts a billing period string (e.g., "P1Y", "P3M", "P1M") to a corresponding [SubscriptionType].
     * Returns null if the period is not recognized.
     *
     * @param period The ISO 8601 duration string.
     * @return The corresponding [SubscriptionType] or null if unknown.
     */
    fun billingPeriodToSubscriptionType(period: String): SubscriptionType? {
        // Only these exact strings are mapped, so an equal period written differently, like
        // "P12M", returns null.
        return when (period) {
            "P1M" -> SubscriptionType.MONTHLY
            "P3M" -> SubscriptionType.QUARTERLY
            "P1Y" -> SubscriptionType.YEARLY
            else -> null
        }
    }
}
