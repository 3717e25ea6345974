/*
 * Forwards every streak repository call to the remote data source, switching to the IO dispatcher
 * so callers can invoke them from the main thread.
 */
package com.dalbenex.eyecareplus.history

import com.dalbenex.eyecareplus.history.data.remote.Streak
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RemoteDataSource
import com.dalbenex.eyecareplus.history.data.StreakRepository

class StreakRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : StreakRepository {

    /**
     * Return type is inferred from the remote call's result.
     */
    override suspend fun updateEmailToUid(email: String, uid: String) =
        withContext(Dispatchers.IO){
            remoteDataSource.updateEmailToUid(email, uid)
        }

    override suspend fun setStreak(streak: Streak) =
        withContext(Dispatchers.IO){
            remoteDataSource.setStreak(streak)
        }

    /**
     * Returns the data source's list unchanged.
     */
    override suspend fun getLastStreak(user: String): List<Streak> =
        withContext(Dispatchers.IO){
            remoteDataSource.getLastStreak(user)
        }
}
