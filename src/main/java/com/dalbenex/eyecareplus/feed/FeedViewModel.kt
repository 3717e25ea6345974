package com.dalbenex.eyecareplus.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.AppItem
import com.dalbenex.eyecareplus.app.AppItemNativeAd
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdsManager

/**
 * ViewModel for the Feed screen.
 */
class FeedViewModel(
    private val userRepository: UserInfoRepositoryImpl,
    private val historyRepository: HistoryInfoRepository,
) : BaseViewModel() {

    companion object {
        /**
         * True where no offer card is shown to non-subscribers.
         */
        @JvmStatic
        var legacy = false
    }

    /**
     * Last reload job. reloadAccount reads it to keep reloads from overlapping.
     */
    private var accountJob: Job? = null

    // All feed items
    val feedItems = ArrayList<AppItem>()

    // Items shown for the selected filter; the feed's adapter holds this very list
    val allTrainings = ArrayList<AppItem>()

    val filters = MutableLiveData<TrainingFilterType>()
    val filteredTrainings = MutableLiveData<List<AppItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable>()
    val streakState = MutableLiveData<Date?>()
    val offerState = MutableLiveData<Any?>()

    /**
     * Rebuilds allTrainings from feedItems for the given filterType.
     *
     * ALL shows everything.
     * FAVORITES keeps the non-training items and adds the favorite trainings in favorites order.
     * All other types keep only the trainings of their training types.
     */
    fun applyFilter(filterType: TrainingFilterType) {
        // allTrainings is cleared and refilled in place. The list object never changes, so any
        // holder of that reference sees the new contents.
        allTrainings.clear()
        if (filterType == TrainingFilterType.ALL) {
            allTrainings.addAll(feedItems)
            return
        }
        if (filterType == TrainingFilterType.FAVORITES) {
            // Favorites exist only for premium users. For everyone else, or when the user or the
            // favorites list is null, the key list is empty and only non-training, non-ad items
            // remain.
            val favoriteKeys = if (AdsManager.isPremium()) {
                SessionManager.userInfo?.favoriteTrainings.orEmpty().toList()
            } else emptyList()
            // Keyed by training key. If two items share a key, the later one replaces the earlier
            // one.
            val favoriteMap = feedItems.filterIsInstance<AppItemTraining>().associateBy { it.key }
            // Ads are dropped from this view. Other non-training items keep their order and come
            // before the favorites.
            allTrainings.addAll(feedItems.filter { it !is AppItemTraining && it !is AppItemNativeAd })
            // Favorites follow the user's saved order. Keys with no matching item are skipped, and
            // a key listed twice adds its item twice.
            allTrainings.addAll(favoriteKeys.mapNotNull { favoriteMap[it] })
            return
        }
        // Other filters let every non-training item, ads included, through in its original order.
        // A training item stays only if its key belongs to one of the filter's types. A filter
        // with no types leaves only non-training items.
        val allowedKeys = filterType.trainingTypes.map { it.key }.toSet()
        allTrainings.addAll(feedItems.filter { it !is AppItemTraining || it.key in allowedKeys })
    }

    /**
     * Shows the trainings of the chosen filter.
     */
    fun filterTrainings(filterType: TrainingFilterType) {
        applyFilter(filterType)
        filters.value = filterType
        filteredTrainings.value = allTrainings
    }

    /**
     * Reloads account data unless a reload is still running.
     */
    fun reloadAccount(uid: String) {
        // A finished or cancelled job allows a new reload. Calls made while one is running are
        // dropped, even for a different uid.
        if (accountJob?.isActive == true) return
        accountJob = viewModelScope.launch {
            loadingState.value = true
            val userInfo = userRepository.getUserInfo(uid)
            loadingState.value = false
            if (userInfo == null) {
                errorState.value = IllegalStateException("no account for $uid")
                return@launch
            }
            SessionManager.userInfo = userInfo
            checkIsSubscribed()
            createFeedAndGetLastWorkoutTime()
        }
    }

    /**
     * The subscription as the server's entitlement tells it.
     */
    fun checkIsSubscribed() {
        SessionManager.isSubscribed = AdsManager.isPremium()
    }

    /**
     * Fills the feed with one card per training, shows the saved filter, and looks up when the
     * user last trained on the current plan.
     */
    fun createFeedAndGetLastWorkoutTime() {
        feedItems.clear()
        feedItems.addAll(TrainingType.entries.map { it.toAppItem() })
        filterTrainings(TrainingFilterType.fromKey(SharedPreferencesHelper.getFeedFilterKey()))
        val user = SessionManager.userInfo ?: return
        viewModelScope.launch {
            streakState.value = runCatching { historyRepository.getLastWorkout(user.uid, user.plan) }.getOrNull()
        }
    }

    /**
     * The offer card for non-subscribers.
     */
    fun loadLegacyOffer() {
        offerState.value = if (AdsManager.isPremium()) null else Unit
    }

    /**
     * Spends the hearts of a training started from the feed, here and in the account.
     */
    fun activateTrainingWithHeart(heartsActivate: Int) {
        val user = SessionManager.userInfo ?: return
        user.hearts -= heartsActivate
        viewModelScope.launch { userRepository.setUserInfo(user) }
    }

    /**
     * Adds the training to the user's favorites, or takes it out, here and in the account.
     */
    fun updateFavoriteTrainingState(isFavorite: Boolean, trainingId: String) {
        val user = SessionManager.userInfo ?: return
        val favorites = user.favoriteTrainings.orEmpty().filter { it != trainingId }
        user.favoriteTrainings = if (isFavorite) favorites + trainingId else favorites
        viewModelScope.launch { userRepository.updateFavoriteTrainings(user.uid, user.favoriteTrainings!!) }
    }
}
