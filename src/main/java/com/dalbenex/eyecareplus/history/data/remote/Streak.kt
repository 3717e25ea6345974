/*
 * A stored streak record: a user, a timestamp, a day count and a frozen flag.
 */
package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.Timestamp
import java.util.Date

data class Streak(
    var user: String,
    var date: Timestamp,
    var streakDays: Int,
    var frozen: Boolean = false,
) {
    constructor() : this("", Timestamp(Date()), 0, false)
}
