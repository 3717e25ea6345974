/*
 * Builds a daily eye-workout schedule of eleven hour-long slots (three morning, five afternoon,
 * three evening) and answers schedule questions from it: which slot an hour falls in, when the
 * slot ends, when the next workout starts, and which trainings to run now. The init block fills
 * workoutInfoList in time order and overlays start hours saved in preferences. getDayPart and the
 * methods built on it depend on that list order, because they find entries by index. Hours outside
 * every slot map to the REST key.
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

class GamerPlan3WorkoutLogicHelper : WorkoutLogicHelper {
    override val workoutInfoList = mutableListOf<PlanWorkoutInfo>()

    companion object {
        // Each slot spans minHour up to maxHour, with maxHour excluded. REST uses -1 for both
        // bounds, and getWorkoutEndTime treats that as "no slot". The hours from 0 to 8, hour 12
        // and the hours from 18 to 20 belong to no slot.
        enum class DayPart(val key: String, val minHour: Int, val maxHour: Int) {
            MORNING1("gamer3_morning1", 9, 10),
            MORNING2("gamer3_morning2", 10, 11),
            MORNING3("gamer3_morning3", 11, 12),
            AFTERNOON1("gamer3_afternoon1", 13, 14),
            AFTERNOON2("gamer3_afternoon2", 14, 15),
            AFTERNOON3("gamer3_afternoon3", 15, 16),
            AFTERNOON4("gamer3_afternoon4", 16, 17),
            AFTERNOON5("gamer3_afternoon5", 17, 18),
            EVENING1("gamer3_evening1", 21, 22),
            EVENING2("gamer3_evening2", 22, 23),
            EVENING3("gamer3_evening3", 23, 24),
            REST("rest", -1, -1);


            companion object {
                @JvmStatic
                fun fromKey(key: String): DayPart {
                    // Throws if the key is not one of the enum keys. getDayPart only ever returns
                    // enum keys, so calls with its result always find an entry.
                    return mapByKey[key]!!
                }

            }
        }

        // Lookup table from each key string to its DayPart. fromKey reads it.
        private val mapByKey = DayPart.values()
            .associateBy( DayPart::key)


    }

    init {
        // Entries are added in the same order as the index checks in getDayPart, so index 0 is
        // MORNING1 and index 10 is EVENING3. Reordering or inserting entries here shifts which key
        // each index returns.
        workoutInfoList.add(PlanWorkoutInfo(DayPart.MORNING1.minHour, DayPart.MORNING1.maxHour, 9, false,
            false, DayPart.MORNING1.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.MORNING2.minHour, DayPart.MORNING2.maxHour, 10, false,
            false, DayPart.MORNING2.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.MORNING3.minHour, DayPart.MORNING3.maxHour, 11, false,
            false, DayPart.MORNING3.key, 5))

        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON1.minHour, DayPart.AFTERNOON1.maxHour, 13, false,
            false, DayPart.AFTERNOON1.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON2.minHour, DayPart.AFTERNOON2.maxHour, 14, false,
            false, DayPart.AFTERNOON2.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON3.minHour, DayPart.AFTERNOON3.maxHour, 15, false,
            false, DayPart.AFTERNOON3.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON4.minHour, DayPart.AFTERNOON4.maxHour, 16, false,
            false, DayPart.AFTERNOON4.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.AFTERNOON5.minHour, DayPart.AFTERNOON5.maxHour, 17, false,
            false, DayPart.AFTERNOON5.key, 5))

        workoutInfoList.add(PlanWorkoutInfo(DayPart.EVENING1.minHour, DayPart.EVENING1.maxHour, 21, false,
            false, DayPart.EVENING1.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.EVENING2.minHour, DayPart.EVENING2.maxHour, 22, false,
            false, DayPart.EVENING2.key, 5))
        workoutInfoList.add(PlanWorkoutInfo(DayPart.EVENING3.minHour, DayPart.EVENING3.maxHour, 23, false,
            false, DayPart.EVENING3.key, 5))



        // Apply saved start hours to workouts the user may edit
        for (workoutInfo in workoutInfoList) {
            // Only entries that are editable, or editable for subscribers when the current user is
            // subscribed, take a saved start hour.
            if(workoutInfo.isEditable || (workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                val savedStartHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey);
                // A stored value of -1 means nothing was saved for this slot, so the slot keeps
                // its current start hour.
                if (savedStartHour != -1) {
                    workoutInfo.startHour = savedStartHour;
                }

            }
        }

    }

    /**
     * Re-applies saved start hours after construction, with the same rules as init. If a slot has
     * no saved value, this leaves its current start hour unchanged and does not restore the
     * default.
     */
    override fun updateWorkoutInfoList() {
        for(workoutInfo in workoutInfoList) {
            if(workoutInfo.isEditable || (workoutInfo.isEditableInGold && SessionManager.getUserInfo()!!.isSubscribed)) {
                val savedStartHour = SharedPreferencesHelper.getPlanWorkoutInfoStartHour(workoutInfo.dayPartKey);
                if (savedStartHour != -1) {
                    workoutInfo.startHour = savedStartHour;
                }
            }
        }
    }

    override fun getNextWorkoutDate(curHour: Int): Date {
        for(i in 0 until workoutInfoList.size) {

            // Takes the first slot in list order that starts strictly after curHour. With default
            // hours, curHour 12 gives AFTERNOON1 at 13, and curHour 13 gives AFTERNOON2 at 14.
            if(workoutInfoList[i].startHour > curHour) {
                return DateHelper.getDateByHour(workoutInfoList[i].startHour)
            }

        }

        // If no slot starts later today, for example at curHour 23, this falls back to the first
        // slot's start hour, which is 9 by default.
        return DateHelper.getDateByHour(workoutInfoList[0].startHour);
    }

    override fun getWorkoutEndTime(curHour: Int): Int {
        var endTime: Int;

        val dayPartKey = getDayPart(curHour);

        val dayPart = DayPart.fromKey(dayPartKey);

        // The end hour comes from the enum's fixed bounds, not from the list entry. For example,
        // hour 14 maps to AFTERNOON2 and returns 15.
        endTime = dayPart.maxHour;

        // REST has maxHour -1, so an hour outside every slot returns curHour itself. For example,
        // hour 19 returns 19.
        if(endTime == -1) {
            endTime = curHour;
        }

        return endTime;
    }

    override fun getDayPart(hour: Int): String {
        // Each range uses the entry's current start hour and excludes maxHour, and the first match
        // wins. For example, hour 10 falls outside 9 until 10 but inside 10 until 11, so it gives
        // MORNING2. If a start hour is saved at or past maxHour, that range is empty.
        return if (hour in workoutInfoList[0].startHour until workoutInfoList[0].maxHour) {
            DayPart.MORNING1.key
        } else if (hour in workoutInfoList[1].startHour until workoutInfoList[1].maxHour) {
            DayPart.MORNING2.key
        } else if (hour in workoutInfoList[2].startHour until workoutInfoList[2].maxHour) {
            DayPart.MORNING3.key
        } else if (hour in workoutInfoList[3].startHour until workoutInfoList[3].maxHour) {
            DayPart.AFTERNOON1.key
        } else if (hour in workoutInfoList[4].startHour until workoutInfoList[4].maxHour) {
            DayPart.AFTERNOON2.key
        } else if (hour in workoutInfoList[5].startHour until workoutInfoList[5].maxHour) {
            DayPart.AFTERNOON3.key
        } else if (hour in workoutInfoList[6].startHour until workoutInfoList[6].maxHour) {
            DayPart.AFTERNOON4.key
        } else if (hour in workoutInfoList[7].startHour until workoutInfoList[7].maxHour) {
            DayPart.AFTERNOON5.key
        } else if (hour in workoutInfoList[8].startHour until workoutInfoList[8].maxHour) {
            DayPart.EVENING1.key
        } else if (hour in workoutInfoList[9].startHour until workoutInfoList[9].maxHour) {
            DayPart.EVENING2.key
        } else if (hour in workoutInfoList[10].startHour until workoutInfoList[10].maxHour) {
            DayPart.EVENING3.key
        } else {
            DayPart.REST.key;
        }
    }


    override fun generateWorkoutTrainings(): MutableList<WorkoutTraining> {
        // Uses the device's current hour in 24-hour form, so the result depends on when the method
        // is called.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)


        val dayPartKey = getDayPart(hour);

        val workoutTrainings = mutableListOf<WorkoutTraining>();


        // REST matches no branch, so in that case the list holds only the palming step added
        // below.
        when (dayPartKey) {
            DayPart.MORNING1.key, DayPart.MORNING2.key, DayPart.MORNING3.key -> {
                workoutTrainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(1))

            }
            DayPart.AFTERNOON1.key, DayPart.AFTERNOON2.key, DayPart.AFTERNOON3.key, DayPart.AFTERNOON4.key,
            DayPart.AFTERNOON5.key -> {
                workoutTrainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.PHYSICAL.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(2))
            }
            DayPart.EVENING1.key, DayPart.EVENING2.key, DayPart.EVENING3.key -> {
                workoutTrainings.addAll(WorkoutTrainingCategory.DRY_EYE.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.BLOOD_CIRCULATION.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.RELAXATION.getTrainings(1))
                workoutTrainings.addAll(WorkoutTrainingCategory.ACCOMMODATION_SPASM.getTrainings(1))
            }

        }

        // The chosen trainings are shuffled first, and palming is inserted at index 0 afterwards,
        // so palming always runs first no matter how the rest are ordered.
        workoutTrainings.shuffle()
        workoutTrainings.add(0, WorkoutTraining(TrainingType.PALMING.key, 60000L))

        return workoutTrainings;
    }
}
