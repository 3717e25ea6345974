/*
 * Robolectric tests for the settings screen inside MainActivity, each opened through openSettings
 * with unbuildable fragments swapped for blank ones. They cover account deletion against Firebase
 * Auth and Firestore, calendar sync against a fake calendar provider, the workout-times sheet, the
 * subscriptions link and the music row. Work that takes more than one looper pass is awaited with
 * waitFor, and switches are flipped through touch.
 */
package com.dalbenex.eyecareplus.settings

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import android.content.Intent
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelperFactory
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.calendarsync.FakeCalendarProvider
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun stop() = stopKoin()

    /**
     * Builds MainActivity, navigates its graph straight to the settings destination and runs the
     * looper, so the screen is laid out before the test touches it.
     */
    private fun openSettings(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The feed, the graph's first screen, belongs to another part of the app; a blank screen
        // stands in for it when it cannot be built.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .navController.navigate(R.id.fragment_settings)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Polls for up to 100 rounds with 50 ms sleeps, about five seconds, for work that does not
     * finish within one looper pass. On timeout it returns and lets the assertions fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    // A finger on the switch: the screen acts only on pressed changes.
    private fun touch(view: View) {
        // Pressed is set around the click and cleared after it, so the next touch starts from an
        // unpressed view.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    @Test
    fun deletingTheAccountAfterConfirmingRemovesItsDataAndSignsOut() {
        // Creating the account also signs it in, so the screen has a current user to delete.
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("settings-delete@example.com", "secret1").await().user!!.uid }
        val store = FirebaseFirestore.getInstance()
        // Seeds the four places the deletion must clear: the user's usersInfo document,
        // historyInfo and streak documents that name the uid in their user field, and a check in
        // the user's screeningChecks subcollection.
        runBlocking {
            store.collection("usersInfo").document(uid).set(mapOf("uid" to uid)).await()
            store.collection("historyInfo").document("h1").set(mapOf("user" to uid)).await()
            store.collection("streak").document("s1").set(mapOf("user" to uid)).await()
            store.collection("users").document(uid).collection("screeningChecks").document("1").set(mapOf("checkNumber" to 1)).await()
        }
        val activity = openSettings()

        activity.findViewById<View>(R.id.tv_delete_account).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-out is taken as the end of the deletion, and the data checks below run after it.
        waitFor { FirebaseAuth.getInstance().currentUser == null }

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        runBlocking {
            assertFalse(store.collection("usersInfo").document(uid).get().await().exists())
            assertTrue(store.collection("historyInfo").whereEqualTo("user", uid).get().await().isEmpty)
            assertTrue(store.collection("streak").whereEqualTo("user", uid).get().await().isEmpty)
            assertTrue(store.collection("users").document(uid).collection("screeningChecks").get().await().isEmpty)
        }
    }

    @Test
    fun theCalendarSwitchWritesThePlanToTheCalendarAndTakesItOutAgain() {
        // Registers the fake provider under the calendar authority, so the screen's calendar reads
        // and writes go to it and its events can be inspected.
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        val activity = openSettings()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_calendar_sync)

        touch(switch)
        // Each wait on isEnabled treats the switch becoming usable again as the end of that sync
        // run.
        waitFor { switch.isEnabled }
        assertTrue(calendar.events.isNotEmpty() && SharedPreferencesHelper.isCalendarSyncEnabled())
        // The loading overlay must be hidden again once the sync is done.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_loading).visibility)

        touch(switch)
        waitFor { switch.isEnabled }
        assertTrue(calendar.events.isEmpty())
        assertFalse(SharedPreferencesHelper.isCalendarSyncEnabled())

        // With no calendar on the device, switching on must fail: the switch falls back to off and
        // the preference stays off.
        calendar.hasCalendar = false
        touch(switch)
        waitFor { switch.isEnabled }
        assertFalse(switch.isChecked || SharedPreferencesHelper.isCalendarSyncEnabled())
    }

    private fun sheetView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun theWorkoutTimesSheetKeepsTheChosenStartHour() {
        SessionManager.userInfo = UserInfo(uid = "times", plan = "basic")
        val activity = openSettings()
        activity.findViewById<View>(R.id.view_training_times).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sheetView(R.id.rv_time_settings) as RecyclerView
        // A RecyclerView creates no rows until it is measured and laid out, so this is done by
        // hand to make row 0 exist.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val seekBar = rows.getChildAt(0).findViewById<SeekBar>(R.id.seekbar_time)
        // Progress counts hours from the row's minHour, as the assertion below shows: with a
        // minHour of 6, progress 1 would store 7.
        seekBar.progress = 1
        sheetView(R.id.btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val first = WorkoutLogicHelperFactory.getWorkoutHelper(WorkoutPlanType.BASIC).workoutInfoList[0]
        assertEquals(first.minHour + 1, SharedPreferencesHelper.getPlanWorkoutInfoStartHour(first.dayPartKey))
        // Clears the session user this test set, because this class's @After only stops Koin.
        SessionManager.userInfo = null
    }

    @Test
    fun managingTheSubscriptionOpensTheStoresSubscriptionsPage() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.view_manage_subscriptions).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${activity.packageName}", store.dataString)
    }

    @Test
    fun tappingTheMusicRowSavesTheChoiceAsTheSwitchDoes() {
        val activity = openSettings()
        val wasOn = SharedPreferencesHelper.isTrainingBackgroundMusicOn()
        // Touching the row, not the switch, must flip both the saved choice and the switch's
        // checked state.
        touch(activity.findViewById(R.id.view_bg_music))
        assertEquals(!wasOn, SharedPreferencesHelper.isTrainingBackgroundMusicOn())
        assertEquals(!wasOn, activity.findViewById<SwitchCompat>(R.id.switch_bg_music).isChecked)
    }
}
