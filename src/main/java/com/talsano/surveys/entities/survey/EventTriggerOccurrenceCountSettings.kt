/*
 * Serializable model pairing a list of count values with an occurrence-count operator.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.Serializable

@Serializable
internal data class EventTriggerOccurrenceCountSettings(
    val value: List<Long>,
    val operator: EventTriggerOccurrenceCountOperator
)
