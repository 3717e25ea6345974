/*
 * Drives the sign-in screen end to end under Robolectric. Each test builds AuthActivity, fills in
 * or taps views of the fragment the auth nav host shows, then polls the main looper until a next
 * activity, toast, field error or destination appears. Results are read back from FirebaseAuth,
 * the process-wide UserSession and Firestore documents. Tests share that global state, so the
 * @After step signs out, empties the session, restores the remote config defaults and stops Koin
 * before the next test. Several tests first seed Firebase accounts or documents, so that sign-in
 * meets an email already in use or a stored profile.
 */
package com.dalbenex.eyecareplus.auth

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment
import com.dalbenex.eyecareplus.auth.presentation.progress.ProgressFragment
import com.dalbenex.eyecareplus.auth.presentation.trybefore.TryBeforeFragment
import android.view.View
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun stop() {
        // The session is process-wide: later tests start signed out.
        UserSession.userInfo = null
        // Also drops today's history list and the Firebase user, so each test starts with nobody
        // signed in.
        UserSession.todayHistory.clear()
        FirebaseAuth.getInstance().signOut()
        // One test replaces the remote config defaults with its own onboarding questions; putting
        // back the XML defaults keeps them from leaking into later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // Stopping Koin keeps the next test from reusing this test's Koin objects.
        stopKoin()
    }

    /**
     * Polls up to 200 times, running pending main-looper tasks and sleeping 20 ms between tries,
     * so it gives up after about 4 s of sleep. It returns silently on timeout, and the assertions
     * that follow are what fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the fragment the auth nav host shows right now; the !! throws if the host has no
     * primary navigation fragment yet.
     */
    private fun current(activity: AuthActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws ClassCastException when the nav host shows another screen, so it also acts as a check
     * that the auth screen is on top.
     */
    private fun authFragment(activity: AuthActivity) = current(activity) as AuthFragment

    @Test
    fun unknownEmailSignsUpAndOpensTheMainScreen() {
        // The REGISTRATION extra opens the screen in sign-up mode.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java).putExtra("authType", AuthType.REGISTRATION)
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        val binding = authFragment(activity).binding
        binding.emailEt.setText("new.reader@example.com")
        binding.passwordEt.setText("reading42")
        binding.loginRegisterBtn.performClick()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity at the end
        // still finds it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(user.uid, UserSession.userInfo?.uid)
        // Reads the profile back through the Koin repository to check that sign-up stored a
        // UserInfo with a goal of 25.
        val stored = runBlocking { GlobalContext.get().get<com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl>().getUserInfo(user.uid) }
        assertEquals(25, stored?.goal)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun googleSignInOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // No credentials are typed: this path signs in without them and records "google" as the
        // auth method.
        authFragment(activity).binding.googleButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("google.user@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals("google.user@example.com", UserSession.userInfo?.email)
        assertEquals("google", UserSession.userInfo?.authMethod)
    }

    @Test
    fun facebookSignInOpensTheMainScreenUnlessAPasswordAccountHoldsItsEmail() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        authFragment(activity).binding.facebookButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("facebook.user@example.com", UserSession.userInfo?.email)
        assertEquals("facebook", UserSession.userInfo?.authMethod)
        // One account per email: once a password account holds it, the Facebook sign-in is refused.
        runBlocking {
            // Deleting the Facebook-created user frees the email. A password account then takes it
            // and is signed out, so the second attempt starts signed out against an email already
            // held.
            FirebaseAuth.getInstance().currentUser!!.delete().await()
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("facebook.user@example.com", "face2024pw").await()
        }
        FirebaseAuth.getInstance().signOut()
        val again = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        authFragment(again).binding.facebookButton.performClick()
        // Waits for any toast; the assertions then check that it is the collision message and that
        // no user stayed signed in.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(again.getString(R.string.auth_error_user_collision), ShadowToast.getTextOfLatestToast())
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun weakNewPasswordAndWrongPasswordShowFieldErrors() {
        // Seeds an existing password account, so one sign-in below meets a known email with a
        // wrong password.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("kept@example.com", "kept1234").await() }
        val fragment = authFragment(Robolectric.buildActivity(AuthActivity::class.java).setup().get())
        // Types the credentials, taps the button and waits for an error on the password field. The
        // error is returned and then cleared, so the second call's waitFor does not return at once
        // on the first call's error.
        fun signIn(email: String, password: String): CharSequence? {
            fragment.binding.emailEt.setText(email)
            fragment.binding.passwordEt.setText(password)
            fragment.binding.loginRegisterBtn.performClick()
            waitFor { fragment.binding.passwordInput.error != null }
            return fragment.binding.passwordInput.error.also { fragment.binding.passwordInput.error = null }
        }
        // An unknown email takes the sign-up path, where "abcdefg" fails the password rules. A
        // known email with the wrong password gets the invalid-credentials hint instead.
        assertEquals(fragment.getString(R.string.auth_password_requirements_hint), signIn("fresh@example.com", "abcdefg"))
        assertEquals(fragment.getString(R.string.auth_error_invalid_credentials_sso_hint), signIn("kept@example.com", "wrong12"))
    }

    @Test
    fun tryBeforeLeadsThroughProgressToRegistration() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        authFragment(activity).binding.tryExerciseBtn.performClick()
        // Each tap navigates asynchronously, so every step waits until the nav host shows the
        // expected fragment before looking up the next button in its view.
        waitFor { current(activity) is TryBeforeFragment }
        current(activity).requireView().findViewById<View>(R.id.start_btn).performClick()
        waitFor { current(activity) is ProgressFragment }
        current(activity).requireView().findViewById<View>(R.id.sign_up_btn).performClick()
        waitFor { current(activity) is AuthFragment }
        // Arriving from the progress screen's sign-up button leaves the auth screen in
        // registration mode.
        assertEquals(AuthType.REGISTRATION, authFragment(activity).viewModel.authType)
    }

    @Test
    fun newAccountTakesThePlanAndHabitsFromTheOnboardingAnswers() {
        // Remote config holds one question with id 2 and two English options; the file below
        // answers question "2" with "Student life".
        val questions = """[{"id":2,"name":"occupation","localizations":[{"language":"en","question":"What do you do?","beginning_of_answer":"","options":["Office work","Student life"]}]}]"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("onboarding_questions" to questions))
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The answers are written before the activity is built, so they are in place before
        // sign-up starts.
        java.io.File(app.filesDir, "onboarding_data.json").writeText("""{"2":["Student life"]}""")
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        authFragment(activity).binding.emailEt.setText("student@example.com")
        authFragment(activity).binding.passwordEt.setText("student1")
        authFragment(activity).binding.loginRegisterBtn.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The chosen answer decides the plan and the habits: "Student life" ends up as plan
        // "student" and as habit "student_life" in the users document.
        assertEquals("student", UserSession.userInfo?.plan)
        val habits = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await().get("screeningOnboardingHabits") }
        assertEquals(listOf("student_life"), habits)
    }

    @Test
    fun aProfileStoredUnderTheEmailMovesToTheAccount() {
        // Seeds the old layout: a profile whose document id and uid are the email, and a history
        // entry whose user field is the email, with no Firebase user signed in.
        val firestore = FirebaseFirestore.getInstance()
        runBlocking {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("legacy@example.com", "legacy12").await()
            FirebaseAuth.getInstance().signOut()
            firestore.collection("usersInfo").document("legacy@example.com").set(UserInfo(uid = "legacy@example.com", email = "legacy@example.com", goal = 30)).await()
            firestore.collection("historyInfo").add(HistoryInfo("legacy@example.com", Timestamp.now(), null, 1, 12)).await()
        }
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        authFragment(activity).binding.emailEt.setText("legacy@example.com")
        authFragment(activity).binding.passwordEt.setText("legacy12")
        authFragment(activity).binding.loginRegisterBtn.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // After sign-in the profile lives under the Firebase uid with its goal of 30. The
        // email-keyed document is gone, and the history entry now carries the uid along with its
        // 12 health points.
        runBlocking {
            assertEquals(30, firestore.collection("usersInfo").document(uid).get().await().toObject(UserInfo::class.java)?.goal)
            assertFalse(firestore.collection("usersInfo").document("legacy@example.com").get().await().exists())
            assertEquals(listOf(12), firestore.collection("historyInfo").whereEqualTo("user", uid).get().await().toObjects(HistoryInfo::class.java).map { it.healthPoints })
        }
    }
}
