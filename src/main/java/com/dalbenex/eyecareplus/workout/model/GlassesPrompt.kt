package com.dalbenex.eyecareplus.workout.model

import com.dalbenex.eyecareplus.trainings.model.TrainingType
import unnamed.GlassesPromptHelper

/**
 * What the user is asked about glasses before a training of the workout.
 */
enum class GlassesPrompt {
    NONE, REMOVE, PUT_ON;

    companion object {
        /**
         * The training done without glasses: palming covers the eyes with the palms.
         */
        @JvmField
        val NO_GLASSES_EXERCISE: String = TrainingType.PALMING.key

        /**
         * The number of trainings of the workout that start with a glasses prompt.
         */
        fun countPrompts(keys: List<String>, noGlasses: Boolean, firstExercisesOnly: Boolean): Int =
            GlassesPromptHelper.countPrompts(ArrayList(keys), noGlasses, firstExercisesOnly)

        fun resolve(keys: List<String>, index: Int, noGlasses: Boolean, firstExercisesOnly: Boolean): GlassesPrompt =
            GlassesPromptHelper.promptAt(ArrayList(keys), index, noGlasses, firstExercisesOnly)
    }
}
