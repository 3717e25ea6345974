/*
 * Holds the splash screen for at least a fixed minimum time, then sends the user to onboarding,
 * sign-in, the main screen or a store subscription page. onCreate observes the view model's launch
 * event and starts a coroutine that waits out whatever is left of SPLASH_DELAY, then fires that
 * event once, guarded by the view model's started flag. openApp then works in order: it assigns or
 * reconciles the wall cohort stored in HeartsRepository.prefs, derives an optional WallRoute for
 * signed-out users, reports lapsed-payer data and records the first launch date. It then picks a
 * destination and copies notification and deeplink extras onto it, and every path finishes this
 * activity.
 */
package com.dalbenex.eyecareplus.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.EventObserver
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.databinding.ActivitySplashBinding
import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingActivity
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.update.UpdateActivity
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.dalbenex.eyecareplus.wall.WallRoute
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import unnamed.AdsManager
import unnamed.AppInjector
import unnamed.HeartsRepository
import unnamed.LapsedPayerReporter
import unnamed.StartupFlags
import unnamed.UserSession
import unnamed.WallCohort

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Minimum time, in milliseconds, that the splash stays up, counted from startTime.
         */
        private const val SPLASH_DELAY = 8000
    }

    /**
     * Set when the activity object is constructed, so time spent before and during onCreate counts
     * toward SPLASH_DELAY.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Injected through Koin; launchEvent and the started flag live here.
     */
    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        // EventObserver hands the trigger to openApp; routing starts only from this event.
        viewModel.launchEvent.observe(this, EventObserver { openApp() })
        lifecycleScope.launch { finishStartupAfterMinimumDelay() }
    }

    /**
     * Start-up bookkeeping: the first launch date is kept from the first start on.
     */
    private fun prepareLaunch() {
        if (SharedPreferencesHelper.getFirstLaunchDate() == -1L) SharedPreferencesHelper.setFirstLaunchDate(Date())
    }

    private suspend fun finishStartupAfterMinimumDelay() {
        // Remaining wait: if 1500 ms have passed since startTime, 8000 - 1500 = 6500 ms. If more
        // than 8000 ms have passed, the result is negative and is clamped to 0 below.
        val delayTHreshold = SPLASH_DELAY - (System.currentTimeMillis() - startTime)
        delay(if (delayTHreshold < 0) 0 else delayTHreshold)

        // compareAndSet lets only the caller that flips started from false to true fire the event;
        // any later call returns without firing it again.
        if (!viewModel.started.compareAndSet(false, true)) return

        viewModel.launchEvent.trigger(Unit)
        FirebaseCrashlytics.getInstance().log("splash: start-up cap reached")
    }

    /**
     * Destinations for the final routing step when no wall route applies.
     */
    enum class SplashTarget {
        ONBOARDING,
        MAIN,
        AUTH,
    }

    /**
     * Runs the routing in a coroutine on the activity's lifecycle scope; the wall and non-wall
     * launches both use CLEAR_TOP plus NEW_TASK.
     */
    private fun openApp() {
        val auth = FirebaseAuth.getInstance()
        val intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        lifecycleScope.launch {
            val prefs = HeartsRepository.prefs
            // The wall cohort is assigned once, on the first check after install
            if (StartupFlags.assignWallCohort) {
                // Cleared before the work, so later calls skip this block while the flag stays
                // false.
                StartupFlags.assignWallCohort = false
                // Assigns a cohort only when none is stored; an existing value is never
                // overwritten here.
                if (prefs.getString("key_wall_cohort", null) == null) {
                    val remoteConfig = AppInjector.component().remoteConfig
                    // firstInstallTime is in milliseconds and is divided by 1000 to compare with
                    // releaseEpoch in seconds; a failed lookup gives null, which leads to
                    // "legacy".
                    val installedAtSeconds = runCatching {
                        packageManager.getPackageInfo(packageName, 0).firstInstallTime
                    }.getOrNull()?.let { it / 1000 }
                    val releaseEpochValue = remoteConfig.firebaseRemoteConfig.getValue("hp_wall_release_epoch")
                    val releaseEpochSource = releaseEpochValue.source
                    val remoteReleaseEpoch = releaseEpochValue.asLong()
                    // Only a value fetched from the remote source is used; a default or static
                    // value falls back to the built-in constant, also converted from milliseconds
                    // to seconds.
                    val releaseEpoch = if (releaseEpochSource == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                        remoteReleaseEpoch
                    } else {
                        1796294353301L / 1000
                    }
                    val hpWallEnabled = remoteConfig.isHpWallEnabled()
                    val softOnboardingEnabled = remoteConfig.getBoolean("soft_ob_enabled")
                    // An install at or after the release epoch gets hp1 if the HP wall is on, else
                    // soft1 if soft onboarding is on, else legacy; older installs are legacy.
                    // Example: installed 100 s after releaseEpoch, with the HP wall off and
                    // soft_ob_enabled true, gives soft1.
                    val cohort = if (installedAtSeconds != null && installedAtSeconds >= releaseEpoch) {
                        when {
                            hpWallEnabled -> "hp1"
                            softOnboardingEnabled -> "soft1"
                            else -> "legacy"
                        }
                    } else {
                        "legacy"
                    }
                    // commit writes synchronously, so the read of key_wall_cohort below sees this
                    // value.
                    prefs.edit().putString("key_wall_cohort", cohort).commit()
                    AppInjector.component().clientPerformanceManager.set(cohort)
                    Log.i("WallCohort", "wall_cohort = $cohort")
                }
            }

            // Nullable result; the checks below use == true and == false, so an unknown (null)
            // status matches neither.
            val isSubscribedAsyncCall = EntitlementManager.isSubscribed()

            val storedCohort = prefs.getString("key_wall_cohort", null)
            val hpWallEnabled = AppInjector.component().remoteConfig.isHpWallEnabled()
            // Non-hp1 cohorts pass through, with null becoming legacy. For hp1: subscribers stay
            // hp1; a known non-subscriber becomes hp1_reverted once the wall is off; with the wall
            // off and an unknown status the cohort stays hp1. Only with the wall on is the flag
            // true, which enables the wall route.
            val effective = when {
                storedCohort != "hp1" -> WallCohort(storedCohort ?: "legacy", false)
                isSubscribedAsyncCall == true -> WallCohort("hp1", false)
                !hpWallEnabled && isSubscribedAsyncCall == false -> WallCohort("hp1_reverted", false)
                !hpWallEnabled -> WallCohort("hp1", false)
                else -> WallCohort("hp1", true)
            }

            // Persists only a change to a stored cohort; a missing cohort mapped to legacy is not
            // written.
            if (storedCohort != null && effective.name != storedCohort) {
                prefs.edit().putString("key_wall_cohort", effective.name).commit()
                AppInjector.component().clientPerformanceManager.set(effective.name)
                Log.i("WallCohort", "wall_cohort = ${effective.name}")
            }
            // Also reports an unchanged cohort, so clientPerformanceManager gets it on every
            // launch that has a stored cohort.
            if (storedCohort != null) AppInjector.component().clientPerformanceManager.set(effective.name)

            // For signed-in users whose effective cohort differs from the stored one, including a
            // null stored value, the new name is set on the user info and passed to the view
            // model.
            if (effective.name != storedCohort && auth.currentUser != null) {
                UserSession.userInfo?.let { viewModel.persistWallCohort(it.apply { wallCohort = effective.name }) }
            }

            // Wall routes apply only to signed-out users. soft1 and hp1 subscribers go to
            // post-wall registration. hp1 with the flag set goes to onboarding when hearts is not
            // enabled, otherwise to the wall; everything else gives null.
            val cohortRoute: WallRoute? = if (auth.currentUser == null) {
                val heartsEnabled = HeartsRepository.isEnabled()
                when (effective.name) {
                    "soft1" -> if (isSubscribedAsyncCall == true) WallRoute.POST_WALL_AUTH else null
                    "hp1" -> when {
                        isSubscribedAsyncCall == true -> WallRoute.POST_WALL_AUTH
                        effective.flag -> if (!heartsEnabled) WallRoute.ONBOARDING else WallRoute.WALL
                        else -> null
                    }
                    else -> null
                }
            } else {
                null
            }

            // Reporting failures are swallowed so they cannot block navigation; lapsed_at_ms
            // defaults to 0 when never stored.
            runCatching {
                val lapsedPayerPrefs = getSharedPreferences("lapsed_payer", MODE_PRIVATE)
                lapsedPayerPrefs.getBoolean("was_subscriber", false)
                LapsedPayerReporter.report(
                    this@SplashActivity,
                    effective.name,
                    isSubscribedAsyncCall,
                    lapsedPayerPrefs.getLong("lapsed_at_ms", 0L),
                )
            }

            // Wrapped so a preferences failure does not stop routing.
            runCatching { prepareLaunch() }

            // Reads the stored trial product only when the launch intent came from a TRIAL_END
            // notification; otherwise the value is null.
            var notificationDeeplink = getSharedPreferences("notification_policy", MODE_PRIVATE).getString("trial_product", null)
                .takeIf { intent.getStringExtra("key_notification_type") == NotificationType.TRIAL_END.key }
            // A TRIAL_END notification links to the stored trial_product; the deeplink is kept only
            // for that. Anything else is dropped.
            if (notificationDeeplink != null &&
                (intent.getStringExtra("key_notification_type") != NotificationType.TRIAL_END.key ||
                    notificationDeeplink != getSharedPreferences("notification_policy", MODE_PRIVATE)
                        .getString("trial_product", null))
            ) {
                notificationDeeplink = null
            }

            // A remaining product opens the Play subscriptions page for that sku and this package.
            // If starting that view fails, the error is swallowed and the splash still finishes
            // without opening any other screen.
            if (notificationDeeplink != null) {
                runCatching {
                    val uri =
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=${notificationDeeplink}&package=${packageName}")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                finish()
                return@launch
            }

            // Wall routes go straight to AuthActivity: WALL starts at the wall with entry path C,
            // and POST_WALL_AUTH opens registration with entry path E.
            if (cohortRoute == WallRoute.WALL || cohortRoute == WallRoute.POST_WALL_AUTH) {
                val wallAuthIntent = Intent(this@SplashActivity, AuthActivity::class.java).apply {
                    if (cohortRoute == WallRoute.WALL) {
                        putExtra("key_start_at_wall", true)
                        putExtra("entryPath", "C")
                    } else {
                        putExtra("authType", AuthType.REGISTRATION)
                        putExtra("entryPath", "E")
                    }
                    addFlags(intentFlags)
                }
                startActivity(wallAuthIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                finish()
                return@launch
            }

            // Order of precedence: the onboarding route first, then signed-in users to the main
            // screen, then signed-out users with hearts enabled or pending to sign-in, and
            // everyone else to onboarding.
            val firstRun = cohortRoute == WallRoute.ONBOARDING
            val authenticated = auth.currentUser != null
            val hasHeartsState = HeartsRepository.isEnabled() || HeartsRepository.isPending()
            val target = when {
                firstRun -> SplashTarget.ONBOARDING
                authenticated -> SplashTarget.MAIN
                hasHeartsState -> SplashTarget.AUTH
                else -> SplashTarget.ONBOARDING
            }

            val targetActivity = when (target) {
                SplashTarget.AUTH -> AuthActivity::class.java
                SplashTarget.ONBOARDING -> OnboardingActivity::class.java
                SplashTarget.MAIN -> MainActivity::class.java
            }

            val intent = Intent(this@SplashActivity, targetActivity).apply {
                addFlags(intentFlags)
                if (targetActivity == AuthActivity::class.java) {
                    putExtra("entryPath", "C")
                }
            }

            // Copies only the known notification and deeplink extras. The ad deeplink is reported
            // raw and forwarded wrapped. The screening check number is forwarded only when
            // positive, so the -1 default and 0 are dropped.
            this@SplashActivity.intent.extras?.let { extras ->
                extras.getString("key_notification_type")?.let {
                    intent.putExtra("key_notification_type", it)
                }
                extras.getString("key_notification_action")?.let {
                    intent.putExtra("key_notification_action", it)
                }
                if (extras.getBoolean("key_is_calendar_deeplink", false)) {
                    intent.putExtra("key_is_calendar_deeplink", true)
                }
                extras.getString("key_ad_deeplink")?.let { deeplink ->
                    AppInjector.component().clientPerformanceManager.setDeeplink(deeplink)
                    intent.putExtra("key_ad_deeplink", AppInjector.wrapDeeplink(deeplink))
                }
                extras.getInt("key_screening_check_number", -1).takeIf { it > 0 }?.let {
                    intent.putExtra("key_screening_check_number", it)
                }
            }
            // Added after the extras, so a pending ad deeplink replaces one from the launch
            // intent. It is cleared so it is consumed once. Only the main screen reads it: on the
            // way through onboarding or sign-in it stays pending, for the main screen to take.
            if (target == SplashTarget.MAIN) AdsManager.pendingAdDeeplink?.let { deeplink ->
                intent.putExtra("key_ad_deeplink", AppInjector.wrapDeeplink(deeplink))
                AdsManager.pendingAdDeeplink = null
            }

            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        }
    }

    /**
     * Opens the update screen as a new, cleared task and closes the splash.
     */
    private fun openUpdateActivity() {
        val intent = Intent(this, UpdateActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }
}
