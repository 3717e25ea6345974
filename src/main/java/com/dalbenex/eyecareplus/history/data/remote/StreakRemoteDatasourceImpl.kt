package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import unnamed.gu1
import unnamed.l10
import unnamed.p10
import unnamed.rf1
import java.util.ArrayList

class StreakRemoteDatasourceImpl {

    val firestore: FirebaseFirestore = rf1.u()
    val streakCollection: l10 = firestore.a("streak")

    /**
     * Results come in descending order, so the first element is the newest streak.
     */
    suspend fun getLastStreak(
        userId: String
    ): ArrayList<Streak> {
        return gu1.a(
            streakCollection
                .g(userId, "user")
                .c(Query.Direction.DESCENDING)
                .b().a()
        ).b(Streak::class.java)
    }

    suspend fun getAllStreakDates(
        userId: String
    ): List<Any?> {
        val streaks = gu1.a(
            streakCollection
                .g(userId, "user")
                .a()
        ).b(Streak::class.java)

        val list = streaks.map { it.date.b() }

        return list
    }

    /**
     * Repeats the getLastStreak query but keeps the raw snapshot, because the document has to be
     * updated rather than mapped to Streak. If any step of the null-safe chain yields null, no
     * update is sent.
     */
    suspend fun freezeStreak(
        userId: String
    ) {
        val snapshot = gu1.a(
            streakCollection
                .g(userId, "user")
                .c(Query.Direction.DESCENDING)
                .b().a()
        )

        // Only the most recent streak document is frozen
        p10.Z(snapshot.a())?.f()?.f(true, "frozen")?.let { gu1.a(it) }
    }

}
