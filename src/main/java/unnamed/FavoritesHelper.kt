package unnamed

import com.dalbenex.eyecareplus.trainings.model.TrainingType

/**
 * The favorite trainings a "My workout" can play.
 */
object FavoritesHelper {
    /**
     * The favorites that are known trainings, in the user's order; with the flashing choice "skip"
     * the flashing ones are left out too.
     */
    fun resolve(flashingChoice: String?, favorites: List<String>?): List<String> =
        favorites.orEmpty().filter { key ->
            val type = TrainingType.fromKeyOrNull(key)
            type != null && !(flashingChoice == "skip" && type in FLASHING)
        }

    private val FLASHING = setOf(TrainingType.CHESSBOARD_FLICKER, TrainingType.FLASHING_SHAPES, TrainingType.LIGHT_FLARE)
}
