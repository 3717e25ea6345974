// Stand-in for com.google.firebase.Timestamp of firebase-firestore (not served): seconds and nanoseconds since the epoch.
package com.google.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * No range is checked here, where Firebase throws for nanoseconds outside 0 to 999,999,999.
 */
@Parcelize
data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp>, Parcelable {
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000).toInt())

    fun toDate(): Date = Date(seconds * 1000 + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp): Int = compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    companion object {
        @JvmStatic
        fun now(): Timestamp = Timestamp(Date())
    }
}
