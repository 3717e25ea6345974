/*
 * Moves a guest's locally stored progress into a signed-in account. mergeIfNeeded is the only
 * entry point. It can move onboarding answers. It merges hearts, health points, goal and favorites
 * into the account's user record, copies each guest workout record as a history event and rebuilds
 * a streak from those records. Then it clears the guest store. The rebuilt streak is written only
 * when the account has no streak dated today or yesterday, and any early return leaves the guest
 * state in place.
 */
package com.dalbenex.eyecareplus.guest

import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl as UserInfoRepository
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.Timestamp
import unnamed.Navigation
import java.util.Calendar
import java.util.Date

class GuestMergeEngine(
    private val guestSource: GuestStateRepository,
    private val userRepository: UserInfoRepository,
    private val historyStore: HistoryInfoRepository,
    private val streakStore: StreakRepository,
    private val onboardingStore: GuestOnboardingStore,
) {
    private val analytics = Navigation.get().tracker

    /**
     * Returns the merged UserInfo, or the given info unchanged when there is no guest state, no
     * uid, no stored guest user state, or when the repository merge yields null.
     */
    suspend fun mergeIfNeeded(info: UserInfo, skipOnboarding: Boolean): UserInfo {
        if (!guestSource.hasGuestState()) return info
        val uid = info.uid ?: return info

        if (!skipOnboarding) {
            // A failed read is treated like having no local onboarding, so the merge goes on.
            val localOnb = try {
                onboardingStore.source.read()
            } catch (ignored: Exception) {
                null
            }
            if (!localOnb.isNullOrEmpty()) {
                val migratedList = onboardingStore.migrateOnboarding(uid)
                onboardingStore.mergeOnboarding(uid, migratedList, localOnb)
            }
        }

        // Onboarding may already have been merged by this point even when this returns early.
        val guestUserState = guestSource.dao.getGuestUserState() ?: return info
        val history = guestSource.dao.getHistory()
        val favorites = guestSource.getFavorites()

        // Merge user-level state into the account's UserInfo
        val merged = userRepository.mergeGuestState(
            uid,
            guestUserState.hearts,
            guestUserState.healthPoints,
            guestUserState.goal,
            favorites.toList()
        ) ?: return info

        // Transfer per-session detail as HistoryInfo events
        for (record in history) {
            val historyInfo = HistoryInfo(
                user = uid,
                date = Timestamp(Date(record.timestampMs)),
                workoutPlan = record.workoutPlan,
                hearts = record.heartsAdded,
                healthPoints = record.healthPointsAdded
            )
            // One write per guest record, and all of them happen before the streak steps run.
            historyStore.setHistoryInfo(historyInfo)
        }

        var streakRecreated = false
        if (history.isNotEmpty()) {
            streakRecreated = recreateStreakFromHistory(history, uid, guestUserState.goal)

            // Uses the merged goal, while the rebuild above uses the guest's own goal.
            recalculateStreakIfNeeded(uid, merged.goal)
        }

        // Reached only when the user merge returned non-null, and the guest state is cleared right
        // after.
        analytics.logGuestMergeCompleted(
            history.size,
            guestUserState.healthPoints,
            skipOnboarding,
            streakRecreated
        )

        // Clear guest state after successful merge
        guestSource.clear()

        return merged
    }

    private suspend fun recreateStreakFromHistory(
        history: List<GuestWorkoutHistoryEntity>,
        uid: String,
        dailyGoal: Int
    ): Boolean {
        if (history.isEmpty()) return false

        // Group history records by calendar day (local midnight timestamp)
        val pointsByDay = mutableMapOf<Long, Int>()
        // Keeps the records of each day so that the latest timestamp of the chosen day can be
        // found later.
        val sessionsByDay = mutableMapOf<Long, MutableList<GuestWorkoutHistoryEntity>>()

        for (record in history) {
            // Keys are local midnights, so sessions on the same day add up into one entry.
            val dayKey = record.timestampMs.toDayStartMillis()
            pointsByDay[dayKey] = (pointsByDay[dayKey] ?: 0) + record.healthPointsAdded
            sessionsByDay.getOrPut(dayKey) { mutableListOf() }.add(record)
        }

        // Sort days most-recent-first
        val sortedDays = pointsByDay.keys.sortedDescending()

        // Walk days: find the most recent consecutive streak of goal-meeting days
        var streakLength = 0
        var visitedDays = 0
        var previousDay: Long? = null
        // Holds the newest day of the streak, because days are walked newest first.
        var bestStreakStartDay: Long? = null

        for (day in sortedDays) {
            val points = pointsByDay[day] ?: 0
            // Example with goal 50, where today has 30, yesterday 60 and the day before 70. Today
            // is short at visitedDays 0, so it only sets previousDay. Yesterday is one day earlier
            // and starts the streak at 1. The day before raises it to 2.
            if (points >= dailyGoal) {
                val lastDay = previousDay
                // lastDay is the later day, so the receiver-after-argument order gives a forward
                // count, and a gap of two or more days ends the walk.
                if (lastDay != null && lastDay.daysDiffAbsolute(day) != 1L) {
                    // Break: gap between days — stop walking
                    break
                }
                if (bestStreakStartDay == null) {
                    streakLength = 1
                    bestStreakStartDay = day
                } else {
                    streakLength++
                }
                previousDay = day
            } else if (visitedDays == 0) {
                // The most recent day may fall short; the streak may still start the day before
                previousDay = day
            } else {
                // A non-qualifying day after the first one ends the walk
                break
            }
            // Counts every day seen, qualifying or not, so only the very first day may fall short.
            visitedDays++
        }

        // Without a single qualifying day in the run there is no streak to write.
        if (bestStreakStartDay == null) return false

        // Timestamp of the latest record on the most recent day of the streak
        val lastTimestamp = sessionsByDay.getValue(bestStreakStartDay).maxOf { it.timestampMs }

        val guestStreak = Streak(
            user = uid,
            date = Timestamp(Date(lastTimestamp)),
            streakDays = streakLength,
            frozen = false
        )

        // Only the last stored streak of the account is considered.
        val streaks = listOfNotNull(streakStore.getLastStreak(uid))
        val currentStreak = streaks?.firstOrNull()
        // The account streak counts as active only when its date is today or yesterday according
        // to DateHelper.
        val hasExistingStreak = currentStreak != null &&
            (DateHelper.isToday(currentStreak.date.toDate()) || DateHelper.isYesterday(currentStreak.date.toDate()))

        if (streaks == null) {
            return false
        } else if (!hasExistingStreak) {
            // No streak or a stale one (older than yesterday) → set guest streak as current
            streakStore.setStreak(guestStreak)
            // true tells analytics that the guest streak replaced the account's stale or missing
            // one.
            return true
        } else {
            // User already has an active streak from today/yesterday
            val activeStreak = currentStreak!!
            // The account's active streak wins, and both streak lengths and dates are logged.
            streakStore.logGuestStreakDiscarded(
                uid,
                activeStreak.streakDays,
                activeStreak.date,
                guestStreak.streakDays,
                guestStreak.date
            )
            return false
        }
    }

    /**
     * Triggers a recalculation only when today's history has positive health points. A null
     * subscription state counts as not subscribed.
     */
    private suspend fun recalculateStreakIfNeeded(uid: String, dailyGoal: Int) {
        val todayInfo = historyStore.getTodayHistoryInfo(uid)
        val todayPoints = todayInfo.sumOf { it.healthPoints }
        if (todayPoints > 0) {
            streakStore.calculateAndUpdateStreak(
                uid,
                EntitlementManager.isSubscribed() == true,
                todayPoints,
                dailyGoal
            )
        }
    }

    // ---- Extension helpers local to the merge engine ----

    private fun Long.toDayStartMillis(): Long {
        // Uses the default time zone, so day grouping follows the device's local calendar.
        val cal = Calendar.getInstance().apply { timeInMillis = this@toDayStartMillis }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * Steps one calendar day at a time from other until it reaches or passes the receiver, and
     * returns 0 when the receiver is not after other. Example: with midnight of the 5th as
     * receiver and midnight of the 4th as other, it takes one step and returns 1.
     */
    private fun Long.daysDiffAbsolute(other: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = other
        var diff = 0L
        while (cal.timeInMillis < this) {
            cal.add(Calendar.DATE, 1)
            diff++
        }
        return diff
    }
}
