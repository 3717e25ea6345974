/*
 * Holds the values that together configure a survey screen, and when the object is built it
 * derives the point shape settings from the content data's survey point.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings

data class BindingData(
    val contentBindingData: ContentBindingData,
    val surveyHeaderBindingData: SurveyHeaderBindingData,
    val submitViewConfig: SubmitViewConfig,
    val isFooterVisible: Boolean,
    val isFullScreen: Boolean
) {
    /**
     * Computed once in the constructor. If getSettings() returns anything other than
     * SurveyPointShapeSettings, the cast throws ClassCastException and the object is never
     * created.
     */
    val pointShapeSettings = contentBindingData.surveyPoint.getSettings() as SurveyPointShapeSettings
}
