/*
 * Builds the dry-eye plan's daily schedule of three sessions, maps an hour of the day onto one of
 * them, and assembles a shuffled exercise list for the session the current hour falls in. The init
 * block fills workoutInfoList in morning, afternoon, evening order and then applies start hours
 * saved in SharedPreferences. getDayPart and getNextWorkoutDate read that list by position, so the
 * order must be kept. The nested DayPart enum supplies the hour bounds and the keys used both for
 * lookups and as preference keys.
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

class DryEyePlanWorkoutLogicHelper : WorkoutLogicHelper {

    override val workoutInfoList: MutableList<PlanWorkoutInfo> = mutableListOf()

    init {
        // Morning is the only entry any user may edit.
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
        // Both edit flags are false here, so the loop below never reads a saved hour for the
        // afternoon entry.
        workoutInfoList.add(
            PlanWorkoutInfo(
                DayPart.AFTERNOON.minHour,
                DayPart.AFTERNOON.maxHour,
                13,
                isEditable = false,
                isEditableInGold = false,
                dayPartKey = DayPart.AFTERNOON.key,
                duration = 10
            )
        )
        // Only subscribed users can move the evening start; the isEditableInGold check below
        // enforces this.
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
            // && binds tighter than ||, so this reads isEditable || (isEditableInGold &&
            // subscribed). getUserInfo()!! is reached only for the evening entry and throws if no
            // user info is set.
            if (workoutInfo.isEditable || workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed) {
                val startHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey)
                // -1 means no hour is saved, so the default start hour stays in place.
                if (startHour != -1) {
                    workoutInfo.startHour = startHour
                }
            }
        }
    }

    /**
     * Repeats the init overlay; call it after a start hour is saved so the list picks it up. An
     * entry whose conditions no longer hold keeps the hour it already has.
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
     * Returns the first session, in list order, whose start is strictly after curHour. With starts
     * 9, 13 and 21, curHour 14 gives 21; at 22 or later nothing matches, so it falls back to the
     * morning start.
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
     * REST carries -1, so outside a session the current hour itself is returned. Evening returns 2
     * because its window runs past midnight.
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
     * Morning runs from its start hour up to 11, afternoon from its start up to 17, and evening
     * from its start through 24 plus hours 0 and 1. The first matching check wins. With the
     * default starts, hours 8 and 12 both give REST, as does 19, because evening starts at 21.
     */
    override fun getDayPart(hour: Int): String {
        val morningStartHour = workoutInfoList[0].startHour
        val afternoonStartHour = workoutInfoList[1].startHour
        val eveningStartHour = workoutInfoList[2].startHour

        return when {
            hour < DayPart.MORNING.maxHour && morningStartHour <= hour -> DayPart.MORNING.key
            hour < DayPart.AFTERNOON.maxHour && afternoonStartHour <= hour -> DayPart.AFTERNOON.key
            eveningStartHour <= hour && hour < 25 -> DayPart.EVENING.key
            // Hours 0 and 1 are the after-midnight tail of the evening window, which ends at
            // EVENING.maxHour.
            hour in 0 until DayPart.EVENING.maxHour -> DayPart.EVENING.key
            else -> DayPart.REST.key
        }
    }

    override fun generateWorkoutTrainings(): MutableList<WorkoutTraining> {
        // Uses the device's current hour rather than a parameter, so the result depends on when
        // this is called.
        val dayPart = getDayPart(Calendar.getInstance()[Calendar.HOUR_OF_DAY])
        val result = mutableListOf<WorkoutTraining>()

        // All three branches request the same mix. For REST none of them run, and the list holds
        // only palming.
        if (dayPart == DayPart.MORNING.key) {
            result.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(5))
            result.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
        } else if (dayPart == DayPart.AFTERNOON.key) {
            result.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(5))
            result.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
        } else if (dayPart == DayPart.EVENING.key) {
            result.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(5))
            result.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(2))
            result.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
        }

        // Shuffling before the insert keeps palming fixed as the first exercise.
        result.shuffle()
        result.add(0, WorkoutTraining(TrainingType.PALMING.key, 60 * 1000))

        return result
    }

    companion object {
        /**
         * minHour and maxHour feed PlanWorkoutInfo. key is what getDayPart returns and is also
         * passed as the preference key for saved start hours.
         */
        @Suppress("unused")
        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING("dryeye_morning", 5, 12),
            AFTERNOON("dryeye_afternoon", 13, 18),
            /**
             * maxHour 2 is below minHour because this window crosses midnight.
             */
            EVENING("dryeye_evening", 19, 2),
            /**
             * The -1 bounds mark the no-session state; getWorkoutEndTime checks maxHour for -1.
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
                    // Throws for a key not in the enum; every key getDayPart returns resolves.
                    return mapByKey[text]!!
                }
            }
        }
    }
}
