/*
 * Converts a network targeting event into an EventSuggestion with the same name and properties. A
 * null property list is replaced by Kotlin's shared empty list, so the suggestion never receives
 * null.
 */
package com.talsano.surveys.entities.survey;

import com.talsano.surveys.entities.models.EventSuggestion;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkTargetingEventKt {
    public static final EventSuggestion toEventSuggestion(NetworkTargetingEvent networkTargetingEvent) {
        List list;
        Intrinsics.checkNotNullParameter(networkTargetingEvent, "<this>");
        String name = networkTargetingEvent.getName();
        List properties = networkTargetingEvent.getProperties();
        if (properties == null) {
            list = EmptyList.INSTANCE;
        } else {
            list = properties;
        }
        return new EventSuggestion(name, list);
    }
}
