/*
 * Holds the settings of a single-answer survey point, read from JSON under the serial name
 * "single" and made Parcelable by the parcelize plugin. isMandatory collapses the nullable flag to
 * a plain boolean. translatedWith builds a localized copy of the settings.
 */
package com.talsano.surveys.entities.survey.questions.question.single

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import unnamed.orFallback

/**
 * Each display logic element is decoded by DisplayLogicSerializer rather than by a generated
 * serializer.
 */
@Parcelize
@Serializable
@SerialName("single")
@JsonClassDiscriminator("answer_type")
data class SurveyPointSingleSettings(
    @SerialName("randomize_answers")
    val randomizeAnswers: Boolean?,
    @SerialName("randomize_except_last")
    val randomizeExceptLast: Boolean?,
    @SerialName("logic")
    val logic: List<SurveyPointSingleLogic>?,
    @SerialName("mandatory")
    val mandatory: Boolean?,
    @SerialName("comment_label")
    val commentLabel: String?,
    @SerialName("mandatory_comment")
    val isCommentMandatory: Boolean?,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings?,
    @SerialName("display_logic_operator")
    override val displayLogicOperator: SurveyLogicOperator?,
    @SerialName("display_logic")
    override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic>,
    @SerialName("point_image")
    override val surveyPointImage: SurveyPointImage?,
) : SurveyQuestionPointSettings {
    override fun isMandatory(): Boolean {
        // A null or false flag gives false, so the point counts as optional unless "mandatory" is
        // explicitly true.
        return mandatory == true
    }

    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings {
        // The copy keeps every other field, including answer logic and randomization. The comment
        // label comes from passing the translation's label through orFallback with the current
        // one. Disclaimer settings and image stay null when unset, and a null translation is still
        // passed to their translatedWith.
        return copy(
            commentLabel = translation?.commentLabel.orFallback(commentLabel),
            disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
            surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
        )
    }
}
