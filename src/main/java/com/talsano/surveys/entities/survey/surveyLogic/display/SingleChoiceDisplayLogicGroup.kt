/*
 * Holds one display-logic group: a condition and the Long values it checks. It is parceled as the
 * condition's enum name, then a count, then each Long, and Creator must read them in that same
 * order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import kotlinx.serialization.Serializable

@Serializable
data class SingleChoiceDisplayLogicGroup(
    val condition: SurveyLogicSingleCondition,
    val value: List<Long>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(condition.name)
        out.writeInt(value.size)
        // For example, values [3, 7] are written as count 2, then 3, then 7.
        value.forEach { out.writeLong(it) }
    }

    class Creator : Parcelable.Creator<SingleChoiceDisplayLogicGroup> {
        override fun createFromParcel(parcel: Parcel) = SingleChoiceDisplayLogicGroup(
            condition = SurveyLogicSingleCondition.valueOf(parcel.readString()!!),
            value = buildList {
                (0 until parcel.readInt()).forEach { _ ->
                    add(parcel.readLong())
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<SingleChoiceDisplayLogicGroup>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogicGroup> = Creator()
    }
}
