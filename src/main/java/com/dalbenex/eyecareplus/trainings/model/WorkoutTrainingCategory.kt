/*
 * Defines workout categories, each as a fixed pool of training types, and builds a random workout
 * from a category. getTrainings shuffles the pool and splits it into the user's favorites and the
 * other types. It then draws a random number of favorites and fills the remaining slots with other
 * types. Favorites count only when SessionManager reports a subscribed user whose favorites list
 * is not null. Each resulting WorkoutTraining gets the type's key and the same fixed 60000L value.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import kotlin.random.Random

/**
 * key comes from the matching TrainingCategoryType entry, so both enums share category keys.
 * trainingTypes is the pool that getTrainings draws from, and one type may sit in several
 * categories. The order of the pool does not matter, because getTrainings shuffles it.
 */
enum class WorkoutTrainingCategory(val key: String, private vararg val trainingTypes: TrainingType) {
    VISUAL_STIMULATION(TrainingCategoryType.VISUAL_STIMULATION.key,
        TrainingType.PATTERN_FOCUS,
        TrainingType.LEFT_RIGHT_MOVE,
        TrainingType.SPIRAL_MOVE,
        TrainingType.SPRING_MOVE,
        TrainingType.FLOWER_MOVE,
        TrainingType.FLASHING_SHAPES,
        TrainingType.CHESSBOARD_FLICKER,
        TrainingType.KALEIDOSCOPE,
        TrainingType.JUMPING_MOVE,
        TrainingType.YINYANG_FOCUS,
        TrainingType.INFINITY_MOVE,
        TrainingType.CIRCLE_FOCUS,
        TrainingType.RECTANGULAR_MOVE,
        TrainingType.BUTTERFLY_MOVE,
        TrainingType.IRREGULAR_MOVE,
        TrainingType.TRAJECTORY_MOVE,
        TrainingType.CIRCLE_MOVE,
        TrainingType.GROWING_PATTERNS,
        TrainingType.ROLLER_COASTER,
        TrainingType.LIGHT_FLARE,
        TrainingType.ELLIPSIS_MOVE,
        TrainingType.FOCUS_SHIFT,
        TrainingType.COLORFUL_PATH,
        TrainingType.TRAFFIC_LIGHTS,
        TrainingType.YINYANG_FLICKER,
        TrainingType.COLOR_STRIPES,
        TrainingType.MERGE_IMAGES,
        TrainingType.MANDELBROT

    ),
    ACCOMMODATION_SPASM(
        TrainingCategoryType.ACCOMMODATION_SPASM.key,
        TrainingType.PATTERN_FOCUS,
        TrainingType.KALEIDOSCOPE,
        TrainingType.CIRCLE_FOCUS,
        TrainingType.WAVE_MOVE,
        TrainingType.IRREGULAR_MOVE,
        TrainingType.GROWING_PATTERNS,
        TrainingType.GABOR_BLINKING,
        TrainingType.GABOR_PATCHES,
        TrainingType.GROWING_GABOR,
        TrainingType.BLURRY_GABOR,
        TrainingType.SPLITTING_GABOR,
        TrainingType.FOCUS_SHIFT,
        TrainingType.COLOR_STRIPES,
        TrainingType.MANDELBROT,
        TrainingType.NEAR_FAR,
        TrainingType.THUMB_TWIST
    ),
    DRY_EYE(
        TrainingCategoryType.DRY_EYE.key,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.CROSS_MOVE,
        TrainingType.CLOSED_EYE_MOVE,
        TrainingType.ABDOMINAL_BREATH,
        TrainingType.MID_CHEST_BREATH,
        TrainingType.UPPER_CHEST_BREATH,
        TrainingType.RHYTHMIC_BREATH,
        TrainingType.THREE_PART_BREATH,
        TrainingType.SINGLE_NOSTRIL_BREATH,
        TrainingType.REVERSE_SKULL_CLEANSER,
        TrainingType.SKULL_CLEANSER,
        TrainingType.SHAOYIN_MASSAGE,
        TrainingType.JUEYIN_MASSAGE,
        TrainingType.TEAR_FILM,
        TrainingType.TEAR_PLUG
    ),
    RELAXATION(
        TrainingCategoryType.RELAXATION.key,
        TrainingType.BLINKING,
        TrainingType.WAVE_MOVE,
        TrainingType.CLOSING_TIGHT,
        TrainingType.CROSS_MOVE,
        TrainingType.CLOSED_EYE_MOVE,
        TrainingType.ABDOMINAL_BREATH,
        TrainingType.MID_CHEST_BREATH,
        TrainingType.UPPER_CHEST_BREATH,
        TrainingType.RHYTHMIC_BREATH,
        TrainingType.THREE_PART_BREATH,
        TrainingType.SINGLE_NOSTRIL_BREATH,
        TrainingType.REVERSE_SKULL_CLEANSER,
        TrainingType.SKULL_CLEANSER,
        TrainingType.GABOR_PATCHES,
        TrainingType.GROWING_GABOR,
        TrainingType.SPLITTING_GABOR,
        TrainingType.BLURRY_GABOR,
        TrainingType.GABOR_BLINKING,
        TrainingType.SHAOYIN_MASSAGE,
        TrainingType.JUEYIN_MASSAGE,
        TrainingType.TEAR_FILM,
        TrainingType.TEAR_PLUG
    ),
    BLOOD_CIRCULATION(
        TrainingCategoryType.BLOOD_CIRCULATION.key,
        TrainingType.LEFT_RIGHT_MOVE,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.INFINITY_MOVE,
        TrainingType.SPIRAL_MOVE,
        TrainingType.SPRING_MOVE,
        TrainingType.FLOWER_MOVE,
        TrainingType.WAVE_MOVE,
        TrainingType.JUMPING_MOVE,
        TrainingType.RECTANGULAR_MOVE,
        TrainingType.BUTTERFLY_MOVE,
        TrainingType.DIAGONAL_MOVE,
        TrainingType.IRREGULAR_MOVE,
        TrainingType.TRAJECTORY_MOVE,
        TrainingType.CROSS_MOVE,
        TrainingType.CIRCLE_MOVE,
        TrainingType.CLOSED_EYE_MOVE,
        TrainingType.GABOR_BLINKING,
        TrainingType.GABOR_PATCHES,
        TrainingType.GROWING_GABOR,
        TrainingType.BLURRY_GABOR,
        TrainingType.SPLITTING_GABOR,
        TrainingType.ROLLER_COASTER,
        TrainingType.RANDOM_MOVE,
        TrainingType.ELLIPSIS_MOVE,
        TrainingType.COLORFUL_PATH,
        TrainingType.COLOR_STRIPES,
        TrainingType.NEAR_FAR,
        TrainingType.THUMB_TWIST
    ),
    /**
     * This pool holds only five types, so any request above five still returns at most five
     * trainings.
     */
    PHYSICAL(
        TrainingCategoryType.PHYSICAL.key,
        TrainingType.SHOULDER_SHRUGS,
        TrainingType.NECK_TURN,
        TrainingType.HEAD_TILT,
        TrainingType.HEAD_AND_SHOULDERS,
        TrainingType.SHOULDER_AND_SPINE
    ),
    LAZY_EYE(
        TrainingCategoryType.LAZY_EYE.key,
        TrainingType.PATTERN_FOCUS,
        TrainingType.LEFT_RIGHT_MOVE,
        TrainingType.SPIRAL_MOVE,
        TrainingType.SPRING_MOVE,
        TrainingType.FLOWER_MOVE,
        TrainingType.KALEIDOSCOPE,
        TrainingType.CHESSBOARD_FLICKER,
        TrainingType.WAVE_MOVE,
        TrainingType.FLASHING_SHAPES,
        TrainingType.JUMPING_MOVE,
        TrainingType.YINYANG_FOCUS,
        TrainingType.INFINITY_MOVE,
        TrainingType.IRREGULAR_MOVE,
        TrainingType.BUTTERFLY_MOVE,
        TrainingType.DIAGONAL_MOVE,
        TrainingType.RECTANGULAR_MOVE,
        TrainingType.TRAJECTORY_MOVE,
        TrainingType.CIRCLE_MOVE,
        TrainingType.GROWING_PATTERNS,
        TrainingType.ELLIPSIS_MOVE,
        TrainingType.LIGHT_FLARE,
        TrainingType.ROLLER_COASTER,
        TrainingType.RANDOM_MOVE,
        TrainingType.FOCUS_SHIFT,
        TrainingType.COLORFUL_PATH,
        TrainingType.TRAFFIC_LIGHTS,
        TrainingType.YINYANG_FLICKER,
        TrainingType.COLOR_STRIPES,
        TrainingType.MERGE_IMAGES
    );

    /**
     * Returns up to count trainings. The chosen favorites come first, followed by other types. The
     * favorite and other lists do not overlap, so no pool entry is used twice. The list is shorter
     * than count when the category has too few other types. count 0 gives an empty list. A
     * negative count fails, because take rejects a negative size.
     */
    fun getTrainings(count: Int): List<WorkoutTraining> {

        // The shuffle makes both the favorite picks and the filler picks random, because take
        // below always reads from the front of each list.
        val randomTypes = this.trainingTypes.toList().shuffled()
        // Elvis binds tighter than &&, so this reads as (isSubscribed ?: false) &&
        // favoriteTrainings != null. A missing or unsubscribed user gets an empty set, which sends
        // every type to nonUsedTypes.
        val favoritedTypesIds = if (SessionManager.userInfo?.isSubscribed
                ?: false && SessionManager.userInfo?.favoriteTrainings != null
        ) SessionManager.userInfo?.favoriteTrainings!!.toSet() else setOf()
        val favoritedTypes = mutableListOf<TrainingType>()
        val nonUsedTypes = mutableListOf<TrainingType>()
        // Favorite ids are matched against TrainingType.key. The split keeps the shuffled order
        // inside each list.
        randomTypes.forEach { type ->
            if (favoritedTypesIds.contains(type.key)) {
                favoritedTypes.add(type)
            } else {
                nonUsedTypes.add(type)
            }
        }
        var randomFavoritesCount = 0
        // Each of the count draws adds one with a chance of 61 in 100: nextInt(100) gives 0 to 99,
        // and 0 to 60 pass. For count 5 the total lies between 0 and 5 and averages about 3.
        repeat(count) {
            randomFavoritesCount += if (Random.nextInt(100) <= 60) {
                1
            } else {
                0
            }
        }
        // Caps the draw at the number of favorites available. With 5 drawn and 2 favorites, 2
        // favorites are used and the other 3 slots go to other types.
        randomFavoritesCount = minOf(randomFavoritesCount, favoritedTypes.size)
        val trainings = mutableListOf<WorkoutTraining>()
        trainings.addAll(favoritedTypes.take(randomFavoritesCount)
            .map { WorkoutTraining(it.key, 60000L) })
        // Fills the slots the favorites did not cover. If nonUsedTypes is shorter, take returns
        // fewer items, and no extra favorites are added to make up the gap.
        trainings.addAll(nonUsedTypes.take(count - randomFavoritesCount)
            .map { WorkoutTraining(it.key, 60000L) })
        return trainings
    }
}
