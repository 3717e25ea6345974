/*
 * Starts a training by spending one heart: activate stores the lowered heart count through the
 * repository, then lowers the session user's count and emits on startEvent.
 */
package com.dalbenex.eyecareplus.trainings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.HeartsRepository
import unnamed.UserSession

class StartTrainingViewModel(
    private val heartsRepository: HeartsRepository,
    private val startEvent: MutableSharedFlow<Unit>
) : ViewModel() {

    fun activate() {
        viewModelScope.launch {
            // With no user in the session, nothing is stored or emitted.
            UserSession.currentUser?.let { userInfo ->
                heartsRepository.updateHearts(
                    userInfo.uid!!,
                    userInfo.healthPoints,
                    userInfo.hearts - 1
                )
                userInfo.hearts -= 1
                startEvent.tryEmit(Unit)
            }
        }
    }
}
