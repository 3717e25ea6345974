package unnamed

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.util.DateHelper

/**
 * Ad state kept for the process, and the user state and premium checks the ad decisions read: an
 * ad deeplink waiting to be handed to the main screen (the splash consumes it once), the signed-in
 * user's info, the workouts of this session, and the entitlement, which only the server grants.
 */
object AdsManager {
    /** Subscription statuses the settings screen shows. */
    const val NO_SUB_IN_PLAY_STORE = "No subscription found in Google Play"
    const val USER_SUB_MISSING_IN_DB = "No subscription found for this account"

    /** The ad content of the install referrer (utm_content), which PlayInstallReferrerClient stores. */
    @JvmStatic
    var pendingAdDeeplink: String?
        get() = SessionManager.adContent
        set(value) {
            SessionManager.adContent = value
        }

    @JvmStatic
    var userInfo: UserInfo?
        get() = UserSession.userInfo
        set(value) {
            UserSession.userInfo = value
        }

    @JvmStatic
    val user: UserInfo? get() = userInfo

    val currentUser: UserInfo? get() = userInfo

    val history: MutableList<HistoryInfo> get() = UserSession.historyInfos

    fun hasUserInfo(): Boolean = userInfo != null

    /** True only while the server's entitlement grants premium. */
    @JvmStatic
    fun isPremium(): Boolean = EntitlementSource.currentEntitlement() == true

    fun isSubscribed(): Boolean = isPremium()

    fun hasActiveSubscription(): Boolean = isPremium()

    /** Subscribers see no ads. */
    fun isAdFree(): Boolean = isPremium()

    fun isAdsEnabled(): Boolean = !isAdFree()

    fun hasUnlimitedHearts(): Boolean = isPremium()

    /** Working out outside the plan's hours is a premium benefit. */
    fun trainAnytimeAllowed(): Boolean = isPremium()

    /** An interstitial only for a user without premium, past the third app open and the second workout. */
    fun shouldShowInterstitial(): Boolean = !isAdFree() && SessionManager.shouldShowAd()

    /**
     * The workouts saved today.
     */
    fun currentHistory(): List<HistoryInfo> = history.filter { DateHelper.isToday(it.date.toDate()) }

    fun hasHistoryToday(): Boolean = currentHistory().isNotEmpty()
}
