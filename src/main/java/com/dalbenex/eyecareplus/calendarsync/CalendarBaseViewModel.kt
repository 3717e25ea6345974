/*
 * Writes workouts into the device calendar as daily repeating events and removes them again,
 * reporting each outcome through two LiveData signals. addCalendarEvents stores the new event ids
 * in SharedPreferencesHelper, and removeCalendarEvents reads that same stored list back to delete
 * them.
 */
package com.dalbenex.eyecareplus.calendarsync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.plan.model.CalendarWorkoutInfo
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class CalendarBaseViewModel(private val calendarRepository: CalendarRepository) :
        BaseViewModel() {

    private val _calendarSyncSuccessLiveData = MutableLiveData<Unit>()
    val calendarSyncSuccessLiveData: LiveData<Unit> = _calendarSyncSuccessLiveData
    private val _calendarSyncErrorLiveData = MutableLiveData<Unit>()

    val calendarSyncErrorLiveData: LiveData<Unit> = _calendarSyncErrorLiveData
    /**
     * Runs on the IO dispatcher. It posts an error when no calendar id is found or when every
     * insert returns null. Success needs at least one inserted event, so some workouts can drop
     * out silently while others succeed.
     */
    fun addCalendarEvents(context: Context, workoutsInfo: List<CalendarWorkoutInfo>,
                          title: String, description: String) {
        viewModelScope.launch(Dispatchers.IO) {
            calendarRepository.getCalendarId(context)?.let { calendarId ->
                val eventIds = addEventsToCalendar(context, calendarId, title,
                        description, workoutsInfo)
                if (eventIds.isNotEmpty()) {
                    // The ids are saved before any reminders are added, so a later
                    // removeCalendarEvents deletes exactly these events.
                    SharedPreferencesHelper.setCalendarEventIds(eventIds)

                    addReminderToEvents(context, eventIds)
                    _calendarSyncSuccessLiveData.postValue(Unit)
                } else {
                    _calendarSyncErrorLiveData.postValue(Unit)
                }
            } ?: run {
                _calendarSyncErrorLiveData.postValue(Unit)
            }
        }
    }

    /**
     * Unlike addCalendarEvents, this runs on the calling thread. It always posts success because
     * deleteEvent reports nothing back.
     */
    fun removeCalendarEvents(context: Context) {
        SharedPreferencesHelper.getCalendarEventIds().forEach {
            calendarRepository.deleteEvent(context, it.toLong())
        }
        SharedPreferencesHelper.deleteCalendarEventIds()
        _calendarSyncSuccessLiveData.postValue(Unit)
    }

    private fun addEventsToCalendar(context: Context, calendarID: Long, title: String,
                                    description: String,
                                    workoutsInfo: List<CalendarWorkoutInfo>): List<Long> {
        // mapNotNull drops any workout whose insert returned null. The result can therefore be
        // shorter than workoutsInfo, and it is empty when all inserts fail.
        return workoutsInfo.mapNotNull {
            calendarRepository.insertCalendarEvent(context, calendarID, it.startTimeInMillis, null,
                    FREQUENCY, parseDuration(it.duration), title, description)
        }
    }

    /**
     * For example, 45 minutes becomes PT45M.
     */
    private fun parseDuration(durationInMinutes: Int): String {
        return "PT${durationInMinutes}M"
    }

    private fun addReminderToEvents(context: Context, eventIds: List<Long>,
                                    reminderMinute: Int = REMINDER_MINUTE) {
        eventIds.forEach {
            calendarRepository.addEventReminder(context, it, reminderMinute)
        }
    }

    private companion object {
        /**
         * An event has no end time and carries this rule, so it repeats every day from its start
         * time for its duration.
         */
        const val FREQUENCY = "FREQ=DAILY"
        const val REMINDER_MINUTE = 5
    }
}
