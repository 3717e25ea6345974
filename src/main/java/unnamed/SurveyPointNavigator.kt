/*
 * Turns the respondent's answers to the current survey point into a NavigationResult: it records
 * them through the inherited tracker and then picks the id of the survey point to show next.
 * resolveNextPoint dispatches on the integer kind given at construction to one handler per
 * question type, and each handler casts the inherited point to the type that kind implies.
 * Rating-style points (smiley scale, CSAT, shape, numerical, NPS) hand rule matching to
 * SurveyLogicProvider.evaluator.findGoToTarget. Multiple choice, single choice, form and date
 * points sort their rules with LogicOrderComparator and take the first rule whose condition holds,
 * while a CTA point uses its fixed next id. A null next id means no rule matched.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.a

import kotlin.NoWhenBranchMatchedException

/**
 * Navigator for one survey point; kind must agree with the concrete type of point, since every
 * handler casts point without checking and a mismatch throws ClassCastException.
 */
class SurveyPointNavigator(
    point: SurveyPoint,
    base: a,
    kind: Int
) : AbstractPointNavigator(point, base) {
    /**
     * Selects the handler in resolveNextPoint; compared against the companion constants, e.g. 4
     * routes to navigateMultiple and 8 to navigateSingleQuestion.
     */
    val kind: Int = kind

    /**
     * The when has no else branch, so any kind not listed falls through to the smiley scale
     * handler, e.g. kind 9 or -1.
     */
    override fun resolveNextPoint(answers: List<SurveyAnswer>): NavigationResult {
        when (kind) {
            Multiple -> return navigateMultiple(
                answers
            )
            SingleQuestion -> return navigateSingleQuestion(
                answers
            )
            ShapeQuestion -> return navigateShapeQuestion(
                answers
            )
            NumericalQuestion -> return navigateNumericalQuestion(
                answers
            )
            NpsQuestion -> return navigateNpsQuestion(
                answers
            )
            FormQuestion -> return navigateFormQuestion(
                answers
            )
            DateQuestion -> return navigateDateQuestion(
                answers
            )
            Cta -> return navigateCta(
                answers
            )
            Csat -> return navigateCsatQuestion(
                answers
            )
        }
        // Any other kind is a smiley scale question
        return navigateSmileyScale(answers)
    }

    /**
     * A CTA point carries no answer content, so an empty content list and no typed answer are
     * recorded, and the next id comes straight from the point rather than from logic rules.
     */
    private fun navigateCta(answers: List<SurveyAnswer>): NavigationResult {
        val ctaPoint = point as SurveyCtaSurveyPoint
        tracker.recordAnswers(
            SurveyAnswerPayload(
                ctaPoint.getId(),
                emptyList<String>(),
                null
            )
        )
        // Runs after the recording above, so an empty answers list throws NoSuchElementException
        // only once the CTA has already been recorded.
        val answer = answers.first()
        return NavigationResult(
            answer,
            ctaPoint.getNextSurveyPointId(),
            ctaPoint.getId()
        )
    }

    /**
     * Records a rating built from the selected answer id and the answer's content, then resolves
     * the next point from the smiley scale settings' logic, with null logic treated as no rules.
     */
    private fun navigateSmileyScale(answers: List<SurveyAnswer>): NavigationResult {
        // Callers must pass exactly one answer, even an empty one, so that first() below always
        // has an element; the same check guards the CSAT, single, shape, numerical and NPS
        // handlers.
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        val smileyScalePoint: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint
        tracker.recordAnswers(
            RatingAnswerFactory.createRatingAnswer(
                smileyScalePoint.getId(),
                answer.questionAnswerId,
                answer.content
            )
        )
        // A null questionAnswerId is passed through unchanged; how it is matched is left to the
        // shared evaluator.
        val nextSurveyPointId: Long? = SurveyLogicProvider.evaluator.findGoToTarget(
            answer.questionAnswerId,
            (smileyScalePoint.getSettings() as SurveyPointSmileyScaleSettings).logic ?: emptyList()
        )
        return NavigationResult(
            answer,
            nextSurveyPointId,
            smileyScalePoint.getId()
        )
    }

    /**
     * Records all answer texts and selected ids together, then picks the first ordered rule whose
     * multiple-choice condition matches the set of selected ids.
     */
    private fun navigateMultiple(answers: List<SurveyAnswer>): NavigationResult {
        // Unlike the single-answer handlers, any non-empty list is accepted; answers with null ids
        // or null text are skipped silently below.
        require(!answers.isEmpty()) {
            ("The answers list must contain at least one item, even if it's an empty answer.")
        }
        val multipleChoicePoint: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint

        // Extracting answerIds from the answers list
        val answerIds: MutableList<Long> = ArrayList()
        // The collected ids feed the MultiplePointAnswers record sent to the tracker.
        for (answer: SurveyAnswer in answers) {
            answer.questionAnswerId?.let { answerIds.add(it) }
        }

        // Extracting answers content
        val answersString: MutableList<String> = ArrayList()
        // Answer texts are kept in input order; an answer without text adds nothing here but may
        // still contribute its id.
        for (answer: SurveyAnswer in answers) {
            answer.answer?.let { answersString.add(it) }
        }

        // Recording the answers using the tracker
        tracker.recordAnswers(
            SurveyAnswerPayload(
                multipleChoicePoint.getId(),
                answersString.toList(),
                MultiplePointAnswers(
                    multipleChoicePoint.getId(),
                    answerIds
                )
            )
        )

        // Finding the next survey point from the first matching logic
        val selectedAnswerIds: MutableList<Long> = ArrayList()
        for (ans: SurveyAnswer in answers) {
            ans.questionAnswerId?.let { selectedAnswerIds.add(it) }
        }

        val logics = (multipleChoicePoint.getSettings() as SurveyPointMultipleSettings).logic ?: emptyList()
        // Rules are sorted before the search, so when several conditions hold, the rule that sorts
        // first decides the destination; a rule with a null condition never matches.
        val matchedLogic = logics.sortedWith(LogicOrderComparator(16)).firstOrNull { logic ->
            when (logic.condition) {
                null -> false
                // Order and duplicates are ignored: selected [5, 3, 3] matches values [3, 5],
                // while selected [3] does not.
                SurveyLogicMultipleCondition.IS_EXACTLY ->
                    selectedAnswerIds.isNotEmpty() && selectedAnswerIds.toSet() == logic.values.toSet()
                // Extra selections are allowed: selected [3, 5, 7] matches values [3, 5], but a
                // rule with empty values never matches.
                SurveyLogicMultipleCondition.INCLUDES_ALL ->
                    logic.values.isNotEmpty() && selectedAnswerIds.containsAll(logic.values)
                // Selected [3, 5] matches values [5, 9] because 5 is shared; nothing selected
                // never matches.
                SurveyLogicMultipleCondition.INCLUDES_ANY ->
                    selectedAnswerIds.isNotEmpty() && selectedAnswerIds.any { logic.values.contains(it) }
                // Selected [3, 5] matches values [7, 9]; an empty selection does not match, even
                // though it trivially includes none of the values.
                SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY ->
                    selectedAnswerIds.isNotEmpty() && selectedAnswerIds.none { logic.values.contains(it) }
                // Matches even when nothing was selected, so it works as a catch-all once the
                // sorted order reaches it.
                SurveyLogicMultipleCondition.HAS_ANY_VALUE -> true
            }
        }
        // Null when no rule matched or when the matched rule has no target.
        val nextSurveyPointId: Long? = matchedLogic?.goTo
        return NavigationResult(
            answers,
            nextSurveyPointId,
            multipleChoicePoint.getId()
        )
    }

    /**
     * Same flow as the smiley scale handler, but the rating is built from the answer's answer text
     * instead of its content, and the rules come from the CSAT settings.
     */
    private fun navigateCsatQuestion(answers: List<SurveyAnswer>): NavigationResult {
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        val surveyPointCsat: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint
        tracker.recordAnswers(
            RatingAnswerFactory.createRatingAnswer(
                surveyPointCsat.id,
                answer.questionAnswerId,
                answer.answer
            )
        )
        val nextSurveyPointId: Long? = SurveyLogicProvider.evaluator.findGoToTarget(
            answer.questionAnswerId,
            (surveyPointCsat.settings as SurveyPointCsatSettings).logic ?: emptyList()
        )
        return NavigationResult(
            answer,
            nextSurveyPointId,
            surveyPointCsat.id
        )
    }

    /**
     * Records the chosen answer id with its text, wrapped in a one-element list or an empty list
     * when the text is null, then matches single-choice rules against that id.
     */
    private fun navigateSingleQuestion(answers: List<SurveyAnswer>): NavigationResult {
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        val singlePoint: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint
        tracker.recordAnswers(
            SurveyAnswerPayload(
                singlePoint.id,
                answer.answer?.let { listOf(it) } ?: emptyList(),
                SingleAnswer(singlePoint.id, answer.questionAnswerId))
        )
        val questionAnswerId = answer.questionAnswerId
        val logics = (singlePoint.settings as SurveyPointSingleSettings).logic ?: emptyList()
        // Rules are taken in sorted order and the first match wins; when no answer id was chosen,
        // only a HAS_ANY_VALUE rule can match.
        val matchedLogic = logics.sortedWith(LogicOrderComparator(18)).firstOrNull { logic ->
            if (questionAnswerId == null) {
                // Without a selected answer only the "any value" rule applies
                logic.condition == SurveyLogicSingleCondition.HAS_ANY_VALUE
            } else {
                when (logic.condition) {
                    null -> false
                    // With id 12, values [12, 15] match.
                    SurveyLogicSingleCondition.IS -> logic.values.contains(questionAnswerId)
                    // With id 12, values [15] match and values [12, 15] do not.
                    SurveyLogicSingleCondition.IS_NOT -> !logic.values.contains(questionAnswerId)
                    SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
                }
            }
        }
        val nextSurveyPointId: Long? = matchedLogic?.goTo
        return NavigationResult(answers, nextSurveyPointId, singlePoint.id)
    }

    /**
     * Same flow as the CSAT handler, with rules read from the shape settings.
     */
    private fun navigateShapeQuestion(answers: List<SurveyAnswer>): NavigationResult {
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        val shapePoint: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint
        tracker.recordAnswers(
            RatingAnswerFactory.createRatingAnswer(
                shapePoint.id,
                answer.questionAnswerId,
                answer.answer
            )
        )
        val nextSurveyPointId: Long? = SurveyLogicProvider.evaluator.findGoToTarget(
            answer.questionAnswerId,
            (shapePoint.settings as SurveyPointShapeSettings).logic ?: emptyList()
        )
        return NavigationResult(
            answer,
            nextSurveyPointId,
            shapePoint.id
        )
    }

    /**
     * Same flow as the CSAT handler, with rules read from the numerical settings.
     */
    private fun navigateNumericalQuestion(answers: List<SurveyAnswer>): NavigationResult {
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        val numericalPoint: SurveyQuestionSurveyPoint =
            point as SurveyQuestionSurveyPoint
        tracker.recordAnswers(
            RatingAnswerFactory.createRatingAnswer(
                numericalPoint.id,
                answer.questionAnswerId,
                answer.answer
            )
        )
        val nextSurveyPointId: Long? = SurveyLogicProvider.evaluator.findGoToTarget(
            answer.questionAnswerId,
            (numericalPoint.settings as SurveyPointNumericalSettings).logic ?: emptyList()
        )
        return NavigationResult(
            answer,
            nextSurveyPointId,
            numericalPoint.id
        )
    }

    /**
     * Unlike the other rating handlers, reads answerId and content rather than questionAnswerId,
     * for both the recorded rating and the rule lookup.
     */
    private fun navigateNpsQuestion(answers: List<SurveyAnswer>): NavigationResult {
        if (answers.size != 1) {
            throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")
        }
        val answer = answers.first()
        // NPS settings are reached without a further cast, since the NPS point type exposes them
        // directly.
        val npsPoint: SurveyNpsSurveyPoint = point as SurveyNpsSurveyPoint
        tracker.recordAnswers(
            RatingAnswerFactory.createRatingAnswer(
                npsPoint.id,
                answer.answerId,
                answer.content
            )
        )
        val nextSurveyPointId: Long? = SurveyLogicProvider.evaluator.findGoToTarget(
            answer.answerId,
            npsPoint.settings.logic ?: emptyList()
        )
        return NavigationResult(
            answer,
            nextSurveyPointId,
            npsPoint.id
        )
    }

    /**
     * Records every form field that has both an id and content, then picks the first ordered rule
     * whose groups match those field answers.
     */
    private fun navigateFormQuestion(answers: List<SurveyAnswer>): NavigationResult {
        val formSurveyPoint: SurveyFormSurveyPoint =
            point as SurveyFormSurveyPoint
        // Retrieve the form rules from the survey point settings
        val formRules = formSurveyPoint.settings.logic ?: emptyList()


        // Extract answers where both answerId and content are not null
        val validAnswers: MutableList<Pair<Long, String>> = ArrayList()
        // Fields missing either value are neither recorded nor visible to rule matching, e.g. an
        // answer with answerId 4 and null content is dropped.
        for (singleAnswer: SurveyAnswer in answers) {
            if (singleAnswer.answerId != null && singleAnswer.content != null) {
                validAnswers.add(
                    Pair(
                        singleAnswer.answerId!!,
                        singleAnswer.content!!
                    )
                )
            }
        }


        // Collect the answers for the form fields
        val formData: MutableList<FormFieldAnswer> = ArrayList()
        for (validAnswer: Pair<Long, String> in validAnswers) {
            formData.add(
                FormFieldAnswer(
                    validAnswer.first, validAnswer.second
                )
            )
        }


        // Record survey answers using the collected form data
        tracker.recordAnswers(
            SurveyAnswerPayload(
                formSurveyPoint.getId(),
                emptyList<String>(),
                FormAnswer(
                    formSurveyPoint.getId(),
                    formData
                )
            )
        )

        // Find the next survey point based on form rules
        val matchedRule = formRules.sortedWith(LogicOrderComparator(14)).firstOrNull { rule ->
            if (rule.logicOperator == null) {
                // A rule without an operator can never be selected.
                false
            } else {
                when (rule.logicOperator) {
                    // OR needs one matching group, so a rule with no groups never matches.
                    SurveyLogicOperator.OR ->
                        rule.groups.any { SurveyLogicEvaluator.matchesGroup(validAnswers, it) }
                    // The isNotEmpty check stops an empty group list from matching, because all()
                    // on an empty list is true.
                    SurveyLogicOperator.AND ->
                        rule.groups.isNotEmpty() && rule.groups.all { SurveyLogicEvaluator.matchesGroup(validAnswers, it) }
                }
            }
        }
        // Null when no rule matched or when the matched rule has no target.
        val nextSurveyPointId = matchedRule?.goTo

        // Return the navigation result
        return NavigationResult(
            answers, nextSurveyPointId, formSurveyPoint.getId()
        )
    }

    /**
     * Records the first answer's content as a text answer, then picks the next point from the date
     * settings' rules, checking only whether that content is blank.
     */
    private fun navigateDateQuestion(answers: List<SurveyAnswer>): NavigationResult {
        val answer = answers.firstOrNull()
        val datePoint: SurveyQuestionSurveyPoint = point as SurveyQuestionSurveyPoint
        // A missing answer or null content is recorded as an empty string rather than skipped.
        val content = answer?.content ?: ""

        tracker.recordAnswers(
            SurveyAnswerPayload(
                datePoint.id, listOf(content),
                TextAnswer(datePoint.id, content)
            )
        )

        val logics = (datePoint.settings as SurveyPointDateSettings).logic ?: emptyList()
        val currentContent = answers.firstOrNull()?.content
        val matchedLogic = logics.sortedWith(LogicOrderComparator(13)).firstOrNull { logic ->
            val condition = logic.condition
            if (condition == null) {
                false
            } else {
                // Conditions are matched by their position in the enum
                when (condition.ordinal) {
                    // The first enum constant matches any content.
                    0 -> true
                    // Content " " or null fails here, and "2024" passes.
                    1 -> !currentContent.isNullOrBlank()
                    // Matches when no usable content was given; the empty string recorded above
                    // for a missing answer also lands here.
                    2 -> currentContent.isNullOrBlank()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Null when no rule matched or when the matched rule has no target.
        val nextSurveyPointId = matchedLogic?.goTo

        return NavigationResult(
            answers, nextSurveyPointId, datePoint.id
        )
    }

    /**
     * Values for kind; each is used in exactly one branch of resolveNextPoint, and any value not
     * listed here means a smiley scale point.
     */
    companion object {
        private const val Cta: Int = 1
        private const val SingleQuestion: Int = 8
        private const val Multiple: Int = 4
        private const val Csat: Int = 0
        private const val NpsQuestion: Int = 5
        private const val NumericalQuestion: Int = 6
        private const val ShapeQuestion: Int = 7
        private const val FormQuestion: Int = 3
        private const val DateQuestion: Int = 2
    }
}
