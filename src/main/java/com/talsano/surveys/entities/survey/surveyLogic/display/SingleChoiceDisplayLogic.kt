/*
 * Holds a single-choice display rule that kotlinx.serialization decodes from snake_case keys and
 * that Android can pass between components as a Parcelable. writeToParcel writes the point id, the
 * two enum names, a group count and then each group. Creator reads these back in the same order,
 * so the two methods must change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleChoiceDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,

    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,

    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,

    val groups: List<SingleChoiceDisplayLogicGroup>
) : DisplayLogic(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pointId)
        out.writeString(answerType.name)
        out.writeString(groupOperator.name)
        out.writeInt(groups.size)
        // Each group writes its own fields inline with no marker, so the count written before the
        // groups is the only thing that tells the reader how many to read.
        groups.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<SingleChoiceDisplayLogic> {
        override fun createFromParcel(parcel: Parcel) = SingleChoiceDisplayLogic(
            pointId = parcel.readLong(),
            answerType = SurveyAnswerType.valueOf(parcel.readString()!!),
            groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!),
            groups = buildList {
                (0 until parcel.readInt()).forEach { _ ->
                    add(SingleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<SingleChoiceDisplayLogic>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogic> = Creator()
    }
}
