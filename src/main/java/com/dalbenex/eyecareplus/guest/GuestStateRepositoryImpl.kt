package com.dalbenex.eyecareplus.guest

import androidx.room.util.performSuspending
import unnamed.GuestUserStateDaoImpl
import unnamed.IndexedLambda

class GuestStateRepositoryImpl(val database: GuestUserStateDaoImpl) {

    // Same read as getFavorites; a stored row means guest state exists.
    suspend fun hasGuestState(): Boolean {
        return performSuspending(database.db, true, false, IndexedLambda(27)) != null
    }

    suspend fun getFavorites(): Set<String> {
        val entity = performSuspending(database.db, true, false, IndexedLambda(27)) as GuestUserStateEntity?
        val csv = entity?.favoriteTrainingsCsv.orEmpty()
        // A blank CSV gives an empty set, since splitting an empty string would give a set holding
        // one empty name. Repeated names collapse in the set.
        return if (csv.isBlank()) emptySet() else csv.split(",").toSet()
    }

    // Two separate write transactions on the guest user state.
    suspend fun clear() {
        performSuspending(database.db, false, true, IndexedLambda(25))
        performSuspending(database.db, false, true, IndexedLambda(26))
    }
}
