/*
 * Maps a streak length in days to milestones; each entry pairs a key and a displayed count with a
 * day threshold and title, and both lookups depend on entries being declared in ascending
 * daysCount order.
 */
package com.dalbenex.eyecareplus.statistics

import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.R

enum class StreakMilestone(val key: String, val count: Int, val daysCount: Int, @StringRes val titleResId: Int) {
    DAY0("day_0", 0, 0, R.string.strike_day),
    DAY1("day_1", 1, 1, R.string.strike_day),
    DAY3("day_3", 3, 3, R.string.strike_day),
    DAY7("day_7", 7, 7, R.string.strike_day),
    DAY15("day_15", 15, 15, R.string.strike_day),
    /**
     * count is the number shown with the title's unit, so MONTH1 has count 1 but daysCount 30.
     */
    MONTH1("month_1", 1, 30, R.string.strike_month),
    MONTH2("month_2", 2, 60, R.string.strike_month),
    MONTH3("month_3", 3, 90, R.string.strike_month),
    MONTH6("month_6", 6, 180, R.string.strike_month),
    YEAR1("year_1", 1, 365, R.string.strike_year);

    companion object {
        @JvmStatic
        fun getNextMilestone(daysCount: Int): StreakMilestone {
            // First threshold above daysCount, e.g. 20 gives MONTH1; from 365 on it stays YEAR1.
            return values().firstOrNull { it.daysCount > daysCount } ?: YEAR1
        }

        @JvmStatic
        fun getCurrentMilestone(daysCount: Int): StreakMilestone {
            // Scans from the largest threshold down, so 20 gives DAY15; negative input falls
            // through to DAY0.
            values().toList().asReversed().forEach {
                if (it.daysCount <= daysCount) {
                    return it
                }
            }
            return DAY0
        }
    }
}
