/*
 * Holds one condition of a multiple-choice display rule: a condition kind and the list of Long
 * values it tests. It is serialized to JSON under the keys condition and value. It is parceled as
 * the condition's enum name followed by the values, and that order must hold because the enclosing
 * rule writes its groups back to back.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceDisplayLogicGroup(
        @SerialName("condition")
        val condition: SurveyLogicMultipleCondition,
        @SerialName("value")
        val value: List<Long>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(condition.name)
        // writeLongArray writes an int length before the longs, so the reader below takes that int
        // as its count. The list is never null here, so the -1 null marker never appears.
        out.writeLongArray(value.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChoiceDisplayLogicGroup> =
                object : Parcelable.Creator<MultipleChoiceDisplayLogicGroup> {
                    override fun createFromParcel(parcel: Parcel): MultipleChoiceDisplayLogicGroup {
                        val condition = SurveyLogicMultipleCondition.valueOf(parcel.readString()!!)
                        val size = parcel.readInt()
                        val value = ArrayList<Long>(size)
                        for (index in 0 until size) {
                            value.add(parcel.readLong())
                        }
                        return MultipleChoiceDisplayLogicGroup(condition, value)
                    }

                    override fun newArray(size: Int): Array<MultipleChoiceDisplayLogicGroup?> = arrayOfNulls(size)
                }
    }
}
