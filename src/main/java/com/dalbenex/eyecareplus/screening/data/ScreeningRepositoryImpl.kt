/*
 * Stores eye-screening check results through the injected DAO and mirrors completed results and
 * account data to a remote datasource. A check number's row first collects partial answers through
 * savePartialAnswers. That row is later either cleared or replaced by a complete row written by
 * saveCheckResult. Reads keep only complete rows and turn entities back into results with
 * toCheckResult, which decodes symptom ratings with the shared Gson instance.
 * fetchBehavioralSnapshot builds the workout figures for a check's period from remote history, the
 * stored streak and the user's plan. Remote failures are caught with runCatching everywhere except
 * deleteRemoteUserData.
 */
package com.dalbenex.eyecareplus.screening.data

import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity
import com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.AppPreferences
import unnamed.BehavioralSnapshot
import unnamed.ScreeningCheckResult
import unnamed.ScreeningCheckResultDao
import unnamed.ScreeningSchedule
import unnamed.UserProfile
import unnamed.UserSession
import unnamed.WorkoutTargets
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor's DAO, despite its name, is the store that rows are read from, inserted into and
 * deleted from by checkNumber.
 */
class ScreeningRepositoryImpl(
    private val firestore: ScreeningCheckResultDao,
    private val remoteDataSource: ScreeningRemoteDatasourceImpl,
    historyInfoRepository: com.dalbenex.eyecareplus.history.data.HistoryInfoRepository,
    private val historyRepository: StreakRepository
) : EyeCheckRepository {
    private val gson = Gson()
    /**
     * The TypeToken keeps the Map<String, Int> type arguments, which a plain class literal would
     * lose, so Gson can rebuild the symptom ratings map.
     */
    private val mapType = object : TypeToken<Map<String, Int>>() {}.type

    /**
     * Check numbers of completed rows are collapsed into a set. ScreeningSchedule then receives
     * that set with the stored screening start time, the current time and a final argument of 0L.
     */
    suspend fun getPendingCheck() = firestore.getCompleted()
        .map { it.checkNumber }
        .toSet()
        .let { completed ->
            ScreeningSchedule.findPendingCheck(
                AppPreferences.getScreeningStartedAt(),
                System.currentTimeMillis(),
                completed,
                0L
            )
        }

    /**
     * Unlike getCompletedCheckResults, this loads every row and filters on isComplete in memory,
     * so rows holding only partial answers are left out.
     */
    suspend fun getAllCheckResults(): List<ScreeningCheckResult> {
        return firestore.getAll().filter { it.isComplete }.map { it.toCheckResult() }
    }

    suspend fun getCompletedCheckResults(): List<ScreeningCheckResult> {
        return firestore.getCompleted().map { it.toCheckResult() }
    }

    override suspend fun getResults(): List<ScreeningCheckResult> = getCompletedCheckResults()

    suspend fun getPartialCheck(): ScreeningCheckResultEntity? = firestore.getPartialCheck()

    /**
     * Gives null both when no row exists for the number and when the row holds only partial
     * answers.
     */
    suspend fun getCheckResult(checkNumber: Int): ScreeningCheckResult? {
        return firestore.getByCheckNumber(checkNumber)?.takeIf { it.isComplete }?.toCheckResult()
    }

    /**
     * An existing row keeps all its other fields, including its day and any completion data, and
     * only the partial fields change. The day argument is used only when a new row is built. Both
     * paths stamp partialSavedAt with the current time.
     */
    suspend fun savePartialAnswers(checkNumber: Int, day: Int, answersJson: String, openTextJson: String) {
        val result = firestore.getByCheckNumber(checkNumber)
            ?.copy(
                partialAnswersJson = answersJson,
                partialSavedAt = System.currentTimeMillis(),
                partialOpenTextJson = openTextJson
            )
            ?: ScreeningCheckResultEntity(
                checkNumber = checkNumber,
                dayNumber = day,
                partialAnswersJson = answersJson,
                partialSavedAt = System.currentTimeMillis(),
                partialOpenTextJson = openTextJson
            )
        firestore.insert(result)
    }

    /**
     * Does nothing when no row exists. A row that never completed is deleted outright, since it
     * holds nothing but partial answers.
     */
    suspend fun clearPartialCheck(checkNumber: Int) {
        val existing = firestore.getByCheckNumber(checkNumber) ?: return
        if (existing.isComplete) {
            // A completed check keeps its results; only the saved partial answers are dropped.
            firestore.insert(existing.copy(partialAnswersJson = null, partialSavedAt = null, partialOpenTextJson = null))
        } else {
            firestore.deleteByCheckNumber(checkNumber)
        }
    }

    /**
     * The local row is written first, marked complete, with symptom ratings serialised to JSON. It
     * therefore survives a failed remote save. No partial fields are passed to it.
     */
    suspend fun saveCheckResult(uid: String?, result: ScreeningCheckResult) {
        firestore.insert(
            ScreeningCheckResultEntity(
                checkNumber = result.checkNumber,
                dayNumber = result.dayNumber,
                completedAt = result.completedAt,
                comfortRating = result.comfortRating,
                symptomRatingsJson = gson.toJson(result.symptomRatings),
                consistencyDays = result.consistencyDays,
                appSessionsCompleted = result.appSessionsCompleted,
                appSessionsScheduled = result.appSessionsScheduled,
                openTextResponse = result.openTextResponse,
                comfortScore = result.comfortScore,
                symptomScore = result.symptomScore,
                consistencyScore = result.consistencyScore,
                eyeHealthScore = result.eyeHealthScore,
                ehsBand = result.ehsBand,
                isComplete = true,
                behavioralScore = result.behavioralScore,
                workoutsCompleted = result.workoutsCompleted,
                workoutsExpected = result.workoutsExpected,
                activeDays = result.activeDays,
                currentStreak = result.currentStreak,
                adherenceRatio = result.adherenceRatio
            )
        )
        // Without a signed-in user the result is only stored locally.
        if (uid == null) return
        // A remote failure is caught and discarded, and nothing here retries it.
        runCatching { remoteDataSource.saveCheck(uid, result) }
    }

    suspend fun fetchBehavioralSnapshot(
        checkNumber: Int,
        uid: String,
        startTime: Long
    ): BehavioralSnapshot {
        // With no usable start time, the method returns a BASIC-plan snapshot with one weekly
        // workout and zero counts, and makes no remote calls.
        if (startTime <= 0L) {
            return BehavioralSnapshot(
                checkNumber = checkNumber,
                workoutDays = WorkoutTargets.periodDays(checkNumber),
                workoutsCompleted = 0,
                workoutsExpected = WorkoutTargets.expectedWorkouts(WorkoutPlanType.BASIC, 1, checkNumber),
                activeDays = 0,
                totalHealthPoints = 0,
                currentStreak = 0,
                planType = WorkoutPlanType.BASIC,
                weeklyWorkoutsPerWeek = 1
            )
        }

        val expected = WorkoutTargets.periodDays(checkNumber)
        // A period of zero or fewer days returns the same default snapshot.
        if (expected <= 0) {
            return BehavioralSnapshot(
                checkNumber = checkNumber,
                workoutDays = WorkoutTargets.periodDays(checkNumber),
                workoutsCompleted = 0,
                workoutsExpected = WorkoutTargets.expectedWorkouts(WorkoutPlanType.BASIC, 1, checkNumber),
                activeDays = 0,
                totalHealthPoints = 0,
                currentStreak = 0,
                planType = WorkoutPlanType.BASIC,
                weeklyWorkoutsPerWeek = 1
            )
        }

        // The Long factors keep the multiplication out of Int range. For example, a 7-day period
        // ends at startTime + 604,800,000.
        val endTime = startTime + expected * 24L * 60L * 60L * 1000L
        val profile = UserSession.currentUser
        val planType = WorkoutPlanType.fromKey(profile?.plan)
        // Only the GAMER plan reads sessions per week from preferences, clamped to 1..3, so a
        // stored 5 becomes 3 and a stored 0 becomes 1. Every other plan uses 1.
        val weeklyWorkoutsPerWeek = if (planType == WorkoutPlanType.GAMER) {
            AppPreferences.getGamerSessionsPerWeek().coerceIn(1, 3)
        } else {
            1
        }

        // A failed history fetch becomes an empty list, so the snapshot reports zero workouts and
        // zero health points instead of throwing.
        val historyRows = runCatching {
            remoteDataSource.getHistoryForPeriod(uid, startTime, endTime)
        }.getOrDefault(emptyList())

        // Counts rows, so two workouts on one day count as two here, while activeDays counts that
        // day once.
        val completed = historyRows.size
        val totalHealthPoints = historyRows.sumOf { it.healthPoints }
        // Distinct calendar days (year + day of year) with at least one workout.
        val activeDays = historyRows
            .map { row ->
                Calendar.getInstance().also { it.timeInMillis = row.date.toDate().time }
            }
            .map { "${it.get(Calendar.YEAR)}-${it.get(Calendar.DAY_OF_YEAR)}" }
            .toSet()
            .size

        // Both an exception and a missing streak give 0. The value is the user's last streak and
        // is not limited to the period.
        val streak = runCatching {
            historyRepository.getLastStreak(uid)?.streakDays
        }.getOrNull() ?: 0

        // workoutDays is the period length, while workoutsExpected is derived from the resolved
        // plan and weekly count.
        return BehavioralSnapshot(
            checkNumber = checkNumber,
            workoutDays = expected,
            workoutsCompleted = completed,
            workoutsExpected = WorkoutTargets.expectedWorkouts(planType, weeklyWorkoutsPerWeek, checkNumber),
            activeDays = activeDays,
            totalHealthPoints = totalHealthPoints,
            currentStreak = streak,
            planType = planType,
            weeklyWorkoutsPerWeek = weeklyWorkoutsPerWeek
        )
    }

    /**
     * A remote error and a missing profile both come back as null.
     */
    suspend fun getUserProfile(uid: String): UserProfile? {
        return runCatching { remoteDataSource.getUserProfile(uid) }.getOrNull()
    }

    /**
     * Errors are caught and ignored, so the caller cannot tell whether the habits were saved.
     */
    suspend fun saveOnboardingHabits(uid: String, habits: ArrayList<String>) {
        runCatching { remoteDataSource.saveOnboardingHabits(uid, habits) }
    }

    /**
     * Runs on the IO dispatcher. Unlike the other remote calls, its exceptions reach the caller.
     */
    suspend fun deleteRemoteUserData(uid: String) {
        withContext(Dispatchers.IO) {
            remoteDataSource.deleteUserData(uid)
        }
    }

    /**
     * The account's checks go from the server, and from this device.
     */
    override suspend fun deleteAllEyeChecks(uid: String) {
        // The remote delete runs first. If it throws, the local rows are left untouched.
        deleteRemoteUserData(uid)
        // Removes each stored row one by one by its check number, partial rows included.
        firestore.getAll().forEach { firestore.deleteByCheckNumber(it.checkNumber) }
    }

    /**
     * Declared inside the class so it can use gson and mapType. Symptom JSON that fails to parse
     * yields an empty map instead of an error.
     */
    fun ScreeningCheckResultEntity.toCheckResult(): ScreeningCheckResult = ScreeningCheckResult(
        checkNumber,
        dayNumber,
        completedAt,
        comfortRating,
        runCatching {
            gson.fromJson<Map<String, Int>>(symptomRatingsJson, mapType)
        }.getOrDefault(emptyMap()),
        consistencyDays,
        appSessionsCompleted,
        appSessionsScheduled,
        openTextResponse,
        comfortScore,
        symptomScore,
        consistencyScore,
        eyeHealthScore,
        ehsBand,
        behavioralScore,
        workoutsCompleted,
        workoutsExpected,
        activeDays,
        currentStreak,
        adherenceRatio
    )
}
