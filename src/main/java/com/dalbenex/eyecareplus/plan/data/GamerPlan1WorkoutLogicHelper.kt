/*
 * Schedules the first gamer plan as two daily sessions, morning and evening, classifies an hour as
 * one of them or a rest gap, and builds a shuffled exercise set for each session. Construction
 * adds the two entries in that order and then applies saved start hours. getDayPart and
 * getNextWorkoutDate rely on index 0 being morning and index 1 being evening. DayPart holds the
 * hour bounds and the keys, which are also used as preference keys.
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

class GamerPlan1WorkoutLogicHelper : WorkoutLogicHelper {

    override val workoutInfoList: MutableList<PlanWorkoutInfo> = mutableListOf()

    init {
        // Morning is editable by every user, and its window ends at 15.
        workoutInfoList.add(
            PlanWorkoutInfo(
                DayPart.MORNING.minHour,
                DayPart.MORNING.maxHour,
                9,
                isEditable = true,
                isEditableInGold = false,
                dayPartKey = DayPart.MORNING.key,
                duration = 10
            )
        )
        // Only subscribed users can move the evening start.
        workoutInfoList.add(
            PlanWorkoutInfo(
                DayPart.EVENING.minHour,
                DayPart.EVENING.maxHour,
                21,
                isEditable = false,
                isEditableInGold = true,
                dayPartKey = DayPart.EVENING.key,
                duration = 10
            )
        )
        for (workoutInfo in workoutInfoList) {
            // This evaluates as isEditable || (isEditableInGold && subscribed). The morning entry
            // short-circuits; the evening entry calls getUserInfo()!!, which throws when no user
            // info exists.
            if (workoutInfo.isEditable || workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed) {
                val startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey)
                if (startHour != -1) {
                    workoutInfo.startHour = startHour
                }
            }
        }
    }

    /**
     * Re-reads saved start hours. An entry whose conditions now fail keeps whatever hour it last
     * had.
     */
    override fun updateWorkoutInfoList() {
        for (workoutInfo in workoutInfoList) {
            if (workoutInfo.isEditable || workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed) {
                val startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey)
                if (startHour != -1) {
                    workoutInfo.startHour = startHour
                }
            }
        }
    }

    /**
     * With starts 9 and 21, curHour 10 gives 21. At curHour 21 or later nothing is greater, so it
     * wraps to 9.
     */
    override fun getNextWorkoutDate(curHour: Int): Date {
        for (i in 0 until workoutInfoList.size) {
            if (workoutInfoList[i].startHour > curHour) {
                return DateHelper.getDateByHour(workoutInfoList[i].startHour)
            }
        }

        return DateHelper.getDateByHour(workoutInfoList[0].startHour)
    }

    /**
     * Morning ends at 15 and evening at 2; in REST the current hour is returned unchanged.
     */
    override fun getWorkoutEndTime(curHour: Int): Int {
        val part = getDayPart(curHour)
        val dayPart = DayPart.fromKey(part)

        return if (dayPart.maxHour != -1) {
            dayPart.maxHour
        } else {
            curHour
        }
    }

    /**
     * Bounds come from the list entries' maxHour, which construction sets from DayPart. With the
     * default starts, 9 to 14 is morning and 21 to 24 plus 0 to 1 is evening. Everything else,
     * including 2 to 8 and 15 to 20, is REST.
     */
    override fun getDayPart(hour: Int): String {
        val morningStartHour = workoutInfoList[0].startHour
        val eveningStartHour = workoutInfoList[1].startHour

        return when {
            hour < workoutInfoList[0].maxHour && morningStartHour <= hour -> DayPart.MORNING.key
            // The < 25 bound lets hour 24 count as evening.
            eveningStartHour <= hour && hour < 25 -> DayPart.EVENING.key
            hour in 0 until workoutInfoList[1].maxHour -> DayPart.EVENING.key
            else -> DayPart.REST.key
        }
    }

    override fun generateWorkoutTrainings(): MutableList<WorkoutTraining> {
        // Each branch requests nine trainings in total, with a different category mix; REST adds
        // none, leaving only palming.
        val dayPart = getDayPart(Calendar.getInstance()[Calendar.HOUR_OF_DAY])
        val result = mutableListOf<WorkoutTraining>()

        if (dayPart == DayPart.MORNING.key) {
            result.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(3))
            result.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
            result.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
            result.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
        } else if (dayPart == DayPart.EVENING.key) {
            result.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(3))
            result.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
        }

        // Palming is inserted after shuffling so it always comes first.
        result.shuffle()
        result.add(0, WorkoutTraining(TrainingType.PALMING.key, 60 * 1000))

        return result
    }

    companion object {
        /**
         * These keys differ from the dry-eye plan's, so each plan looks up its own saved start
         * hours.
         */
        @Suppress("unused")
        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING("gamer1_morning", 5, 15),
            /**
             * Evening wraps past midnight, so maxHour 2 is below minHour 18.
             */
            EVENING("gamer1_evening", 18, 2),
            /**
             * The -1 bounds tell getWorkoutEndTime that no session is active.
             */
            REST("rest", -1, -1);

            companion object {
                private val mapByKey: MutableMap<String, DayPart> = mutableMapOf()

                init {
                    for (dayPart in values()) {
                        mapByKey[dayPart.key] = dayPart
                    }
                }

                @JvmStatic
                fun fromKey(text: String): DayPart {
                    // Throws on a key not present in the enum.
                    return mapByKey[text]!!
                }
            }
        }
    }
}
