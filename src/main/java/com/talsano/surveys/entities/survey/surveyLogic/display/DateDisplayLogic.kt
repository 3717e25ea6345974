/*
 * Describes when a survey point with a date answer is displayed: a point id, an answer type, an
 * operator joining the groups, and a list of date condition groups. It is serialized with
 * kotlinx.serialization under snake_case keys and also sent through Android Parcels. writeToParcel
 * writes the fields, then the group count, then each group; CREATOR reads them back in that same
 * order, so both sides must change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogic(
        @SerialName("point_id") override val pointId: Long,
        @SerialName("answer_type") override val answerType: SurveyAnswerType,
        @SerialName("group_operator") override val groupOperator: SurveyLogicOperator,
        val groups: List<DateDisplayLogicGroup>
) : DisplayLogic() {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pointId)
        // Enums are written by name, and valueOf on the read side throws if a constant is renamed
        // or removed.
        out.writeString(answerType.name)
        out.writeString(groupOperator.name)
        // The count tells the reader how many group records follow; for example, two groups write
        // 2 and then two condition-and-values records.
        out.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogic> = object : Parcelable.Creator<DateDisplayLogic> {
            override fun createFromParcel(source: Parcel): DateDisplayLogic {
                val pointId = source.readLong()
                val answerType = SurveyAnswerType.valueOf(source.readString()!!)
                val groupOperator = SurveyLogicOperator.valueOf(source.readString()!!)
                val groupsSize = source.readInt()
                val groups = ArrayList<DateDisplayLogicGroup>(groupsSize)
                var index = 0
                // A count of zero leaves the list empty.
                while (index != groupsSize) {
                    groups.add(DateDisplayLogicGroup.CREATOR.createFromParcel(source))
                    index++
                }

                return DateDisplayLogic(pointId, answerType, groupOperator, groups)
            }

            override fun newArray(size: Int): Array<DateDisplayLogic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
