package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Tags this client's crash reports with the wall cohort and the ad deeplink it was opened with.
 */
class ClientPerformanceManager(private val crashlytics: FirebaseCrashlytics) {
    fun set(cohort: String) = crashlytics.setCustomKey("wall_cohort", cohort)

    fun setDeeplink(deeplink: String) = crashlytics.setCustomKey("deeplink", deeplink)
}
