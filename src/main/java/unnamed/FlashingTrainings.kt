package unnamed

import com.dalbenex.eyecareplus.trainings.model.TrainingType

/**
 * The trainings that flash, which a user may choose to skip ("key_flashing_choice" "skip").
 */
object FlashingTrainings {
    @JvmField
    val KEYS: Set<String> = setOf(TrainingType.CHESSBOARD_FLICKER, TrainingType.FLASHING_SHAPES, TrainingType.LIGHT_FLARE).map { it.key }.toSet()
}
