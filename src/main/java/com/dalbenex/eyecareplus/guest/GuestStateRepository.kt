/*
 * Reads and clears guest data through a DAO, exposing whether a stored record exists and its
 * comma-separated favorites as a set.
 */
package com.dalbenex.eyecareplus.guest

import unnamed.GuestStateDao

class GuestStateRepository(
    private val database: GuestStateDao
) {
    val dao: GuestStateDao get() = database

    suspend fun hasGuestState(): Boolean =
        database.load() != null

    suspend fun getFavorites(): Set<String> {
        val csv = database.load()?.favoriteTrainingsCsv.orEmpty()

        // The blank check matters because splitting "" would yield {""}; "a,b,a" becomes {a, b}.
        return if (csv.isBlank()) emptySet() else csv.split(",").toSet()
    }

    suspend fun clear() {
        database.clearUserState()
        database.clearStreakEvents()
    }
}
