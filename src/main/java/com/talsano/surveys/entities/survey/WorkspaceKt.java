/*
 * Derives delay triggers from a workspace by flattening every survey's display filters into one
 * list, then keeping filters of one kind. Event filters yield an ordered list of
 * EventDelayTrigger, one for each trigger that carries a delay. Screen filters yield a set of
 * ScreenDelayTrigger, one for each screen name. Both functions rebuild their result from the
 * surveys on each call.
 */
package com.talsano.surveys.entities.survey;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.CollectionOps;
import unnamed.CollectionUtils;
import unnamed.EventDelayTrigger;
import unnamed.EventDisplayFilter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.ScreenDelayTrigger;
import unnamed.ScreenDisplayFilter;

public final class WorkspaceKt {
    /**
     * Results follow survey order, then filter order, then trigger order, and equal triggers from
     * different filters are all kept.
     */
    public static final List<EventDelayTrigger> getEventDelayTriggers(Workspace workspace) {
        Intrinsics.checkNotNullParameter(workspace, "<this>");
        Iterable<Survey> surveys = workspace.getSurveys();
        List displayFilters = new ArrayList();
        for (Survey survey : surveys) {
            ListUtils.addAll(survey.getDisplayFilters(), displayFilters);
        }
        List eventFilters = new ArrayList();
        for (Object next : displayFilters) {
            if (next instanceof EventDisplayFilter) {
                eventFilters.add(next);
            }
        }
        List<EventDelayTrigger> result = new ArrayList<>();
        for (EventDisplayFilter filter : (List<EventDisplayFilter>) eventFilters) {
            Intrinsics.checkNotNullParameter(filter, "<this>");
            // Only triggers with a delay are kept
            List delayedTriggers = new ArrayList();
            for (Object trigger : filter.triggers) {
                // A trigger without a delay is dropped here, so a filter with no delayed triggers
                // contributes nothing.
                if (((EventTrigger) trigger).getSettings().getDelay() != null) {
                    delayedTriggers.add(trigger);
                }
            }
            List delayTriggers = new ArrayList(CollectionUtils.collectionSizeOrDefault(delayedTriggers, 10));
            for (EventTrigger eventTrigger : (List<EventTrigger>) delayedTriggers) {
                Long delay = eventTrigger.getSettings().getDelay();
                // This check cannot fail, because only triggers with a non-null delay passed the
                // filter above. The getter is read again because it returns a nullable value.
                Intrinsics.checkNotNull(delay);
                delayTriggers.add(new EventDelayTrigger(eventTrigger.getName(), filter.filterId, delay.longValue()));
            }
            ListUtils.addAll(delayTriggers, result);
        }
        return result;
    }

    public static final Set<ScreenDelayTrigger> getScreenDelayTriggers(Workspace workspace) {
        Intrinsics.checkNotNullParameter(workspace, "<this>");
        Iterable<Survey> surveys = workspace.getSurveys();
        List displayFilters = new ArrayList();
        for (Survey survey : surveys) {
            ListUtils.addAll(survey.getDisplayFilters(), displayFilters);
        }
        List screenFilters = new ArrayList();
        for (Object next : displayFilters) {
            if (next instanceof ScreenDisplayFilter) {
                screenFilters.add(next);
            }
        }
        List result = new ArrayList();
        for (ScreenDisplayFilter filter : (List<ScreenDisplayFilter>) screenFilters) {
            Intrinsics.checkNotNullParameter(filter, "<this>");
            List delayTriggers = new ArrayList(CollectionUtils.collectionSizeOrDefault(filter.screenNames, 10));
            for (String screenName : (Iterable<String>) filter.screenNames) {
                // Every screen name is paired with the filter's single delay. A filter that lists
                // two screens with delay 5 gives two triggers, both carrying 5.
                delayTriggers.add(new ScreenDelayTrigger(screenName, filter.delay));
            }
            ListUtils.addAll(delayTriggers, result);
        }
        // The set drops triggers that ScreenDelayTrigger's equals treats as equal, so repeats
        // across filters may collapse into one.
        return CollectionOps.toSet(result);
    }
}
