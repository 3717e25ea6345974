/*
 * Holds the options one user chose for one onboarding question, stamped with a Firebase Timestamp.
 * It is hand-written as Parcelable so it can pass between Android components.
 */
package com.dalbenex.eyecareplus.onboarding.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date

data class OnboardingAnswer(
    val userId: String = "",
    val questionId: Int = 0,
    val options: List<String> = emptyList(),
    val date: Timestamp = Timestamp(Date())
): Parcelable {

    /**
     * Values are written in constructor order, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeInt(questionId)
        dest.writeStringList(options)
        dest.writeParcelable(date, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingAnswer> = object : Parcelable.Creator<OnboardingAnswer> {
            // The !! asserts throw a NullPointerException if any string, list or Timestamp reads
            // back as null.
            override fun createFromParcel(source: Parcel) = OnboardingAnswer(
                source.readString()!!,
                source.readInt(),
                source.createStringArrayList()!!,
                source.readParcelable(Timestamp::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<OnboardingAnswer>(size)
        }
    }
}
