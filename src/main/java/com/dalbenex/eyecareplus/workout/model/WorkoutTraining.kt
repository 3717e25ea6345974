/*
 * Holds one workout step (key, duration, optional shape resource name) and can be passed between
 * Android components as a Parcelable or Serializable.
 */
package com.dalbenex.eyecareplus.workout.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class WorkoutTraining(val key: String, val duration: Long, val shapeResName: String? = null) : Parcelable, Serializable {
    /**
     * The write order must match the read order in createFromParcel, or fields get swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeLong(duration)
        dest.writeString(shapeResName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutTraining> {
        override fun createFromParcel(parcel: Parcel): WorkoutTraining {
            // key is always written non-null, so the !! holds for parcels made by writeToParcel.
            return WorkoutTraining(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorkoutTraining?> {
            return arrayOfNulls(size)
        }
    }
}
