/*
 * Gathers the cancellation options the user picked and sends them, with the session user's id, to
 * the repository on a background coroutine.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation

import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.CancelSubscriptionReasonRepository
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model.SubscriptionCancellationReasons
import com.dalbenex.eyecareplus.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelSubscriptionReasonViewModel(private val repository: CancelSubscriptionReasonRepository) :
    BaseViewModel() {

    /**
     * The caller sets this before uploadReasons; the list held when the coroutine builds the
     * record is what gets sent, and an empty list is sent unchanged.
     */
    var selectedOptions: List<String> = emptyList()

    fun uploadReasons() {
        // Runs on the IO dispatcher inside viewModelScope, so the job is cancelled once the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // When there is no user info, the uid becomes an empty string, and the record is still
            // uploaded.
            val subscriptionCancellationReasons = SubscriptionCancellationReasons(
                SessionManager.userInfo?.uid ?: "",
                selectedOptions
            )

            repository.uploadReasons(subscriptionCancellationReasons)
        }
    }
}
