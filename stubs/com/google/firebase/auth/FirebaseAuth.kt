// Stand-in for com.google.firebase:firebase-auth (not served): a local sign-in kept in memory. There is no
// user until one signs in; accounts made with createUserWithEmailAndPassword last as long as the process.
// A Google or Facebook credential stands for the account whose email is its token: signing in with it
// makes that account on first use (a new user) and signs it in again later. One account per email: a
// credential whose provider the email's account lacks is refused (ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL).
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

/**
 * Every task comes back already complete, and auth-state listeners run on the calling thread
 * inside the call, where Firebase completes tasks later and calls listeners on the main thread.
 */
class FirebaseAuth private constructor() {
    private val accounts = HashMap<String, Pair<String, FirebaseUser>>()
    private val providers = HashMap<String, MutableList<String>>()
    private val listeners = ArrayList<AuthStateListener>()

    var currentUser: FirebaseUser? = null
        private set

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /**
     * Any email and any password are taken, where Firebase refuses a malformed email or a password
     * shorter than six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email)) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email, null, null)
        accounts[email] = password to user
        providers.getOrPut(email) { ArrayList() }.add(EmailAuthProvider.PROVIDER_ID)
        return signedIn(user, true)
    }

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> =
        Tasks.forResult(SignInMethodQueryResult(providers[email]?.toList().orEmpty()))

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.token
        val known = accounts[email]?.second
        if (known != null && credential.provider !in providers[email].orEmpty()) {
            return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL", "An account already exists with the same email address but different sign-in credentials."))
        }
        val user = known ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email, null, null)
        if (known == null) accounts[email] = "" to user
        val methods = providers.getOrPut(email) { ArrayList() }
        if (credential.provider !in methods) methods.add(credential.provider)
        return signedIn(user, known == null)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
        if (account.first != password) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."))
        }
        return signedIn(account.second, false)
    }

    /**
     * Nothing is sent, and the task only tells whether the account exists.
     */
    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (accounts.containsKey(email)) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    internal fun deleteUser(user: FirebaseUser) {
        accounts.values.removeAll { it.second === user }
        providers.remove(user.email)
        if (currentUser === user) signOut()
    }

    private fun signedIn(user: FirebaseUser, isNew: Boolean): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(isNew)))
    }

    private fun notifyListeners() = listeners.toList().forEach { it.onAuthStateChanged(this) }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

open class FirebaseUser(val uid: String, val email: String?, val displayName: String?, val photoUrl: Uri?) {
    val metadata: FirebaseUserMetadata = FirebaseUserMetadata(System.currentTimeMillis())
    val isAnonymous: Boolean get() = false

    /**
     * Deletion always succeeds here, where Firebase can refuse it when the user's last sign-in is
     * not recent.
     */
    fun delete(): Task<Void> {
        FirebaseAuth.getInstance().deleteUser(this)
        return Tasks.forResult(null)
    }
}

class FirebaseUserMetadata(val creationTimestamp: Long) {
    /**
     * This is always the creation time here, where Firebase gives the latest sign-in.
     */
    val lastSignInTimestamp: Long get() = creationTimestamp
}

class SignInMethodQueryResult(val signInMethods: List<String>?)

open class AuthCredential(val provider: String, internal val token: String)

object EmailAuthProvider {
    const val PROVIDER_ID = "password"
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken ?: accessToken.orEmpty())
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID, accessToken)
}

class AuthResult(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo?)

class AdditionalUserInfo(val isNewUser: Boolean)

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
