package unnamed

import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.trainings.model.WorkoutTrainingCategory
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import kotlin.random.Random

/**
 * How many trainings a workout takes from a category.
 */
class CategoryWeight(@JvmField val category: WorkoutTrainingCategory, @JvmField val count: Int) {
    /**
     * count trainings of the category, none of them excluded, each once. Each place goes to a
     * favorite with a chance of 61 in 100 while favorites are left; the others fill the rest.
     */
    fun pick(favorites: Set<String>, excluded: Set<String>, random: Random): List<WorkoutTraining> {
        // The category's whole pool, each type once.
        val pool = category.getTrainings(TrainingType.entries.size).filter { it.key !in excluded }.shuffled(random)
        val (liked, others) = pool.partition { it.key in favorites }
        val likedCount = minOf((0 until count).count { random.nextInt(100) <= 60 }, liked.size)
        return liked.take(likedCount) + others.take(count - likedCount)
    }
}
