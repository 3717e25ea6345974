/*
 * Turns a finished test into what the result screen shows and saves: a summary, a left line, an
 * optional right line and a not-well flag for each eye. of() switches on the item: acuity and
 * contrast read per-eye numbers from the intent, the yes/no tests read their state singletons
 * through eyes() and then reset them, and quizzes map a score to texts through awareness() or
 * band(). An empty right tells the result pages that the test has one line for both eyes.
 */
package com.dalbenex.eyecareplus.result;

import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AwarenessQuiz;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.Quiz;
import com.dalbenex.eyecareplus.test.astigmatism.AstigmatismState;
import com.dalbenex.eyecareplus.test.centralvision.CentralVisionState;
import com.dalbenex.eyecareplus.test.colorblindness.ColorBlindnessState;
import com.dalbenex.eyecareplus.test.glasseschecker.DuochromeState;
import com.dalbenex.eyecareplus.test.red.RedDesaturationState;

import java.util.EnumMap;
import java.util.Map;

/**
 * The outcome of a test run, from the extras the test sent and the state its screens shared:
 * the result saved in History and the lines shown for each eye. Reading it ends the run: the
 * shared state is cleared for the next one.
 */
public class TestResult {

    /**
     * Colour plates scored in a run (the first plate is a demonstration).
     */
    public static final int SCORED_PLATES = 4;

    /**
     * The preference each test sets once passed; the status screens and test menus read them.
     */
    public static final Map<AppItem, String> PASSED_KEYS = new EnumMap<>(AppItem.class);

    static {
        // Each key is written out here and the names do not follow a single pattern
        // (colorBlindnessFinish and quizCataractFinish lack the Pressed ending), so readers must
        // take the key from this map rather than build it from the item.
        PASSED_KEYS.put(AppItem.VISUAL_ACUITY, "visualFinishPressed");
        PASSED_KEYS.put(AppItem.ASTIGMATISM, "astigmatismFinishPressed");
        PASSED_KEYS.put(AppItem.COLOR_BLINDNESS, "colorFinishPressed");
        PASSED_KEYS.put(AppItem.CENTRAL_VISION, "centralFinishPressed");
        PASSED_KEYS.put(AppItem.DUOCHROME_ACUITY, "duochromeFinishPressed");
        PASSED_KEYS.put(AppItem.CONTRAST_SENSITIVITY, "contrastFinishPressed");
        PASSED_KEYS.put(AppItem.RED_DESATURATION, "redFinishPressed");
        PASSED_KEYS.put(AppItem.GENERAL_EYE_AWARENESS_QUIZ, "quizFinishPressed");
        PASSED_KEYS.put(AppItem.GLASSES_CHECKER, "glassesFinishPressed");
        PASSED_KEYS.put(AppItem.ACCOMMODATION_QUIZ, "accommodationFinishPressed");
        PASSED_KEYS.put(AppItem.COLOR_ARRANGEMENT, "colorBlindnessFinish");
        PASSED_KEYS.put(AppItem.DRY_EYE_QUIZ, "dryEyeAccommodationFinishPressed");
        PASSED_KEYS.put(AppItem.GLAUCOMA_AWARENESS_QUIZ, "glaucomaQuizFinishPressed");
        PASSED_KEYS.put(AppItem.CATARACT_QUIZ, "quizCataractFinish");
        PASSED_KEYS.put(AppItem.CATARACT_AWARENESS_QUIZ, "cataractAwarenessFinishPressed");
    }

    /**
     * Every text starts empty so the pages can test right.isEmpty(); any case that does not set
     * right gives a single-line result.
     */
    public String summary = "";
    public String left = "";
    public String right = "";
    /**
     * These flags put the smile_not_well icon beside an eye's line; they stay false unless a case
     * sets them.
     */
    public boolean leftNotWell;
    public boolean rightNotWell;

    /**
     * Builds the result of one item from its intent extras or, for tests with shared state, from
     * that state's singleton, which is reset once read; missing number extras read as 0.
     */
    public static TestResult of(Context context, AppItem item, Intent intent) {
        TestResult r = new TestResult();
        switch (item) {
            case VISUAL_ACUITY: {
                // The float extra is a fraction scaled to a whole percent: 0.7 gives 70 and is not
                // flagged, 0.68 gives 68, which is below 70 and flagged.
                int left = Math.round(100 * intent.getFloatExtra("left_eye_result", 0));
                int right = Math.round(100 * intent.getFloatExtra("right_eye_result", 0));
                String vision = context.getString(R.string.langVision);
                r.left = left + "% " + vision;
                r.right = right + "% " + vision;
                r.leftNotWell = left < 70;
                r.rightNotWell = right < 70;
                // The saved summary is both percentages with the left eye first, e.g. 80% / 65%.
                r.summary = left + "% / " + right + "%";
                break;
            }
            case CONTRAST_SENSITIVITY: {
                // Contrast extras are already whole percents; the below-35 flag matches the poor
                // band in contrast().
                int left = intent.getIntExtra("left_eye_result", 0);
                int right = intent.getIntExtra("right_eye_result", 0);
                r.left = contrast(context, left);
                r.right = contrast(context, right);
                r.leftNotWell = left < 35;
                r.rightNotWell = right < 35;
                r.summary = left + "% / " + right + "%";
                break;
            }
            case ASTIGMATISM: {
                AstigmatismState state = AstigmatismState.getInstance();
                // eyes() turns the two negative flags into lines, flags and summary; reset() comes
                // after the read so the next run starts from a clean state.
                r.eyes(context, state.isLeftNegative(), state.isRightNegative(), R.string.eyetextnegative_long_astigmatism);
                state.reset();
                break;
            }
            case CENTRAL_VISION: {
                CentralVisionState state = CentralVisionState.getInstance();
                r.eyes(context, state.isLeftNegative(), state.isRightNegative(), R.string.eyetextnegative_long_central_vision);
                state.reset();
                break;
            }
            case RED_DESATURATION: {
                RedDesaturationState state = RedDesaturationState.getInstance();
                // Only a status of 1 counts as negative for an eye; any other value reads as
                // normal vision.
                r.eyes(context, state.getLeftStatus() == 1, state.getRightStatus() == 1, R.string.test_red_desaturation_answer_negative_short);
                state.reset();
                break;
            }
            case DUOCHROME_ACUITY: {
                DuochromeState state = DuochromeState.getInstance();
                // An eye is negative when either its short or its long answer was wrong.
                r.eyes(context, state.isLeftShortWrong() || state.isLeftLongWrong(),
                        state.isRightShortWrong() || state.isRightLongWrong(), R.string.test_duochrome_answer_negative_short);
                // A long error replaces the short negative text for that eye, so it wins when both
                // were wrong.
                if (state.isLeftLongWrong()) r.left = context.getString(R.string.test_duochrome_answer_negative_long);
                if (state.isRightLongWrong()) r.right = context.getString(R.string.test_duochrome_answer_negative_long);
                state.reset();
                break;
            }
            case COLOR_BLINDNESS: {
                // Only one line is set, so the pages show it for both eyes; 3 correct gives 3/4
                // and the colour-blindness text, and only 4 of 4 reads as normal vision.
                int correct = ColorBlindnessState.getInstance().getCorrectCount();
                r.summary = correct + "/" + SCORED_PLATES;
                r.left = correct < SCORED_PLATES
                        ? context.getString(R.string.result_colorblindness_negative)
                        : context.getString(R.string.result_normalvision);
                ColorBlindnessState.getInstance().reset();
                break;
            }
            case GLASSES_CHECKER:
                // The counter extra is both the summary and the switch: 0 picks the good text, any
                // other value the bad one.
                r.summary = String.valueOf(intent.getIntExtra("glassesAnswerCounter", 0));
                r.left = context.getString(intent.getIntExtra("glassesAnswerCounter", 0) == 0
                        ? R.string.test_glasses_answer_good : R.string.test_glasses_answer_bad);
                // DuochromeState is reset here too, so the next run that reads it starts clean.
                DuochromeState.getInstance().reset();
                break;
            case COLOR_ARRANGEMENT:
                // A missing defectType gives an empty summary and line instead of null.
                r.summary = intent.getStringExtra("defectType") == null ? "" : intent.getStringExtra("defectType");
                r.left = r.summary;
                break;
            default: {
                // Quizzes: the score their pages hand on, read as the quiz's own score texts: an
                // awareness quiz's label and text at its score (0 to 100), the other quizzes' text
                // of the band the score falls in.
                int score = intent.getIntExtra("score", 0);
                DataService data = DataService.getInstance();
                // The raw score is the default summary and line; awareness() and band() overwrite
                // them where the item has score texts, and any other item keeps the plain number.
                r.summary = String.valueOf(score);
                r.left = r.summary;
                switch (item) {
                    case GENERAL_EYE_AWARENESS_QUIZ: r.awareness(data.getCachedGeneralAwarenessQuiz(), score); break;
                    case CATARACT_AWARENESS_QUIZ: r.awareness(data.getCachedCataractsAwarenessQuiz(), score); break;
                    case GLAUCOMA_AWARENESS_QUIZ: r.awareness(data.getCachedGlaucomaAwarenessQuiz(), score); break;
                    case FIRST_AID_QUIZ: r.awareness(data.getCachedFirstAidAwarenessQuiz(), score); break;
                    case WATER_AWARENESS_QUIZ: r.awareness(data.getCachedWaterNeedAwarenessQuiz(), score); break;
                    case BREATHING_AWARENESS_QUIZ: r.awareness(data.getCachedBreathingAwarenessQuiz(), score); break;
                    // The bounds end the bands: for dry eye a score of 20 passes 12 and stops at
                    // 23, and a score above 36 keeps the plain number.
                    case DRY_EYE_QUIZ: r.band(data.getCachedDryEyeQuiz(), score, 12, 23, 36); break;
                    case CATARACT_QUIZ: r.band(data.getCachedCataractsQuiz(), score, 4, 8, 12); break;
                    case ACCOMMODATION_QUIZ: r.band(data.getCachedAccommodationQuiz(), score, 9, 17, 27); break;
                    default: break;
                }
                break;
            }
        }
        return r;
    }

    private void awareness(AwarenessQuiz quiz, int score) {
        // The score is clamped to 0..100 before the lookup, so 130 reads entry 100 and -5 entry 0;
        // the entry's label becomes the summary and its desc the line.
        Map<String, String> text = quiz.getScores().get(Math.max(0, Math.min(100, score)));
        summary = text.get("label");
        left = text.get("desc");
    }

    /**
     * The text of the first band whose upper bound the score does not pass; above the last band
     * the score stays as it is.
     */
    private void band(Quiz quiz, int score, int... bounds) {
        // Bounds are tried in the order given, so they must ascend: with 4, 8, 12 a score of 6
        // passes 4 and stops at 8.
        for (int bound : bounds) {
            if (score <= bound) {
                // The band text is looked up in the first score entry by the bound itself, not by
                // the score, so every score in a band shares one text.
                left = quiz.getScores().get(0).get(bound);
                return;
            }
        }
    }

    /**
     * Shared by the yes/no tests: a negative eye gets the test's negative text and flag, the other
     * gets normal vision.
     */
    private void eyes(Context context, boolean leftNegative, boolean rightNegative, int negativeText) {
        leftNotWell = leftNegative;
        rightNotWell = rightNegative;
        left = leftNegative ? context.getString(negativeText) : context.getString(R.string.result_normalvision);
        right = rightNegative ? context.getString(negativeText) : context.getString(R.string.result_normalvision);
        // The summary says found when either eye is negative and not found only when both are
        // normal.
        summary = context.getString(leftNegative || rightNegative ? R.string.result_found : R.string.result_not_found);
    }

    /**
     * Three bands on the whole percent: under 35 poor, 35 to 64 the middle text, 65 and above
     * good; e.g. 50 gives the middle text.
     */
    private static String contrast(Context context, int score) {
        if (score < 35) {
            return score + "%: " + context.getString(R.string.test_contrast_poor_sensitivity);
        } else if (score < 65) {
            return score + "%" + context.getString(R.string.test_contrast_sensitivity);
        }
        return score + "%: " + context.getString(R.string.test_contrast_good_sensitivity);
    }
}
