package com.dalbenex.eyecareplus.screening.data

import unnamed.ScreeningCheckResult

/**
 * The user's eye checks as the statistics and settings screens see them: the completed screening
 * checks (ScreeningRepositoryImpl keeps them).
 */
interface EyeCheckRepository {
    suspend fun getResults(): List<ScreeningCheckResult>
    suspend fun deleteAllEyeChecks(uid: String)
}
