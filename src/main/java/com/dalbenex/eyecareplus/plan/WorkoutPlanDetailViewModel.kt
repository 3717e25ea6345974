package com.dalbenex.eyecareplus.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.calendarsync.CalendarBaseViewModel
import com.dalbenex.eyecareplus.calendarsync.CalendarRepository
import com.dalbenex.eyecareplus.user.UserInfoRepository
import kotlinx.coroutines.launch

class WorkoutPlanDetailViewModel(
  private val userInfoRepository: UserInfoRepository,
  calendarRepository: CalendarRepository
) : CalendarBaseViewModel(calendarRepository) {

  private val _userInfoUpdatedLiveData = MutableLiveData<Unit>()
  val userInfoUpdatedLiveData: LiveData<Unit>
    get() = _userInfoUpdatedLiveData

  fun updatePlan(plan: String) {
    viewModelScope.launch {
      // With no user info in the session nothing is saved, set or posted.
      SessionManager.getUserInfo()?.let { userInfo ->
        userInfoRepository.updatePlan(userInfo.uid!!, plan)
        // Set only after the repository call returns, so a throwing update leaves the plan
        // unchanged and posts nothing.
        userInfo.plan = plan
        // Carries no data; the new plan is read from the session user info set above.
        _userInfoUpdatedLiveData.postValue(Unit)
        EyeCarePlusApplication.instance.analytics.logWorkoutPlanSwitched(plan)
      }
    }
  }
}
