package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.workout.model.GlassesPrompt
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.firebase.auth.FirebaseAuth

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import unnamed.HeartsRepository
import unnamed.JourneyProgress
import unnamed.ObservableValue
import unnamed.PlanScheduler
import unnamed.UserSession

class WorkoutViewModel(
    private val userRepository: UserInfoRepositoryImpl,
    private val historyDao: HistoryInfoRepository,
    private val historyCache: StreakRepository?,
    private val onboardingStore: GuestOnboardingStore,
    private val _trainingsList: List<WorkoutTraining>
) : ViewModel() {

    /** Falls back to the default plan when no trainings were passed in, once, so every read sees one list. */
    val trainings: List<WorkoutTraining> = _trainingsList.ifEmpty { PlanScheduler(0).generateWorkoutTrainings() }

    fun trainings(): List<WorkoutTraining> = trainings

    /**
     * Taken once at construction as the highest valid index, e.g. 0 for a single training.
     */
    val lastIndex = AtomicInteger(trainings.size - 1)

    /**
     * The index of the training on screen; it moves on when a training ends or is skipped.
     */
    val trainingIndex = AtomicInteger(0)
    private var hasGlasses = false
    private var glassesRequired = false
    private var forceGlassesCheck = false
    var status: WorkoutStatus = WorkoutStatus.STARTED

    private val statusEvents = ObservableValue<WorkoutStatus>()
    private val progressEvents = ObservableValue<Float>()
    private val glassesEvents = ObservableValue<Unit>()
    private val loadingEvents = ObservableValue<Boolean?>()
    private val errorEvents = ObservableValue<Throwable>()
    private val navigationEvents = ObservableValue<Int>()

    /**
     * The training that comes next, or null once the last one has ended; TrainingStatusObserver
     * acts on it.
     */
    val trainingEvents = MutableLiveData<WorkoutTraining?>()

    /**
     * Starts on the first training, so the resolved list must hold at least one entry; an empty
     * list throws here.
     */
    var currentTraining: WorkoutTraining = trainings[0]

    val completedTrainings = mutableSetOf<WorkoutTraining>()
    val skippedTrainings = mutableSetOf<WorkoutTraining>()
    val completedIndices = mutableSetOf<Int>()
    val skippedIndices = mutableSetOf<Int>()
    var hasSkipped = false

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

    // How the workout was started, set by WorkoutActivity from its intent.
    var isIntroWorkout = false
    var isTrialSession = false
    var isMyWorkout = false
    var trialPathFixesEnabled = false
    val isTrial: Boolean get() = isTrialSession
    val isIntro: Boolean get() = isIntroWorkout

    /**
     * A single training started on its own, outside a plan.
     */
    val isStandalone: Boolean get() = trainings.size == 1 && !isMyWorkout

    /**
     * Practice runs (the trial session) earn nothing towards the habit and journey.
     */
    val isPractice: Boolean get() = isTrialSession

    val isFirstTraining: Boolean get() = trainingIndex.get() == 0

    /**
     * Read before this workout is counted, so the summary can tell a first workout.
     */
    val isFirstWorkout: Boolean = !HeartsRepository.hasCompletedFirstWorkout()

    val changedFavorites = mutableSetOf<String>()
    var userSubscribed = false
    val favoriteKey = MutableLiveData<String>()

    // The results of the finished workout, filled by updateUserInfo for the summary.
    var introPoints = 0
    var pendingPoints = 0
    var pendingHearts = 0
    var heartsEarned = 0
    val lastWorkoutDate = MutableLiveData<Date>()
    val finishDate: LiveData<Date> get() = lastWorkoutDate
    val notificationPrimer = MutableLiveData<String>()
    val workoutFinished = MutableLiveData<Unit>()
    val journeyProgress = MutableLiveData<JourneyProgress>()
    val answersLiveData = MutableLiveData<String>()

    // What the summary shows: the points of this workout, the habit progress and its message,
    // and the user's onboarding answers.
    val goalProgress: LiveData<Int> = workoutFinished.map { introPoints }
    val streakData: LiveData<JourneyProgress> get() = journeyProgress
    val milestoneData: LiveData<String> = journeyProgress.map { it.messageKey }
    val ctaLabel: LiveData<String> get() = answersLiveData

    // The repositories under the names the workout's extension functions use.
    val userInfoRepository: UserInfoRepositoryImpl get() = userRepository
    val historyRepository: HistoryInfoRepository get() = historyDao
    val historyStatsRepository: StreakRepository? get() = historyCache
    val onboardingRepository: GuestOnboardingStore get() = onboardingStore

    enum class WriteTarget { ACCOUNT, INTRO, GUEST }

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

    fun glassesPrompt(trainingIndex: Int): GlassesPrompt = computeGlassesPrompt(trainingIndex)

    /**
     * The training on screen has run to its end.
     */
    fun finishCurrentTraining() {
        completedIndices.add(trainingIndex.get())
        completedTrainings.add(currentTraining)
        completedCount++
        moveToNextTraining()
    }

    /**
     * The user skipped the training on screen.
     */
    fun skipCurrentTraining() {
        skippedIndices.add(trainingIndex.get())
        skippedTrainings.add(currentTraining)
        skippedCount++
        hasSkipped = true
        moveToNextTraining()
    }

    private fun moveToNextTraining() {
        val next = trainingIndex.incrementAndGet()
        if (next < trainings.size) {
            status = WorkoutStatus.STARTED
            glassesPrompt = computeGlassesPrompt(next)
            currentTraining = trainings[next]
            trainingEvents.value = currentTraining
        } else {
            status = WorkoutStatus.FINISHED
            trainingEvents.value = null
        }
    }

    /**
     * For a signed-in user whose info is not loaded yet: loads it, then calls onLoaded. False when
     * it cannot be loaded.
     */
    suspend fun completeWorkout(onLoaded: () -> Unit): Boolean {
        val loaded = reloadUserInfoIfMissing { FirebaseAuth.getInstance().currentUser?.uid }
        if (loaded) onLoaded()
        return loaded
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
