/*
 * Saves a new daily goal for the session user and tells the dialog when it has been stored.
 * updateDailyGoal runs in viewModelScope, sends the goal to the repository under the session
 * user's uid, updates the cached user object and then emits a Unit on userInfoUpdatedLiveData.
 */
package com.dalbenex.eyecareplus.statistics.goal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl

import kotlinx.coroutines.launch

class GoalDialogViewModel(
    private val userInfoRepository: UserInfoRepositoryImpl
) : BaseViewModel() {

    private val _userInfoUpdatedLiveData = MutableLiveData<Unit>()
    val userInfoUpdatedLiveData: LiveData<Unit> get() = _userInfoUpdatedLiveData

    fun updateDailyGoal(goal: Int) {
        viewModelScope.launch {
            val userInfo = SessionManager.userInfo
            // With no session user the coroutine does nothing, and observers receive no event.
            if (userInfo != null) {
                val serverUid = userInfo.uid
                userInfoRepository.updateDailyGoal(serverUid, goal)
                // The cached goal changes only after the repository call returns, so an exception
                // there skips this line and the post below.
                userInfo.goal = goal
                // The Unit carries no data; observers learn only that the update finished and must
                // read the new goal from SessionManager.
                _userInfoUpdatedLiveData.postValue(Unit)
            }
        }
    }
}
