package unnamed

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in user's state for this process. The user info is SessionManager's, so both names
 * read and write one value; user, currentUser, current and publicUser are names for it.
 */
object UserSession {
    @JvmField
    val instance: UserSession = this

    @JvmStatic
    fun getInstance(): UserSession = this

    @JvmStatic
    var userInfo: UserInfo?
        get() = SessionManager.userInfo
        set(value) {
            SessionManager.userInfo = value
        }

    val user: UserInfo? get() = userInfo
    val currentUser: UserInfo? get() = userInfo
    val current: UserInfo? get() = userInfo
    val publicUser: UserInfo? get() = userInfo

    /**
     * Set once the subscription state has been read back for this session.
     */
    var subscriptionSynced: Boolean = false

    val historyInfos: MutableList<HistoryInfo> = ArrayList()
    val historyEntries: List<HistoryInfo> get() = historyInfos
    val todayHistory: MutableList<HistoryInfo> = ArrayList()
    val userTrainings: MutableList<HistoryInfo> get() = todayHistory

    val isPremiumUser: Boolean get() = isPremium()

    @JvmStatic
    fun isPremium(): Boolean = SessionManager.isUserSubscribed()

    @JvmStatic
    fun isSubscribed(): Boolean = isPremium()

    @JvmStatic
    fun isActive(): Boolean = isPremium()

    @JvmStatic
    fun isSignedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    @JvmStatic
    fun isGuest(): Boolean = userInfo?.isGuest == true
}
