/*
 * Supplies the fixed set of paywall benefits as icon, title and subtitle resource IDs, and leaves
 * the caller to turn them into drawables and strings with its own Context.
 */
package com.dalbenex.eyecareplus.paywall.presentation.helper

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.paywall.presentation.model.PaywallBenefit

object PaywallBenefitsProvider {
    /**
     * Builds a new list of five entries on each call, in the order written here; nothing is
     * cached, so adding, removing or reordering a benefit only means editing this list.
     */
    fun getBenefits(): List<PaywallBenefit> {
        return listOf(
            PaywallBenefit(
                iconRes = R.drawable.ic_exercises,
                titleRes = R.string.benefit_unlimited_workouts,
                subtitleRes = R.string.benefit_unlimited_workouts_subtitle
            ),
            PaywallBenefit(
                iconRes = R.drawable.ic_alarm,
                titleRes = R.string.benefit_workout_anytime,
                subtitleRes = R.string.benefit_workout_anytime_subtitle
            ),
            PaywallBenefit(
                iconRes = R.drawable.ic_star,
                titleRes = R.string.benefit_custom_exercises,
                subtitleRes = R.string.benefit_custom_exercises_subtitle
            ),
            PaywallBenefit(
                iconRes = R.drawable.ic_heart_full,
                titleRes = R.string.benefit_unlimited_sessions,
                subtitleRes = R.string.benefit_unlimited_sessions_subtitle
            ),
            PaywallBenefit(
                iconRes = R.drawable.ic_noads,
                titleRes = R.string.benefit_ad_free_workouts,
                subtitleRes = R.string.benefit_ad_free_workouts_subtitle
            )
        )
    }

}
