package unnamed

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.user.UserInfo

/**
 * Ad state kept for the process, and the premium checks that decide whether ads and the premium
 * extras apply: an ad deeplink waiting to be handed to the main screen (the splash consumes it
 * once), the session's user document, and the entitlement, which only the server grants.
 */
object AdsManager {
    @JvmStatic
    var pendingAdDeeplink: String? = null

    /** The signed-in user's document, the session's (SessionManager) under the names the screens use. */
    @JvmStatic
    var userInfo: UserInfo?
        get() = SessionManager.userInfo
        set(value) {
            SessionManager.userInfo = value
        }

    @JvmStatic
    val user: UserInfo? get() = userInfo

    val currentUser: UserInfo? get() = userInfo

    fun hasUserInfo(): Boolean = userInfo != null

    /** True only while the server's entitlement grants premium. */
    @JvmStatic
    fun isPremium(): Boolean = EntitlementSource.currentEntitlement() == true

    fun isSubscribed(): Boolean = isPremium()

    fun hasActiveSubscription(): Boolean = isPremium()

    fun isAdFree(): Boolean = isPremium()

    fun isAdsEnabled(): Boolean = !isAdFree()

    fun hasUnlimitedHearts(): Boolean = isPremium()

    /** Working out outside the plan's hours is a premium benefit. */
    fun trainAnytimeAllowed(): Boolean = isPremium()

    /** An interstitial only for a user without premium, past the third app open and the second workout. */
    fun shouldShowInterstitial(): Boolean = !isAdFree() && SessionManager.shouldShowAd()
}
