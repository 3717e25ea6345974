/*
 * Drives sign-in and registration. It validates the form, keeps typed input in SavedStateHandle,
 * and asks Firebase Auth for sign-in methods and password resets. After authentication, onLogin,
 * getUserInfo or addUserInfo resolve or create the profile, then completeLogin merges guest
 * progress, reconciles the paywall cohort, starts the account session and posts authSuccess last.
 * New profiles pass through resolveAndSaveUser, which picks a plan from onboarding answers, writes
 * a first history entry and stores normalized habit answers.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth

import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.auth.model.AuthMethod
import com.dalbenex.eyecareplus.auth.emailpass.InputType
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.guest.GuestMergeEngine
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl
import com.dalbenex.eyecareplus.user.AccountSession
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl as UserInfoRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import kotlinx.coroutines.launch
import kotlin.random.Random
import unnamed.AppPreferences
import unnamed.InputEvent
import unnamed.WorkoutPlanSelector
import unnamed.KoinHolder
import unnamed.Navigation
import unnamed.ResolvedAccount
import unnamed.UserSession
import unnamed.UserState
import unnamed.rank

class AuthViewModel(
    private val userRepository: UserInfoRepository,
    private val historyRepository: HistoryInfoRepository,
    private val historyLocalSource: StreakRepository,
    private val onboardingRepository: GuestOnboardingStore,
    private val screeningRepository: ScreeningRepositoryImpl,
    private val guestRepository: GuestMergeEngine,
    private val firebaseAuth: FirebaseAuth,
    private val savedStateHandle: SavedStateHandle,
) : KoinHolder() {
    val resetEmailState = UserState()

    /**
     * Restored from saved state so typed input survives recreation; updateInput writes each change
     * back.
     */
    var email = savedStateHandle.get<String>(SAVED_STATE_EMAIL) ?: ""

    var password: String = savedStateHandle.get(SAVED_STATE_PASSWORD) ?: ""
    /**
     * Selects the password rule in validateInput: LOGIN needs 6 or more characters, REGISTRATION
     * uses isPasswordValid.
     */
    var authType = AuthType.LOGIN

    val formValid = UserState()

    val authSuccess = MutableLiveData<Unit>()

    /**
     * Per-field validity emitted on every edit; unlike validateInput, the password check here
     * always uses the 6-character rule whatever authType is.
     */
    val inputValidity = MutableLiveData<Pair<InputType, Boolean>>()

    fun updateInput(input: InputEvent) {
        when (input) {
            is InputEvent.Email -> {
                email = input.value
                savedStateHandle[SAVED_STATE_EMAIL] = email
                inputValidity.value = InputType.EMAIL to (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches())
            }
            is InputEvent.Password -> {
                password = input.value
                savedStateHandle[SAVED_STATE_PASSWORD] = password
                // The password needs at least 6 characters, so "abc12" fails.
                inputValidity.value = InputType.PASSWORD to (password.isNotBlank() && !password.contains(" ") && password.length >= 6)
            }
        }
    }

    /**
     * Answers whether the email is still free (no sign-in method yet) and which methods it has;
     * onFailure when the check itself fails.
     */
    fun fetchSignInMethods(email: String? = null, onResult: (Boolean, List<String>) -> Unit, onFailure: () -> Unit) {
        // Falls back to the form email; a missing result counts as no methods, so the email is
        // reported as free.
        firebaseAuth.fetchSignInMethodsForEmail(email ?: this.email).addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener onFailure()
            val methods = task.result?.signInMethods.orEmpty()
            onResult(methods.isEmpty(), methods)
        }
    }

    /**
     * Signed in to an existing account: loads its profile; with none under the uid, a legacy
     * profile stored under the email is moved over with its history and streak, else a new one is
     * made.
     */
    fun getUserInfo(uid: String, email: String?, authMethod: AuthMethod = AuthMethod.EMAIL_PASSWORD) =
        resolveLogin(uid, email, null, null, authMethod)

    /**
     * The uid is the lookup key and the email the legacy key. Any outcome other than
     * ResolvedAccount, AccountUnavailable included, creates a new profile, and only that case is
     * passed on as new.
     */
    private fun resolveLogin(uid: String, email: String?, displayName: String?, photoUrl: Uri?, authMethod: AuthMethod) {
        viewModelScope.launch {
            val resolved = INSTANCE.resolveAccountDoc(userRepository, uid, email)
            val userInfo = if (resolved is ResolvedAccount) {
                if (resolved.legacyDocIdToDelete != null) {
                    // email!! holds because legacyDocIdToDelete is set only from the non-null
                    // email given to the resolver; both history stores then re-key from email to
                    // uid.
                    historyRepository.updateEmailToUid(email!!, uid)
                    historyLocalSource.updateEmailToUid(email, uid)
                }
                resolved.value
            } else {
                createUser(uid, email.orEmpty(), null, displayName, photoUrl, authMethod)
            }
            completeLogin(userInfo, resolved !is ResolvedAccount)
        }
    }

    /**
     * Saves the given profile with plan, cohort and first history entry, then always completes
     * login as a new user.
     */
    fun addUserInfo(userInfo: UserInfo) {
        viewModelScope.launch { completeLogin(resolveAndSaveUser(userInfo), true) }
    }

    /**
     * Entry point after a provider returns; displayName and photoUrl matter only when a profile is
     * created.
     */
    fun onLogin(
        isNewUser: Boolean,
        uid: String,
        email: String?,
        displayName: String?,
        photoUrl: Uri?,
        authMethod: AuthMethod,
    ) {
        // New users skip the lookup and always get a new profile.
        if (!isNewUser) return resolveLogin(uid, email, displayName, photoUrl, authMethod)
        viewModelScope.launch {
            completeLogin(createUser(uid, email.orEmpty(), null, displayName, photoUrl, authMethod), true)
        }
    }

    /**
     * Guest progress goes into the account before the session starts, so observers of authSuccess
     * find the merged user in place.
     */
    private suspend fun completeLogin(user: UserInfo, isNew: Boolean) {
        val merged = guestRepository.mergeIfNeeded(user, skipOnboarding = false)
        // Runs on the merged user before the session starts, so a cohort it writes onto the user
        // is already in the session's copy.
        syncWallCohort(merged, isNew)
        UserSession.todayHistory.clear()
        AccountSession.start(merged.uid, merged, userRepository, historyRepository)
        authSuccess.postValue(Unit)
    }

    /**
     * Registration rule, e.g. "abcdefg1" passes, while "abcdefgh" (no digit) and "abc1234" (7
     * characters) fail.
     */
    fun isPasswordValid(password: String): Boolean {
        return password.length >= 8 && password.any { it.isDigit() }
    }

    fun validateInput() {
        val emailValid = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val passValid = when {
            // Blank or space-containing passwords fail in both modes before any length rule is
            // checked.
            password.isBlank() || password.contains(" ") -> false
            else -> when (authType) {
                AuthType.REGISTRATION -> isPasswordValid(password)
                AuthType.LOGIN -> password.length >= 6
            }
        }
        formValid.update(emailValid && passValid)
    }

    /**
     * A failure loading onboarding answers is swallowed, and the plan is then selected with null
     * answers. The copy marks the user as non-guest and replaces the plan with the selected one.
     */
    suspend fun resolveAndSaveUser(user: UserInfo): UserInfo {
        val answersAll = try {
            onboardingRepository.answersStore.load()
        } catch (e: Exception) {
            null
        }
        val planKey = WorkoutPlanSelector.selectPlanType(
            onboardingRepository.getOnboardingList(),
            answersAll,
        )
        Navigation.get().tracker.logPlanAutoAssigned(planKey.key)

        val prefs = AppPreferences.preferences
        // Only the three paywall cohorts reach the profile; any other stored value, legacy
        // included, becomes null.
        val cohort = prefs.getString(KEY_WALL_COHORT, null)
            ?.takeIf { it == PAYWALL_COHORT_B || it == PAYWALL_COHORT_REVERTED || it == PAYWALL_COHORT_C }
        val finalUser = user.copy(
            isGuest = false,
            plan = planKey.key,
            wallCohort = cohort,
            heardFrom = user.heardFrom ?: prefs.getString(KEY_HEARD_FROM, null),
        )
        userRepository.setUserInfo(finalUser)

        val currentDate = Date()
        val uid = finalUser.uid
        // Uses the same 5 and AppPreferences.introHealthPoints that createUser puts into hearts
        // and healthPoints.
        val currentEyeCareHistory = HistoryInfo(
            uid,
            Timestamp(currentDate),
            null,
            5,
            AppPreferences.introHealthPoints,
        )
        historyRepository.setHistoryInfo(currentEyeCareHistory)

        UserSession.todayHistory.add(currentEyeCareHistory)

        // Entry 2 of the answers is the habit list; with no answers it is empty and nothing is
        // saved. E.g. " Screen Time (daily) " trims and lowercases to "screen time (daily)", runs
        // of non-alphanumerics become underscores giving "screen_time_daily_", and the trailing
        // underscore is trimmed.
        val rawHabits = answersAll?.get(2).orEmpty()
        val normalizedHabits = rawHabits.map { token ->
            token.trim()
                .lowercase()
                .replace(Regex("[^a-z0-9]+"), "_")
                .trim('_')
        }
        if (normalizedHabits.isNotEmpty()) {
            // A failed habit save is ignored so it cannot stop login.
            runCatching { screeningRepository.saveOnboardingHabits(uid, ArrayList(normalizedHabits)) }
        }

        return finalUser
    }

    /**
     * The effective cohort starts as the stored one, or legacy when none is stored. Only a new
     * user can raise it, and only if rank scores the incoming cohort higher. So an existing user
     * with nothing stored gets legacy written.
     */
    private suspend fun syncWallCohort(user: UserInfo, isNew: Boolean) {
        val prefs = AppPreferences.preferences
        val prevCohort = prefs.getString(KEY_WALL_COHORT, null)
        prevCohort?.let { prev ->
            if (prev == PAYWALL_COHORT_B) {
                // Based on the cohort stored before this login, before any change below.
                Navigation.get().tracker.logEntitlementAttached(!isNew, UserSession.isPremiumUser)
            }
        }

        val storedRank = user.wallCohort
        var effective = prevCohort ?: COHORT_LEGACY
        if (isNew) {
            val incoming = storedRank ?: COHORT_LEGACY
            if (rank(incoming) > rank(effective)) {
                effective = incoming
            }
        }

        if (effective != prevCohort) {
            // commit writes synchronously, so the stored cohort is in place before the session
            // starts.
            prefs.edit().putString(KEY_WALL_COHORT, effective).commit()
            Navigation.get().tracker.setWallCohort(effective)
            Log.i("WallCohort", "wall_cohort = $effective")
        }

        // A new user's hp1 that loses to a stored hp1_reverted is rewritten on the profile. The
        // change is made on the same object completeLogin passes to the session.
        if (isNew && user.wallCohort == PAYWALL_COHORT_B && effective == PAYWALL_COHORT_REVERTED) {
            user.wallCohort = effective
            userRepository.setUserInfo(user)
        }
    }

    private suspend fun populateTodayHistory(uid: String) {
        UserSession.todayHistory.clear()
        UserSession.todayHistory.addAll(historyRepository.getTodayHistoryInfo(uid))
    }

    /**
     * Builds a fresh profile. A missing name becomes "User" plus a number in 100..9999, since
     * nextInt(9900) gives 0..9899. A stored onboarding time in milliseconds becomes a seconds
     * Timestamp, e.g. 5500 gives 5 s, and 0 or less gives none.
     */
    private suspend fun createUser(
        uid: String,
        email: String,
        password: String?,
        userName: String?,
        avatarUri: Uri?,
        authMethod: AuthMethod,
    ): UserInfo {
        val onboardingTs = AppPreferences.onboardingCompletedAt
            .takeIf { it > 0 }
            ?.let { Timestamp(it / 1000, 0) }
        // The BASIC plan set here is replaced by the plan resolveAndSaveUser selects before
        // saving.
        return resolveAndSaveUser(
            UserInfo(
                uid = uid,
                email = email.trim(),
                name = userName ?: "User${Random.nextInt(9900) + 100}",
                photo = avatarUri?.toString(),
                hearts = 5,
                healthPoints = AppPreferences.introHealthPoints,
                goal = 25,
                plan = WorkoutPlanType.BASIC.key,
                isNew = true,
                authMethod = authMethod.method,
                onboardingCompletedAt = onboardingTs,
            )
        )
    }

    fun sendPasswordReset(
        email: String? = null,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // Falls back to the form email when none is given.
        firebaseAuth.sendPasswordResetEmail(email ?: this.email)
            .addOnCompleteListener { if (it.isSuccessful) onSuccess() else onFailure() }
    }

    /**
     * INSTANCE is the one resolver used by resolveLogin. SAVED_STATE_* are SavedStateHandle keys,
     * KEY_* are preference keys, and the cohort strings are the values stored and compared by
     * syncWallCohort.
     */
    companion object {
        val INSTANCE = AccountResolver()
        const val SAVED_STATE_EMAIL = "saved_state_email"
        const val SAVED_STATE_PASSWORD = "saved_state_password"
        private const val KEY_WALL_COHORT = "key_wall_cohort"
        private const val KEY_HEARD_FROM = "key_heard_from"
        private const val COHORT_LEGACY = "legacy"
        private const val PAYWALL_COHORT_B = "hp1"
        private const val PAYWALL_COHORT_REVERTED = "hp1_reverted"
        private const val PAYWALL_COHORT_C = "soft1"
    }
}
