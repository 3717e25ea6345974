/*
 * Saves a newly chosen workout plan for the session user and reports the result through LiveData.
 * updatePlan runs in viewModelScope, sets the loading flag, writes through the repository, updates
 * the cached user, notifies observers and logs the switch to analytics. When SessionManager
 * returns no user, the whole block is skipped.
 */
package com.dalbenex.eyecareplus.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.calendarsync.CalendarBaseViewModel
import com.dalbenex.eyecareplus.calendarsync.CalendarRepository
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import unnamed.AppInjector
import kotlinx.coroutines.launch

class WorkoutPlanDetailViewModel(
  private val userInfoRepository: UserInfoRepositoryImpl,
  calendarRepository: CalendarRepository
) : CalendarBaseViewModel(calendarRepository) {

  private val _userInfoUpdatedLiveData = MutableLiveData<Unit>()
  val userInfoUpdatedLiveData: LiveData<Unit>
    get() = _userInfoUpdatedLiveData

  // The loading overlay while the plan is saved.
  val isLoading = MutableLiveData(false)
  val isOperationFinished = MutableLiveData(true)

  fun updatePlan(plan: String) {
    viewModelScope.launch {
      SessionManager.getUserInfo()?.let { userInfo ->
        isLoading.value = true
        userInfoRepository.updatePlan(userInfo.uid!!, plan)
        isLoading.value = false
        isOperationFinished.value = true
        // The session's UserInfo object is changed in place after the save, so holders of that
        // instance already see the new plan when userInfoUpdatedLiveData fires.
        userInfo.plan = plan
        _userInfoUpdatedLiveData.postValue(Unit)
        AppInjector.analytics.logWorkoutPlanSwitched(plan)
      }
    }
  }
}
