package unnamed

import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.trainings.model.WorkoutTrainingCategory

/**
 * The trainings every plan workout holds, and the categories of a workout no day part gives.
 */
object TrainingKeys {
    @JvmField
    val PALMING = TrainingType.PALMING.key

    /**
     * With palming unglued from the start, a workout holds palming twice.
     */
    @JvmField
    val PALMING_SECOND = TrainingType.PALMING.key

    /**
     * The basic plan's lighter morning.
     */
    @JvmField
    val DEFAULT_CATEGORY_WEIGHTS = listOf(
        CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1),
        CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2),
        CategoryWeight(WorkoutTrainingCategory.VISUAL_STIMULATION, 1),
    )
}
