/*
 * Maps each training key to an R.id identifier, so a caller can get the id for a training from its
 * key alone, and the lookup never fails. Entry keys come from the TrainingType constants, and the
 * companion indexes all entries by key once. fromKey turns any key it does not know, null
 * included, into PATTERN_FOCUS, so a caller always gets an entry back. No entry here carries the
 * TrainingCategoryType.INTRO key that TrainingHintsType uses, so that key resolves to the fallback
 * unless it happens to match a listed training key.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.R

/**
 * navigationId defaults to R.id.fragment_blinking_training when an entry omits it. Each entry
 * listed here passes its own id, so only a new entry declared without a second argument would get
 * the blinking id.
 */
enum class TrainingNavigationType(val key: String, val navigationId: Int = R.id.fragment_blinking_training) {
  /**
   * Declaration order here differs from TrainingHintsType and sets ordinal and values() order, but
   * it does not affect fromKey, which goes through the key map. PATTERN_FOCUS also serves as the
   * fromKey fallback, so renaming or removing it breaks that lookup.
   */
  PATTERN_FOCUS(TrainingType.PATTERN_FOCUS.key, R.id.fragment_pattern_focus_training),
  YINYANG_FOCUS(TrainingType.YINYANG_FOCUS.key, R.id.fragment_ying_yang_focus_training),
  BLINKING(TrainingType.BLINKING.key, R.id.fragment_blinking_training),
  WAVE_MOVE(TrainingType.WAVE_MOVE.key, R.id.fragment_wave_move_training),
  LEFT_RIGHT_MOVE(TrainingType.LEFT_RIGHT_MOVE.key, R.id.fragment_left_right_move_training),
  JUMPING_MOVE(TrainingType.JUMPING_MOVE.key, R.id.fragment_jumping_move_training),
  INFINITY_MOVE(TrainingType.INFINITY_MOVE.key, R.id.fragment_infinity_move_training),
  SPRING_MOVE(TrainingType.SPRING_MOVE.key, R.id.fragment_spring_move_training),
  SPIRAL_MOVE(TrainingType.SPIRAL_MOVE.key, R.id.fragment_spiral_move_training),
  FLOWER_MOVE(TrainingType.FLOWER_MOVE.key, R.id.fragment_flower_move_training),
  PALMING(TrainingType.PALMING.key, R.id.fragment_palming_training),
  CLOSING_TIGHT(TrainingType.CLOSING_TIGHT.key, R.id.fragment_closing_tight_training),
  CHESSBOARD_FLICKER(TrainingType.CHESSBOARD_FLICKER.key, R.id.fragment_chessboard_flicker_training),
  FLASHING_SHAPES(TrainingType.FLASHING_SHAPES.key, R.id.fragment_flashing_shapes_training),
  CIRCLE_FOCUS(TrainingType.CIRCLE_FOCUS.key, R.id.fragment_circle_focus_training),
  KALEIDOSCOPE(TrainingType.KALEIDOSCOPE.key, R.id.fragment_kaleidoscope_training),
  IRREGULAR_MOVE(TrainingType.IRREGULAR_MOVE.key, R.id.fragment_irregular_move_training),
  DIAGONAL_MOVE(TrainingType.DIAGONAL_MOVE.key, R.id.fragment_diagonal_move_training),
  RECTANGULAR_MOVE(TrainingType.RECTANGULAR_MOVE.key, R.id.fragment_rectangular_move_training),
  BUTTERFLY_MOVE(TrainingType.BUTTERFLY_MOVE.key, R.id.fragment_butterfly_move_training),
  TRAJECTORY_MOVE(TrainingType.TRAJECTORY_MOVE.key, R.id.fragment_trajectory_move_training),
  CROSS_MOVE(TrainingType.CROSS_MOVE.key, R.id.fragment_cross_move_training),
  CIRCLE_MOVE(TrainingType.CIRCLE_MOVE.key, R.id.fragment_circle_move_training),
  ELLIPSIS_MOVE(TrainingType.ELLIPSIS_MOVE.key, R.id.fragment_ellipsis_move_training),
  ABDOMINAL_BREATH(TrainingType.ABDOMINAL_BREATH.key, R.id.fragment_abdominal_breath_training),
  MID_CHEST_BREATH(TrainingType.MID_CHEST_BREATH.key, R.id.fragment_midchest_breath_training),
  UPPER_CHEST_BREATH(TrainingType.UPPER_CHEST_BREATH.key, R.id.fragment_uppperchest_breath_training),
  RHYTHMIC_BREATH(TrainingType.RHYTHMIC_BREATH.key, R.id.fragment_rhythmic_breathing_training),
  THREE_PART_BREATH(TrainingType.THREE_PART_BREATH.key, R.id.fragment_three_part_breath_training),
  SINGLE_NOSTRIL_BREATH(TrainingType.SINGLE_NOSTRIL_BREATH.key, R.id.fragment_single_nostril_breath_training),
  REVERSE_SKULL_CLEANSER(TrainingType.REVERSE_SKULL_CLEANSER.key, R.id.fragment_reverse_skull_cleanser_training),
  SKULL_CLEANSER(TrainingType.SKULL_CLEANSER.key, R.id.fragment_skull_cleanser_training),
  GROWING_PATTERNS(TrainingType.GROWING_PATTERNS.key, R.id.fragment_growing_pattern_training),
  CLOSED_EYE_MOVE(TrainingType.CLOSED_EYE_MOVE.key, R.id.fragment_closed_eye_move_training),
  GABOR_BLINKING(TrainingType.GABOR_BLINKING.key, R.id.fragment_gabor_blinking_training),
  GABOR_PATCHES(TrainingType.GABOR_PATCHES.key, R.id.fragment_gabor_patches_training),
  GROWING_GABOR(TrainingType.GROWING_GABOR.key, R.id.fragment_growing_gabor_training),
  BLURRY_GABOR(TrainingType.BLURRY_GABOR.key, R.id.fragment_blurry_gabor_training),
  SPLITTING_GABOR(TrainingType.SPLITTING_GABOR.key, R.id.fragment_splitting_gabor_training),
  ROLLER_COASTER(TrainingType.ROLLER_COASTER.key, R.id.fragment_roller_coaster_training),
  RANDOM_MOVE(TrainingType.RANDOM_MOVE.key, R.id.fragment_random_move_training),
  LIGHT_FLARE(TrainingType.LIGHT_FLARE.key, R.id.fragment_light_flare_training),
  FOCUS_SHIFT(TrainingType.FOCUS_SHIFT.key, R.id.fragment_focus_shift_training),
  COLORFUL_PATH(TrainingType.COLORFUL_PATH.key, R.id.fragment_colorful_path_training),
  TRAFFIC_LIGHTS(TrainingType.TRAFFIC_LIGHTS.key, R.id.fragment_traffic_lights_training),
  YINYANG_FLICKER(TrainingType.YINYANG_FLICKER.key, R.id.fragment_yinyang_flicker_training),
  COLOR_STRIPES(TrainingType.COLOR_STRIPES.key, R.id.fragment_color_stripes_training),
  MERGE_IMAGES(TrainingType.MERGE_IMAGES.key, R.id.fragment_merge_images_training),
  SHOULDER_SHRUGS(TrainingType.SHOULDER_SHRUGS.key, R.id.fragment_shoulder_shrugs_training),
  NECK_TURN(TrainingType.NECK_TURN.key, R.id.fragment_neck_turn_training),
  HEAD_AND_SHOULDERS(TrainingType.HEAD_AND_SHOULDERS.key, R.id.fragment_head_and_shoulders_training),
  SHOULDER_AND_SPINE(TrainingType.SHOULDER_AND_SPINE.key, R.id.fragment_shoulder_and_spine_training),
  HEAD_TILT(TrainingType.HEAD_TILT.key, R.id.fragment_head_tilt_training),
  /**
   * From here on, the ids drop the _training suffix used above. Each id must still name an
   * existing R.id value, or the reference will not compile.
   */
  MANDELBROT(TrainingType.MANDELBROT.key, R.id.fragment_mandelbrot),
  NEAR_FAR(TrainingType.NEAR_FAR.key, R.id.fragment_near_far),
  SHAOYIN_MASSAGE(TrainingType.SHAOYIN_MASSAGE.key, R.id.fragment_shaoyin_massage),
  JUEYIN_MASSAGE(TrainingType.JUEYIN_MASSAGE.key, R.id.fragment_jueyin_massage),
  TEAR_FILM(TrainingType.TEAR_FILM.key, R.id.fragment_tear_film),
  TEAR_PLUG(TrainingType.TEAR_PLUG.key, R.id.fragment_tear_plug),
  THUMB_TWIST(TrainingType.THUMB_TWIST.key, R.id.fragment_thumb_twist);

  companion object {
    /**
     * The map is indexed once, on first access to the companion. associateBy keeps only the last
     * entry for a repeated key, so if two entries shared a TrainingType key, fromKey could never
     * reach the earlier one.
     */
    private val MAP_BY_KEY: Map<String, TrainingNavigationType> =
        values().associateBy { it.key }

    /**
     * A miss and a null text both give PATTERN_FOCUS instead of throwing, so a mistyped or unknown
     * key silently yields R.id.fragment_pattern_focus_training. For example,
     * fromKey(TrainingType.NECK_TURN.key) returns NECK_TURN with R.id.fragment_neck_turn_training,
     * while fromKey(null) returns PATTERN_FOCUS.
     */
    fun fromKey(text: String?): TrainingNavigationType = MAP_BY_KEY[text] ?: PATTERN_FOCUS
  }
}
