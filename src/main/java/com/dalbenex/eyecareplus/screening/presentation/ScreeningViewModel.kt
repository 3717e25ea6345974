package com.dalbenex.eyecareplus.screening.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.Event
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.EhsBands
import unnamed.Intervention
import unnamed.ScreeningCheckResult
import unnamed.UserSession
import java.util.Calendar

/**
 * ViewModel for the Smart Screening Check system.
 *
 * Manages the screening check operations:
 * - Initialize with check number from route param
 * - Load pending check
 * - Save answers
 * - Save partial completion state
 * - Complete check (build ScreeningCheckResult, compute severity, persist)
 * - Check partial save age for resumability logic
 */
class ScreeningViewModel(
    internal val repository: ScreeningRepositoryImpl,
) : ViewModel() {

    // ==================== FIELDS ====================

    var isSubmitted = false
    var isSubmitting = false
    var isSaving = false
    var answerCount = 0

    private val jsonParser = Gson()
    var checkNumber = 0
        private set

    val answers = mutableMapOf<String, Int>()
    val openTexts = mutableMapOf<String, String>()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /** The check that is due now, if any. */
    private val _pendingCheck = MutableLiveData<Int?>()
    val pendingCheck: LiveData<Int?> = _pendingCheck

    internal val _savedState = MutableLiveData<Boolean>()
    val savedState: LiveData<Boolean> = _savedState

    private val _hasPendingCheck = MutableLiveData<Boolean>()
    val hasPendingCheck: LiveData<Boolean> = _hasPendingCheck

    /** The check just completed, handed on once. */
    internal val _checkResult = MutableLiveData<Event<ScreeningCheckResult>>()
    val checkResult: LiveData<Event<ScreeningCheckResult>> = _checkResult

    /** What the check just completed suggests. */
    internal val _allResults = MutableLiveData<List<Intervention>>()
    val interventions: LiveData<List<Intervention>> = _allResults

    // ==================== HELPERS ====================

    /**
     * Build a [ScreeningCheckResult] from the current answers map, computing the
     * comfort, symptom and consistency scores, the behavioral score and the EHS.
     */
    suspend fun buildCheckResult(): ScreeningCheckResult {
        // With no slider answer, 5 is used, which matches the baseline default.
        val comfortRating = answers["comfort_slider"] ?: 5
        val symptomMap = answers
            .filterKeys { it.startsWith("symptom_") }
            .mapKeys { it.key.removePrefix("symptom_") }
        val consistency = answers["consistency_days_encoded"]

        // comfort: score = (current − baseline) / (10 − baseline) × 100,
        //          0 when current ≤ baseline, 100 when baseline ≥ 10
        val rawBaseline = getComfortBaseline()
        // A baseline of 10 or more leaves no headroom, so the delta is fixed at 100. For example,
        // baseline 4 and current 7 give (7 − 4) / 6 × 100 = 50.
        val effectiveBaselineComfort = if (rawBaseline >= 10) 10 else rawBaseline
        val comfortDelta: Float = when {
            effectiveBaselineComfort >= 10 -> 100f
            comfortRating <= effectiveBaselineComfort -> 0f
            else -> {
                val denom = (10 - effectiveBaselineComfort).toFloat()
                ((comfortRating - effectiveBaselineComfort).toFloat() / denom) * 100f
            }
        }

        // symptom: noise-floor formula per symptom, then averaged.
        //   raw_change_score = ((currentRating − 1) / 4) × 100
        //   effective_baseline_score = max(((BaselineRating − 1) / 4) × 100, 50)
        //   score = 0 if raw_change_score ≤ effective_baseline_score,
        //           else (raw − effective) / (100 − effective) × 100
        val symptomDelta: Float = if (symptomMap.isEmpty()) {
            0f
        } else {
            val perSymptom = symptomMap.map { (key, currentRating) ->
                val baselineRating = getFirstSymptomRating(key)
                // Ratings 1..5 map to 0..100, and the baseline is floored at 50 so that changes
                // within the noise floor score 0. For example, with baseline 2 (25, floored to
                // 50), current 4 gives 75, which scores (75 − 50) / 50 × 100 = 50. With baseline 5
                // the floor is 100, so any rating up to 5 scores 0 and the division is never
                // reached.
                val effectiveBaselineScore = maxOf(((baselineRating - 1).toFloat() / 4f) * 100f, 50f)
                val rawChangeScore = ((currentRating - 1).toFloat() / 4f) * 100f
                if (rawChangeScore <= effectiveBaselineScore) 0f
                else ((rawChangeScore - effectiveBaselineScore) / (100f - effectiveBaselineScore)) * 100f
            }
            // This averages over the symptom answers actually given, not over symptomKeys.
            perSymptom.average().toFloat()
        }

        val hasConsistency = consistency != null

        // App-usage ratio: distinct calendar days with a history entry in the last 30 days
        // (not before onboarding), divided by the days in that window (at least 1).
        val onboardingTimestamp = AppPreferences.getOnboardingCompletedAt()
        // 30 days is 2,592,000,000 ms.
        val thirtyDayMs = 30L * 24 * 60 * 60 * 1000
        val historyDates: List<Long> = UserSession.historyEntries.map { it.date.toDate().time }
        // This is null when no onboarding time is recorded (≤ 0). Consistency then relies on the
        // check-in encoding alone.
        val appUsageRatio: Float? = if (onboardingTimestamp <= 0L) null else run {
            val windowStartMs = maxOf(System.currentTimeMillis() - thirtyDayMs, onboardingTimestamp)
            // The period is at least 1 day, which avoids dividing by zero right after onboarding.
            // Whole days are truncated, so 36 h counts as 1. History spread over 2 calendar days
            // inside that window then gives a ratio of 2.0.
            val periodDays = maxOf(
                1,
                ((System.currentTimeMillis() - windowStartMs) / (24L * 60 * 60 * 1000)).toInt(),
            )
            val activeDays = historyDates
                .filter { it >= windowStartMs }
                .map {
                    // Entries are bucketed by year and day-of-year in the device's default time
                    // zone, so several entries on the same date count once.
                    Calendar.getInstance().apply { timeInMillis = it }.let { c ->
                        "${c.get(Calendar.YEAR)}-${c.get(Calendar.DAY_OF_YEAR)}"
                    }
                }
                .distinct()
                .size
            activeDays.toFloat() / periodDays
        }

        // consistency: checkin_pct   = encoding 0/1,2/3,4/5,6/7 -> 0/25/60/85/100, else null
        //              app_usage_pct = app-usage ratio × 100, clamped to 0..100
        //              score         = (app_usage_pct + checkin_pct) / 2; both present else the other alone
        val consistencyScore: Float? = if (!hasConsistency) null else run {
            val checkinPct: Float? = when (consistency) {
                // Encodings outside 0..7 give null, and the score then falls back to app usage, or
                // 0.
                0 -> 0f; 1, 2 -> 25f; 3, 4 -> 60f; 5, 6 -> 85f; 7 -> 100f
                else -> null
            }
            val appUsagePct: Float? = appUsageRatio?.let { (it * 100f).coerceIn(0f, 100f) }
            when {
                // For example, app usage 40 and check-in 60 give 50.
                appUsagePct != null && checkinPct != null -> (appUsagePct + checkinPct) / 2f
                else -> checkinPct ?: appUsagePct ?: 0f
            }
        }

        // Behavioral snapshot — only fetched for a signed-in user; any failure yields null.
        val uid = UserSession.publicUser?.uid
        // Any failure or a signed-out user gives null, which routes the EHS to the non-behavioral
        // formulas.
        val snapshot = if (uid == null) null else runCatching {
            repository.fetchBehavioralSnapshot(checkNumber, uid, onboardingTimestamp)
        }.getOrNull()

        // Behavioral score (0-100): 50% workout adherence, 30% active days, 20% streak
        val behavioralScore: Float? = snapshot?.let { s ->
            val adherencePct = if (s.workoutsExpected <= 0) 0f
            else (s.workoutsCompleted.toFloat() / s.workoutsExpected).coerceIn(0f, 1f) * 100f
            val activeDaysPct = if (s.workoutDays > 0) {
                (s.activeDays.toFloat() / s.workoutDays).coerceIn(0f, 1f) * 100f
            } else 0f
            val streakPct = when {
                s.currentStreak >= 7 -> 100f
                s.currentStreak >= 4 -> 75f
                s.currentStreak >= 2 -> 50f
                s.currentStreak >= 1 -> 25f
                else -> 0f
            }
            (adherencePct * 0.5f + activeDaysPct * 0.3f + streakPct * 0.2f).coerceIn(0f, 100f)
        }

        // adherenceRate ratio (0-1) — completed / expected, clamped
        val behavioralAdherence: Float? = snapshot?.let { s ->
            if (s.workoutsExpected <= 0) null
            else (s.workoutsCompleted.toFloat() / s.workoutsExpected).coerceIn(0f, 1f)
        }

        // EHS:
        //     • Behavioral + daily check-in:  ehs = 0.25×symptom + 0.40×comfort + 0.10×consistency + 0.25×behavioral (clamped)
        //     • Behavioral only:              ehs = 0.25×symptom + 0.45×comfort + 0.30×behavioral (clamped)
        //     • Daily check-in only:          ehs = 0.30×symptom + 0.60×comfort + 0.10×consistency
        //     • Neither:                      ehs = 0.333×symptom + 0.667×comfort
        //     • C1 baseline:                  ehs = null (set as baseline itself)
        val rawEhs: Float? = run {
            // Check 1 is the baseline itself, so its EHS and severity band are null.
            if (checkNumber == 1) null  // C1 baseline
            else {
                when {
                    // consistencyScore is non-null whenever hasConsistency is true, because its
                    // fallback chain ends in 0f.
                    behavioralScore != null && hasConsistency && consistencyScore != null -> {
                        ((0.25f * symptomDelta) + (0.40f * comfortDelta) + (0.10f * consistencyScore) + (0.25f * behavioralScore))
                            .coerceIn(0f, 100f)
                    }
                    behavioralScore != null -> {
                        ((0.25f * symptomDelta) + (0.45f * comfortDelta) + (0.30f * behavioralScore))
                            .coerceIn(0f, 100f)
                    }
                    // The weights sum to 1.0, so in-range inputs need no clamp.
                    hasConsistency && consistencyScore != null -> {
                        (0.30f * symptomDelta) + (0.60f * comfortDelta) + (0.10f * consistencyScore)
                    }
                    else -> {
                        // Legacy fallback (routine-only)
                        (0.333f * symptomDelta) + (0.667f * comfortDelta)
                    }
                }
            }
        }
        val severityBand: String? = rawEhs?.let { EhsBands.fromScore(it).label }

        // Pick the open-text response associated with this check (C3.5 -> open_text_C3.5, C5.5 -> open_text_C5.5)
        val openTextKey = when (checkNumber) {
            // Only checks 3 and 5 carry an open-text answer.
            3 -> "open_text_C3.5"
            5 -> "open_text_C5.5"
            else -> null
        }
        val openTextResponse = openTextKey?.let { openTexts[it] }

        return ScreeningCheckResult(
            checkNumber,
            daysForCheck(checkNumber),
            System.currentTimeMillis(),
            comfortRating,
            symptomMap,
            consistency,
            appUsageRatio?.let { (it * 30).toInt() } ?: 0,
            30,
            openTextResponse,
            comfortDelta,
            symptomDelta,
            consistencyScore,
            rawEhs,
            severityBand,
            behavioralScore,
            snapshot?.workoutsCompleted,
            snapshot?.workoutsExpected,
            snapshot?.activeDays,
            snapshot?.currentStreak,
            behavioralAdherence,
        )
    }

    /**
     * Check if this check number has a partial save on disk.
     *
     * Determines whether the check starts fresh or resumes from a partial state.
     * No partial save, or one for a different check number, means no pending check.
     */
    suspend fun checkForPartialSave() {
        val partial = repository.getPartialCheck()

        // A partial saved for another check number is treated as absent but is left on disk.
        if (partial == null || partial.checkNumber != checkNumber) {
            _hasPendingCheck.value = false
            return
        }

        // When partialSavedAt is missing, the age is measured from epoch 0, so the save always
        // falls in STALE and is deleted.
        val ageMs = System.currentTimeMillis() - (partial.partialSavedAt ?: 0L)
        val band = when {
            // Under 24 h the save is RESUMABLE, from 24 h to under 48 h it is EXPIRED, and from 48
            // h on it is STALE.
            ageMs < PartialSaveAgeBand.STALE_THRESHOLD_MS -> PartialSaveAgeBand.RESUMABLE
            ageMs < PartialSaveAgeBand.EXPIRED_THRESHOLD_MS -> PartialSaveAgeBand.EXPIRED
            else -> PartialSaveAgeBand.STALE
        }

        when (band) {
            PartialSaveAgeBand.RESUMABLE -> {
                // Restore partial answers
                val savedAnswers: Map<String, Int> = runCatching {
                    jsonParser.fromJson<Map<String, Int>>(
                        partial.partialAnswersJson,
                        object : TypeToken<Map<String, Int>>() {}.type,
                    ) ?: emptyMap()
                }.getOrElse { emptyMap() }
                val savedOpenText: Map<String, String> = runCatching {
                    jsonParser.fromJson<Map<String, String>>(
                        partial.partialOpenTextJson,
                        object : TypeToken<Map<String, String>>() {}.type,
                    ) ?: emptyMap()
                }.getOrElse { emptyMap() }
                // These are merged into the existing maps, not swapped in for them, so keys
                // already held and absent from the save survive.
                answers.putAll(savedAnswers)
                openTexts.putAll(savedOpenText)
                answerCount = savedAnswers.size + savedOpenText.size
                _hasPendingCheck.value = true
            }
            // Only the in-memory answers are dropped here, and the stored partial stays on disk.
            // STALE is the only band that deletes it.
            PartialSaveAgeBand.EXPIRED -> {
                // Discard, start fresh
                answers.clear()
                openTexts.clear()
                answerCount = 0
                _hasPendingCheck.value = false
            }
            PartialSaveAgeBand.STALE -> {
                // Silently delete
                repository.clearPartialCheck(checkNumber)
                answers.clear()
                openTexts.clear()
                answerCount = 0
                _hasPendingCheck.value = false
            }
        }
    }

    // ==================== DAYS HELPER ====================

    private fun daysForCheck(checkNumber: Int): Int = when (checkNumber) {
        // These are day offsets per check number, and unknown numbers give 0.
        1 -> 3
        2 -> 14
        3 -> 30
        4 -> 60
        5 -> 90
        else -> 0
    }

    // ==================== PUBLIC API ====================

    /**
     * Complete the current check once: build result, persist, clear the partial save, then
     * evaluate what it suggests (saveAndEvaluateCheck).
     */
    fun completeCheck() {
        if (isSubmitted) return
        isSubmitted = true
        viewModelScope.launch {
                saveAndEvaluateCheck()
                _hasPendingCheck.value = false
        }
    }

    /**
     * Discard partial save and restart the current check from scratch.
     */
    fun discardPartialAndRestart() {
        viewModelScope.launch {
                repository.clearPartialCheck(checkNumber)
                answers.clear()
                openTexts.clear()
                answerCount = 0
                _hasPendingCheck.value = false
                _pendingCheck.value = null
        }
    }

    /**
     * Get all completed check results for the Screening timeline view.
     */
    fun getAllCompletedResults(): LiveData<List<ScreeningCheckResult>> {
        // A new holder is returned on each call and filled once the load finishes.
        val result = MutableLiveData<List<ScreeningCheckResult>>()
        viewModelScope.launch {
                val checks = repository.getCompletedCheckResults()
                result.value = checks
        }
        return result
    }

    /**
     * Get the comfort baseline rating (Baseline, always check #1).
     * Used by buildCheckResult() to compute the comfort delta.
     */
    suspend fun getComfortBaseline(): Int {
        return try {
            // A missing baseline or a read failure gives 5, the same default as the comfort
            // slider.
            repository.getCheckResult(1)?.comfortRating ?: 5
        } catch (@Suppress("UNUSED_PARAMETER") e: Throwable) {
            5
        }
    }

    /**
     * Get the symptom baseline rating for a specific symptom (from Baseline).
     * Used by buildCheckResult() to compute per-symptom deltas.
     */
    suspend fun getFirstSymptomRating(symptomKey: String): Int {
        return try {
            // The default 3 maps to 50, the same as the noise floor.
            repository.getCheckResult(1)?.symptomRatings?.get(symptomKey) ?: 3
        } catch (@Suppress("UNUSED_PARAMETER") e: Throwable) {
            3
        }
    }

    /**
     * Initialize the ViewModel with a check number from the route parameter.
     * Sets up the current check and resets state for the new check.
     */
    fun initialize(checkNumber: Int) {
        // The answers of another check are dropped; checkForPartialSave restores this check's.
        this.checkNumber = checkNumber
        answers.clear()
        openTexts.clear()
        answerCount = 0
        isSubmitted = false
        isSubmitting = false

        viewModelScope.launch {
            _isLoading.value = true
            checkForPartialSave()
            _isLoading.value = false
        }
    }

    /**
     * Load the check that is due now (by the screening schedule), if any.
     */
    fun loadPendingCheck() {
        viewModelScope.launch {
                val pending = repository.getPendingCheck()
                if (pending != null) {
                    _hasPendingCheck.value = true
                    _pendingCheck.value = pending
                } else {
                    _hasPendingCheck.value = false
                    _pendingCheck.value = null
                }
        }
    }

    /**
     * Save a single answer (used by slider, single choice, etc.).
     * Triggers an auto-save.
     */
    fun saveAnswer(value: Int, key: String) {
        answers[key] = value
        // This counts every call, including overwrites of the same key, so it can exceed
        // answers.size.
        answerCount++
        savePartial() // Auto-save
    }

    /**
     * Persist the partial completion state in the background.
     */
    fun savePartial() {
        // The whole maps are serialized on every save, so the newest save holds every answer.
        viewModelScope.launch {
                repository.savePartialAnswers(
                    checkNumber,
                    daysForCheck(checkNumber),
                    jsonParser.toJson(answers),
                    jsonParser.toJson(openTexts),
                )
                // This is set only after the repository write returns.
                _savedState.value = true
        }
    }

    // ==================== STATE ====================

    /**
     * Enum representing the age band of a partial save.
     *
     * - RESUMABLE (< 24h): Restore answers
     * - EXPIRED (24-48h): Discard, start fresh
     * - STALE (>= 48h): Silently delete, start fresh
     */
    private enum class PartialSaveAgeBand {
        RESUMABLE,
        EXPIRED,
        STALE;

        companion object {
            const val STALE_THRESHOLD_MS: Long = 24 * 60 * 60 * 1000L  // 24 hours
            const val EXPIRED_THRESHOLD_MS: Long = 48 * 60 * 60 * 1000L // 48 hours
        }
    }

    companion object {
        /** Keys for symptom rating entries */
        val symptomKeys = listOf("dry_eyes", "red_eyes", "eye_strain", "tired_eyes")
    }
}
