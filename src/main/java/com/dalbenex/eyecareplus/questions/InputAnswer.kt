package com.dalbenex.eyecareplus.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.b4

@Keep
data class InputAnswer(val userId: String, val questionId: Long, val answer: String?) :
	Parcelable {

	override fun describeContents() = 0

	/**
	 * Fields are written in this order, and the creator must read them back in the same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(userId)
		writeLong(questionId)
		writeString(answer)
	}

	/**
	 * No-arg defaults: empty userId, questionId -1, empty non-null answer.
	 */
	constructor() : this("", -1, "")

	companion object {
		// Shared creator implementation; 15 selects the InputAnswer variant
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR: Parcelable.Creator<InputAnswer> = b4(15) as Parcelable.Creator<InputAnswer>
	}
}
