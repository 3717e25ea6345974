package com.dalbenex.eyecareplus.settings

import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.calendarsync.CalendarBaseViewModel
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.HistoryStatsRepository
import com.dalbenex.eyecareplus.onboarding.data.OnboardingRepositoryImpl
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.screening.data.EyeCheckRepository
import com.dalbenex.eyecareplus.user.UserInfoRepository
import kotlinx.coroutines.launch
import unnamed.CalendarSyncRepository

class SettingsViewModel(
    calendarSyncRepository: CalendarSyncRepository,
    private val paywallRepository: BillingRepositoryImpl,
    private val userRepository: UserInfoRepository,
    private val historyRepository: HistoryInfoRepository,
    private val historyRecordRepository: HistoryStatsRepository,
    private val screeningRepository: EyeCheckRepository,
    private val onboardingRepository: OnboardingRepositoryImpl,
) : CalendarBaseViewModel(calendarSyncRepository) {


    /**
     * Each successful query appends to this list, so it grows with every call; callers of
     * queryPurchaseHistory receive this same list object, not a copy.
     */
    val purchaseHistory = ArrayList<Any>()

    // Read-only view of the same list as purchaseHistory
    private val purchaseResults: List<Any> = purchaseHistory

    /**
     * The callback gets the accumulated list, or null when the repository returns null. It runs
     * inside viewModelScope, so it never fires once the view model is cleared.
     */
    fun queryPurchaseHistory(
        onPurchaseResult: (List<Any>?) -> Unit
    ) {
        viewModelScope.launch {
            val purchaseHistoryRecords = paywallRepository.fetchPurchaseHistory()
            if (purchaseHistoryRecords != null) {
                this@SettingsViewModel.purchaseHistory.addAll(purchaseHistoryRecords)
                onPurchaseResult(purchaseResults)
            } else {
                onPurchaseResult(null)
            }
        }
    }

    /**
     * The deletions run one after another. If any call throws, the later ones are skipped and the
     * earlier deletions stay done.
     */
    suspend fun deleteAccountInfo(uid: String) {
        userRepository.deleteUserInfo(uid)
        historyRepository.deleteAllHistoryInfo(uid)
        historyRecordRepository.deleteAllHistoryStats(uid)
        screeningRepository.deleteAllEyeChecks(uid)
        onboardingRepository.deleteRemoteAnswers(uid)
    }

}
