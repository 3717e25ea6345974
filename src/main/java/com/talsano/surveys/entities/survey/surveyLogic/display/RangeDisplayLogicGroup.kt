/*
 * Holds one range condition and the Long values it uses. It is written to a Parcel as the
 * condition's name, a count and each value, and Creator reads them back in that order.
 * RangeDisplayLogic writes and reads these groups inline through these methods.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import kotlinx.serialization.Serializable

@Serializable
data class RangeDisplayLogicGroup(
    val condition: SurveyLogicRangeCondition,
    val value: List<Long>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(condition.name)
        // The count comes first so the reader knows how many longs follow. For example, value [5,
        // 10] is written as 2, 5, 10.
        out.writeInt(value.size)
        for (item in value) {
            out.writeLong(item)
        }
    }

    class Creator : Parcelable.Creator<RangeDisplayLogicGroup> {
        override fun createFromParcel(source: Parcel): RangeDisplayLogicGroup {
            val condition = SurveyLogicRangeCondition.valueOf(source.readString()!!)
            val size = source.readInt()
            val value = ArrayList<Long>(size)
            for (i in 0 until size) {
                value.add(source.readLong())
            }
            return RangeDisplayLogicGroup(condition, value)
        }

        override fun newArray(size: Int) = arrayOfNulls<RangeDisplayLogicGroup>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeDisplayLogicGroup> = Creator()
    }
}
