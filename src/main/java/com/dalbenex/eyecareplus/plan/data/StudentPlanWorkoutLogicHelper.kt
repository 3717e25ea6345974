/*
 * Builds a student eye-exercise plan with three daily slots (morning, afternoon and evening) and
 * answers time questions against them. The slot list starts from fixed DayPart hour ranges. It
 * then takes any start hours saved in preferences, once at construction and again on each
 * updateWorkoutInfoList call. getDayPart maps an hour of the day to a slot key, and the end time,
 * the exercise mix and the interface's scheduling helpers all build on that key.
 */
package com.dalbenex.eyecareplus.plan.data

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.trainings.model.WorkoutTrainingCategory
import com.dalbenex.eyecareplus.util.DateHelper
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import java.util.Calendar
import java.util.Date

class StudentPlanWorkoutLogicHelper : WorkoutLogicHelper {
    /**
     * Slots must stay in day order, because getDayPart reads them by index 0 to 2 and
     * getNextWorkoutDate expects ascending start hours.
     */
    override val workoutInfoList = mutableListOf<PlanWorkoutInfo>().apply {
        add(PlanWorkoutInfo(DayPart.MORNING.minHour, DayPart.MORNING.maxHour, 9, true, false, DayPart.MORNING.key, 10))
        add(PlanWorkoutInfo(DayPart.AFTERNOON.minHour, DayPart.AFTERNOON.maxHour, 13, false, false, DayPart.AFTERNOON.key, 10))
        add(PlanWorkoutInfo(DayPart.EVENING.minHour, DayPart.EVENING.maxHour, 21, false, true, DayPart.EVENING.key, 10))

        forEach {
            // A saved hour applies only to a slot that anyone may edit, or to a gold-editable slot
            // when the current user is subscribed. User info must exist whenever that second check
            // is reached.
            if (it.isEditable || (it.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                // A stored -1 means no hour was saved, so the slot keeps its built-in hour.
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey) != -1) {
                    it.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey)
                }
            }
        }
    }

    /**
     * Re-applies saved hours to the same slot objects under the same rules as construction, so
     * callers holding workoutInfoList see the change.
     */
    override fun updateWorkoutInfoList() {
        workoutInfoList.forEach {
            if (it.isEditable || (it.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey) != -1) {
                    it.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey)
                }
            }
        }
    }

    /**
     * Returns the first slot in list order whose start hour is later than curHour, and wraps to
     * the first slot when none is later. For example, with start hours 9, 13 and 21, hour 14 gives
     * 21 and hour 22 gives 9.
     */
    override fun getNextWorkoutDate(curHour: Int): Date {
        return workoutInfoList.size.let {
            for (i in 0 until it) {
                if (workoutInfoList[i].startHour > curHour) {
                    return DateHelper.getDateByHour(workoutInfoList[i].startHour)
                }
            }

            return DateHelper.getDateByHour(workoutInfoList[0].startHour)
        }
    }

    override fun getWorkoutEndTime(curHour: Int): Int {
        // The rest part has maxHour -1, so an hour in it returns the hour itself. Every evening
        // hour returns 2.
        return DayPart.fromKey(getDayPart(curHour)).maxHour.takeIf { it != -1 } ?: curHour
    }

    /**
     * Morning and afternoon need start hour ≤ hour < max hour. Evening runs from its start hour to
     * the end of the day, then from 0 up to its max hour of 2. With a morning start of 9, hour 1
     * gives evening, hour 3 gives rest, and hour 7 also gives rest.
     */
    override fun getDayPart(hour: Int): String {
        val startHourMorning = workoutInfoList[0].startHour
        if (hour < workoutInfoList[0].maxHour && startHourMorning <= hour) {
            return DayPart.MORNING.key
        }

        val startHourAfternoon = workoutInfoList[1].startHour
        if (hour < workoutInfoList[1].maxHour && startHourAfternoon <= hour) {
            return DayPart.AFTERNOON.key
        }

        val startHourEvening = workoutInfoList[2]
        if (startHourEvening.startHour <= hour && hour < 25) {
            return DayPart.EVENING.key
        }

        // Evening continues past midnight until its max hour
        if (hour in 0 until workoutInfoList[2].maxHour) {
            return DayPart.EVENING.key
        }

        return DayPart.REST.key
    }

    override fun generateWorkoutTrainings(): List<WorkoutTraining> {
        // A rest-time call adds no categories, so the result is only the palming entry.
        val dayPart = getDayPart(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        val trainings = mutableListOf<WorkoutTraining>()

        when (dayPart) {
            DayPart.MORNING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            }
            DayPart.AFTERNOON.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(5))
            }
            DayPart.EVENING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            }
        }

        // Shuffling before the insert keeps palming, with a value of 60,000, always first.
        trainings.shuffle()
        trainings.add(0, WorkoutTraining(TrainingType.PALMING.key, 1 * 60 * 1000))

        return trainings
    }

    companion object {
        /**
         * Evening's max hour of 2 lies past midnight. REST uses -1 for both hours to mark that no
         * slot applies.
         */
        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING("student_morning", 5, 12),
            AFTERNOON("student_afternoon", 13, 18),
            EVENING("student_evening", 19, 2),
            REST("rest", -1, -1);

            companion object {
                private val mapByKey = DayPart.values().associateBy(DayPart::key)

                @JvmStatic
                fun fromKey(text: String) = mapByKey[text]!!
            }
        }
    }
}
