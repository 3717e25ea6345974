/*
 * Describes a display rule for one survey point: its answer type and a list of multiple-choice
 * groups that are combined by a group operator. The same data is sent as JSON through
 * kotlinx.serialization under snake_case keys, and between Android components as a Parcel.
 * writeToParcel and CREATOR must keep the same field order: point id, answer type name, operator
 * name, group count, then each group's own encoding.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceDisplayLogic(
        @SerialName("point_id")
        override val pointId: Long,
        @SerialName("answer_type")
        override val answerType: SurveyAnswerType,
        @SerialName("group_operator")
        override val groupOperator: SurveyLogicOperator,
        @SerialName("groups")
        val groups: List<MultipleChoiceDisplayLogicGroup>) : DisplayLogic() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pointId)
        out.writeString(answerType.name)
        out.writeString(groupOperator.name)
        // Size followed by each group written inline, without per-item null markers
        out.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChoiceDisplayLogic> =
                object : Parcelable.Creator<MultipleChoiceDisplayLogic> {
                    override fun createFromParcel(parcel: Parcel): MultipleChoiceDisplayLogic {
                        val pointId = parcel.readLong()
                        // Enums are sent by name. A renamed constant makes valueOf throw
                        // IllegalArgumentException, and a null string fails at the !! first.
                        val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
                        val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
                        val size = parcel.readInt()
                        // The list is pre-sized to the count written before the groups. Each group
                        // is then read in place by its own CREATOR, which must consume exactly the
                        // bytes that the group wrote.
                        val groups = ArrayList<MultipleChoiceDisplayLogicGroup>(size)
                        for (index in 0 until size) {
                            groups.add(MultipleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel))
                        }
                        return MultipleChoiceDisplayLogic(pointId, answerType, groupOperator, groups)
                    }

                    override fun newArray(size: Int): Array<MultipleChoiceDisplayLogic?> = arrayOfNulls(size)
                }
    }
}
