/*
 * Finishes a workout. It scores the workout in health points and hearts, then saves the score to
 * the account or the intro store, or only logs it for a guest. It also updates the local
 * notification and reminder preferences. For sessions that are not practice, it then counts how
 * many days the journey has run and which days of the current Monday-based week had a workout,
 * picks a message key from both, and publishes a JourneyProgress. workoutFinished is posted last
 * on both paths.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import unnamed.AdsManager
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import unnamed.HeartsRepository
import unnamed.JourneyProgress
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal fun WorkoutViewModel.updateUserInfo() {
    viewModelScope.launch {
        val completed = completedIndices
        val skipped = skippedIndices
        // When nothing was skipped, every training counts. Otherwise only indices that are
        // completed and not skipped count, since && binds tighter than ||. Example: with three
        // trainings, completed {0, 2} and skipped {1}, indices 0 and 2 count.
        val trainingsForPoints = trainings.filterIndexed { index, _ ->
            !hasSkipped && skipped.isEmpty() || completed.contains(index) && !skipped.contains(index)
        }
        val points = trainingsForPoints.sumOf { TrainingType.fromKey(it.key).healthPoints }
        // Five hearts are given only for a workout with more than one training and no skips; a
        // single training or any skip earns none.
        val hearts = if (!hasSkipped && skipped.isEmpty() && trainings.size > 1) 5 else 0
        // Loaded account info wins over the intro flag, so an intro workout by a signed-in user is
        // written to the account.
        val target = when {
            AdsManager.userInfo != null -> WorkoutViewModel.WriteTarget.ACCOUNT
            isIntro -> WorkoutViewModel.WriteTarget.INTRO
            else -> WorkoutViewModel.WriteTarget.GUEST
        }
        when (target) {
            WorkoutViewModel.WriteTarget.INTRO -> {
                HeartsRepository.setIntroHealthPoints(points)
                introPoints = points
                pendingPoints = points
                pendingHearts = hearts
                // heartsEarned is reset here, while the guest branch leaves it unchanged.
                heartsEarned = 0
            }
            WorkoutViewModel.WriteTarget.ACCOUNT -> {
                val userInfo = AdsManager.userInfo
                if (userInfo != null) {
                    userInfo.healthPoints += points
                    // Hearts are capped at five: 3 held plus 5 earned stores 5.
                    userInfo.hearts = minOf(userInfo.hearts + hearts, 5)
                    userInfoRepository.updateUserInfo(
                        userInfo.uid,
                        userInfo.healthPoints,
                        userInfo.hearts
                    )
                    val timestamp = Timestamp(Date())
                    val plan = userInfo.plan
                    // Single, intro and standalone workouts are not attributed to the user's plan
                    val historyPlan = if (isIntro || isStandalone || trainings.size <= 1) null else plan
                    val historyInfo = HistoryInfo(userInfo.uid, timestamp, historyPlan, hearts, points)
                    historyRepository.setHistoryInfo(historyInfo)
                    AdsManager.history.add(historyInfo)
                    lastWorkoutDate.value = timestamp.toDate()
                    // Here introPoints is the sum over AdsManager.currentHistory(), not this
                    // workout's points as in the other branches.
                    introPoints = AdsManager.currentHistory().sumOf { it.healthPoints }
                    pendingHearts = hearts
                    pendingPoints = points
                    val hasHistoryToday = AdsManager.hasHistoryToday()
                    val earned: Int? = historyStatsRepository?.computeEarnedHearts(
                        userInfo.uid,
                        hasHistoryToday,
                        introPoints,
                        userInfo.goal
                    )
                    // A null result, including a missing historyStatsRepository, keeps the
                    // previous heartsEarned.
                    if (earned != null) {
                        heartsEarned = earned
                    }
                }
            }
            WorkoutViewModel.WriteTarget.GUEST -> {
                // runCatching keeps a Crashlytics failure from ending the coroutine before the
                // finish signal.
                runCatching {
                    FirebaseCrashlytics.getInstance()
                        .log("workout: not saved, no account document loaded (WriteTarget.GUEST)")
                }
                lastWorkoutDate.value = Date()
                introPoints = points
                pendingPoints = points
                pendingHearts = hearts
            }
        }

        // This is read before the flag below is set, so firstEver later still reflects the state
        // before this workout.
        val hadNoFirstWorkout = !HeartsRepository.hasCompletedFirstWorkout()
        if (!isPractice) {
            if (hadNoFirstWorkout) {
                HeartsRepository.putValue(HeartsRepository.preferences, "key_has_completed_first_workout", true)
            }
        }
        if (!isPractice) {
            val context: Context = EyeCarePlusApplication.getInstance()
            val now = System.currentTimeMillis()
            val zone = TimeZone.getDefault()
            // last_workout_local_day is the epoch day in the default zone: the time plus the zone
            // offset, floor-divided by 86,400,000. A workout at 23:30 local time therefore counts
            // for that local date even when UTC has already passed midnight.
            val editor = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
                .putLong("last_workout_local_day", Math.floorDiv(zone.getOffset(now) + now, 86400000L))
                .putInt("habit_unopened", 0)
            // Learn the reminder hour from the workout time unless the user picked one
            if (context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                    .getString("reminder_hour_source", null) != "user"
            ) {
                val calendar = Calendar.getInstance(zone)
                calendar.timeInMillis = now
                val hourMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60
                // Rounds to the nearest hour and keeps the result within 8 to 21. For example,
                // 18:40 gives (40 + 1080 + 30) / 60 = 19, 06:00 gives 6 and then 8, and 23:10
                // gives 23 and then 21.
                editor.putInt("reminder_hour", ((calendar.get(Calendar.MINUTE) + hourMinutes + 30) / 60).coerceIn(8, 21))
                    .putString("reminder_hour_source", "learned")
            }
            editor.apply()
            val primerAsks = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).getInt("primer_asks", 0)
            val primerLastAccepted = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                .getBoolean("primer_last_accepted", false)
            val workoutCount = HeartsRepository.getCompletedWorkoutCount() + 1
            // A primer is suggested only while notifications are off. The first ask comes once
            // workoutCount is at least 1; a second ask comes only after the first was declined and
            // workoutCount reaches 3.
            val primer: String? = if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                when {
                    primerAsks == 0 && workoutCount >= 1 -> "first_workout"
                    primerAsks == 1 && !primerLastAccepted && workoutCount >= 3 -> "workout_3"
                    else -> null
                }
            } else {
                null
            }
            if (primer != null) {
                notificationPrimer.postValue(primer)
            }
        }
        // Practice sessions stop here, after the points are written but without journey progress.
        if (isPractice) {
            workoutFinished.postValue(Unit)
            return@launch
        }

        val journeyStart = HeartsRepository.getJourneyStartMillis()
        val uid = AdsManager.userInfo?.uid
        val remoteDates: List<Date>? = if (uid != null) {
            historyStatsRepository?.fetchWorkoutDates(uid)
        } else {
            null
        }
        // Remote and cached dates may overlap. Duplicates only mark the same weekday again and do
        // not change the minimum.
        val allDates = (remoteDates ?: emptyList()) + AdsManager.history.map { it.date.toDate() }
        val onboardingCompletedAt = AdsManager.userInfo?.onboardingCompletedAt?.toDate()?.time ?: 0L
        val firstEver = hadNoFirstWorkout &&
            HeartsRepository.getCompletedWorkoutCount() == 0
        val now = Calendar.getInstance()
        // The start falls back from journey start to onboarding completion; zero means neither is
        // known.
        val start = journeyStart.takeIf { it > 0L } ?: onboardingCompletedAt.takeIf { it > 0L } ?: 0L
        val days = when {
            // Whole elapsed days plus one, so day 1 is the start day: 36 hours after the start
            // gives 1 + 1 = 2.
            start > 0L -> ((now.timeInMillis - start) / 86400000).toInt() + 1
            allDates.isEmpty() -> 1
            else -> ((now.timeInMillis - allDates.minOf { it.time }) / 86400000).toInt() + 1
        }

        // Monday-based index of the weekday
        val todayIndex = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val weekDays = BooleanArray(7)

        fun weekStartOf(calendar: Calendar): Calendar {
            val weekStart = calendar.clone() as Calendar
            // Weeks start on Monday whatever the default locale's first day of week is.
            weekStart.firstDayOfWeek = Calendar.MONDAY
            weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            // Zeroing the time fields lets two dates in the same week compare equal by
            // timeInMillis.
            weekStart.set(Calendar.HOUR_OF_DAY, 0)
            weekStart.set(Calendar.MINUTE, 0)
            weekStart.set(Calendar.SECOND, 0)
            weekStart.set(Calendar.MILLISECOND, 0)
            return weekStart
        }

        val currentWeekStart = weekStartOf(now)
        // Only dates in the current Monday-to-Sunday week mark weekDays; older dates are ignored
        // here.
        for (date in allDates) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Sunday (1) maps to (1 + 5) % 7 = 6 and Monday (2) maps to 0, matching todayIndex.
            val dayIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
            if (weekStartOf(calendar).timeInMillis == currentWeekStart.timeInMillis) {
                weekDays[dayIndex] = true
            }
        }
        val activeDays = weekDays.count { it }

        // Exact milestone days win over the first-ever message. Otherwise activeDays picks low (0
        // to 2), mid (3 to 4) or high (5 to 7) within the week-1, month-1 or later band. Example:
        // day 10 with 4 active days gives msg_month1_mid.
        val messageKey = when (days) {
            7 -> "milestone_week_1"
            14 -> "milestone_week_2"
            30 -> "milestone_month_1"
            60 -> "milestone_month_2"
            90 -> "milestone_month_3"
            else -> when {
                firstEver -> "msg_first_ever"
                days <= 7 -> when (activeDays) {
                    in 3..4 -> "msg_week1_mid"
                    in 5..7 -> "msg_week1_high"
                    else -> "msg_week1_low"
                }
                days <= 30 -> when (activeDays) {
                    in 3..4 -> "msg_month1_mid"
                    in 5..7 -> "msg_month1_high"
                    else -> "msg_month1_low"
                }
                else -> when (activeDays) {
                    in 3..4 -> "msg_month2_mid"
                    in 5..7 -> "msg_month2_high"
                    else -> "msg_month2_low"
                }
            }
        }
        // journeyProgress is set directly, so it is already in place when the posted finish signal
        // reaches observers.
        journeyProgress.value = JourneyProgress(days, weekDays, todayIndex, messageKey, firstEver)
        workoutFinished.postValue(Unit)
    }
}
