/*
 * Walks through OnboardingActivity, whose screens are destinations of a navigation host, and
 * checks what the flow stores and where it leads. Helpers start the activity, tap views, pick list
 * options and read the current destination. They idle the main looper after each step so that
 * posted navigation completes. Preferences are cleared before each test because the flow records
 * its progress there. A second run within one test relies on what the first run stored. Further
 * tests cover localized question mapping, the wall route cases, merging guest answers into an
 * account in Firestore, and the screen's language and orientation handling.
 */
package com.dalbenex.eyecareplus.onboarding

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.onboarding.data.mapper.toOnboardingQuestion
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingLocalizedQuestion
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingActivity
import com.dalbenex.eyecareplus.onboarding.presentation.welcome.buildWallInput
import com.dalbenex.eyecareplus.onboarding.presentation.welcome.resolveWallRoute
import com.dalbenex.eyecareplus.util.LocaleHelper
import com.dalbenex.eyecareplus.wall.WallRoute
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppInjector
import unnamed.AppPreferences
import unnamed.WallCohort
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Set by start(); each call replaces it with a fresh activity.
     */
    private lateinit var activity: OnboardingActivity

    @Before
    fun reset() {
        AppPreferences.prefs.edit().clear().commit()
    }

    private fun start() {
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Runs the work that setup posted, such as the first navigation.
        ShadowLooper.idleMainLooper()
    }

    private fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.onboarding_container) as NavHostFragment)
        .navController.currentDestination?.id

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Lays the list out before each click so that its view holders exist; positions are clicked in
     * the order given.
     */
    private fun pick(vararg positions: Int) = positions.forEach {
        val list = activity.findViewById<RecyclerView>(R.id.options_rv)
        list.measure(0, 0)
        list.layout(0, 0, 720, 2000)
        list.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun title() = activity.findViewById<TextView>(R.id.title_tv).text.toString()

    /** Lets the great start count down and save; returns what it starts next. */
    private fun finish(): Intent {
        // Runs up to 100 rounds of half a second of looper time, 50 s in all, with a short real
        // sleep for background saving. The first started intent ends the wait.
        repeat(100) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("great start started nothing")
    }

    @Test
    fun newUserWalksOnboardingAndGoesOnToSignInWithTheTrial() {
        start()
        assertEquals(R.id.welcomeFragment, screen())
        tap(R.id.next_btn)
        assertEquals("How do your eyes feel at the end of the day?", title())
        // Without an answer continue stays on the question; both chosen options are kept.
        tap(R.id.continue_btn)
        assertEquals("How do your eyes feel at the end of the day?", title())
        // Options 0 and 3 become "Dry or burning" and "Blurry" in the stored answers.
        pick(0, 3)
        tap(R.id.continue_btn)
        assertEquals("What do you spend most of your day on?", title())
        // Back returns to the previous question with its answers.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals("How do your eyes feel at the end of the day?", title())
        // The first answers are still chosen, so continue moves on without picking again.
        tap(R.id.continue_btn)
        // Position 1 on the second question stores "Study", and position 2 on the third below
        // stores "Before bed".
        pick(1)
        tap(R.id.continue_btn)
        pick(2)
        tap(R.id.continue_btn)
        assertEquals(R.id.attributionSurveyFragment, screen())
        // One source only: the later pick replaces the earlier one.
        pick(0, 1)
        tap(R.id.continue_btn)
        assertEquals(R.id.greatStartFragment, screen())

        // With answers given, the flow ends at sign-in with the trial offered and entry path A.
        val next = finish()
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("key_start_with_trial", false))
        assertEquals("A", next.getStringExtra("entryPath"))
        assertTrue(activity.isFinishing)
        val prefs = AppPreferences.prefs
        assertTrue(prefs.getBoolean("key_onboarding_shown", false))
        assertTrue(prefs.getLong("key_onboarding_completed_at", 0) > 0)
        assertTrue(prefs.getBoolean("key_attribution_survey_shown", false))
        assertEquals("INSTAGRAM", prefs.getString("key_heard_from", null))
        // The answers wait on the device for the sign-in, which reads them with the questions.
        val store = GlobalContext.get().get<GuestOnboardingStore>()
        // Keys are question ids, and each list holds the chosen texts in the order they were
        // picked.
        assertEquals(mapOf(1 to listOf("Dry or burning", "Blurry"), 2 to listOf("Study"), 3 to listOf("Before bed")), store.answersStore.load())
        assertEquals(listOf(1, 2, 3), store.getOnboardingList().map { it.id })
    }

    @Test
    fun skippingTheSurveyForgetsTheSourceAndItIsAskedOnce() {
        // A source left over from before, which a skipped survey must remove.
        AppPreferences.prefs.edit().putString("key_heard_from", "YOUTUBE").commit()
        start()
        tap(R.id.next_btn)
        repeat(3) { pick(0); tap(R.id.continue_btn) }
        // Continue with no source picked stays on the survey.
        tap(R.id.continue_btn)
        assertEquals(R.id.attributionSurveyFragment, screen())
        // The login link skips the survey and clears the stored source.
        tap(R.id.login_tv)
        assertEquals(R.id.greatStartFragment, screen())
        assertNull(AppPreferences.prefs.getString("key_heard_from", null))

        // A second run on the same preferences skips the survey entirely.
        start()
        tap(R.id.next_btn)
        repeat(3) { pick(0); tap(R.id.continue_btn) }
        assertEquals(R.id.greatStartFragment, screen())
    }

    @Test
    fun withoutQuestionsTheWelcomeGoesToSignIn() {
        // The app's defaults are set when the remote config is first made, so that comes first.
        val config = AppInjector.remoteConfig.firebaseRemoteConfig
        // A value that does not parse as questions leaves the flow with none.
        config.setDefaultsAsync(mapOf("onboarding_questions" to "not json"))
        try {
            start()
            tap(R.id.next_btn)
            // With no questions, next on the welcome screen goes straight to sign-in with entry
            // path B.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, next.component?.className)
            assertEquals("B", next.getStringExtra("entryPath"))
        } finally {
            // Restores the XML defaults for later tests that share this remote config.
            config.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Test
    fun questionsComeInTheDeviceLanguageElseInTheFirst() {
        val question = OnboardingQuestionDataModel(4, "sleep", listOf(
            OnboardingLocalizedQuestion("I sleep...", "en", listOf("Well"), "How do you sleep?"),
            OnboardingLocalizedQuestion("Ich schlafe...", "de", listOf("Gut"), "Wie schlafen Sie?"),
        ))
        val device = Locale.getDefault()
        try {
            // A German device gets the German options.
            Locale.setDefault(Locale.GERMANY)
            assertEquals(listOf("Gut"), question.toOnboardingQuestion().options)
            // French has no entry, so the first entry, English, is used.
            Locale.setDefault(Locale.FRANCE)
            assertEquals("How do you sleep?", question.toOnboardingQuestion().title)
        } finally {
            // The default locale is process-wide, so it is put back even if an assert fails.
            Locale.setDefault(device)
        }
    }

    @Test
    fun wallRouteFollowsTheCohortAndTheSubscription() {
        // buildWallInput cases: no values give the legacy cohort; hp1 with true last gives hp1
        // flagged true; hp1 with false last gives hp1_reverted.
        assertEquals(WallCohort("legacy", false), buildWallInput(null, null, true))
        assertEquals(WallCohort("hp1", true), buildWallInput(false, "hp1", true))
        assertEquals(WallCohort("hp1_reverted", false), buildWallInput(false, "hp1", false))
        // resolveWallRoute cases: hp1 flagged true, with false, gives the wall. With true, soft1
        // or an hp1 input built with true first gives sign-in after the wall. soft1 with false
        // gives no route, and so does legacy.
        assertEquals(WallRoute.WALL, resolveWallRoute(WallCohort("hp1", true), false))
        assertEquals(WallRoute.POST_WALL_AUTH, resolveWallRoute(buildWallInput(true, "hp1", true), true))
        assertEquals(WallRoute.POST_WALL_AUTH, resolveWallRoute(WallCohort("soft1", false), true))
        assertNull(resolveWallRoute(WallCohort("soft1", false), false))
        assertNull(resolveWallRoute(WallCohort("legacy", false), true))
    }

    @Test
    fun guestAnswersMoveToANewAccountOrAreLoggedForOneThatHasAnswers() = runBlocking {
        val store = GlobalContext.get().get<GuestOnboardingStore>()
        val file = File(app.filesDir, "onboarding_data.json")
        val firestore = FirebaseFirestore.getInstance()
        val local = mapOf(1 to listOf("Tired"), 2 to listOf("Study"))

        // Saving writes the guest answers to the local file.
        store.saveAnswers(local)
        // A new account takes the guest answers, and the local file is removed.
        store.mergeOnboarding("onb-new", store.migrateOnboarding("onb-new"), store.source.read()!!)
        assertFalse(file.exists())
        assertEquals(listOf("Tired", "Study"), store.fetchAnswers("onb-new"))

        store.saveAnswers(mapOf(1 to listOf("Fine")))
        // The account now has answers, so the new guest answers are dropped and the file is still
        // removed.
        store.mergeOnboarding("onb-new", store.migrateOnboarding("onb-new"), store.load()!!)
        assertFalse(file.exists())
        assertEquals(listOf("Tired", "Study"), store.fetchAnswers("onb-new"))
        val log = firestore.collection("guestMergeDiscardLog").whereEqualTo("userId", "onb-new").get().await().documents.single()
        // The dropped answers are logged under the account's id; Firestore map keys are strings,
        // so question 1 reads back as "1".
        assertEquals(mapOf("1" to listOf("Fine")), log.get("discardedAnswers"))
    }

    @Test
    fun theScreenTakesTheAppLanguageAndCoversLandscape() {
        val device = Locale.getDefault()
        // The app's chosen language, which starting the screen applies to the default locale.
        LocaleHelper.currentLanguage = "ru"
        try {
            start()
            assertEquals("ru", Locale.getDefault().language)
            // A copy of the configuration, turned to landscape, stands in for a device rotation.
            val turned = Configuration(activity.resources.configuration)
            turned.orientation = Configuration.ORIENTATION_LANDSCAPE
            activity.onConfigurationChanged(turned)
            // In landscape the rotate animation view is shown, and back in portrait it is removed.
            assertNotNull(activity.findViewById<View>(R.id.lottie_rotate_animation))
            turned.orientation = Configuration.ORIENTATION_PORTRAIT
            activity.onConfigurationChanged(turned)
            assertNull(activity.findViewById<View>(R.id.lottie_rotate_animation))
        } finally {
            // Both the language and the locale are process-wide, so both are put back.
            LocaleHelper.currentLanguage = device.language
            Locale.setDefault(device)
        }
    }
}
