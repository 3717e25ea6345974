/*
 * Works out, for each exercise in a workout list, whether glasses must be taken off or put on, and
 * counts the positions that need a prompt. countPrompts calls promptAt once per index with the
 * same two flags.
 */
package unnamed;

import com.dalbenex.eyecareplus.workout.model.GlassesPrompt;

import java.util.ArrayList;
import java.util.Objects;

public final class GlassesPromptHelper {
    /**
     * Counts the positions whose prompt is anything but NONE; an empty list gives 0.
     */
    public static int countPrompts(ArrayList list, boolean noGlasses, boolean firstExercisesOnly) {
        int count = 0;
        for (int index = 0; index < list.size(); index++) {
            if (promptAt(list, index, noGlasses, firstExercisesOnly) != GlassesPrompt.NONE) {
                count++;
            }
        }
        return count;
    }

    // Decides whether glasses have to be taken off or put on before the exercise at the given index.
    public static GlassesPrompt promptAt(ArrayList list, int index, boolean noGlasses, boolean firstExercisesOnly) {
        // With noGlasses set, or an index outside the list, the result is NONE.
        if (!noGlasses && index >= 0 && index < list.size()) {
            String exercise = (String) list.get(index);
            if (firstExercisesOnly) {
                // In first-exercises mode, the no-glasses exercise gives REMOVE wherever it is,
                // the first two positions of a list longer than one give PUT_ON, and everything
                // else gives NONE; e.g. [a, b, c] gives PUT_ON, PUT_ON, NONE.
                if (list.size() > 1 && index < 2 || Objects.equals(exercise, GlassesPrompt.NO_GLASSES_EXERCISE)) {
                    if (Objects.equals(exercise, GlassesPrompt.NO_GLASSES_EXERCISE)) {
                        return GlassesPrompt.REMOVE;
                    }
                    return GlassesPrompt.PUT_ON;
                }
                return GlassesPrompt.NONE;
            }
            if (Objects.equals(exercise, GlassesPrompt.NO_GLASSES_EXERCISE)) {
                return GlassesPrompt.REMOVE;
            }
            // Otherwise a one-item list needs no prompt, the first item of a longer list needs
            // PUT_ON, and an item right after the no-glasses exercise X needs PUT_ON again; e.g.
            // [a, X, b, c] gives PUT_ON, REMOVE, PUT_ON, NONE.
            if (list.size() == 1) {
                return GlassesPrompt.NONE;
            }
            if (index == 0) {
                return GlassesPrompt.PUT_ON;
            }
            if (Objects.equals(list.get(index - 1), GlassesPrompt.NO_GLASSES_EXERCISE)) {
                return GlassesPrompt.PUT_ON;
            }
            return GlassesPrompt.NONE;
        }
        return GlassesPrompt.NONE;
    }
}
