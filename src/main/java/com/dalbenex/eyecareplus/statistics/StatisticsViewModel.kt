package com.dalbenex.eyecareplus.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.Timestamp
import kotlinx.coroutines.launch

class StatisticsViewModel(
    private val historyInfoRepository: HistoryInfoRepository,
    private val streakRepository: StreakRepository,
)  : BaseViewModel() {

    private val _todayHealthPointsLiveData = MutableLiveData<Int>()
    val todayHealthPointsLiveData: LiveData<Int>
        get() = _todayHealthPointsLiveData
    private val _streakLiveData = MutableLiveData<Int>()
    val streakLiveData: LiveData<Int>
        get() = _streakLiveData
    private val _finishLoadingLiveData = MutableLiveData<Unit>()
    val finishLoadingLiveData: LiveData<Unit>
        get() = _finishLoadingLiveData

    private var latestStreak: Streak? = null

    var healthPointsToday = 0
        private set

    private var _streakDays = 0
    val streakDays: Int
        get() = _streakDays

    fun loadStatistics() {
        viewModelScope.launch {
            // Only the first entry is read, and an empty list means there is no streak yet. This
            // throws if the user or uid is null.
            val latestStreakList = streakRepository.getLastStreak(SessionManager.userInfo!!.uid!!)
            latestStreak = if (latestStreakList.isEmpty()) null else latestStreakList[0]

            // A streak is still alive if it was reached today or yesterday
            val streakDays = if (latestStreak?.isTodayStreakReached() == true) {
                latestStreak!!.streakDays
            } else if (latestStreak != null && DateHelper.isYesterday(latestStreak!!.date.toDate())) {
                latestStreak!!.streakDays
            } else {
                0
            }

            // An empty history for today gives 0.
            healthPointsToday = SessionManager.getTodayHistoryInfo().sumOf { it.healthPoints }
            _streakDays = streakDays

            _todayHealthPointsLiveData.value = healthPointsToday
            _streakLiveData.value = streakDays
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
            // healthPointsToday is set by loadStatistics. If that has not finished yet, the value
            // is 0 and no streak is written unless the goal is 0 or lower.
            if (healthPointsToday >= SessionManager.userInfo!!.goal) {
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
                        SessionManager.userInfo!!.uid!!,
                        Timestamp.now(),
                        streakDays
                    )
                    streakRepository.setStreak(newStreak)
                    _streakDays = streakDays
                    _streakLiveData.value = newStreak.streakDays
                    EyeCarePlusApplication.instance.analytics.logStrikeReceived(streakDays)
                }
            }
            // Sent even when no new streak is written, so observers always hear that the work is
            // done.
            _finishLoadingLiveData.value = Unit
        }
    }
}
