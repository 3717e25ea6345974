/*
 * Decides whether a survey may be shown, using its event triggers and the events held by two
 * providers. An empty trigger list counts as triggered. When triggers exist, the method returns
 * false if the delayed events are empty, and throws through PairUtils.throwTooManyElements if they
 * are not.
 */
package unnamed;

import com.talsano.surveys.entities.survey.EventTrigger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class SurveyTriggerEvaluator implements SurveyDisplayCondition {
    public final String surveyId;
    public final List eventTriggers;
    public final ActiveEventProvider activeEventProvider;
    public final DelayedEventProvider delayedEventProvider;

    /**
     * All five arguments must be non-null, and they are checked before any field is set.
     */
    public SurveyTriggerEvaluator(String surveyId, List eventTriggers, ActiveEventProvider activeEventProvider, DelayedEventProvider delayedEventProvider, TimestampProvider timestampProvider) {
        ArgChecks.checkNotNullParameter(surveyId, "surveyId");
        ArgChecks.checkNotNullParameter(eventTriggers, "eventTriggers");
        ArgChecks.checkNotNullParameter(activeEventProvider, "activeEventProvider");
        ArgChecks.checkNotNullParameter(delayedEventProvider, "delayedEventProvider");
        ArgChecks.checkNotNullParameter(timestampProvider, "timestampProvider");
        this.surveyId = surveyId;
        this.eventTriggers = eventTriggers;
        this.activeEventProvider = activeEventProvider;
        this.delayedEventProvider = delayedEventProvider;
    }

    // Collects the delayed and active events, then checks each one against the triggers.
    @Override
    public final boolean isTriggered() {
        List eventTriggers = this.eventTriggers;
        if (eventTriggers.isEmpty()) {
            return true;
        }
        // Calling getClass on a provider throws NullPointerException when it is null, so this acts
        // as a null check before use.
        this.activeEventProvider.getClass();
        DelayedEventProvider delayedEventProvider = this.delayedEventProvider;
        delayedEventProvider.getClass();
        ArgChecks.checkNotNullParameter(this.surveyId, "surveyId");
        // delayedEvents is typed Object and cast to Iterable below, so it must be iterable.
        Object delayedEvents = delayedEventProvider.delayedEvents;
        ArrayList matching = new ArrayList<>();
        Iterator iterator = ((Iterable) delayedEvents).iterator();
        // Any element at all makes this throw, so execution continues only when delayedEvents is
        // empty.
        if (iterator.hasNext()) {
            throw PairUtils.throwTooManyElements(iterator);
        }
        // Nothing is ever added to matching, so mapped starts empty and the check below never
        // throws.
        ArrayList mapped = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(matching, 10));
        Iterator iterator1 = matching.iterator();
        if (iterator1.hasNext()) {
            throw PairUtils.throwTooManyElements(iterator1);
        }
        EmptyList empty = EmptyList.INSTANCE;
        // events is mapped followed by two empty lists, so on this path it is empty, the loop is
        // skipped and the method returns false.
        ArrayList events = CollectionOpsKt.plus(mapped, CollectionOpsKt.plus(empty, empty));
        if (!events.isEmpty()) {
            for (Object event : events) {
                if (event != null) {
                    throw new ClassCastException();
                }
                if (eventTriggers.isEmpty()) {
                    continue;
                }
                Iterator triggerIterator = eventTriggers.iterator();
                if (triggerIterator.hasNext()) {
                    ArgChecks.checkNotNullParameter((EventTrigger) triggerIterator.next(), "<this>");
                    ArgChecks.checkNotNullParameter(null, "activeEvent");
                    throw null;
                }
            }
        }
        return false;
    }
}
