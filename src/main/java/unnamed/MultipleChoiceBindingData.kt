/*
 * Holds the inputs needed to bind a multiple-choice survey question, and derives its
 * multiple-choice settings from the content data once, at construction. Equality, hashing and the
 * string form cover only the five constructor properties.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings

class MultipleChoiceBindingData(
        val contentBindingData: ContentBindingData,
        val surveyHeaderBindingData: SurveyHeaderBindingData,
        val submitViewConfig: SubmitViewConfig,
        val isFooterVisible: Boolean,
        val isFullScreen: Boolean
) {
    /**
     * The cast runs at construction, so content whose settings are not SurveyPointMultipleSettings
     * throws ClassCastException there.
     */
    val multipleSettings: SurveyPointMultipleSettings = contentBindingData.surveyPoint.settings as SurveyPointMultipleSettings

    /**
     * multipleSettings is left out because it follows from contentBindingData.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleChoiceBindingData) return false
        if (contentBindingData != other.contentBindingData) return false
        if (surveyHeaderBindingData != other.surveyHeaderBindingData) return false
        if (submitViewConfig != other.submitViewConfig) return false
        if (isFooterVisible != other.isFooterVisible) return false
        return isFullScreen == other.isFullScreen
    }

    override fun hashCode(): Int {
        var result = contentBindingData.hashCode()
        result = result * 31 + surveyHeaderBindingData.hashCode()
        result = result * 31 + submitViewConfig.hashCode()
        // Each boolean adds 1 or 0, so flipping either flag changes the hash.
        result = result * 31 + (if (isFooterVisible) 1 else 0)
        result = result * 31 + (if (isFullScreen) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BindingData(contentBindingData=${contentBindingData}, surveyHeaderBindingData=${surveyHeaderBindingData}, submitViewConfig=${submitViewConfig}, isFooterVisible=${isFooterVisible}, isFullScreen=${isFullScreen})"
    }
}
