/*
 * Serializable model holding an optional period, date strings and an occurrence-time operator.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key "period" fills periodMs; with no default, it must appear in the input, even as null.
 */
@Serializable
internal data class EventTriggerOccurrenceTimeSettings(
    @SerialName("period") val periodMs: Long?,
    val dates: List<String>,
    val operator: EventTriggerOccurrenceTimeOperator
)
