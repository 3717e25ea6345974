package unnamed

import com.dalbenex.eyecareplus.user.UserInfo

/**
 * Outcome of reading a user document: found, absent, or not reachable (e.g. offline), which
 * callers must not take for absent.
 */
sealed class UserInfoResult

class Found(val userInfo: UserInfo) : UserInfoResult() {
    val value: UserInfo get() = userInfo
}

object NotFound : UserInfoResult()

object Unavailable : UserInfoResult()
