/*
 * Pairs one date condition with its string values and writes them to a Parcel as the condition
 * name followed by the string list; CREATOR reads them in that order, and DateDisplayLogic writes
 * each group inline within its own parcel.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogicGroup(
        val condition: SurveyLogicDateCondition,
        val value: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(condition.name)
        out.writeStringList(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogicGroup> = object : Parcelable.Creator<DateDisplayLogicGroup> {
            override fun createFromParcel(source: Parcel): DateDisplayLogicGroup {
                val condition = SurveyLogicDateCondition.valueOf(source.readString()!!)
                // A list written as null reads back as null, and the !! turns that into an
                // exception because value must be non-null.
                val value = source.createStringArrayList()!!

                return DateDisplayLogicGroup(condition, value);
            }

            override fun newArray(size: Int): Array<DateDisplayLogicGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
