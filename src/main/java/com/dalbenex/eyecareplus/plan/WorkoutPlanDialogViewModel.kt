/*
 * When the view model is created, it fills SessionManager.userInfo from the repository if no user
 * info is held and a Firebase user is signed in. Otherwise it does nothing.
 */
package com.dalbenex.eyecareplus.plan

import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/**
 * Loads the signed-in user's account when the plans dialog opens without one.
 */
class WorkoutPlanDialogViewModel(private val userRepository: UserInfoRepositoryImpl) : BaseViewModel() {
    init {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (SessionManager.userInfo == null && uid != null) {
            // The load runs in viewModelScope, so it is cancelled if the view model is cleared
            // first; userInfo stays null until the load returns.
            viewModelScope.launch { SessionManager.userInfo = userRepository.getUserInfo(uid) }
        }
    }
}
