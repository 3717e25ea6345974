/*
 * A stored history record with a user, a timestamp, an optional plan and two counters.
 */
package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.Timestamp
import java.util.Date

data class HistoryInfo(
    var user: String,
    var date: Timestamp,
    var workoutPlan: String?,
    var hearts: Int,
    var healthPoints: Int,
) {
    /**
     * Firestore's toObjects needs this no-argument constructor; it defaults to the current time
     * and zeros.
     */
    constructor() : this("", Timestamp(Date()), null, 0, 0)
}
