package com.dalbenex.eyecareplus.feed;

import androidx.lifecycle.ViewModelKt;

import com.dalbenex.eyecareplus.app.AppItem;
import com.dalbenex.eyecareplus.app.AppItemNativeAd;
import com.dalbenex.eyecareplus.app.AppItemTraining;
import com.dalbenex.eyecareplus.app.SessionManager;
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository;
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl;
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType;
import com.dalbenex.eyecareplus.trainings.model.TrainingType;
import com.dalbenex.eyecareplus.ui.BaseViewModel;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl;
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import unnamed.AdsManager;
import unnamed.SessionTimer;
import unnamed.SingleEvent;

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
     * True where no offer card is shown to non-subscribers.
     */
    public static boolean legacy;
    /**
     * Last reload job. reloadAccount reads it to keep reloads from overlapping.
     */
    public Job accountJob;
    public final UserInfoRepositoryImpl userRepository;
    public final HistoryInfoRepository historyRepository;
    public final BillingRepositoryImpl paywallRepository;
    public final SingleEvent<List<AppItem>> _trainingsState;
    public final SingleEvent<TrainingFilterType> _filterState;
    public final SessionTimer sessionTimer;
    public final long sessionTimeoutMs;
    public final Function0<Unit> sessionAction;
    // All feed items
    public final ArrayList<AppItem> allTrainings;
    // Items shown for the selected filter; the feed's adapter holds this very list
    public final ArrayList<AppItem> filteredTrainings;
    public final SingleEvent<Boolean> _loadingState;
    public final SingleEvent<Throwable> _errorState;
    public final SingleEvent<Date> _lastWorkoutDate;
    public final SingleEvent _streakState;
    public final SingleEvent<Unit> _eventState;
    // The legacy offer plan for the feed's offer card; null hides the card
    public final SingleEvent<Object> _offerState;

    public FeedViewModel(UserInfoRepositoryImpl userRepository, HistoryInfoRepository historyRepository,
            BillingRepositoryImpl paywallRepository) {
        this.userRepository = userRepository;
        this.historyRepository = historyRepository;
        this.paywallRepository = paywallRepository;
        _trainingsState = new SingleEvent<>();
        _filterState = new SingleEvent<>();
        sessionTimer = new SessionTimer(5);
        // 5000 ms, five seconds.
        sessionTimeoutMs = 5000L;
        sessionAction = () -> {
            startSession();
            return Unit.INSTANCE;
        };
        allTrainings = new ArrayList<>();
        filteredTrainings = new ArrayList<>();
        _loadingState = new SingleEvent<>();
        _errorState = new SingleEvent<>();
        _lastWorkoutDate = new SingleEvent<>();
        _streakState = new SingleEvent();
        _eventState = new SingleEvent<>();
        _offerState = new SingleEvent<>();
        // The session starts once per process, after five seconds on the feed; a view model
        // cleared before then cancels the timer and the next one starts it again.
        if (!sessionStarted) {
            sessionTimer.start(ViewModelKt.getViewModelScope(this), sessionAction);
        }
    }

    /**
     * The feed session has lasted sessionTimeoutMs: it counts as started, and the day of use since
     * install is reported.
     */
    public final void startSession() {
        sessionStarted = true;
        FeedViewModelJobs.logAppUsed();
    }

    public final SingleEvent<TrainingFilterType> getFilters() {
        return _filterState;
    }

    public final SingleEvent<List<AppItem>> getTrainingsState() {
        return _trainingsState;
    }

    public final SingleEvent<Boolean> getLoadingState() {
        return _loadingState;
    }

    public final SingleEvent<Throwable> getErrorState() {
        return _errorState;
    }

    public final SingleEvent<Date> getLastWorkoutDate() {
        return _lastWorkoutDate;
    }

    public final SingleEvent<Object> getOfferState() {
        return _offerState;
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
        ArrayList<AppItem> allTrainings = this.allTrainings;
        ArrayList<AppItem> filteredTrainings = this.filteredTrainings;
        if (filterType == allType) {
            filteredTrainings.clear();
            filteredTrainings.addAll(allTrainings);
            return;
        }
        if (filterType == TrainingFilterType.FAVORITES) {
            Iterable<String> favoriteKeys;
            // Favorites exist only for premium users. For everyone else, or when the user or the
            // favorites list is null, the key list is empty and only non-training, non-ad items
            // remain.
            if (AdsManager.isPremium()) {
                UserInfo user = AdsManager.getUser();
                List<String> favoriteTrainings;
                if (user != null) {
                    favoriteTrainings = user.getFavoriteTrainings();
                } else {
                    favoriteTrainings = null;
                }
                favoriteKeys = new ArrayList<>(
                        favoriteTrainings == null ? Collections.<String>emptyList() : favoriteTrainings);
            } else {
                favoriteKeys = Collections.emptyList();
            }
            ArrayList<AppItemTraining> trainingItems = new ArrayList<>();
            for (AppItem item : allTrainings) {
                if (item instanceof AppItemTraining) {
                    trainingItems.add((AppItemTraining) item);
                }
            }
            int capacity = trainingItems.size() * 4 / 3 + 1;
            int mapCapacity = capacity < 16 ? 16 : capacity;
            // Keyed by trainingKey. If two items share a key, the later one replaces the earlier
            // one.
            LinkedHashMap<String, AppItemTraining> favoriteMap = new LinkedHashMap<>(mapCapacity);
            for (AppItemTraining item : trainingItems) {
                favoriteMap.put(item.getKey(), item);
            }
            filteredTrainings.clear();
            ArrayList<AppItem> otherItems = new ArrayList<>();
            for (AppItem item : allTrainings) {
                // Ads are dropped from this view. Other non-training items keep their order and
                // come before the favorites.
                if (!(item instanceof AppItemTraining) && !(item instanceof AppItemNativeAd)) {
                    otherItems.add(item);
                }
            }
            filteredTrainings.addAll(otherItems);
            ArrayList<AppItem> favorites = new ArrayList<>();
            // Favorites follow the user's saved order. Keys with no matching item are skipped, and
            // a key listed twice adds its item twice.
            for (String key : favoriteKeys) {
                AppItemTraining training = favoriteMap.get(key);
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
        ArrayList<String> keys = new ArrayList<>(trainingTypes.length);
        for (TrainingType trainingType : trainingTypes) {
            keys.add(trainingType.getKey());
        }
        // Set so each item's key is checked with one lookup.
        Set<String> allowedKeys = new HashSet<>(keys);
        filteredTrainings.clear();
        ArrayList<AppItem> matching = new ArrayList<>();
        for (AppItem item : allTrainings) {
            if (item instanceof AppItemTraining && !allowedKeys.contains(((AppItemTraining) item).getKey())) {
                continue;
            }
            matching.add(item);
        }
        filteredTrainings.addAll(matching);
    }

    /**
     * Shows the trainings of the chosen filter.
     */
    public final void filterTrainings(TrainingFilterType filterType) {
        applyFilter(filterType);
        _filterState.post(filterType);
        _trainingsState.post(filteredTrainings);
    }

    /**
     * The subscription as the server's entitlement tells it.
     */
    public final void checkIsSubscribed() {
        SessionManager.INSTANCE.setSubscribed(AdsManager.isPremium());
    }

    /**
     * Fills the feed with one card per training, shows the saved filter, and looks up when the
     * user last trained on the current plan.
     */
    public final void createFeedAndGetLastWorkoutTime() {
        allTrainings.clear();
        for (TrainingType trainingType : TrainingType.values()) {
            allTrainings.add(trainingType.toAppItem());
        }
        filterTrainings(TrainingFilterType.fromKey(SharedPreferencesHelper.INSTANCE.getFeedFilterKey()));
        UserInfo user = SessionManager.INSTANCE.getUserInfo();
        if (user != null) {
            FeedViewModelJobs.getLastWorkoutDate(this, user);
        }
    }

    /**
     * The offer card for non-subscribers shows the legacy offer, when billing has one.
     */
    public final void loadLegacyOffer() {
        FeedViewModelJobs.loadLegacyOffer(this);
    }

    /**
     * Spends the hearts of a training started from the feed, here and in the account.
     */
    public final void activateTrainingWithHeart(int heartsActivate) {
        UserInfo user = AdsManager.getUser();
        if (user != null) {
            user.setHearts(user.getHearts() - heartsActivate);
            // The event is posted before the save coroutine starts. The save finishes later.
            _eventState.post(Unit.INSTANCE);
            FeedViewModelJobs.saveUserInfo(this, user);
        }
    }

    /**
     * Adds the training to the user's favorites, or takes it out, here and in the account.
     */
    public final void updateFavoriteTrainingState(boolean isFavorite, String trainingId) {
        UserInfo user = AdsManager.getUser();
        if (user == null) {
            return;
        }
        ArrayList<String> favorites = new ArrayList<>();
        if (user.getFavoriteTrainings() != null) {
            favorites.addAll(user.getFavoriteTrainings());
        }
        favorites.removeAll(Collections.singleton(trainingId));
        if (isFavorite) {
            favorites.add(trainingId);
        }
        user.setFavoriteTrainings(favorites);
        FeedViewModelJobs.saveFavoriteTrainings(this, user.getUid(), favorites);
    }

    /**
     * Reloads account data unless a reload is still running.
     */
    public final void reloadAccount(String uid) {
        Job job = this.accountJob;
        // A finished or cancelled job allows a new reload. Calls made while one is running are
        // dropped, even for a different uid.
        if (job != null && job.isActive()) {
            return;
        }
        this.accountJob = FeedViewModelJobs.reloadAccount(this, uid);
    }
}
