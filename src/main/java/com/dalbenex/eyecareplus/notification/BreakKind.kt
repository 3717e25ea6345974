package com.dalbenex.eyecareplus.notification

import com.dalbenex.eyecareplus.trainings.model.TrainingType

/**
 * The two kinds of break reminder: look into the distance, or blink. Each has its notification
 * type and the training its notification starts.
 */
enum class BreakKind(val key: String, val notificationType: NotificationType, val trainingType: TrainingType) {
    EYE("eye", NotificationType.BREAK_EYE, TrainingType.NEAR_FAR),
    BLINK("blink", NotificationType.BREAK_BLINK, TrainingType.BLINKING);

    companion object {
        /**
         * An unknown or missing key gives EYE.
         */
        @JvmStatic
        fun fromKey(key: String?) = entries.firstOrNull { it.key == key } ?: EYE
    }
}
