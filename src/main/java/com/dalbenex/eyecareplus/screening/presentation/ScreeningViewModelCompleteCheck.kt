/*
 * Saves a finished screening check, then works out which intervention cards to show from its
 * answers, the stored results, the user's plan and their onboarding habits. The result is saved
 * and its partial draft cleared before any rule runs. Rules keyed on the check number (1 to 5) add
 * cards, then a comfort-plateau rule and a low-consistency rule follow. Finally the result event,
 * the de-duplicated card list and a saved flag are posted.
 */
package com.dalbenex.eyecareplus.screening.presentation

import com.dalbenex.eyecareplus.app.Event
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator
import unnamed.AppPreferences
import unnamed.DoctorPrompt
import unnamed.UserSession
import unnamed.PlanExtension
import unnamed.Intervention
import unnamed.Reassurance
import unnamed.PlanSwitch
import unnamed.Celebration
import unnamed.KeepGoing
import unnamed.DoctorReferral
import unnamed.WorkoutEncouragement
import unnamed.RestBreak
import unnamed.ScreenBreakReminder
import unnamed.TopPerformer

// ── Final computation & persistence ──────────────────────────────────────────

internal suspend fun ScreeningViewModel.saveAndEvaluateCheck() {
        // The uid may be null; the result is still saved with it, and the habit list then falls
        // back to empty.
        val uid = UserSession.userInfo?.uid
        val result = buildCheckResult()
        repository.saveCheckResult(uid, result)
        repository.clearPartialCheck(checkNumber)
        AppPreferences.putPreference(AppPreferences.preferences, "key_screening_complete_$checkNumber", true)

        // The current result is appended to the fetched list so that later lookups by check number
        // can see it.
        val allResults   = repository.getAllCheckResults().plus(result)
        val userPlanType = WorkoutPlanType.fromKey(UserSession.userInfo?.plan)
        // A profile lookup that throws gives an empty habit list instead of stopping the
        // evaluation.
        val habits       = if (uid != null) runCatching { repository.getUserProfile(uid)?.onboardingHabits ?: emptyList() }.getOrDefault(emptyList()) else emptyList()
        // The answer is 1-based: answer 1 maps to symptomKeys[0]. An out-of-range value gives
        // null, so no symptom-based switch can match.
        val primarySymptom   = answers["primary_symptom_id"]?.let { ScreeningViewModel.symptomKeys.getOrNull(it - 1) }

        // Intervention A: plan switch
        val planSwitchSuggestion: WorkoutPlanType? = run {
            // The first matching branch wins. Example: plan WFH, symptom red_eyes, symptomScore 30
            // gives DRY_EYE, even if adherence is also low.
            when {
                userPlanType != WorkoutPlanType.DRY_EYE &&
                        (primarySymptom == "dry_eyes" || primarySymptom == "red_eyes") &&
                        result.symptomScore < 40f -> WorkoutPlanType.DRY_EYE
                // Adherence is scaled to a percentage, so a ratio of 0.2 becomes 20, which is
                // below 25 and gives BED_TIME. Without a ratio, consistencyScore is used. With
                // neither, the value is 100, which never triggers.
                userPlanType != WorkoutPlanType.BED_TIME &&
                        (result.adherenceRatio?.times(100f) ?: result.consistencyScore ?: 100f) < 25f ->
                    WorkoutPlanType.BED_TIME
                habits.contains("digital_screen_usage") &&
                        (primarySymptom == "eye_strain" || primarySymptom == "tired_eyes") &&
                        userPlanType != WorkoutPlanType.WFH -> WorkoutPlanType.WFH
                else -> null
            }
        }

        // Intervention B: dynamic intervention list
        val interventions = mutableListOf<Intervention>()
        val checksCompleted = result.checkNumber
        // Only checks numbered below the current one count as history for the plateau rule.
        val historicResults = allResults.filter { it.checkNumber < checksCompleted }

        if (checksCompleted == 1) {
            // A missing answer counts as 0, which lies outside every range tested here, so no card
            // is added.
            val dryEyesHigh = (answers["C1.3"] ?: 0) in 1..2
            if (dryEyesHigh) interventions.add(KeepGoing)
            val symptomsSame = (answers["C1.1"] ?: 0) in 1..2
            if (symptomsSame) interventions.add(Reassurance(InterventionEvaluator.ReassuranceMessage.FIRST_DAYS_ADJUSTING))
        }

        if (checksCompleted == 2) {
            val glareOrDryWorse = answers["C2.2"] == 4 || answers["C2.3"] == 2
            if (glareOrDryWorse) interventions.add(DoctorReferral)
            // The suggestion may be null; the PlanSwitch card is added either way.
            if (result.comfortRating <= 4) interventions.add(PlanSwitch(InterventionEvaluator.PlanSwitchReason.LOW_COMFORT_AFTER_2_WEEKS, planSwitchSuggestion))
            val symptomsSame = (answers["C2.1"] ?: 0) in 1..2
            if (symptomsSame) interventions.add(Reassurance(InterventionEvaluator.ReassuranceMessage.PERSISTENT_SEE_DOCTOR))
        }

        if (checksCompleted == 3) {
            val days = result.consistencyDays ?: 0
            if (days in 5..7) interventions.add(Celebration(InterventionEvaluator.CelebrationMessage.OUTSTANDING_CONSISTENCY, daysThisCheck = days))
            if (days in 0..2) interventions.add(KeepGoing)
            val screenBreaks4or5 = (answers["C3.4"] ?: 0) in 4..5
            if (screenBreaks4or5) interventions.add(ScreenBreakReminder)
            val ehsScore = result.eyeHealthScore ?: 0f
            if (ehsScore >= 60f) interventions.add(Celebration(InterventionEvaluator.CelebrationMessage.AHEAD_OF_MOST_USERS, null))
            if (ehsScore < 20f) interventions.add(PlanSwitch(InterventionEvaluator.PlanSwitchReason.LOW_EHS_AFTER_30_DAYS, planSwitchSuggestion))
            if (result.comfortScore <= 0f) interventions.add(Reassurance(InterventionEvaluator.ReassuranceMessage.DIPS_ARE_NORMAL))
            // The check-2 result is the baseline. Only the first symptom key of the current
            // ratings is compared, and both ratings must lie in 1..2.
            val firstResult = allResults.find { it.checkNumber == 2 }
            if (firstResult != null) {
                val key = result.symptomRatings.keys.firstOrNull()
                val o = if (key != null) (firstResult.symptomRatings[key] ?: 0) else 0
                val n = if (key != null) (result.symptomRatings[key] ?: 0) else 0
                if (o in 1..2 && n in 1..2) interventions.add(DoctorPrompt(true))
            }
            // Any rating of 4 or more counts as improvement and blocks the plan switch below.
            val hasAnyImprovement = result.symptomRatings.values.any { it >= 4 }
            if (result.comfortRating <= 5 && !hasAnyImprovement) interventions.add(PlanSwitch(InterventionEvaluator.PlanSwitchReason.LOW_COMFORT_NO_IMPROVEMENT, planSwitchSuggestion))
        }

        if (checksCompleted == 4) {
            val firstResult = allResults.find { it.checkNumber == 3 }
            val newSymptomWorse = answers["C4.2_has_new"] == 1
            // All three conditions must hold: a check-3 result exists, comfort has dropped since
            // it, and a new symptom is worse.
            if (firstResult != null && result.comfortRating < firstResult.comfortRating && newSymptomWorse) {
                interventions.add(DoctorPrompt(false))
            }
            val commitYes = (answers["C4.4"] ?: 0) in 3..4
            if (commitYes) interventions.add(WorkoutEncouragement)
        }

        if (checksCompleted == 5) {
            val days = result.consistencyDays ?: 0
            val frictionReduction4or5 = (answers["C5.4"] ?: 0) in 4..5
            val extensionYes = (answers["C5.6"] ?: 0) == 5
            val ehsScore = result.eyeHealthScore ?: 0f
            if (days >= 5 && frictionReduction4or5) interventions.add(ScreenBreakReminder)
            if (frictionReduction4or5) interventions.add(RestBreak)
            if (extensionYes) interventions.add(PlanExtension)
            if (ehsScore >= 80f) {
                interventions.add(TopPerformer)
                // RestBreak is added only if the friction rule above has not already added it.
                if (!interventions.any { it is RestBreak }) interventions.add(RestBreak)
            }
        }

        // Symptom plateau — any completed check > 1 (requires 2+ historic checks)
        if (historicResults.size >= 2 && checksCompleted > 1) {
            // Results are sorted by check number and the last two are compared. Two consecutive
            // comfortScores of 0 or below add DoctorPrompt(true), unless a DoctorPrompt is already
            // present.
            val allPrev = (historicResults + result)
            val last3 = allPrev.sortedBy { it.checkNumber }.takeLast(3)
            if (last3.size >= 2) {
                val secondLast = last3[last3.size - 2]
                val last = last3[last3.size - 1]
                if (last.comfortScore <= 0f && secondLast.comfortScore <= 0f) {
                    if (interventions.none { it is DoctorPrompt }) interventions.add(DoctorPrompt(true))
                }
            }
        }

        // KeepGoing on check 3 when consistency < 25%
        if (checksCompleted == 3 && (result.consistencyScore ?: 0f) < 25f) {
            // A null consistencyScore counts as 0, so it always adds KeepGoing here unless one is
            // already listed.
            if (interventions.none { it is KeepGoing }) interventions.add(KeepGoing)
        }

        _checkResult.postValue(Event(result))
        // distinct drops equal repeats and keeps the order in which cards were first added.
        _allResults.postValue(interventions.distinct())
        _savedState.postValue(true)
}
