/*
 * Carries one user's answer to one question between Android components as a Parcelable.
 */
package com.dalbenex.eyecareplus.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InputAnswer(val userId: String, val questionId: Long, val answer: String?) :
	Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(userId)
		writeLong(questionId)
		writeString(answer)
	}

	constructor() : this("", -1, "")

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<InputAnswer> {
			// Fields are read in the same order writeToParcel writes them; userId was written from
			// a non-null value, so the non-null assertion holds, while answer may come back null.
			override fun createFromParcel(source: Parcel) = InputAnswer(source.readString()!!, source.readLong(), source.readString())

			override fun newArray(size: Int) = arrayOfNulls<InputAnswer>(size)
		}
	}
}
