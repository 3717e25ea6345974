/*
 * Defines the plan contract: a mutable slot list, day-part lookup, next-date lookup and exercise
 * generation. The PlanSchedule methods are forwarded to these members. On top of them it builds
 * the calendar entries for today and decides, from the last workout time, whether a next workout
 * date is shown.
 */
package com.dalbenex.eyecareplus.plan.data

import com.dalbenex.eyecareplus.plan.model.CalendarWorkoutInfo
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import java.util.Calendar
import java.util.Date

interface WorkoutLogicHelper : PlanSchedule {
    val workoutInfoList: MutableList<PlanWorkoutInfo>

    override fun slots(): List<PlanWorkoutInfo> = workoutInfoList

    override fun dayPart(hour: Int): String = getDayPart(hour)

    override fun nextDate(hour: Int): Date = getNextWorkoutDate(hour)

    override fun workouts(): List<WorkoutTraining> = generateWorkoutTrainings()

    fun updateWorkoutInfoList()

    fun getNextWorkoutDate(curHour: Int): Date

    /**
     * Makes one entry per slot, at today's date and the slot's start hour with minutes and seconds
     * set to 0, paired with that slot's duration.
     */
    fun getCalendarWorkoutsInfo(): List<CalendarWorkoutInfo> {
        val calendarWorkoutInfo = mutableListOf<CalendarWorkoutInfo>()
        workoutInfoList.forEach {
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, it.startHour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)

                calendarWorkoutInfo.add(CalendarWorkoutInfo(timeInMillis, it.duration))
            }
        }

        return calendarWorkoutInfo
    }

    /**
     * A null last date gives null. The gap is counted in whole hours, rounded down, so 8 h 59 min
     * counts as 8. For a gap over 8 hours, the next date is returned only during rest. For a
     * shorter gap, it is returned when the current day part is the same as the last workout's, or
     * during rest. For example, a last workout at 9:30 and a time of 11:00 in the same morning
     * slot gives the next date.
     */
    fun getNextWorkoutTimeDiff(lastWorkoutDate: Date?): Date? {
        lastWorkoutDate?.let {
            val curCalendar = Calendar.getInstance()
            val curDate = curCalendar.time
            val curHour = curCalendar.get(Calendar.HOUR_OF_DAY)
            val curDayPart = getDayPart(curHour)
            val dateDiff: Long = curDate.time - lastWorkoutDate.time
            val hours: Long = dateDiff / 1000 / 60 / 60

            return if (hours > 8) {
                if (curDayPart == BasicPlanWorkoutLogicHelper.Companion.DayPart.REST.key) {
                    getNextWorkoutDate(curHour)
                } else null
            } else {
                val lastWorkoutHour = Calendar.getInstance().apply { time = lastWorkoutDate }.get(Calendar.HOUR_OF_DAY)
                val lastWorkoutDayPart = getDayPart(lastWorkoutHour)

                return if (curDayPart == lastWorkoutDayPart || curDayPart == "rest") {
                    getNextWorkoutDate(curHour)
                } else null
            }
        } ?: return null
    }

    fun getWorkoutEndTime(curHour: Int): Int

    fun getDayPart(hour: Int): String

    fun generateWorkoutTrainings(): List<WorkoutTraining>
}
