/*
 * Parameter keys sent with analytics events, plus one length limit.
 */
package com.dalbenex.eyecareplus.analytics

object Params {
    /**
     * A character count, not a key like the others.
     */
    const val PARAM_CHAR_MAX_LENGTH = 100
    /**
     * Keys use exercise_ and training_plan_ despite the constant names.
     */
    const val TRAINING_NAME = "exercise_name"
    const val WORKOUT_PLAN_NAME = "training_plan_name"
    const val DAYS = "days"
    const val TIME_LEFT = "time_left"
    const val SUBSCRIPTION_ID = "subscription_id"
    const val NOTIFICATION_TYPE = "notification_type"
    const val DIRECTION = "direction"

    const val ONBOARDING_QUESTION_ANSWER = "question_answer"
    const val ONBOARDING_QUESTION_NAME = "question_name"
}
