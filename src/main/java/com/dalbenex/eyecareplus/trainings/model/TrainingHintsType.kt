/*
 * Links each training key to the array resource that holds its hints, and resolves a key back to
 * its entry. Every entry except INTRO takes its key from the matching TrainingType constant. INTRO
 * takes the key of TrainingCategoryType.INTRO, so hints can be fetched for that category as well
 * as for single trainings. The companion indexes all entries by key once, and fromKey reads that
 * index and fails hard on any key it does not hold.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.R

/**
 * key must equal the key the other training enums use, because fromKey finds entries only through
 * it. resourceId is an R.array identifier, not the hint text, so the caller still has to read the
 * array's content.
 */
enum class TrainingHintsType(val key: String, val resourceId: Int) {
  /**
   * INTRO is the only entry keyed from TrainingCategoryType rather than TrainingType. If its key
   * ever equals a TrainingType key used below, associateBy keeps only the later entry, and fromKey
   * would return that training instead of INTRO.
   */
  INTRO(TrainingCategoryType.INTRO.key, R.array.intro_hints),
  PATTERN_FOCUS(TrainingType.PATTERN_FOCUS.key, R.array.pattern_focus_hints),
  LEFT_RIGHT_MOVE(TrainingType.LEFT_RIGHT_MOVE.key, R.array.left_right_move_hints),
  BLINKING(TrainingType.BLINKING.key, R.array.blinking_hints),
  CLOSING_TIGHT(TrainingType.CLOSING_TIGHT.key, R.array.closing_tight_hints),
  PALMING(TrainingType.PALMING.key, R.array.palming_hints),
  INFINITY_MOVE(TrainingType.INFINITY_MOVE.key, R.array.infinity_move_hints),
  SPIRAL_MOVE(TrainingType.SPIRAL_MOVE.key, R.array.spiral_move_hints),
  SPRING_MOVE(TrainingType.SPRING_MOVE.key, R.array.spring_move_hints),
  FLOWER_MOVE(TrainingType.FLOWER_MOVE.key, R.array.flower_move_hints),
  CHESSBOARD_FLICKER(TrainingType.CHESSBOARD_FLICKER.key, R.array.chessboard_flicker_hints),
  WAVE_MOVE(TrainingType.WAVE_MOVE.key, R.array.wave_move_hints),
  FLASHING_SHAPES(TrainingType.FLASHING_SHAPES.key, R.array.flashing_shapes_hints),
  JUMPING_MOVE(TrainingType.JUMPING_MOVE.key, R.array.jumping_move_hints),
  YINYANG_FOCUS(TrainingType.YINYANG_FOCUS.key, R.array.yingyang_focus_hints),
  CIRCLE_FOCUS(TrainingType.CIRCLE_FOCUS.key, R.array.circle_focus_hints),
  KALEIDOSCOPE(TrainingType.KALEIDOSCOPE.key, R.array.kaleidoscope_hints),
  IRREGULAR_MOVE(TrainingType.IRREGULAR_MOVE.key, R.array.irregular_move_hints),
  DIAGONAL_MOVE(TrainingType.DIAGONAL_MOVE.key, R.array.diagonal_move_hints),
  RECTANGULAR_MOVE(TrainingType.RECTANGULAR_MOVE.key, R.array.rectangle_move_hints),
  BUTTERFLY_MOVE(TrainingType.BUTTERFLY_MOVE.key, R.array.butterfly_move_hints),
  TRAJECTORY_MOVE(TrainingType.TRAJECTORY_MOVE.key, R.array.trajectory_move_hints),
  CROSS_MOVE(TrainingType.CROSS_MOVE.key, R.array.cross_move_hints),
  CIRCLE_MOVE(TrainingType.CIRCLE_MOVE.key, R.array.circle_move_hints),
  ELLIPSIS_MOVE(TrainingType.ELLIPSIS_MOVE.key, R.array.ellipsis_move_hints),
  ABDOMINAL_BREATH(TrainingType.ABDOMINAL_BREATH.key, R.array.abdominal_breath_hints),
  MID_CHEST_BREATH(TrainingType.MID_CHEST_BREATH.key, R.array.mid_chest_breath_hints),
  UPPER_CHEST_BREATH(TrainingType.UPPER_CHEST_BREATH.key, R.array.upper_chest_breath_hints),
  RHYTHMIC_BREATH(TrainingType.RHYTHMIC_BREATH.key, R.array.rhythmic_breath_hints),
  THREE_PART_BREATH(TrainingType.THREE_PART_BREATH.key, R.array.three_part_breath_hints),
  SINGLE_NOSTRIL_BREATH(TrainingType.SINGLE_NOSTRIL_BREATH.key, R.array.single_nostril_hints),
  REVERSE_SKULL_CLEANSER(TrainingType.REVERSE_SKULL_CLEANSER.key, R.array.reverse_skull_hints),
  SKULL_CLEANSER(TrainingType.SKULL_CLEANSER.key, R.array.skull_cleanser_hints),
  CLOSED_EYE_MOVE(TrainingType.CLOSED_EYE_MOVE.key, R.array.closed_eye_move_hints),
  GROWING_PATTERNS(TrainingType.GROWING_PATTERNS.key, R.array.growing_patterns_hints),
  GABOR_BLINKING(TrainingType.GABOR_BLINKING.key, R.array.gabor_blinking_hints),
  GABOR_PATCHES(TrainingType.GABOR_PATCHES.key, R.array.gabor_patches_hints),
  GROWING_GABOR(TrainingType.GROWING_GABOR.key, R.array.growing_gabor_hints),
  BLURRY_GABOR(TrainingType.BLURRY_GABOR.key, R.array.blurry_gabor_hints),
  SPLITTING_GABOR(TrainingType.SPLITTING_GABOR.key, R.array.splitting_gabor_hints),
  ROLLER_COASTER(TrainingType.ROLLER_COASTER.key, R.array.roller_coaster_hints),
  RANDOM_MOVE(TrainingType.RANDOM_MOVE.key, R.array.random_move_hints),
  LIGHT_FLARE(TrainingType.LIGHT_FLARE.key, R.array.light_flare_hints),
  FOCUS_SHIFT(TrainingType.FOCUS_SHIFT.key, R.array.focus_shift_hints),
  COLORFUL_PATH(TrainingType.COLORFUL_PATH.key, R.array.colorful_path_hints),
  TRAFFIC_LIGHTS(TrainingType.TRAFFIC_LIGHTS.key, R.array.traffic_lights_hints),
  YINYANG_FLICKER(TrainingType.YINYANG_FLICKER.key, R.array.yinyang_flicker_hints),
  COLOR_STRIPES(TrainingType.COLOR_STRIPES.key, R.array.color_stripes_hints),
  MERGE_IMAGES(TrainingType.MERGE_IMAGES.key, R.array.merge_images_hints),
  SHOULDER_SHRUGS(TrainingType.SHOULDER_SHRUGS.key, R.array.shoulder_shrugs_hints),
  NECK_TURN(TrainingType.NECK_TURN.key, R.array.neck_turn_hints),
  HEAD_AND_SHOULDERS(TrainingType.HEAD_AND_SHOULDERS.key, R.array.head_and_shoulders_hints),
  SHOULDER_AND_SPINE(TrainingType.SHOULDER_AND_SPINE.key, R.array.shoulder_and_spine_hints),
  HEAD_TILT(TrainingType.HEAD_TILT.key, R.array.head_tilt_hints),
  MANDELBROT(TrainingType.MANDELBROT.key, R.array.mandelbrot_hints),
  NEAR_FAR(TrainingType.NEAR_FAR.key, R.array.near_far_hints),
  SHAOYIN_MASSAGE(TrainingType.SHAOYIN_MASSAGE.key, R.array.shaoyin_massage_hints),
  JUEYIN_MASSAGE(TrainingType.JUEYIN_MASSAGE.key, R.array.jueyin_massage_hints),
  TEAR_FILM(TrainingType.TEAR_FILM.key, R.array.tear_film_hints),
  TEAR_PLUG(TrainingType.TEAR_PLUG.key, R.array.tear_plug_hints),
  THUMB_TWIST(TrainingType.THUMB_TWIST.key, R.array.thumb_twist_hints);

  companion object {
    /**
     * The map is built once, on first access to the companion, from values() in declaration order.
     * associateBy keeps the last entry for a repeated key, so each key must be unique for every
     * entry to stay reachable.
     */
    private val MAP_BY_KEY: Map<String, TrainingHintsType> =
        values().associateBy { it.key }

    /**
     * A null text and a key missing from the map both make the lookup yield null, and the !! turns
     * that into a NullPointerException. Callers must therefore pass only keys that are listed
     * here. For example, fromKey(TrainingType.PALMING.key) returns PALMING, whose resourceId is
     * R.array.palming_hints.
     */
    fun fromKey(text: String?): TrainingHintsType = MAP_BY_KEY[text]!!
  }
}
