package unnamed

import com.dalbenex.eyecareplus.user.UserInfo

/**
 * What AccountResolver finds for a sign-in: the profile (and the legacy document it was moved
 * from, if any), no profile, or no answer from the store.
 */
class ResolvedAccount(val value: UserInfo, val legacyDocIdToDelete: String?)

object NoAccount

object AccountUnavailable
