package com.dalbenex.eyecareplus.calendarsync;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Iterator;

import com.dalbenex.eyecareplus.ui.BaseViewModel;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineDispatcher;
import unnamed.CoroutineScope;
import unnamed.DispatcherHolder;
import unnamed.DispatcherProvider;
import unnamed.EventSource;
import unnamed.HeartsRepository;
import unnamed.PriceFormatKt;
import unnamed.SingleEvent;
import unnamed.UnitValue;

/**
 * Base for screens that put trainings into the device calendar and later take them out. Observers
 * learn of each outcome through the two signals.
 */
public abstract class CalendarBaseViewModel extends BaseViewModel {
    public final EventSource eventSource;

    /**
     * Signal emitted after calendar events deletion completes.
     */
    public final SingleEvent clearedSignal;

    public final SingleEvent pendingSignal;

    public CalendarBaseViewModel(EventSource eventSource) {
        this.eventSource = eventSource;
        clearedSignal = new SingleEvent();
        pendingSignal = new SingleEvent();
    }

    /**
     * Adds calendar events for the given trainings in the background.
     *
     * @param context Context used for content resolver access
     * @param trainings Trainings to create events for
     * @param accountName Account used for event ownership
     * @param requestNotification Whether to attach notifications
     */
    public final void addCalendarEvents(Context context, ArrayList trainings, String accountName,
            boolean requestNotification) {
        CoroutineScope scope = PriceFormatKt.viewModelScope(this);
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // The insert work runs on the IO dispatcher inside viewModelScope, so it stops when the
        // view model is cleared.
        CoroutineBuilders.launch(scope, DispatcherProvider.ioDispatcher, null,
                new CalendarBaseViewModel$addCalendarEvents$1(this, context, accountName,
                        "https://app.example/app.html", trainings, requestNotification, null), 2);
    }

    /**
     * Removes previously created calendar events from device calendar.
     *
     * @param context Context used for content resolver access
     */
    public final void deleteCalendarEvents(Context context) {
        HeartsRepository repository = HeartsRepository.INSTANCE;
        // Deletion runs on the calling thread, one resolver call per stored id. An empty id list
        // skips straight to clearing the key and posting the signal.
        Iterator iterator = HeartsRepository.getCalendarEventIds().iterator();
        while (iterator.hasNext()) {
            long eventId = ((Number) iterator.next()).longValue();
            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            context.getContentResolver().delete(deleteUri, null, null);
        }
        // The stored ids are removed only after every delete call has returned. If a delete
        // throws, the ids are kept.
        SharedPreferences.Editor editor = HeartsRepository.preferences.edit();
        editor.remove("key_calendar_event_ids");
        editor.apply();
        clearedSignal.post(UnitValue.DEFAULT);
    }
}
