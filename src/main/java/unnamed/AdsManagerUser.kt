package unnamed

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.user.UserInfo

// The user state as the feed and plan screens read it from AdsManager.

val AdsManager.user: UserInfo?
    get() = SessionManager.userInfo

val AdsManager.currentUser: UserInfo?
    get() = SessionManager.userInfo

fun AdsManager.isSubscribed(): Boolean = SessionManager.isUserSubscribed()

fun AdsManager.isPremium(): Boolean = SessionManager.isUserSubscribed()

/**
 * Subscribers see no ads.
 */
fun AdsManager.isAdsEnabled(): Boolean = !isSubscribed()
