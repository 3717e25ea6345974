/*
 * Backs the settings screen: it loads purchases from billing, wipes a user's stored data across
 * several repositories, writes the gaming-hours choice to Firestore and clears notification-policy
 * preferences. Failures in account deletion reach the screen through messageLive, while purchases
 * come back through a callback.
 */
package com.dalbenex.eyecareplus.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.calendarsync.CalendarBaseViewModel
import com.dalbenex.eyecareplus.calendarsync.CalendarRepository
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.HistoryStatsRepository
import com.dalbenex.eyecareplus.onboarding.data.OnboardingRepositoryImpl
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.screening.data.EyeCheckRepository
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.ContextProvider

class SettingsViewModel(
    calendarSyncRepository: CalendarRepository,
    private val paywallRepository: BillingRepositoryImpl,
    private val userRepository: UserInfoRepositoryImpl,
    private val historyRepository: HistoryInfoRepository,
    private val historyRecordRepository: HistoryStatsRepository,
    private val screeningRepository: EyeCheckRepository,
    private val onboardingRepository: OnboardingRepositoryImpl,
) : CalendarBaseViewModel(calendarSyncRepository) {

    private val _statusLive = MutableLiveData<String>()

    /**
     * Short status messages for a toast.
     */
    val statusLive: LiveData<String> = _statusLive

    private val _messageLive = MutableLiveData<String>()

    /**
     * Messages the screen shows in a dialog: why deleting the account failed.
     */
    val messageLive: LiveData<String> = _messageLive

    /**
     * Filled by queryPurchaseHistory; the list given to its callback is this same object, so later
     * additions show through it.
     */
    val purchaseHistory = ArrayList<Any>()

    // Read-only view of the same list as purchaseHistory
    private val purchaseResults: List<Any> = purchaseHistory

    /**
     * Runs in viewModelScope, so the query stops with the ViewModel and the callback may never
     * fire. A null result reaches the callback as null; otherwise records are appended first.
     */
    fun queryPurchaseHistory(
        onPurchaseResult: (List<Any>?) -> Unit
    ) {
        viewModelScope.launch {
            val purchaseHistoryRecords = paywallRepository.queryPurchases()
            if (purchaseHistoryRecords != null) {
                this@SettingsViewModel.purchaseHistory.addAll(purchaseHistoryRecords)
                onPurchaseResult(purchaseResults)
            } else {
                onPurchaseResult(null)
            }
        }
    }

    /**
     * Deletes in order: user document, history info, history stats, eye checks, remote onboarding
     * answers. An exception in one step skips every later step.
     */
    suspend fun deleteAccountInfo(uid: String) {
        userRepository.delete(uid)
        historyRepository.deleteAllHistoryInfo(uid)
        historyRecordRepository.deleteAllHistoryStats(uid)
        screeningRepository.deleteAllEyeChecks(uid)
        onboardingRepository.deleteRemoteAnswers(uid)
    }

    /**
     * Deletes the account's data; a failure is shown as a message and the sign-out goes on.
     */
    suspend fun deleteUserData(uid: String) {
        try {
            deleteAccountInfo(uid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // postValue works off the main thread; an exception without a message falls back to
            // its string form.
            _messageLive.postValue(e.message ?: e.toString())
        }
    }

    /**
     * Keeps the chosen gaming hours (type 1 to 3) on the user's document; a failed write is dropped.
     */
    suspend fun updateUserGamingHours(uid: String, gamingHoursType: Int) = runSafely {
        // await suspends until the write finishes and throws on failure; update only changes an
        // existing document.
        FirebaseFirestore.getInstance().collection("usersInfo").document(uid)
            .update("gamingHoursType", gamingHoursType).await()
    }

    /**
     * Forgets which notifications were shown lately, so the notification policy starts afresh.
     */
    fun resetNewFeatureTracker() {
        // Mode 0 is Context.MODE_PRIVATE.
        val prefs = ContextProvider.getContext().getSharedPreferences("notification_policy", 0)
        prefs.edit().apply {
            // Keys come from the current preferences and each removal is queued; the outer apply
            // writes them all at once.
            prefs.all.keys.filter { it == "shown_log" || it == "habit_unopened" || it.startsWith("recent_") }.forEach(::remove)
        }.apply()
    }
}
