/*
 * Builds a work-from-home eye-exercise plan with five daily slots (morning, three back-to-back
 * afternoon slots and evening) and answers time questions against them. Start hours saved in
 * preferences replace the built-in ones for slots allowed to change, both at construction and on
 * updateWorkoutInfoList. getDayPart reads the slots by index 0 to 4 to turn an hour into a slot
 * key. getWorkoutEndTime and generateWorkoutTrainings both derive their results from that key, so
 * the list order must match the enum.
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

class WFHPlanWorkoutLogicHelper : WorkoutLogicHelper {
    override val workoutInfoList = mutableListOf<PlanWorkoutInfo>().apply {
        // List order sets the meaning of each index in getDayPart. getNextWorkoutDate also relies
        // on start hours rising along the list.
        add(PlanWorkoutInfo(DayPart.MORNING.minHour, DayPart.MORNING.maxHour, 9, true, false, DayPart.MORNING.key, 10))
        add(PlanWorkoutInfo(DayPart.AFTERNOON1.minHour, DayPart.AFTERNOON1.maxHour, 13, false, false, DayPart.AFTERNOON1.key, 10))
        add(PlanWorkoutInfo(DayPart.AFTERNOON2.minHour, DayPart.AFTERNOON2.maxHour, 15, false, false, DayPart.AFTERNOON2.key, 10))
        add(PlanWorkoutInfo(DayPart.AFTERNOON3.minHour, DayPart.AFTERNOON3.maxHour, 17, false, false, DayPart.AFTERNOON3.key, 10))
        add(PlanWorkoutInfo(DayPart.EVENING.minHour, DayPart.EVENING.maxHour, 21, false, true, DayPart.EVENING.key, 15))

        forEach {
            // Only slots editable by anyone, or gold-editable slots when the user is subscribed,
            // take a saved hour. User info is required only when that second check is reached.
            if (it.isEditable || (it.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                // -1 from preferences means nothing saved, so the built-in hour stays.
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey) != -1) {
                    it.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(it.dayPartKey)
                }
            }
        }
    }

    /**
     * Updates the existing slot objects in place with the same rules as construction, after
     * preferences have changed.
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
     * Scans the five slots in order and returns the first start hour later than curHour. If none
     * is later, it falls back to the first slot. For example, with start hours 9, 13, 15, 17 and
     * 21, hour 15 gives 17 and hour 23 gives 9.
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
        // The REST max hour of -1 makes the current hour the result. Other parts give their max
        // hour, such as 19 for the third afternoon slot or 2 for evening.
        return DayPart.fromKey(getDayPart(curHour)).maxHour.takeIf { it != -1 } ?: curHour
    }

    /**
     * Each afternoon test is half-open, start hour ≤ hour < max hour, so hour 15 falls in the
     * second afternoon slot, not the first. Evening covers from its start hour to the end of the
     * day, then hours 0 and 1 after midnight. With a morning start of 9, hour 4 and hour 6 both
     * give rest.
     */
    override fun getDayPart(hour: Int): String {
        val startHourMorning = workoutInfoList[0].startHour
        if (hour < workoutInfoList[0].maxHour && startHourMorning <= hour) {
            return DayPart.MORNING.key
        }

        val startHourAfternoon1 = workoutInfoList[1].startHour
        if (hour < workoutInfoList[1].maxHour && startHourAfternoon1 <= hour) {
            return DayPart.AFTERNOON1.key
        }

        val startHourAfternoon2 = workoutInfoList[2].startHour
        if (hour < workoutInfoList[2].maxHour && startHourAfternoon2 <= hour) {
            return DayPart.AFTERNOON2.key
        }

        val startHourAfternoon3 = workoutInfoList[3].startHour
        if (hour < workoutInfoList[3].maxHour && startHourAfternoon3 <= hour) {
            return DayPart.AFTERNOON3.key
        }

        val startHourEvening = workoutInfoList[4].startHour
        if (startHourEvening <= hour && hour < 25) {
            return DayPart.EVENING.key
        }

        // Evening continues past midnight until its max hour
        if (hour in 0 until workoutInfoList[4].maxHour) {
            return DayPart.EVENING.key
        }

        return DayPart.REST.key
    }

    override fun generateWorkoutTrainings(): List<WorkoutTraining> {
        // Uses the device's current hour. A rest-time call matches no branch and leaves the list
        // empty before palming is added.
        val dayPart = getDayPart(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        val trainings = mutableListOf<WorkoutTraining>()

        when (dayPart) {
            DayPart.MORNING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.VISUAL_STIMULATION.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
            }
            // All three afternoon slots request the same category counts.
            DayPart.AFTERNOON1.key,
            DayPart.AFTERNOON2.key,
            DayPart.AFTERNOON3.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(2))
            }
            DayPart.EVENING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(6))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(3))
            }
        }

        // Palming, with a value of 60,000, goes in after the shuffle, so it always leads the list.
        trainings.shuffle()
        trainings.add(0, WorkoutTraining(TrainingType.PALMING.key, 1 * 60 * 1000))

        return trainings
    }

    companion object {
        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING("wfh_morning", 5, 12),
            AFTERNOON1("wfh_afternoon1", 13, 15),
            AFTERNOON2("wfh_afternoon2", 15, 17),
            AFTERNOON3("wfh_afternoon3", 17, 19),
            /**
             * Evening's max hour of 2 reaches past midnight, which getDayPart handles with a
             * separate 0-to-max check.
             */
            EVENING("wfh_evening", 19, 2),
            REST("rest", -1, -1);

            companion object {
                private val mapByKey = DayPart.values().associateBy(DayPart::key)

                @JvmStatic
                fun fromKey(text: String) = mapByKey[text]!!
            }
        }
    }
}
