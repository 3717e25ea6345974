package com.dalbenex.eyecareplus.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.util.Constants
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.Timestamp
import kotlinx.coroutines.launch
import unnamed.AppInjector
import java.util.Calendar

class StatisticsViewModel(
    private val historyInfoRepository: HistoryInfoRepository,
    private val streakRepository: StreakRepository,
)  : BaseViewModel() {

    private val _currentXpLiveData = MutableLiveData<Int>()
    val currentXpLiveData: LiveData<Int>
        get() = _currentXpLiveData
    private val _streakLiveData = MutableLiveData<Int>()
    val streakLiveData: LiveData<Int>
        get() = _streakLiveData
    private val _finishLoadingLiveData = MutableLiveData<Unit>()
    val finishLoadingLiveData: LiveData<Unit>
        get() = _finishLoadingLiveData

    private val _currentDailyGoal = MutableLiveData<Int>()
    val currentDailyGoal: LiveData<Int>
        get() = _currentDailyGoal
    private val _currentUserPlan = MutableLiveData<String>()
    val currentUserPlan: LiveData<String>
        get() = _currentUserPlan
    private val _currentStreakEndTimestamp = MutableLiveData<Long?>()
    val currentStreakEndTimestamp: LiveData<Long?>
        get() = _currentStreakEndTimestamp

    private var latestStreak: Streak? = null

    var currentXp = 0
        private set

    private var _streakDays = 0
    val currentDay: Int
        get() = _streakDays

    /**
     * When a streak last counted yesterday ends unless today's goal is reached: the end of today.
     * Null when there is no such streak (none, or today already counted).
     */
    val streakEndTimestamp: Long?
        get() = latestStreak?.takeIf { DateHelper.isYesterday(it.date.toDate()) }?.let {
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.DATE, 1)
            }.timeInMillis
        }

    /**
     * The session user's daily goal, or the default goal without one.
     */
    suspend fun getDailyGoalCached(): Int = SessionManager.userInfo?.goal ?: Constants.DEFAULT_GOAL

    fun loadStatistics() {
        viewModelScope.launch {
            // Only the first entry is read, and an empty list means there is no streak yet. This
            // throws if the user or uid is null.
            latestStreak = streakRepository.getLastStreak(SessionManager.userInfo!!.uid)

            // A streak is still alive if it was reached today or yesterday
            val streakDays = if (latestStreak?.isTodayStreakReached() == true) {
                latestStreak!!.streakDays
            } else if (latestStreak != null && DateHelper.isYesterday(latestStreak!!.date.toDate())) {
                latestStreak!!.streakDays
            } else {
                0
            }

            // An empty history for today gives 0.
            currentXp = historyInfoRepository.getTodayHistoryInfo(SessionManager.userInfo!!.uid).sumOf { it.healthPoints }
            _streakDays = streakDays

            _currentDailyGoal.value = getDailyGoalCached()
            _currentUserPlan.value = SessionManager.userInfo!!.plan
            _currentXpLiveData.value = currentXp
            _streakLiveData.value = streakDays
            _currentStreakEndTimestamp.value = streakEndTimestamp
            _finishLoadingLiveData.value = Unit
        }
    }

    /**
     * A null receiver counts as not reached today.
     */
    private fun Streak?.isTodayStreakReached(): Boolean {
        val latestStreakDate = this ?: return false
        return DateHelper.isToday(latestStreakDate.date.toDate())
    }

    fun setStreakIfNeeded() {
        viewModelScope.launch {
            // currentXp is set by loadStatistics. If that has not finished yet, the value
            // is 0 and no streak is written unless the goal is 0 or lower.
            if (currentXp >= SessionManager.userInfo!!.goal) {
                // Keeps a second streak record from being written on the same day.
                if (!latestStreak.isTodayStreakReached()) {
                    // Continue yesterday's streak, otherwise start a new one
                    val streakDays =
                        if (latestStreak == null ||
                            !DateHelper.isYesterday(latestStreak!!.date.toDate())
                        ) 1
                        else {
                            // For example, a streak of 4 recorded yesterday becomes 5 today.
                            latestStreak!!.streakDays + 1
                        }
                    val newStreak = Streak(
                        SessionManager.userInfo!!.uid,
                        Timestamp.now(),
                        streakDays
                    )
                    // Recorded before the write, so a second call while it runs, and the screen,
                    // see today's streak.
                    latestStreak = newStreak
                    _streakDays = streakDays
                    streakRepository.setStreak(newStreak)
                    _streakLiveData.value = newStreak.streakDays
                    AppInjector.analytics.logStrikeReceived(streakDays)
                }
            }
            // Sent even when no new streak is written, so observers always hear that the work is
            // done.
            _finishLoadingLiveData.value = Unit
        }
    }
}
