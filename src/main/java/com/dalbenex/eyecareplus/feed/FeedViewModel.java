package com.dalbenex.eyecareplus.feed;

import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository;
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl;
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType;
import com.dalbenex.eyecareplus.trainings.model.TrainingType;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.user.UserInfoRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.d;

import unnamed.AdItem;
import unnamed.AdsManager;
import com.dalbenex.eyecareplus.ui.BaseViewModel;
import unnamed.CollectionOpsKt;
import unnamed.CollectionSizeKt;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineJob;
import unnamed.Function3;
import unnamed.PriceFormatKt;
import unnamed.SessionTimer;
import unnamed.SingleEvent;
import unnamed.TrainingItem;

/**
 * ViewModel for the Feed screen.
 */
public final class FeedViewModel extends BaseViewModel {
    /**
     * Static, so one value is shared by every FeedViewModel. Volatile, so a write on one thread is
     * seen by the others.
     */
    public static volatile boolean sessionStarted;
    /**
     * Last reload job. reloadAccount reads it to keep reloads from overlapping.
     */
    public CoroutineJob accountJob;
    public final UserInfoRepository userRepository;
    public final HistoryInfoRepository historyRepository;
    public final BillingRepositoryImpl paywallRepository;
    public final SingleEvent _trainingsState;
    public final SingleEvent _filterState;
    public final SessionTimer sessionTimer;
    public final long sessionTimeoutMs;
    public final Function3 sessionAction;
    // All feed items
    public final ArrayList allTrainings;
    // Items shown for the selected filter
    public final ArrayList filteredTrainings;
    public final SingleEvent _loadingState;
    public final SingleEvent _errorState;
    public final SingleEvent _lastWorkoutDate;
    public final SingleEvent _streakState;
    public final SingleEvent _eventState;

    public FeedViewModel(UserInfoRepository userRepository, HistoryInfoRepository historyRepository,
            BillingRepositoryImpl paywallRepository) {
        this.userRepository = userRepository;
        this.historyRepository = historyRepository;
        this.paywallRepository = paywallRepository;
        _trainingsState = new SingleEvent();
        _filterState = new SingleEvent();
        sessionTimer = new SessionTimer(5);
        // 5000 ms, five seconds.
        sessionTimeoutMs = 5000L;
        sessionAction = new FeedViewModel$startSession$1(this, null);
        allTrainings = new ArrayList<>();
        filteredTrainings = new ArrayList<>();
        _loadingState = new SingleEvent();
        _errorState = new SingleEvent();
        _lastWorkoutDate = new SingleEvent();
        _streakState = new SingleEvent();
        _eventState = new SingleEvent();
    }

    /**
     * Rebuilds filteredTrainings from allTrainings for the given filterType.
     *
     * ALL shows everything.
     * FAVORITES keeps the non-training items and adds the favorite trainings in favorites order.
     * All other types keep only the trainings of their training types.
     */
    public final void applyFilter(TrainingFilterType filterType) {
        // filteredTrainings is cleared and refilled in place. The list object never changes, so
        // any holder of that reference sees the new contents.
        TrainingFilterType allType = TrainingFilterType.ALL;
        ArrayList allTrainings = this.allTrainings;
        ArrayList filteredTrainings = this.filteredTrainings;
        if (filterType == allType) {
            filteredTrainings.clear();
            filteredTrainings.addAll(allTrainings);
            return;
        }
        if (filterType == TrainingFilterType.FAVORITES) {
            AdsManager manager = AdsManager.INSTANCE;
            Iterable favoriteKeys;
            // Favorites exist only for premium users. For everyone else, or when the user or the
            // favorites list is null, the key list is empty and only non-training, non-ad items
            // remain.
            if (AdsManager.isPremium()) {
                UserInfo user = AdsManager.user;
                List<String> favoriteTrainings;
                if (user != null) {
                    favoriteTrainings = user.getFavoriteTrainings();
                } else {
                    favoriteTrainings = null;
                }
                favoriteKeys = CollectionOpsKt.copyToList(
                        favoriteTrainings == null ? EmptyList.INSTANCE : favoriteTrainings);
            } else {
                favoriteKeys = EmptyList.INSTANCE;
            }
            ArrayList trainingItems = new ArrayList<>();
            for (Object item : allTrainings) {
                if (item instanceof TrainingItem) {
                    trainingItems.add(item);
                }
            }
            int capacity = kotlin.collections.a.I(CollectionSizeKt.sizeOrDefault(trainingItems, 10));
            int mapCapacity = capacity < 16 ? 16 : capacity;
            // Keyed by trainingKey. If two items share a key, the later one replaces the earlier
            // one.
            LinkedHashMap favoriteMap = new LinkedHashMap<>(mapCapacity);
            for (Object item : trainingItems) {
                favoriteMap.put(((TrainingItem) item).trainingKey, item);
            }
            filteredTrainings.clear();
            ArrayList otherItems = new ArrayList<>();
            for (Object item : allTrainings) {
                // Ads are dropped from this view. Other non-training items keep their order and
                // come before the favorites.
                if (!(item instanceof TrainingItem) && !(item instanceof AdItem)) {
                    otherItems.add(item);
                }
            }
            filteredTrainings.addAll(otherItems);
            ArrayList favorites = new ArrayList<>();
            // Favorites follow the user's saved order. Keys with no matching item are skipped, and
            // a key listed twice adds its item twice.
            for (Object key : favoriteKeys) {
                TrainingItem training = (TrainingItem) favoriteMap.get(key);
                if (training != null) {
                    favorites.add(training);
                }
            }
            filteredTrainings.addAll(favorites);
            return;
        }
        // Other filters let every non-training item, ads included, through in its original order.
        // A training item stays only if its key belongs to one of the filter's types. A filter
        // with no types leaves only non-training items.
        TrainingType[] trainingTypes = filterType.getTrainingTypes();
        ArrayList keys = new ArrayList<>(trainingTypes.length);
        for (TrainingType trainingType : trainingTypes) {
            keys.add(trainingType.getKey());
        }
        // Set so each item's key is checked with one lookup.
        Set allowedKeys = CollectionOpsKt.toSet(keys);
        filteredTrainings.clear();
        ArrayList matching = new ArrayList<>();
        for (Object item : allTrainings) {
            if (item instanceof TrainingItem && !allowedKeys.contains(((TrainingItem) item).trainingKey)) {
                continue;
            }
            matching.add(item);
        }
        filteredTrainings.addAll(CollectionOpsKt.toList(matching));
    }

    /**
     * Reloads account data unless a reload is still running.
     */
    public final void reloadAccount(String uid) {
        d job = this.accountJob;
        // A finished or cancelled job allows a new reload. Calls made while one is running are
        // dropped, even for a different uid.
        if (job != null && job.isActive()) {
            return;
        }
        this.accountJob = CoroutineBuilders.launch(PriceFormatKt.viewModelScope(this), null, null,
                new FeedViewModel$reloadAccount$1(this, uid, null), 3);
    }
}
