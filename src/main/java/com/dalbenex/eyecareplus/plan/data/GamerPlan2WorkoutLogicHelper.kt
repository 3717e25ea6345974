/*
 * Builds a fixed list of three daily workout slots (morning, afternoon and evening), each with an
 * hour window and a default start hour. Saved start hours replace the defaults, but only for slots
 * the user may edit, or for slots editable only by subscribers when the user is subscribed. The
 * slots' start hours drive three things: which day part a given hour falls in, when the next
 * workout is due, and when the current one ends. The day part at the current hour then picks
 * per-category training counts, which are shuffled with palming put first.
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

class GamerPlan2WorkoutLogicHelper : WorkoutLogicHelper {

    /**
     * Kept in morning, afternoon, evening order; getDayPart reads slots by index 0, 1 and 2, so
     * the order must not change.
     */
    override val workoutInfoList = mutableListOf<PlanWorkoutInfo>()

    companion object {
        private const val DEFAULT_DURATION = 10

        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING(key = "gamer2_morning", minHour = 5, maxHour = 12),
            AFTERNOON(key = "gamer2_afternoon", minHour = 13, maxHour = 18),
            /**
             * maxHour 2 is below minHour 19 because this window wraps past midnight.
             */
            EVENING(key = "gamer2_evening", minHour = 19, maxHour = 2),
            /**
             * The -1 hours are sentinels that getWorkoutEndTime checks for.
             */
            REST(key = "rest", minHour = -1, maxHour = -1);

            companion object {
                private val mapByKey = DayPart.entries.associateBy { it.key }

                @JvmStatic
                fun fromKey(text: String) = mapByKey[text]!!
            }
        }
    }

    init {

        workoutInfoList.add(
            PlanWorkoutInfo(
                minHour = DayPart.MORNING.minHour,
                maxHour = DayPart.MORNING.maxHour,
                startHour = 9,
                isEditable = true,
                isEditableInGold = false,
                dayPartKey = DayPart.MORNING.key,
                duration = DEFAULT_DURATION
            )
        )
        workoutInfoList.add(
            PlanWorkoutInfo(
                minHour = DayPart.AFTERNOON.minHour,
                maxHour = DayPart.AFTERNOON.maxHour,
                startHour = 13,
                isEditable = false,
                isEditableInGold = false,
                dayPartKey = DayPart.AFTERNOON.key,
                duration = DEFAULT_DURATION
            )
        )
        workoutInfoList.add(
            PlanWorkoutInfo(
                minHour = DayPart.EVENING.minHour,
                maxHour = DayPart.EVENING.maxHour,
                startHour = 21,
                isEditable = false,
                isEditableInGold = true,
                dayPartKey = DayPart.EVENING.key,
                duration = DEFAULT_DURATION
            )
        )

        // Runs after all three slots are added, so saved start hours apply before any lookup.
        updateWorkoutInfoList()
    }

    override fun updateWorkoutInfoList() {
        workoutInfoList.forEach { workoutInfo ->
            if (workoutInfo .isEditable ||
                (workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {

                // A stored -1 means no saved hour, so the default start hour is kept.
                if (SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey) != -1) {
                    workoutInfo.startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey)
                }
            }
        }
    }

    override fun getNextWorkoutDate(curHour: Int): Date {
        for (i in 0 until workoutInfoList.size) {
            // The comparison is strict; at curHour 13 with starts 9, 13 and 21, the result is 21.
            if (workoutInfoList[i].startHour > curHour) {
                return DateHelper.getDateByHour(workoutInfoList[i].startHour)
            }
        }
        // When no start hour is later than curHour, e.g. curHour 22, this falls back to the
        // morning slot's start hour.
        return DateHelper.getDateByHour(workoutInfoList[0].startHour)
    }

    override fun getWorkoutEndTime(curHour: Int): Int {
        // At curHour 10 the day part is morning, so this returns 12; at 22 it is evening and
        // returns 2.
        val maxHour = DayPart.fromKey(getDayPart(curHour)).maxHour

        if (maxHour != -1) {
            return maxHour
        }

        // For REST, whose maxHour is -1, the current hour itself is returned.
        return curHour
    }

    override fun getDayPart(hour: Int): String {
        return when {
            // The range begins at startHour, not minHour, so with a start of 9, hour 7 falls
            // through to REST. Hour 12 is also REST, because maxHour is excluded and the afternoon
            // starts at 13.
            hour in workoutInfoList[0].startHour until workoutInfoList[0].maxHour -> {
                DayPart.MORNING.key
            }
            hour in workoutInfoList[1].startHour until workoutInfoList[1].maxHour -> {
                DayPart.AFTERNOON.key
            }
            // The evening part runs past midnight
            hour in workoutInfoList[2].startHour until 25 -> {
                DayPart.EVENING.key
            }
            // With maxHour 2 this covers hours 0 and 1.
            hour in 0 until workoutInfoList[2].maxHour -> {
                DayPart.EVENING.key
            }
           else -> DayPart.REST.key
        }
    }

    override fun generateWorkoutTrainings(): List<WorkoutTraining> {
        val curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val dayPart = getDayPart(curHour)

        val trainings = mutableListOf<WorkoutTraining>()

        // REST has no branch, so outside every window the list holds only palming.
        when(dayPart) {
            DayPart.MORNING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            }
            DayPart.AFTERNOON.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(5))
            }
            DayPart.EVENING.key -> {
                trainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
                trainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(3))
                trainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            }
        }

        trainings.shuffle()
        // Inserted after shuffling so palming always stays first, with a duration of 60 * 1000.
        trainings.add(0, WorkoutTraining(key = TrainingType.PALMING.key, duration = 60 * 1000L))

        return trainings
    }
}
