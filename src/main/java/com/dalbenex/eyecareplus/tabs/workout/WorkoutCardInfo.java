/*
 * Pairs the kind of a workout card with an optional payload of any type.
 */
package com.dalbenex.eyecareplus.tabs.workout;

public class WorkoutCardInfo  {

    public enum Type {
        WORKOUT_GROUP_LABEL,
        WORKOUT_TASK,
        WORKOUT_TEST_RECOMMENDATION,
        WORKOUT_BEGIN,
        WORKOUT_KNOW_YOUR_PROBLEM,
        WORKOUT_MINIMAL_SCREENING,
        WORKOUT_FULL_SCREENING,
        WORKOUT_RATE,
        WORKOUT_SOCIAL,
        WORKOUT_NEW,
        WORKOUT_TRAININGS,
        WORKOUT_RECOMMEND,
        WORKOUT_GUIDE,
        WORKOUT_STREAK,
        WORKOUT_PROGRESS,
        WORKOUT_INTRO,
        WORKOUT_HOLIDAY,
        WORKOUT_BONUS_GAME,
        WORKOUT_TRAININGS_READY,
        WORKOUT_MONTHLY_SCREENING,
        WORKOUT_DAILY_PROGRESS,
        WORKOUT_DAILY_UPDATES
    }
    public   Type type;
    /**
     * Left null by the one-argument constructor; a reader must cast it to whatever its card type
     * expects and must handle null.
     */
    public   Object data;

    public WorkoutCardInfo(Type type) {
        this.type = type;
    }

    public WorkoutCardInfo(Type type, Object data) {
        this.type = type;
        this.data = data;
    }
}
