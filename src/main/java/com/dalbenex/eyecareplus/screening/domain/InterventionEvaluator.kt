package com.dalbenex.eyecareplus.screening.domain

/**
 * The kinds of message a completed check's interventions carry.
 */
object InterventionEvaluator {
    enum class CelebrationMessage { OUTSTANDING_CONSISTENCY, AHEAD_OF_MOST_USERS }

    enum class ReassuranceMessage { FIRST_DAYS_ADJUSTING, PERSISTENT_SEE_DOCTOR, DIPS_ARE_NORMAL }

    enum class PlanSwitchReason { LOW_COMFORT_AFTER_2_WEEKS, LOW_EHS_AFTER_30_DAYS, LOW_COMFORT_NO_IMPROVEMENT }
}
