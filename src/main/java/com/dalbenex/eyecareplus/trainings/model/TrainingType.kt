/*
 * Catalogues each eye-training exercise as an enum constant. Each constant bundles a lookup key, a
 * category key, title, description and spoken-instruction string resources, a raw audio clip,
 * reward values and a free flag. The companion builds a key-to-constant map once, when the enum
 * class initializes, and its lookup helpers read only that map. This lets callers hold the
 * lowercase key strings and turn them back into constants when needed. isFree builds on fromKey.
 * toAppItem turns a constant into an AppItemTraining, resolving a character image from the
 * category key through TrainingCategoryBackground.
 */
package com.dalbenex.eyecareplus.trainings.model

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.AppItem
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.AppItemType
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.ACCOMMODATION_SPASM
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.BLOOD_CIRCULATION
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.DRY_EYE
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.LAZY_EYE
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.PHYSICAL
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.RELAXATION
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType.VISUAL_STIMULATION

/**
 * key is the string the companion map indexes on. category holds a TrainingCategoryType key as a
 * plain String rather than the enum itself, and toAppItem later hands that string to
 * TrainingCategoryBackground.fromKey. healthPoints and heartsActivate default to 5 and 1, and no
 * constant below overrides them, so every constant carries those two values. isFree defaults to
 * false, so a constant counts as free only when it passes isFree = true.
 */
enum class TrainingType(
    val key: String,
    val category: String,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @StringRes val instructionResId: Int,
    @RawRes val instructionSoundResId: Int,
    val healthPoints: Int = 5,
    val heartsActivate: Int = 1,
    val isFree: Boolean = false
) {

    /**
     * Entries pass the four resource IDs by position, in the order title, description, instruction
     * text, instruction sound. The three string IDs share the same type and annotation, so
     * swapping two of them still compiles and only shows up as the wrong text on screen.
     */
    PATTERN_FOCUS("pattern_focus", ACCOMMODATION_SPASM.key,
        R.string.training_pattern_focus_title,
        R.string.training_pattern_focus_description,
        R.string.focus_on_the_pattern,
        R.raw.focus_on_the_pattern
    ),
    /**
     * This constant uses the shared follow_the_moving_object text and clip, as many
     * BLOOD_CIRCULATION moves do. Editing either resource changes the instruction for every
     * constant that references it.
     */
    LEFT_RIGHT_MOVE("left_right_move", BLOOD_CIRCULATION.key,
        R.string.training_left_right_move_title,
        R.string.training_left_right_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    /**
     * The named argument isFree = true skips healthPoints and heartsActivate, which keep their
     * defaults. For example, fromKey("blinking").isFree yields true while its healthPoints stays
     * 5.
     */
    BLINKING("blinking", DRY_EYE.key,
        R.string.training_blinking_title,
        R.string.training_blinking_description,
        R.string.blink_your_eyes,
        R.raw.blink_your_eyes,
        isFree = true
    ),
    /**
     * The raw clip here is command_close_your_eyes_tight while the string is
     * close_your_eyes_tight. The two IDs come from separate resource types, so their names do not
     * have to match.
     */
    CLOSING_TIGHT("closing_tight", DRY_EYE.key,
        R.string.training_closing_tight_title,
        R.string.training_closing_tight_description,
        R.string.close_your_eyes_tight,
        R.raw.command_close_your_eyes_tight
    ),
    /**
     * This DRY_EYE constant sets isFree = true. Its neighbour CLOSING_TIGHT omits it, so the two
     * constants in the same category differ in whether they are free.
     */
    PALMING("palming", DRY_EYE.key,
        R.string.training_palming_title,
        R.string.training_palming_description,
        R.string.close_your_eyes_with_palms,
        R.raw.close_your_eyes_with_palms,
        isFree = true
    ),
    INFINITY_MOVE("infinity_move", BLOOD_CIRCULATION.key,
        R.string.training_infinity_move_title,
        R.string.training_infinity_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object,
        isFree = true
    ),
    SPIRAL_MOVE("spiral_move", BLOOD_CIRCULATION.key,
        R.string.training_spiral_move_title,
        R.string.training_spiral_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    SPRING_MOVE("spring_move", BLOOD_CIRCULATION.key,
        R.string.training_spring_move_title,
        R.string.training_spring_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    FLOWER_MOVE("flower_move", BLOOD_CIRCULATION.key,
        R.string.training_flower_move_title,
        R.string.training_flower_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    /**
     * The category is stored only as LAZY_EYE's key string. Any code that groups constants by
     * category has to compare this field against TrainingCategoryType keys, not against the enum
     * values.
     */
    CHESSBOARD_FLICKER("chessboard_flicker", LAZY_EYE.key,
        R.string.training_chessboard_flicker_title,
        R.string.training_chessboard_flicker_description,
        R.string.concentrate_on_a_flickering_light,
        R.raw.concentrate_on_a_flickering_light,
        isFree = true
    ),
    WAVE_MOVE("wave_move", BLOOD_CIRCULATION.key,
        R.string.training_wave_move_title,
        R.string.training_wave_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    FLASHING_SHAPES("flashing_shapes", LAZY_EYE.key,
        R.string.training_flashing_shapes_title,
        R.string.training_flashing_shapes_description,
        R.string.concentrate_on_flashing_shapes,
        R.raw.concentrate_on_flashing_shapes,
        isFree = true
    ),
    JUMPING_MOVE("jumping_move", BLOOD_CIRCULATION.key,
        R.string.training_jumping_move_title,
        R.string.training_jumping_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object,
        isFree = true
    ),
    /**
     * The key string is chosen separately from the constant name and the resource names. fromKey
     * finds this constant only by the exact text "yinyang_focus".
     */
    YINYANG_FOCUS("yinyang_focus", VISUAL_STIMULATION.key,
        R.string.training_yinyang_focus_title,
        R.string.training_yinyang_focus_description,
        R.string.concentrate_on_a_flickering_yingyang_symbol,
        R.raw.concentrate_on_a_flickering_yingyang_symbol,
        isFree = true
    ),
    CIRCLE_FOCUS("circle_focus", VISUAL_STIMULATION.key,
        R.string.training_circle_focus_title,
        R.string.training_circle_focus_description,
        R.string.focus_on_the_circle,
        R.raw.focus_on_the_circle
    ),
    KALEIDOSCOPE("kaleidoscope", VISUAL_STIMULATION.key,
        R.string.training_kaleidoscope_title,
        R.string.training_kaleidoscope_description,
        R.string.focus_on_kaleidoscope,
        R.raw.focus_on_kaleidoscope
    ),
    IRREGULAR_MOVE("irregular_move", BLOOD_CIRCULATION.key,
        R.string.training_irregular_move_title,
        R.string.training_irregular_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    DIAGONAL_MOVE("diagonal_move", BLOOD_CIRCULATION.key,
        R.string.training_diagonal_move_title,
        R.string.training_diagonal_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    RECTANGULAR_MOVE("rectangular_move", BLOOD_CIRCULATION.key,
        R.string.training_rectangle_move_title,
        R.string.training_rectangle_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    BUTTERFLY_MOVE("butterfly_move", BLOOD_CIRCULATION.key,
        R.string.training_butterfly_move_title,
        R.string.training_butterfly_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    TRAJECTORY_MOVE("trajectory_move", BLOOD_CIRCULATION.key,
        R.string.training_trajectory_move_title,
        R.string.training_trajectory_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    /**
     * Unlike its BLOOD_CIRCULATION neighbours, this constant has its own instruction text and clip
     * rather than the shared moving-object pair.
     */
    CROSS_MOVE("cross_move", BLOOD_CIRCULATION.key,
        R.string.training_cross_move_title,
        R.string.training_cross_move_description,
        R.string.move_your_eyes_in_a_cross_move,
        R.raw.move_your_eyes_in_a_cross_move
    ),
    CIRCLE_MOVE("circle_move", BLOOD_CIRCULATION.key,
        R.string.training_circle_move_title,
        R.string.training_circle_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object,
        isFree = true
    ),
    ELLIPSIS_MOVE("ellipsis_move", BLOOD_CIRCULATION.key,
        R.string.training_ellipsis_move_title,
        R.string.training_ellipsis_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object,
        isFree = true
    ),
    /**
     * The breathing constants from here on share the exhale_first_and_start_breathing_with_nose
     * text and clip. The exceptions are the nostril and skull-cleanser constants, which carry
     * their own instructions.
     */
    ABDOMINAL_BREATH("abdominal_breath", RELAXATION.key,
        R.string.training_abdominal_breath_title,
        R.string.training_abdominal_breath_description,
        R.string.exhale_first_and_start_breathing_with_nose,
        R.raw.exhale_first_and_start_breathing_with_nose,
        isFree = true
    ),
    /**
     * fromKey resolves this constant only from the literal key written here. That key is spelled
     * independently of the constant name, so lookups must use this exact string, not one derived
     * from MID_CHEST_BREATH.
     */
    MID_CHEST_BREATH("mid_chesht_breath", RELAXATION.key,
        R.string.training_mid_chest_breath_title,
        R.string.training_mid_chest_breath_description,
        R.string.exhale_first_and_start_breathing_with_nose,
        R.raw.exhale_first_and_start_breathing_with_nose
    ),
    UPPER_CHEST_BREATH("upper_chest_breath", RELAXATION.key,
        R.string.training_upper_chest_breath_title,
        R.string.training_upper_chest_breath_description,
        R.string.exhale_first_and_start_breathing_with_nose,
        R.raw.exhale_first_and_start_breathing_with_nose,
        isFree = true
    ),
    /**
     * As with the other constants, the lookup key is the quoted literal, not the constant name.
     * fromKey("rhythmic_breath") would not match this constant because its key differs from that
     * spelling.
     */
    RHYTHMIC_BREATH("rhytmic_breath", RELAXATION.key,
        R.string.training_rhythmic_breath_title,
        R.string.training_rhythmic_breath_description,
        R.string.exhale_first_and_start_breathing_with_nose,
        R.raw.exhale_first_and_start_breathing_with_nose,
        isFree = true
    ),
    THREE_PART_BREATH("three_part_breath", RELAXATION.key,
        R.string.training_three_part_breath_title,
        R.string.training_three_part_breath_description,
        R.string.exhale_first_and_start_breathing_with_nose,
        R.raw.exhale_first_and_start_breathing_with_nose,
        isFree = true
    ),
    SINGLE_NOSTRIL_BREATH("single_nostril_breath", RELAXATION.key,
        R.string.training_single_nostril_breath_title,
        R.string.training_single_nostril_breath_description,
        R.string.inhale_with_left_nostril_and_exhale_with_the_right_one,
        R.raw.inhale_with_left_nostril_and_exhale_with_the_right_one,
        isFree = true
    ),
    REVERSE_SKULL_CLEANSER("reverse_skull_cleanser", RELAXATION.key,
        R.string.training_reverse_skull_cleanser_title,
        R.string.training_reverse_skull_cleanser_description,
        R.string.take_a_long_inhale_and_follow_instructions,
        R.raw.take_a_long_inhale_and_follow_instructions,
        isFree = true
    ),
    SKULL_CLEANSER("skull_cleanser", RELAXATION.key,
        R.string.training_skull_cleanser_title,
        R.string.training_skull_cleanser_description,
        R.string.take_a_long_inhale_and_follow_instructions,
        R.raw.take_a_long_inhale_and_follow_instructions,
        isFree = true
    ),
    CLOSED_EYE_MOVE("closed_eye_move", DRY_EYE.key,
        R.string.training_closed_eye_move_title,
        R.string.training_closed_eye_move_description,
        R.string.move_your_eyes_closed,
        R.raw.move_your_eyes_closed
    ),
    GROWING_PATTERNS("growing_patterns", LAZY_EYE.key,
        R.string.training_growing_patterns_title,
        R.string.training_growing_patterns_description,
        R.string.concentrate_on_growing_patterns,
        R.raw.concentrate_on_growing_patterns
    ),
    /**
     * GABOR_BLINKING, GABOR_PATCHES, GROWING_GABOR, BLURRY_GABOR and SPLITTING_GABOR share the
     * focus_on_the_gabor_patch text and clip. Only their titles and descriptions set them apart.
     */
    GABOR_BLINKING("gabor_blinking", ACCOMMODATION_SPASM.key,
        R.string.training_gabor_blinking_title,
        R.string.training_gabor_blinking_description,
        R.string.focus_on_the_gabor_patch,
        R.raw.focus_on_the_gabor_patch
    ),
    GABOR_PATCHES("gabor_patches", ACCOMMODATION_SPASM.key,
        R.string.training_gabor_patches_title,
        R.string.training_gabor_patches_description,
        R.string.focus_on_the_gabor_patch,
        R.raw.focus_on_the_gabor_patch
    ),
    GROWING_GABOR("growing_gabor", ACCOMMODATION_SPASM.key,
        R.string.training_growing_gabor_title,
        R.string.training_growing_gabor_description,
        R.string.focus_on_the_gabor_patch,
        R.raw.focus_on_the_gabor_patch
    ),
    BLURRY_GABOR("blurry_gabor", ACCOMMODATION_SPASM.key,
        R.string.training_blurry_gabor_title,
        R.string.training_blurry_gabor_description,
        R.string.focus_on_the_gabor_patch,
        R.raw.focus_on_the_gabor_patch,
        isFree = true
    ),
    SPLITTING_GABOR("splitting_gabor", ACCOMMODATION_SPASM.key,
        R.string.training_splitting_gabor_title,
        R.string.training_splitting_gabor_description,
        R.string.focus_on_the_gabor_patch,
        R.raw.focus_on_the_gabor_patch
    ),
    ROLLER_COASTER("roller_coaster", BLOOD_CIRCULATION.key,
        R.string.training_roller_coaster_title,
        R.string.training_roller_coaster_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object
    ),
    RANDOM_MOVE("random_move", LAZY_EYE.key,
        R.string.training_random_move_title,
        R.string.training_random_move_description,
        R.string.follow_the_moving_object,
        R.raw.follow_the_moving_object,
        isFree = true
    ),
    LIGHT_FLARE("light_flare", VISUAL_STIMULATION.key,
        R.string.training_light_flare_title,
        R.string.training_light_flare_description,
        R.string.concentrate_on_a_light_flare,
        R.raw.concentrate_on_a_light_flare,
        isFree = true
    ),
    /**
     * The ACCOMMODATION_SPASM constants are spread through the list rather than grouped together.
     * Declaration order, which values() follows, is therefore not sorted by category.
     */
    FOCUS_SHIFT("focus_shift", ACCOMMODATION_SPASM.key,
        R.string.training_focus_shift_title,
        R.string.training_focus_shift_description,
        R.string.shift_the_focus_of_your_eyes,
        R.raw.shift_the_focus_of_your_eyes,
        isFree = true
    ),
    COLORFUL_PATH("colorful_path", VISUAL_STIMULATION.key,
        R.string.training_colorful_path_title,
        R.string.training_colorful_path_description,
        R.string.focus_on_a_colorful_path,
        R.raw.focus_on_a_colorful_path,
        isFree = true
    ),
    TRAFFIC_LIGHTS("traffic_lights", VISUAL_STIMULATION.key,
        R.string.training_traffic_lights_title,
        R.string.training_traffic_lights_description,
        R.string.concentrate_on_a_flickering_light,
        R.raw.concentrate_on_a_flickering_light,
        isFree = true
    ),
    YINYANG_FLICKER("yinyang_flicker", VISUAL_STIMULATION.key,
        R.string.training_yinyang_flicker_title,
        R.string.training_yinyang_flicker_description,
        R.string.concentrate_on_a_flickering_light,
        R.raw.concentrate_on_a_flickering_light,
        isFree = true
    ),
    COLOR_STRIPES("color_stripes", BLOOD_CIRCULATION.key,
        R.string.training_color_stripes_title,
        R.string.training_color_stripes_description,
        R.string.concentrate_on_color_stripes,
        R.raw.concentrate_on_color_stripes
    ),
    MERGE_IMAGES("merge_images", VISUAL_STIMULATION.key,
        R.string.training_merge_images_title,
        R.string.training_merge_images_description,
        R.string.focus_on_merging_two_images_into_one,
        R.raw.focus_on_merging_two_images_into_one,
        isFree = true
    ),
    /**
     * The PHYSICAL constants each pair an instruction string with a raw clip of the same resource
     * name. Renaming one resource without the other still compiles, since the two IDs are
     * generated separately.
     */
    SHOULDER_SHRUGS("shoulder_shrugs", PHYSICAL.key,
        R.string.training_shoulder_shrugs_title,
        R.string.training_shoulder_shrugs_description,
        R.string.training_shoulder_shrugs_instruction,
        R.raw.training_shoulder_shrugs_instruction
    ),
    NECK_TURN("neck_turn", PHYSICAL.key,
        R.string.training_neck_turn_title,
        R.string.training_neck_turn_description,
        R.string.training_neck_turn_instruction,
        R.raw.training_neck_turn_instruction,
        isFree = true
    ),
    HEAD_TILT("head_tilt", PHYSICAL.key,
        R.string.training_head_tilt_title,
        R.string.training_head_tilt_description,
        R.string.training_head_tilt_instruction,
        R.raw.training_head_tilt_instruction
    ),
    HEAD_AND_SHOULDERS("head_and_shoulders", PHYSICAL.key,
        R.string.training_head_and_shoulders_title,
        R.string.training_head_and_shoulders_description,
        R.string.training_head_and_shoulders_instruction,
        R.raw.training_head_and_shoulders_instruction,
        isFree = true
    ),
    SHOULDER_AND_SPINE("shoulder_and_spine", PHYSICAL.key,
        R.string.training_shoulder_and_spine_title,
        R.string.training_shoulder_and_spine_description,
        R.string.training_shoulder_and_spine_instruction,
        R.raw.training_shoulder_and_spine_instruction
    ),
    MANDELBROT("mandelbrot", VISUAL_STIMULATION.key,
        R.string.training_mandelbrot_title,
        R.string.training_mandelbrot_description,
        R.string.training_mandelbrot_instruction,
        R.raw.focus_on_the_pattern,
        isFree = true
    ),
    NEAR_FAR("near_far", ACCOMMODATION_SPASM.key,
        R.string.training_near_far_title,
        R.string.training_near_far_description,
        R.string.training_near_far_instruction,
        R.raw.training_near_far_instruction
    ),
    /**
     * This constant's text and clip come from resources whose names end in 1. This constant
     * references that specific pair and no other.
     */
    SHAOYIN_MASSAGE("shaoyin_massage", DRY_EYE.key,
        R.string.training_shaoyin_massage_title,
        R.string.training_shaoyin_massage_description,
        R.string.training_instruction_shaoyin_massage1,
        R.raw.training_instruction_shaoyin_massage1,
        isFree = true
    ),
    JUEYIN_MASSAGE("jueyin_massage", DRY_EYE.key,
        R.string.training_jueyin_massage_title,
        R.string.training_jueyin_massage_description,
        R.string.training_instruction_jueyin_massage,
        R.raw.training_instruction_jueyin_massage,
        isFree = true
    ),
    TEAR_FILM("tear_film", DRY_EYE.key,
        R.string.training_tear_film_title,
        R.string.training_tear_film_description,
        R.string.training_instruction_tear_film1,
        R.raw.training_instruction_tear_film1,
        isFree = true
    ),
    TEAR_PLUG("tear_plug", DRY_EYE.key,
        R.string.training_tear_plug_title,
        R.string.training_tear_plug_description,
        R.string.training_instruction_tear_plug,
        R.raw.training_instruction_tear_plug,
        isFree = true
    ),
    /**
     * This is the last constant. The semicolon that follows it is required because the enum goes
     * on to declare a companion object and a member function.
     */
    THUMB_TWIST("thumb_twist", ACCOMMODATION_SPASM.key,
        R.string.training_thumb_twist_title,
        R.string.training_thumb_twist_description,
        R.string.training_instruction_thumb_twist,
        R.raw.training_instruction_thumb_twist
    );

    /**
     * Holds the key-to-constant index and the lookup helpers. All three helpers read the same map
     * and never change it.
     */
    companion object {

        /**
         * The map is built once from values() when the class initializes. associateBy keeps the
         * last constant when two share a key, but every key above is distinct, so each constant is
         * reachable. For example, mapByKey["palming"] is PALMING.
         */
        private val mapByKey: Map<String, TrainingType> = values().associateBy { it.key }

        @JvmStatic
        fun fromKey(text: String?): TrainingType {
            // A null text, or a key that is not in the map, makes the lookup return null, and !!
            // then throws NullPointerException. For example, fromKey("palming") returns PALMING,
            // but fromKey("Palming") throws because map keys match case-sensitively.
            return mapByKey[text]!!
        }

        /**
         * Performs the same lookup without the assertion. It suits callers that may hold a null or
         * unknown key and want null back instead of an exception.
         */
        fun fromKeyOrNull(text: String?): TrainingType? {
            // Passing null here simply returns null, because no key in the map is null.
            return mapByKey[text]
        }

        /**
         * Delegates to fromKey, so an unknown key throws instead of reporting false. For example,
         * isFree("blinking") is true, and isFree("closing_tight") is false because that constant
         * keeps the default.
         */
        fun isFree(key: String): Boolean {
            // Reads the constant's own isFree property, not this companion function. The name is
            // shared, but the call resolves to the field on the returned TrainingType.
            return fromKey(key).isFree
        }

    }

    /**
     * Builds an AppItemTraining of type AppItemType.TRAINING. It passes this constant's key in
     * both the second and third positions, and a character resource ID derived from category as
     * the last argument.
     */
    fun toAppItem(): AppItem {
        // The category string goes through TrainingCategoryBackground.fromKey, and
        // getCharacterResId supplies the final argument. Every category key used by the constants
        // above must therefore be one that call accepts.
        return AppItemTraining(
            AppItemType.TRAINING,
            key,
            key,
            TrainingCategoryBackground.fromKey(category).getCharacterResId()
        )
    }

}
