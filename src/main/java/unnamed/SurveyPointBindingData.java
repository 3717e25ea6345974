/*
 * Immutable value holder that pairs a survey point with its header binding data and a comment
 * hint. It offers value-based equality and a check for whether any answer offers a comment.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;

import java.util.Iterator;
import java.util.List;

public final class SurveyPointBindingData {
    public final SurveyQuestionSurveyPoint surveyPoint;
    public final ImageItemEntry questionHeaderBindingData;
    public final String commentHint;

    public SurveyPointBindingData(SurveyQuestionSurveyPoint surveyPoint, ImageItemEntry questionHeaderBindingData, String commentHint) {
        this.surveyPoint = surveyPoint;
        this.questionHeaderBindingData = questionHeaderBindingData;
        this.commentHint = commentHint;
    }

    // True when any answer of the survey point allows adding a comment.
    public final boolean hasAddingComment() {
        List<QuestionPointAnswer> answers = this.surveyPoint.getAnswers();
        // A null or empty answer list means there is no comment field, so the result is false.
        if (answers != null && !answers.isEmpty()) {
            Iterator<QuestionPointAnswer> it = answers.iterator();
            while (it.hasNext()) {
                // Comparing with Boolean.TRUE treats a null flag the same as false.
                if (Intrinsics.areEqual(it.next().getAddingCommentAvailable(), Boolean.TRUE)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyPointBindingData)) {
            return false;
        }
        SurveyPointBindingData surveyPointBindingData = (SurveyPointBindingData) obj;
        // Equal only when all three fields match by value; each field uses the null-tolerant
        // comparison.
        return Intrinsics.areEqual(this.surveyPoint, surveyPointBindingData.surveyPoint) && Intrinsics.areEqual(this.questionHeaderBindingData, surveyPointBindingData.questionHeaderBindingData) && Intrinsics.areEqual(this.commentHint, surveyPointBindingData.commentHint);
    }

    public final int hashCode() {
        // Standard 31-multiplier combination: with field hashes s, q and c it yields (s*31 + q)*31
        // + c, so all three fields must be non-null here.
        return this.commentHint.hashCode() + ((this.questionHeaderBindingData.hashCode() + (this.surveyPoint.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return BundleUtils2.finish(new StringBuilder("BindingData(surveyPoint=").append(this.surveyPoint).append(", questionHeaderBindingData=").append(this.questionHeaderBindingData).append(", commentHint="), this.commentHint, ')');
    }
}
