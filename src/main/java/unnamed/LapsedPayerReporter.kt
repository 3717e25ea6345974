package unnamed

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a lapsed payer: someone whose subscription lapsed (lapsedAtMs set) and who is not
 * subscribed now. The report goes to the crash reports' log with the wall cohort.
 */
object LapsedPayerReporter {
    fun report(context: Context, cohort: String, isSubscribed: Boolean?, lapsedAtMs: Long) {
        if (lapsedAtMs == 0L || isSubscribed == true) return
        FirebaseCrashlytics.getInstance().log("lapsed payer: cohort=$cohort, lapsed_at_ms=$lapsedAtMs")
    }
}
