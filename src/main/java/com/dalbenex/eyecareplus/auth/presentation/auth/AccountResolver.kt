/*
 * Turns a profile lookup into one outcome. A found profile becomes a ResolvedAccount. A missing
 * one is migrated from a legacy document when a legacy key is passed. Unavailability at either
 * step gives AccountUnavailable, not NoAccount.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth

import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl as UserInfoRepository
import unnamed.AccountUnavailable
import unnamed.Found
import unnamed.NoAccount
import unnamed.NotFound
import unnamed.ResolvedAccount
import unnamed.Unavailable

class AccountResolver {
    /**
     * Returns Any, so callers test the result with is ResolvedAccount.
     */
    suspend fun resolveAccountDoc(
        userRepository: UserInfoRepository,
        normalizedEmail: String,
        password: String?,
    ): Any {
        val primary = userRepository.readUserInfo(normalizedEmail)
        return when (primary) {
            is Found -> ResolvedAccount(primary.value, legacyDocIdToDelete = null)
            Unavailable -> AccountUnavailable
            NotFound -> {
                // No account under the email: try to migrate the legacy document, if one is given.
                if (password == null) return NoAccount
                // The password argument is the legacy key. It is passed to migrateLegacyDoc and,
                // on success, returned as legacyDocIdToDelete, which marks the account as
                // migrated.
                when (val migrated = userRepository.migrateLegacyDoc(password, normalizedEmail)) {
                    is Found -> ResolvedAccount(
                        migrated.value,
                        legacyDocIdToDelete = password,
                    )
                    NotFound -> NoAccount
                    Unavailable -> AccountUnavailable
                }
            }
        }
    }
}
