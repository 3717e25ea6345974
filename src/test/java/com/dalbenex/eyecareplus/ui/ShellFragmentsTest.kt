/*
 * Tests single screens of the app in small hosts. host() puts a NavHostFragment in a plain
 * activity and starts a navigation graph at a chosen destination. click() presses a view in the
 * current screen and runs the looper. The tests cover the cancel-training sheet's fragment
 * results, a close and a rate button, the network probe, Play update and install-referrer without
 * Play, and the ad demo's buttons.
 */
package com.dalbenex.eyecareplus.ui

import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.PlayInstallReferrerClient
import com.dalbenex.eyecareplus.app.in_app_updates.VisionUpInAppUpdate.UpdateStatus
import com.dalbenex.eyecareplus.app.in_app_updates.VisionUpInAppUpdateImpl
import com.dalbenex.eyecareplus.connection.utils.ConnectionLiveData
import com.dalbenex.eyecareplus.connection.utils.DoesNetworkHaveInternet
import com.dalbenex.eyecareplus.ui.bottomsheet.canceltraining.TrainingCancelDialogFragment
import com.dalbenex.eyecareplus.ui.dashboard.DashboardFragment
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShellFragmentsTest {

    /** A plain activity hosting the graph, started at the given destination. */
    private fun host(graph: Int, start: Int): Pair<FragmentActivity, NavHostFragment> {
        // A plain FragmentActivity, so no app activity logic runs around the graph.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The start destination is changed on the inflated graph before it is set, so the graph
        // opens on that screen.
        host.navController.graph = host.navController.navInflater.inflate(graph).apply { setStartDestination(start) }
        ShadowLooper.idleMainLooper()
        return activity to host
    }

    private fun click(host: NavHostFragment, id: Int) {
        // The last fragment in the host's child manager is the screen or dialog currently shown.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cancelTrainingSheetReportsLeaveOrContinueToTheTraining() {
        // The no-connection screen is the base, and each dialog must return to it.
        val (activity, host) = host(R.navigation.mobile_navigation, R.id.fragment_no_connection)
        val results = mutableListOf<String?>()
        // Collects each result the sheet sends under its request key, in order.
        host.childFragmentManager.setFragmentResultListener("key_request_dialog_result", activity) { _, bundle ->
            results += bundle.getString("key_bundle_dialog_result")
        }
        // The sheet is opened afresh for each button, since each press closes it.
        for (button in listOf(R.id.btn_leave_training, R.id.btn_continue_training, R.id.img_close)) {
            host.navController.navigate(R.id.action_global_dialog_fragment_cancel_training)
            ShadowLooper.idleMainLooper()
            assertEquals(TrainingCancelDialogFragment::class.java, host.childFragmentManager.fragments.last().javaClass)
            click(host, button)
            assertEquals(R.id.fragment_no_connection, host.navController.currentDestination!!.id)
        }
        // Leave reports positive, while continue and close both report negative.
        assertEquals(listOf("dialog_result_positive", "dialog_result_negative", "dialog_result_negative"), results)
    }

    @Test
    fun favoritesInfoClosesAndRateScreenAnswersWorkInProgress() {
        val (_, host) = host(R.navigation.mobile_navigation, R.id.fragment_no_connection)
        host.navController.navigate(R.id.favoritesInfoFragment)
        ShadowLooper.idleMainLooper()
        click(host, R.id.img_close)
        assertEquals(R.id.fragment_no_connection, host.navController.currentDestination!!.id)

        val (_, workout) = host(R.navigation.workout_navigation, R.id.rateAppFragment)
        click(workout, R.id.btn_rate_app)
        // The rate button in the workout graph only shows "WIP".
        assertEquals("WIP", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun networkProbeFindsTheInternetOnThisMachine() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val seen = mutableListOf<Boolean>()
        // Collects every value the live data emits while it is observed forever.
        ConnectionLiveData(app).observeForever { seen += it }
        // Tells the single registered network callback that the active network is available, which
        // starts the probe.
        shadowOf(connectivity).networkCallbacks.single().onAvailable(connectivity.activeNetwork!!)
        repeat(100) {
            // Up to 100 rounds of 20 ms real sleep plus 1.5 s of looper time, until a value
            // arrives; real time is needed for work off the main looper.
            if (seen.isEmpty()) { Thread.sleep(20); ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS) }
        }
        // Exactly one value, true.
        assertEquals(listOf(true), seen)
        // It asked this machine, not the fixed public address.
        assertTrue(DoesNetworkHaveInternet.address(app).address.isLoopbackAddress)
    }

    @Test
    fun playUpdateAndInstallReferrerFallBackWhenPlayIsAbsent() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var offered = false
        // The update helper is built with an empty callback and asked both whether an update is
        // available and whether one is downloaded.
        val update = VisionUpInAppUpdateImpl(app) {}
        update.registerListener()
        update.checkIsUpdateAvailable { offered = true }
        update.checkIsUpdateDownloaded()
        ShadowLooper.idleMainLooper()
        // Without Play nothing is offered and the state is not UPDATE_AVAILABLE.
        assertFalse(offered)
        assertNotEquals(UpdateStatus.UPDATE_AVAILABLE, update.getUpdateState())

        // Building the referrer client starts its connection; without Play, the referrer is not
        // marked handled.
        PlayInstallReferrerClient(app)
        ShadowLooper.idleMainLooper()
        assertFalse(SharedPreferencesHelper.isInstallReferrerHandled())
    }

    @Test
    fun adDemoSaysNoAdIsReadyWhenAdsFailToLoad() {
        // The dashboard is hosted directly in a plain activity, outside any graph.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dashboard = DashboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        // Both load buttons are pressed; the ads fail to load here, so each shows the not-ready
        // toast.
        for (button in listOf(R.id.btn_load_rewarded_ad, R.id.btn_load_interstitial_ad)) {
            dashboard.requireView().findViewById<View>(button).performClick()
            assertEquals("The ad is not ready yet", ShadowToast.getTextOfLatestToast())
        }
    }
}
