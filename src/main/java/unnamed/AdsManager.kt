package unnamed

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.util.DateHelper

/**
 * Ad state kept for the process, and the user state the ad decisions read: an ad deeplink waiting
 * to be handed to the main screen (the splash consumes it once), the signed-in user's info and the
 * workouts of this session. Subscribers see no ads.
 */
object AdsManager {
    @JvmStatic
    var pendingAdDeeplink: String? = null

    var userInfo: UserInfo?
        get() = UserSession.userInfo
        set(value) {
            UserSession.userInfo = value
        }

    val history: MutableList<HistoryInfo> get() = UserSession.historyInfos

    fun hasUserInfo(): Boolean = userInfo != null

    fun isAdFree(): Boolean = UserSession.isPremium()

    fun hasUnlimitedHearts(): Boolean = UserSession.isPremium()

    fun shouldShowInterstitial(): Boolean = !isAdFree()

    /**
     * The workouts saved today.
     */
    fun currentHistory(): List<HistoryInfo> = history.filter { DateHelper.isToday(it.date.toDate()) }

    fun hasHistoryToday(): Boolean = currentHistory().isNotEmpty()
}
