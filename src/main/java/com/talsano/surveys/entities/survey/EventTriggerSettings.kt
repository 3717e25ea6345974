/*
 * Groups an optional delay with the count settings and the first and last occurrence-time settings
 * into one trigger configuration.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes; the two time fields read snake_case
 * keys.
 */
@Serializable
internal data class EventTriggerSettings(
    val delay: Long? = null,
    val occurrences: EventTriggerOccurrenceCountSettings? = null,
    @SerialName("first_occurrence") val firstOccurrence: EventTriggerOccurrenceTimeSettings? = null,
    @SerialName("last_occurrence") val lastOccurrence: EventTriggerOccurrenceTimeSettings? = null
)
