/*
 * Defines the filters for the training list. Each filter has a string key, a string resource for
 * its label and the training types it covers. ALL and FAVORITES list no types, so their
 * trainingTypes array is empty and cannot describe what they select. The other filters overlap;
 * for example BLINKING sits in HEALTH, RELIEF, CARE and DRY_EYE, so one training can match several
 * filters. Unlike the category enums, fromKey never throws.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.R
import kotlin.jvm.JvmStatic

/**
 * Because of the vararg, trainingTypes is an Array<out TrainingType> in the listed order; it is an
 * array, not a set.
 */
enum class TrainingFilterType(val key: String, val resId: Int, vararg val trainingTypes: TrainingType) {

    ALL(
        "ALL",
        R.string.all
    ),

    FAVORITES(
        "FAVORITES",
        R.string.favorites
    ),

    /**
     * The label resource is R.string.sharpen even though the key is HEALTH. It has none of the
     * massage, tear, breathing, neck or shoulder types.
     */
    HEALTH(
        "HEALTH",
        R.string.sharpen,
        TrainingType.PATTERN_FOCUS,
        TrainingType.LEFT_RIGHT_MOVE,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.PALMING,
        TrainingType.INFINITY_MOVE,
        TrainingType.SPIRAL_MOVE,
        TrainingType.SPRING_MOVE,
        TrainingType.FLOWER_MOVE,
        TrainingType.CHESSBOARD_FLICKER,
        TrainingType.WAVE_MOVE,
        TrainingType.FLASHING_SHAPES,
        TrainingType.JUMPING_MOVE,
        TrainingType.YINYANG_FOCUS,
        TrainingType.CIRCLE_FOCUS,
        TrainingType.KALEIDOSCOPE,
        TrainingType.IRREGULAR_MOVE,
        TrainingType.DIAGONAL_MOVE,
        TrainingType.RECTANGULAR_MOVE,
        TrainingType.BUTTERFLY_MOVE,
        TrainingType.TRAJECTORY_MOVE,
        TrainingType.CROSS_MOVE,
        TrainingType.CIRCLE_MOVE,
        TrainingType.ELLIPSIS_MOVE,
        TrainingType.GROWING_PATTERNS,
        TrainingType.GABOR_BLINKING,
        TrainingType.GABOR_PATCHES,
        TrainingType.GROWING_GABOR,
        TrainingType.BLURRY_GABOR,
        TrainingType.SPLITTING_GABOR,
        TrainingType.ROLLER_COASTER,
        TrainingType.RANDOM_MOVE,
        TrainingType.LIGHT_FLARE,
        TrainingType.FOCUS_SHIFT,
        TrainingType.COLORFUL_PATH,
        TrainingType.TRAFFIC_LIGHTS,
        TrainingType.YINYANG_FLICKER,
        TrainingType.COLOR_STRIPES,
        TrainingType.MERGE_IMAGES,
        TrainingType.MANDELBROT,
        TrainingType.NEAR_FAR,
        TrainingType.THUMB_TWIST
    ),
    /**
     * Every type before SHAOYIN_MASSAGE also appears in HEALTH; the last four types are shared
     * with CARE and DRY_EYE.
     */
    RELIEF(
        "RELIEF",
        R.string.relief,
        TrainingType.PATTERN_FOCUS,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.PALMING,
        TrainingType.GABOR_BLINKING,
        TrainingType.GABOR_PATCHES,
        TrainingType.GROWING_GABOR,
        TrainingType.BLURRY_GABOR,
        TrainingType.SPLITTING_GABOR,
        TrainingType.FOCUS_SHIFT,
        TrainingType.NEAR_FAR,
        TrainingType.THUMB_TWIST,
        TrainingType.SHAOYIN_MASSAGE,
        TrainingType.JUEYIN_MASSAGE,
        TrainingType.TEAR_FILM,
        TrainingType.TEAR_PLUG
    ),
    /**
     * Holds seven of the eight BREATHING types (all but SKULL_CLEANSER), along with the neck and
     * shoulder types, CLOSED_EYE_MOVE and the massage and tear types.
     */
    CARE(
        "CARE",
        R.string.care,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.PALMING,
        TrainingType.ABDOMINAL_BREATH,
        TrainingType.MID_CHEST_BREATH,
        TrainingType.UPPER_CHEST_BREATH,
        TrainingType.RHYTHMIC_BREATH,
        TrainingType.THREE_PART_BREATH,
        TrainingType.SINGLE_NOSTRIL_BREATH,
        TrainingType.REVERSE_SKULL_CLEANSER,
        TrainingType.CLOSED_EYE_MOVE,
        TrainingType.SHOULDER_SHRUGS,
        TrainingType.NECK_TURN,
        TrainingType.HEAD_TILT,
        TrainingType.HEAD_AND_SHOULDERS,
        TrainingType.SHOULDER_AND_SPINE,
        TrainingType.SHAOYIN_MASSAGE,
        TrainingType.JUEYIN_MASSAGE,
        TrainingType.TEAR_FILM,
        TrainingType.TEAR_PLUG
    ),

    /**
     * Every type here is also in CARE except CROSS_MOVE, which is shared with HEALTH.
     */
    DRY_EYE(
        "DRY_EYE",
        R.string.dry_eye,
        TrainingType.BLINKING,
        TrainingType.CLOSING_TIGHT,
        TrainingType.CROSS_MOVE,
        TrainingType.CLOSED_EYE_MOVE,
        TrainingType.PALMING,
        TrainingType.SHAOYIN_MASSAGE,
        TrainingType.JUEYIN_MASSAGE,
        TrainingType.TEAR_FILM,
        TrainingType.TEAR_PLUG
    ),

    /**
     * SKULL_CLEANSER is listed only in this filter.
     */
    BREATHING(
        "BREATHING",
        R.string.breathing,
        TrainingType.ABDOMINAL_BREATH,
        TrainingType.MID_CHEST_BREATH,
        TrainingType.UPPER_CHEST_BREATH,
        TrainingType.RHYTHMIC_BREATH,
        TrainingType.THREE_PART_BREATH,
        TrainingType.SINGLE_NOSTRIL_BREATH,
        TrainingType.REVERSE_SKULL_CLEANSER,
        TrainingType.SKULL_CLEANSER
    );

    companion object {

        /**
         * Keys match the constant names. DRY_EYE uses the same key text as a category, but this
         * map is separate, so the two never clash.
         */
        private val mapByKey = values().associateBy { it.key }

        /**
         * A null or unknown key resolves to ALL instead of failing, so a stale stored key still
         * gives a usable filter.
         */
        @JvmStatic
        fun fromKey(key: String?) = mapByKey[key] ?: ALL
    }
}
