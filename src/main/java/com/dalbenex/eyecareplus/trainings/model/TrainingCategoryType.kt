/*
 * Names the training categories; each string key matches its constant name. fromKey maps a key
 * back to its constant and throws NullPointerException on a null or unknown key.
 */
package com.dalbenex.eyecareplus.trainings.model

import kotlin.jvm.JvmStatic

enum class TrainingCategoryType(val key: String) {
    INTRO("INTRO"),
    VISUAL_STIMULATION("VISUAL_STIMULATION"),
    ACCOMMODATION_SPASM("ACCOMMODATION_SPASM"),
    DRY_EYE("DRY_EYE"),
    RELAXATION("RELAXATION"),
    BLOOD_CIRCULATION("BLOOD_CIRCULATION"),
    PHYSICAL("PHYSICAL"),
    LAZY_EYE("LAZY_EYE");

    companion object {

        private val mapByKey = values().associateBy { it.key }

        @JvmStatic
        fun fromKey(key: String?) = mapByKey[key]!!
    }
}
