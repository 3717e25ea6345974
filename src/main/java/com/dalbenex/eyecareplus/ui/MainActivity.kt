package com.dalbenex.eyecareplus.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.app.in_app_updates.VisionUpInAppUpdate
import com.dalbenex.eyecareplus.app.in_app_updates.VisionUpInAppUpdateImpl
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.AdDeeplinkDestinationListener
import unnamed.AdsManager
import unnamed.AppInjector

/**
 * The main screen: the mobile_navigation graph with the bottom navigation over its tabs.
 */
class MainActivity : BaseNoInternetActivity() {
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var inAppUpdate: VisionUpInAppUpdate

    /**
     * The workouts the feed starts: their result (finish date, training, changed favourites, a new
     * subscription) goes on to the feed.
     */
    val workoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.let { navHostFragment.childFragmentManager.setFragmentResult("key_request_workout_finished", it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        bottomNavigationView = findViewById(R.id.bottom_nav)
        bottomNavigationView.setupWithNavController(navHostFragment.navController)
        // An ad deeplink from the start screen, or the install's ad content still pending after
        // onboarding and sign-in, opens its offer or trainings once the feed shows.
        val deeplinkRef = ObjectRef<Any?>()
        (intent.getParcelableExtra<AdContent>("key_ad_deeplink")
            ?: AdsManager.pendingAdDeeplink?.let { AppInjector.wrapDeeplink(it) }.also { AdsManager.pendingAdDeeplink = null })?.let {
            deeplinkRef.element = it
            navHostFragment.navController.addOnDestinationChangedListener(AdDeeplinkDestinationListener(it, this, deeplinkRef))
        }
        // A flexible Play update: offered when one is available, installed once it is downloaded.
        inAppUpdate = VisionUpInAppUpdateImpl(this) { inAppUpdate.completeUpdate() }
        inAppUpdate.registerListener()
        inAppUpdate.checkIsUpdateAvailable { inAppUpdate.startUpdate(this) }
    }

    override fun onResume() {
        super.onResume()
        inAppUpdate.checkIsUpdateDownloaded()
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.unregisterListener()
    }

    /**
     * Opens WorkoutActivity with the given trainings, then calls onStarted.
     */
    fun startWorkouts(trainings: List<WorkoutTraining>, onStarted: () -> Unit) {
        workoutLauncher.launch(
            Intent(this, WorkoutActivity::class.java)
                .putExtra("key_workout_trainings", ArrayList(trainings))
        )
        onStarted()
    }
}
