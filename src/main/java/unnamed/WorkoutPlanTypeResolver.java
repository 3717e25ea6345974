/*
 * Looks up a WorkoutPlanType by key in the type's key map, and returns BASIC when the key has no
 * entry.
 */
package unnamed;

import com.dalbenex.eyecareplus.plan.WorkoutPlanType;

public final class WorkoutPlanTypeResolver {
    public static WorkoutPlanType planTypeFromKey(String key) {
        WorkoutPlanType workoutPlanType = (WorkoutPlanType) WorkoutPlanType.access$getMapByKey$cp().get(key);
        return workoutPlanType == null ? WorkoutPlanType.BASIC : workoutPlanType;
    }
}
