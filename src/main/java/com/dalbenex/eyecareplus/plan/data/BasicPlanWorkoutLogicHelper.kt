/*
 * Builds a three-part daily eye-workout plan (morning, afternoon, evening) and answers schedule
 * questions against it. The constructor fills workoutInfoList in that order and sizes each part by
 * the user's goal. It then swaps in saved start hours for editable entries. getDayPart maps an
 * hour to a part key from the entries' start hours and maxHour values, and getWorkoutEndTime and
 * generateWorkoutTrainings build on it; getNextWorkoutDate relies on the list order instead. Start
 * hours are mutable shared state, and updateWorkoutInfoList re-reads the saved ones.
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

class BasicPlanWorkoutLogicHelper : WorkoutLogicHelper {

    /**
     * Other methods index entries by position (0 morning, 1 afternoon, 2 evening), so the count
     * and order built in init must stay.
     */
    override val workoutInfoList: MutableList<PlanWorkoutInfo> = mutableListOf()

    init {
        // Without user info the goal falls back to 25, which is below MIDDLE_GOAL and selects the
        // smaller values here and in generateWorkoutTrainings.
        val goal = SessionManager.getUserInfo()?.goal ?: 25
        // The last argument switches at MIDDLE_GOAL (goal 149 gives 5, 150 gives 10). It equals
        // the counts requested for this part in generateWorkoutTrainings plus the palming entry:
        // 1+2+1+1=5 and 2+3+1+3+1=10.
        workoutInfoList.add(PlanWorkoutInfo(DayPart.MORNING.minHour, DayPart.MORNING.maxHour, 9, true, false, DayPart.MORNING.key, if (goal < MIDDLE_GOAL) 5 else 10)) // Morning
        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON.minHour, DayPart.AFTERNOON.maxHour, 13, false, false, DayPart.AFTERNOON.key, if (goal < MIDDLE_GOAL) 5 else 10)) // Afternoon
        // Evening matches the same way: 2+3+1+2+1=9 and 3+6+2+3+1=15.
        workoutInfoList.add(PlanWorkoutInfo(DayPart.EVENING.minHour, DayPart.EVENING.maxHour, 21, false, true, DayPart.EVENING.key, if (goal < MIDDLE_GOAL) 9 else 15)) // Evening

        workoutInfoList.forEach {
            // Here a missing user counts as not subscribed, so a gold-only entry keeps its
            // built-in start hour.
            if (it.isEditable || (it.isEditableInGold && SessionManager.getUserInfo()?.isSubscribed == true)) {
                // A stored -1 means no saved hour, and the default start hour stays.
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey) != -1) {
                    it.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey)
                }
            }
        }
    }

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
     * Returns the first start hour in list order that is later than curHour, so it relies on
     * ascending start hours; with defaults 9, 13 and 21, hour 14 gives 21.
     */
    override fun getNextWorkoutDate(curHour: Int): Date {
        for (i in 0 until workoutInfoList.size) {
            if (workoutInfoList[i].startHour > curHour) {
                return DateHelper.getDateByHour(workoutInfoList[i].startHour)
            }
        }
        // No later start exists, so it wraps to the morning entry: hour 22 gives the date built
        // for hour 9.
        return DateHelper.getDateByHour(workoutInfoList[0].startHour)
    }

    override fun getWorkoutEndTime(curHour: Int): Int {
        val dayPart = getDayPart(curHour)
        // REST has maxHour -1, so outside any part the current hour itself is returned; hour 10 in
        // the morning gives 12.
        return if (DayPart.fromKey(dayPart).maxHour != -1) DayPart.fromKey(dayPart).maxHour else curHour
    }

    /**
     * The lower bound is each entry's current start hour, not the enum minHour, so with a morning
     * start of 9 the hour 7 is REST. Upper bounds are exclusive, so with defaults the hours 12 and
     * 18 are REST.
     */
    override fun getDayPart(hour: Int): String {
        val startHourRange1 = workoutInfoList[0].startHour
        return if (hour < workoutInfoList[0].maxHour && startHourRange1 <= hour) {
            DayPart.MORNING.key
        } else {
            val startHourRange2 = workoutInfoList[1].startHour
            if (hour < workoutInfoList[1].maxHour && startHourRange2 <= hour) {
                DayPart.AFTERNOON.key
            } else {
                val startHourRange3 = workoutInfoList[2].startHour
                val endHourRange3 = workoutInfoList[2].maxHour
                // Evening wraps past midnight: any hour from its start to 23 matches here, since
                // the hour of day is below 25. Hours 0 and 1 match on the next branch because the
                // end hour is 2.
                if (startHourRange3 <= hour && hour < 25) {
                    DayPart.EVENING.key
                } else if (hour in 0 until endHourRange3) {
                    DayPart.EVENING.key
                } else {
                    DayPart.REST.key
                }
            }
        }
    }

    /**
     * Reads the current hour itself instead of taking it as a parameter, so the result depends on
     * when it is called.
     */
    override fun generateWorkoutTrainings(): List<WorkoutTraining> {
        val curHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val dayPart = getDayPart(curHour)
        val workoutTrainingList: MutableList<WorkoutTraining> = mutableListOf()
        val goal = SessionManager.getUserInfo()?.goal ?: 25

        // A REST part matches no branch and leaves the list empty, so only the palming entry is
        // returned.
        if (dayPart == DayPart.MORNING.key) {
            if (goal < MIDDLE_GOAL) {
                workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
                workoutTrainingList.addAll(WorkoutTrainingCategory.VISUAL_STIMULATION.getTrainings(1))
            } else {
                workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                workoutTrainingList.addAll(WorkoutTrainingCategory.VISUAL_STIMULATION.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(3))
            }
        } else if (dayPart == DayPart.AFTERNOON.key) {
            if (goal < MIDDLE_GOAL) {
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
                workoutTrainingList.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(1))
            } else {
                workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                workoutTrainingList.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(4))
            }

        } else if (dayPart == DayPart.EVENING.key) {
            if (goal < MIDDLE_GOAL) {
                workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                workoutTrainingList.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            } else {
                workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
                workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(6))
                workoutTrainingList.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(2))
                workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(3))
            }
        }

        // Shuffling before the insert keeps palming first while the category trainings come in
        // random order.
        workoutTrainingList.shuffle()
        workoutTrainingList.add(0, WorkoutTraining(TrainingType.PALMING.key, 1 * 60000L))

        return workoutTrainingList
    }

    companion object {

        /**
         * Goals at or above this value get the larger sets.
         */
        private const val MIDDLE_GOAL = 150

        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING("basic_morning", 5, 12),
            AFTERNOON("basic_afternoon", 13, 18),
            /**
             * End hour 2 is below start 19 because evening runs past midnight.
             */
            EVENING("basic_evening", 19, 2),
            /**
             * -1 marks the absence of bounds; getWorkoutEndTime tests for it.
             */
            REST("rest", -1, -1);


            companion object {
                private val mapByKey = values().associateBy { it.key }

                /**
                 * Throws for a key not defined here; getDayPart only returns keys from this enum.
                 */
                @JvmStatic fun fromKey(text: String) = mapByKey[text]!!
            }
        }
    }

}
