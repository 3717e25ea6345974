/*
 * Links each training category key to the drawables that can show that category, and picks one of
 * them at random on request. The keys come from TrainingCategoryType, so the two enums stay
 * matched by key text. PHYSICAL reuses drawables from VISUAL_STIMULATION and ACCOMMODATION_SPASM.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.R
import kotlin.jvm.JvmStatic

enum class TrainingCategoryBackground(val key: String, vararg val characterResIds: Int) {

    VISUAL_STIMULATION(
        TrainingCategoryType.VISUAL_STIMULATION.key,
        R.drawable.visual_stim1,
        R.drawable.visual_stim2,
        R.drawable.visual_stim3
    ),
    ACCOMMODATION_SPASM(
        TrainingCategoryType.ACCOMMODATION_SPASM.key,
        R.drawable.accomodation1,
        R.drawable.accomodation2,
        R.drawable.accomodation3,
        R.drawable.accomodation4
    ),
    DRY_EYE(
        TrainingCategoryType.DRY_EYE.key,
        R.drawable.dry_eye1,
        R.drawable.dry_eye2,
        R.drawable.dry_eye3,
        R.drawable.dry_eye4,
        R.drawable.dry_eye5
    ),
    RELAXATION(
        TrainingCategoryType.RELAXATION.key,
        R.drawable.relax1,
        R.drawable.relax2,
        R.drawable.relax3
    ),
    BLOOD_CIRCULATION(
        TrainingCategoryType.BLOOD_CIRCULATION.key,
        R.drawable.eye_muscle1,
        R.drawable.eye_muscle2,
        R.drawable.eye_muscle3,
        R.drawable.eye_muscle4
    ),
    PHYSICAL(
        TrainingCategoryType.PHYSICAL.key,
        R.drawable.visual_stim1,
        R.drawable.accomodation2
    ),

    LAZY_EYE(
        TrainingCategoryType.LAZY_EYE.key,
        R.drawable.lazy1,
        R.drawable.lazy2,
        R.drawable.lazy3,
        R.drawable.lazy4,
        R.drawable.lazy5
    );

    companion object {

        /**
         * Built once from all entries, and each entry uses a different category key, so no key is
         * overwritten.
         */
        private val mapByKey = values().associateBy { it.key }

        /**
         * Throws NullPointerException for a null key or any key with no entry, including the INTRO
         * category key.
         */
        @JvmStatic
        fun fromKey(key: String?) = mapByKey[key]!!
    }

    /**
     * Picks at random on each call. Every entry lists at least two drawables, so the array is
     * never empty.
     */
    fun getCharacterResId() = characterResIds.random()
}
