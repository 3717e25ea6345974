/*
 * Manages email and password sign-in input and, after authentication, settles which UserInfo
 * becomes the session user. Email and password are mirrored into savedStateHandle under fixed keys
 * and read back when the view model is built, and every change is validated into inputValidity as
 * an input-type and boolean pair. getUserInfo and onLogin find a user by uid first. If none is
 * found and an email is known, they import the user, history and streak records by email. If there
 * is still no user, they create a default one. Every path stores the result in
 * UserSession.userInfo before emitting to authSuccess.
 */
package com.dalbenex.eyecareplus.auth

import android.net.Uri
import android.util.Patterns
import com.dalbenex.eyecareplus.auth.emailpass.InputType
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import kotlin.Pair
import kotlin.random.Random
import unnamed.BiOnCompleteListener
import unnamed.BillingRepository
import unnamed.HistoryInfoRepository
import unnamed.InputEvent
import unnamed.StreakRepository
import unnamed.UserInfoRepository
import unnamed.UserSession
import unnamed.ax2
import unnamed.b31
import unnamed.c31
import unnamed.dq2
import unnamed.ef2
import unnamed.h71
import unnamed.n52
import unnamed.oe1
import unnamed.q92
import unnamed.s12

class AuthViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val historyInfoRepository: HistoryInfoRepository,
    private val streakRepository: StreakRepository,
    private val billingRepository: BillingRepository,
    private val firebaseAuth: FirebaseAuth,
    private val savedStateHandle: s12
) : dq2(), c31 {

    /**
     * Emitted with Unit only after UserSession.userInfo has been set, on every login and add path.
     */
    val authSuccess = oe1<Unit>()

    /**
     * Falls back to an empty string when nothing was saved under this key, as does password below.
     */
    var email = savedStateHandle.a["saved_state_email"] as String? ?: ""

    var password = savedStateHandle.a["saved_state_password"] as String? ?: ""

    val inputValidity = oe1<Pair<InputType, Boolean>>()

    fun fetchSignInMethods(email: String? = null, onResult: (Boolean, List<String>) -> Unit, onFailure: () -> Unit) {
        val currentEmail = email ?: this.email
        // Throws on an empty value, so an empty email argument or stored email fails here before
        // any request is made.
        Preconditions.checkNotEmpty(currentEmail)
        firebaseAuth.e.zzf(
            firebaseAuth.a,
            currentEmail,
            firebaseAuth.i
        ).addOnCompleteListener(BiOnCompleteListener(0, onResult, onFailure))
    }

    fun getUserInfo(uid: String, email: String?, authMethod: AuthMethod = AuthMethod.EMAIL_PASSWORD) {
        // launched in the view model's scope
        h71.F(ax2.F(this), null, {
            // The uid lookup comes first. If it finds nothing and an email is present, user,
            // history and streak records are imported from the email.
            var userInfo = userInfoRepository.getUserInfo(uid)
            if (userInfo == null && email != null) {
                userInfo = userInfoRepository.importUserInfo(email, uid)
                historyInfoRepository.importHistory(email, uid)
                streakRepository.importStreak(email, uid)
            }

            if (userInfo == null) {
                // Reached when the lookup and any import produced nothing, for example when email
                // is null.
                userInfo = addDefaultUser(uid, email, null, null, authMethod)
            }

            // The session is filled before authSuccess fires, so anything reacting to success
            // already sees the user.
            UserSession.userInfo = userInfo
            authSuccess.h(Unit)
        }, 3)
    }

    fun addUserInfo(userInfo: UserInfo) {
        h71.F(ax2.F(this), null, {
            userInfoRepository.addUserInfo(userInfo)
            UserSession.userInfo = userInfo
            // Builds a starting history entry with 5 as its fourth value, like addDefaultUser
            // does. userInfo.uid!! throws if the uid is null.
            val historyInfo = HistoryInfo(
                userInfo.uid!!,
                ef2.j(),
                null,
                5,
                n52.f()
            )
            historyInfoRepository.addHistoryInfo(historyInfo)
            // The entry is added both to the repository and to the in-memory UserSession list.
            UserSession.historyInfos.add(historyInfo)
            authSuccess.h(Unit)
        }, 3)
    }

    fun updateInput(input: InputEvent) {
        when (input) {
            is InputEvent.Email -> {
                email = input.value
                // Each input is saved under the same key read at construction, so it is restored
                // after recreation.
                savedStateHandle.b(email, "saved_state_email")
                validateInput(input.inputType, email)
            }
            is InputEvent.Password -> {
                password = input.value
                savedStateHandle.b(password, "saved_state_password")
                validateInput(input.inputType, password)
            }
        }
    }

    fun validateInput(inputType: InputType, input: String) {
        inputValidity.j(
            when (inputType) {
                InputType.Email -> Pair(InputType.Email, !q92.x0(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches())
                // A password must also have at least 6 characters, so a 5-character password is
                // invalid even if the other checks pass.
                InputType.Password -> Pair(
                    InputType.Password,
                    !q92.x0(input) && !kotlin.text.b.G0(input, " ") && input.length >= 6
                )
            }
        )
    }

    fun onLogin(
        isNewUser: Boolean,
        uid: String,
        email: String?,
        displayName: String?,
        photoUrl: Uri?,
        authMethod: AuthMethod,
    ) {
        h71.F(ax2.F(this), null, {
            // New users skip the lookup and always get a freshly created default record.
            val userInfo = if (isNewUser) {
                // add user info
                addDefaultUser(uid, email, displayName, photoUrl, authMethod)
            } else {
                var userInfo = userInfoRepository.getUserInfo(uid)
                if (userInfo == null && email != null) { // attempt to import by email
                    userInfo = userInfoRepository.importUserInfo(email, uid)
                    // Here history and streak are imported only when the user import returned a
                    // record.
                    if (userInfo != null) {
                        historyInfoRepository.importHistory(email, uid, )
                        streakRepository.importStreak(email, uid)
                    }
                }
                userInfo ?: addDefaultUser(uid, email, displayName, photoUrl, authMethod)
            }
            UserSession.userInfo = userInfo
            authSuccess.h(Unit)
        }, 3)
    }

    /**
     * Creates and stores a fresh user with fixed starting values: 5 plan tries, initial streak 0,
     * reward streak 25, the BASIC plan and signed in. It also adds a starting history entry.
     */
    private suspend fun addDefaultUser(
        uid: String,
        email: String?,
        displayName: String?,
        photoUrl: Uri?,
        authMethod: AuthMethod
    ): UserInfo {
        val newUserInfo =
            UserInfo(
                uid = uid,
                email = email?.let { kotlin.text.b.c1(it).toString() } ?: "",
                name = displayName ?: "User${Random.nextInt(9900) + 100}",
                photo = photoUrl?.toString(),
                planTries = 5,
                tries = n52.f(),
                initialStreak = 0,
                rewardStreak = 25,
                notificationScheduled = false,
                rewardVideoWatchDate = null,
                currentPlan = WorkoutPlanType.BASIC.key,
                signedIn = true,
                authMethod = authMethod.method,
                nativeLanguage = null,
                learningLanguage = null,
                null
            )
        userInfoRepository.addUserInfo(newUserInfo)
        val historyInfo = HistoryInfo(
            newUserInfo.uid!!,
            ef2.j(),
            null,
            5,
            n52.f()
        )
        historyInfoRepository.addHistoryInfo(historyInfo)
        // The history entry is stored in the repository and also kept in UserSession.historyInfos,
        // as in addUserInfo.
        UserSession.historyInfos.add(historyInfo)

        return newUserInfo
    }

    override fun c(): b31 = c31.a.a()
}
