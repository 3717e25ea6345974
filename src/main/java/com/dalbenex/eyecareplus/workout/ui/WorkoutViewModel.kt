package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.ViewModel
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.user.UserInfoRepository
import com.dalbenex.eyecareplus.workout.model.GlassesPrompt
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

import java.util.concurrent.atomic.AtomicInteger

import unnamed.ObservableValue
import unnamed.PlanScheduler
import unnamed.UserSession

class WorkoutViewModel(
    private val userRepository: UserInfoRepository,
    private val historyDao: HistoryInfoRepository,
    private val historyCache: StreakRepository,
    private val onboardingStore: GuestOnboardingStore,
    private val _trainingsList: List<WorkoutTraining>
) : ViewModel() {

    /** Falls back to the default plan when no trainings were passed in. */
    private val trainings: List<WorkoutTraining>
        get() = _trainingsList.ifEmpty { PlanScheduler(0).buildTrainings() }

    /**
     * Taken once at construction as the highest valid index, e.g. 0 for a single training.
     */
    val lastIndex = AtomicInteger(trainings.size - 1)

    private var currentIndex = 0
    private var hasGlasses = false
    private var glassesRequired = false
    private var forceGlassesCheck = false
    private var status: WorkoutStatus = WorkoutStatus.STARTED

    private val statusEvents = ObservableValue<WorkoutStatus>()
    private val progressEvents = ObservableValue<Float>()
    private val glassesEvents = ObservableValue<Unit>()
    private val loadingEvents = ObservableValue<Boolean?>()
    private val errorEvents = ObservableValue<Throwable>()
    private val navigationEvents = ObservableValue<Int>()

    /**
     * Starts on the first training, so the resolved list must hold at least one entry; an empty
     * list throws here.
     */
    var currentTraining: WorkoutTraining = trainings[0]

    val completedTrainings = mutableSetOf<WorkoutTraining>()
    val skippedTrainings = mutableSetOf<WorkoutTraining>()

    val pendingTrainings = mutableSetOf<WorkoutTraining>()

    var hasShownPrompt = false
    var glassesPrompt = GlassesPrompt.NONE
    var isReady = false
    var completedCount = 0
    var skippedCount = 0
    var isLoading = false
    var retryCount = 0
    var hasStartedWorkout = false
    var stepCount = 0

    /**
     * The third argument needs both hasGlasses and glassesRequired, while the fourth needs either
     * one, so forceGlassesCheck alone affects only the fourth.
     */
    private fun computeGlassesPrompt(trainingIndex: Int): GlassesPrompt {
        return GlassesPrompt.resolve(
            trainings.map { it.key },
            trainingIndex,
            hasGlasses && glassesRequired,
            hasGlasses || forceGlassesCheck
        )
    }

    /** Loads the user info into [UserSession] when it is not there yet.
     *  Returns true if the user info is available afterwards. */
    suspend fun reloadUserInfoIfMissing(docIdProvider: () -> String?): Boolean {
        // A cached user info returns early, so neither the provider nor the repository is called.
        if (UserSession.userInfo != null) return true
        // A missing doc id or lookup result returns false and leaves UserSession untouched.
        val docId = docIdProvider() ?: return false
        val info = userRepository.getUserInfo(docId) ?: return false
        UserSession.userInfo = info
        return true
    }
}
