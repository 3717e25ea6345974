/*
 * Holds a display rule for one survey point whose groups test answers against ranges.
 * kotlinx.serialization reads it from JSON under snake_case keys, and Android passes it between
 * components as a Parcel. writeToParcel writes the point id, the two enum names, then a group
 * count and each group inline. Creator.createFromParcel reads the same fields in the same order,
 * so the two must change together.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RangeDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    @SerialName("groups")
    val groups: List<RangeDisplayLogicGroup>
) : DisplayLogic() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pointId)
        // Enums are stored by name. On read, valueOf throws IllegalArgumentException for an
        // unknown name, and readString()!! throws if the string is null.
        out.writeString(answerType.name)
        out.writeString(groupOperator.name)
        // Size followed by each group written in place, without null markers
        out.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<RangeDisplayLogic> {
        override fun createFromParcel(source: Parcel): RangeDisplayLogic {
            val pointId = source.readLong()
            val answerType = SurveyAnswerType.valueOf(source.readString()!!)
            val groupOperator = SurveyLogicOperator.valueOf(source.readString()!!)
            val size = source.readInt()
            // The written count becomes the list's initial capacity. A negative count makes the
            // ArrayList constructor throw.
            val groups = ArrayList<RangeDisplayLogicGroup>(size)
            for (i in 0 until size) {
                // Groups are read with the group's own CREATOR rather than readParcelable. This
                // matches writeToParcel, which wrote each group with no null marker or class name.
                groups.add(RangeDisplayLogicGroup.CREATOR.createFromParcel(source))
            }
            return RangeDisplayLogic(pointId, answerType, groupOperator, groups)
        }

        override fun newArray(size: Int) = arrayOfNulls<RangeDisplayLogic>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangeDisplayLogic> = Creator()
    }
}
