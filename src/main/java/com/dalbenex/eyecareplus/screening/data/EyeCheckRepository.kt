package com.dalbenex.eyecareplus.screening.data

/**
 * The user's eye checks as the settings screen sees them (ScreeningRepositoryImpl keeps them).
 */
interface EyeCheckRepository {
    suspend fun deleteAllEyeChecks(uid: String)
}
