/*
 * Builds lookup tables that turn enum constants into small case numbers, so code elsewhere can
 * switch on a plain int instead of the enum itself. There is one table per enum: the results mode
 * of the check results screen and three message or reason kinds from the intervention evaluator.
 * Each table is sized to its enum's constant count and indexed by ordinal. Known constants get the
 * numbers 1, 2, 3 in the order they are listed here. All four tables are filled once, in the
 * static initializer, when the class is first used.
 */
package com.dalbenex.eyecareplus.screening.presentation.results;

import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator;

public abstract class ResultsSwitchMap {
    /**
     * Each array is indexed by a constant's ordinal(). A slot that is never assigned stays 0,
     * which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$screening$presentation$results$CheckResultsFragment$ResultsMode;
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$CelebrationMessage;
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$ReassuranceMessage;
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$PlanSwitchReason;

    static {
        // Sized from values().length so that every ordinal is a valid index, including constants
        // given no number below.
        int[] modes = new int[CheckResultsFragment.ResultsMode.values().length];
        // Each assignment is wrapped on its own, so a constant the enum no longer declares throws
        // NoSuchFieldError for that slot only. The remaining constants are still numbered.
        try {
            modes[CheckResultsFragment.ResultsMode.BASELINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[CheckResultsFragment.ResultsMode.PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[CheckResultsFragment.ResultsMode.FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Published only after all three slots are filled, for example BASELINE becomes 1, PARTIAL
        // 2 and FULL 3.
        $SwitchMap$com$dalbenex$eyecareplus$screening$presentation$results$CheckResultsFragment$ResultsMode = modes;
        int[] celebrations = new int[InterventionEvaluator.CelebrationMessage.values().length];
        try {
            celebrations[InterventionEvaluator.CelebrationMessage.OUTSTANDING_CONSISTENCY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            celebrations[InterventionEvaluator.CelebrationMessage.AHEAD_OF_MOST_USERS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$CelebrationMessage = celebrations;
        // The same pattern applies here: FIRST_DAYS_ADJUSTING becomes 1, PERSISTENT_SEE_DOCTOR 2
        // and DIPS_ARE_NORMAL 3.
        int[] reassurances = new int[InterventionEvaluator.ReassuranceMessage.values().length];
        try {
            reassurances[InterventionEvaluator.ReassuranceMessage.FIRST_DAYS_ADJUSTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reassurances[InterventionEvaluator.ReassuranceMessage.PERSISTENT_SEE_DOCTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reassurances[InterventionEvaluator.ReassuranceMessage.DIPS_ARE_NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$ReassuranceMessage = reassurances;
        // The plan switch reasons are numbered 1 to 3 in the listed order.
        int[] switchReasons = new int[InterventionEvaluator.PlanSwitchReason.values().length];
        try {
            switchReasons[InterventionEvaluator.PlanSwitchReason.LOW_COMFORT_AFTER_2_WEEKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchReasons[InterventionEvaluator.PlanSwitchReason.LOW_EHS_AFTER_30_DAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchReasons[InterventionEvaluator.PlanSwitchReason.LOW_COMFORT_NO_IMPROVEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalbenex$eyecareplus$screening$domain$InterventionEvaluator$PlanSwitchReason = switchReasons;
    }
}
