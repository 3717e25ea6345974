/*
 * Builds a bedtime plan with a single evening session and answers the same schedule questions as
 * the three-part plan, every method reading workoutInfoList[0]. Its evening key differs from the
 * basic plan's, so saved start hours for the two plans are looked up under different keys.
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

class BedTimePlanWorkoutLogicHelper : WorkoutLogicHelper {

    override val workoutInfoList: MutableList<PlanWorkoutInfo> = mutableListOf()

    init {
        workoutInfoList.add(PlanWorkoutInfo(DayPart.EVENING.minHour, DayPart.EVENING.maxHour, 21, false, true, DayPart.EVENING.key, 15)) // Evening

        // Runs after the entry is added so a saved start hour can replace the default 21 during
        // construction.
        updateWorkoutInfoList()
    }

    override fun updateWorkoutInfoList() {
        workoutInfoList.forEach {
            if (it.isEditable || (it.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                // A stored -1 means no saved hour, and the start hour is left unchanged.
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey) != -1) {
                    it.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey)
                }
            }
        }
    }

    override fun getNextWorkoutDate(curHour: Int): Date {
        // Ignores curHour, because the single evening start is always the answer.
        return DateHelper.getDateByHour(workoutInfoList[0].startHour)
    }

    override fun getWorkoutEndTime(curHour: Int): Int {
        val dayPart = getDayPart(curHour)
        // Evening always ends at hour 2; REST yields curHour because its maxHour is -1.
        return if (DayPart.fromKey(dayPart).maxHour != -1) DayPart.fromKey(dayPart).maxHour else curHour
    }

    /**
     * With the default start 21, hours 21 to 23 and 0 to 1 are evening, while 19 is REST even
     * though the enum minHour is 18. The end bound comes from the enum, not the entry.
     */
    override fun getDayPart(hour: Int): String {
        val startHourRange3 = workoutInfoList[0].startHour

        return if (startHourRange3 <= hour && hour < 25) {
            DayPart.EVENING.key
        } else if (hour in 0 until DayPart.EVENING.maxHour) {
            DayPart.EVENING.key
        } else {
            DayPart.REST.key
        }
    }

    override fun generateWorkoutTrainings(): List<WorkoutTraining> {
        val curHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val dayPart = getDayPart(curHour)
        val workoutTrainingList: MutableList<WorkoutTraining> = mutableListOf()

        // Outside the evening only palming is returned. The counts requested here plus palming
        // total 15 (3+6+2+3+1), matching the entry's last argument.
        if (dayPart == DayPart.EVENING.key) {
            workoutTrainingList.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
            workoutTrainingList.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(6))
            workoutTrainingList.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(2))
            workoutTrainingList.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(3))

        }

        workoutTrainingList.shuffle()
        // Inserted after the shuffle so palming always comes first.
        workoutTrainingList.add(0, WorkoutTraining(TrainingType.PALMING.key, 1 * 60000L))

        return workoutTrainingList
    }

    companion object {

        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            /**
             * End hour 2 is below start 18 because the session may run past midnight.
             */
            EVENING("bedtime_evening", 18, 2),
            REST("rest", -1, -1);


            companion object {
                private val mapByKey = values().associateBy { it.key }

                /**
                 * Throws for unknown keys; getDayPart only returns keys defined here.
                 */
                @JvmStatic fun fromKey(text: String) = mapByKey[text]!!
            }
        }
    }

}
