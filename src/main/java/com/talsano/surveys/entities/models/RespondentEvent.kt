/*
 * Defines the respondent events as a sealed kotlinx.serialization hierarchy. Each subtype's
 * @SerialName value ("answered" or "seen") is written as the class discriminator when an event is
 * encoded through the RespondentEvent type. The property-level @SerialName annotations set the
 * snake_case JSON keys.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.IntegrationPayload
import unnamed.ResponseAttribute

@Serializable
internal sealed interface RespondentEvent {

    /**
     * Values in the integrations map are encoded with IntegrationPayloadSerializer. The two
     * nullable fields have no defaults, so callers must pass them, even if only as null.
     */
    @Serializable
    @SerialName("answered")
    data class QuestionAnswered(
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("response_uuid")
        val responseUuid: String,
        @SerialName("survey_point_id")
        val surveyPointId: Long,
        @SerialName("visitor")
        val visitorData: VisitorData,
        @SerialName("visit")
        val visitData: VisitData,
        @SerialName("visit_points")
        val responses: List<SurveyAnswer>,
        val overwrite: Boolean,
        val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
        @SerialName("disclaimer_accepted")
        val disclaimerAccepted: Boolean?,
        @SerialName("response_attributes")
        val responseAttributes: List<ResponseAttribute>?,
    ) : RespondentEvent

    /**
     * Records a view of a survey and whether that view was its first.
     */
    @Serializable
    @SerialName("seen")
    data class SurveySeen(
        val id: String,
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("survey_first_seen")
        val surveyFirstSeen: Boolean,
    ) : RespondentEvent
}
