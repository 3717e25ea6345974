/*
 * Checks that signing in on the auth screen folds a guest's locally stored progress into an
 * existing account. The test first creates the account with its own profile and signs out. It then
 * seeds the guest tables in the local SQLite database and writes the onboarding answers file. The
 * login click on AuthFragment then signs in, and the assertions expect the guest data merged into
 * the account. It reads the account back through the same Koin-provided repositories and checks
 * that the guest data left on the device is gone. The teardown resets the session, the sign-in and
 * Koin, which later tests depend on.
 */
package com.dalbenex.eyecareplus.guest

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.GuestStateDao
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class GuestMergeTest {
    @After
    fun stop() {
        // The session is process-wide: later tests start signed out.
        UserSession.userInfo = null
        // Otherwise today's history list in the session would carry over into the next test.
        UserSession.todayHistory.clear()
        FirebaseAuth.getInstance().signOut()
        // Stopping Koin lets the next test's application start its own context again.
        stopKoin()
    }

    @Test
    fun signInMergesGuestProgressIntoTheAccountAndClearsIt() {
        // The Koin context the application started when Robolectric created it.
        val koin = GlobalContext.get()
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("guest.merge@example.com", "merge123").await().user!!.uid }
        runBlocking {
            // The account's starting profile: hearts 2, health points 10, goal 50, favourite
            // palming.
            koin.get<UserInfoRepositoryImpl>().setUserInfo(UserInfo(uid = uid, email = "guest.merge@example.com", hearts = 2, healthPoints = 10, goal = 50, favoriteTrainings = listOf("palming")))
        }
        // Once signed out, the app treats the device as a guest, so the rows below are guest
        // progress.
        FirebaseAuth.getInstance().signOut()
        // Clearing this flag leaves the one-time lowering of a default goal still to run at
        // sign-in.
        AppPreferences.preferences.edit().remove("key_is_default_goal_changed").commit()
        val now = System.currentTimeMillis()
        koin.get<GuestStateDao>().writableDatabase.apply {
            // One guest state row (id 0): hearts 4, health points 45, goal 20 and two favourites.
            execSQL("INSERT INTO guest_user_state (id, hearts, health_points, goal, plan, favorite_trainings_csv, first_skip_at) VALUES (0, 4, 45, 20, 'basic', 'blinking,palming', ?)", arrayOf(now))
            // Two guest workouts a day apart: 20 points yesterday and 25 today.
            execSQL("INSERT INTO guest_workout_history (timestamp_ms, workout_plan, hearts_added, health_points_added) VALUES (?, 'basic', 1, 20), (?, 'basic', 1, 25)", arrayOf(now - 86_400_000, now))
        }

        // The guest's onboarding answers, which the account takes because it has none.
        val answers = java.io.File(koin.get<android.content.Context>().filesDir, "onboarding_data.json").apply { writeText("""{"1":["Dry eyes"]}""") }

        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment).childFragmentManager.primaryNavigationFragment as AuthFragment
        fragment.binding.emailEt.setText("guest.merge@example.com")
        fragment.binding.passwordEt.setText("merge123")
        fragment.binding.loginRegisterBtn.performClick()
        // Each pass runs queued main-thread work and sleeps 20 ms until an activity has been
        // started. This gives the background sign-in and merge up to about four seconds of real
        // time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) return@repeat
            Thread.sleep(20)
        }

        val merged = runBlocking { koin.get<UserInfoRepositoryImpl>().getUserInfo(uid)!! }
        assertEquals(4, merged.hearts)
        // Health points add up: 10 on the account plus 45 from the guest makes 55.
        assertEquals(55, merged.healthPoints)
        // The merge keeps the larger goal; the session then lowers a default goal of 50 to 25 once.
        assertEquals(25, merged.goal)
        // The favourites combine into one list, with palming only once.
        assertEquals(listOf("blinking", "palming"), merged.favoriteTrainings)
        // Only today's workout, worth 25 points, counts as today's history; yesterday's 20 does
        // not.
        assertEquals(listOf(25), runBlocking { koin.get<HistoryInfoRepository>().getTodayHistoryInfo(uid) }.map { it.healthPoints })
        // Two workouts on consecutive days make a streak of two.
        assertEquals(2, runBlocking { koin.get<StreakRepository>().getLastStreak(uid) }?.streakDays)
        // The account had no onboarding answers, so it takes the guest's and the local copy goes.
        val uploaded = runBlocking { FirebaseFirestore.getInstance().collection("onboardingQuestionsAnswers").whereEqualTo("userId", uid).get().await() }
        assertEquals(listOf(listOf("Dry eyes")), uploaded.documents.map { it.get("options") })
        assertFalse(answers.exists())
        // After the merge, both the guest row and the guest history are empty.
        assertNull(koin.get<GuestStateDao>().load())
        assertEquals(emptyList<GuestWorkoutHistoryEntity>(), koin.get<GuestStateDao>().getHistory())
    }
}
