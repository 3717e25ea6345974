/*
 * Same survey point binding data as the plain variant plus a screen width, which takes part in
 * equality, hashing and the string form. Two values that differ only in width are therefore
 * unequal.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;

import java.util.Iterator;
import java.util.List;

public final class SurveyPointWidthBindingData {
    public final SurveyQuestionSurveyPoint surveyPoint;
    public final ImageItemEntry questionHeaderBindingData;
    public final String commentHint;
    public final int screenWidth;

    public SurveyPointWidthBindingData(SurveyQuestionSurveyPoint surveyPoint, ImageItemEntry questionHeaderBindingData, String commentHint, int screenWidth) {
        this.surveyPoint = surveyPoint;
        this.questionHeaderBindingData = questionHeaderBindingData;
        this.commentHint = commentHint;
        this.screenWidth = screenWidth;
    }

    // True when any answer of the survey point allows adding a comment.
    public final boolean hasAddingComment() {
        List<QuestionPointAnswer> answers = this.surveyPoint.getAnswers();
        // A null or empty answer list yields false without iterating.
        if (answers != null && !answers.isEmpty()) {
            Iterator<QuestionPointAnswer> it = answers.iterator();
            while (it.hasNext()) {
                // A null adding-comment flag counts as not available, and the first true answer
                // ends the loop.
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
        if (!(obj instanceof SurveyPointWidthBindingData)) {
            return false;
        }
        SurveyPointWidthBindingData surveyPointWidthBindingData = (SurveyPointWidthBindingData) obj;
        // Width is compared as a plain int after the three reference fields.
        return Intrinsics.areEqual(this.surveyPoint, surveyPointWidthBindingData.surveyPoint) && Intrinsics.areEqual(this.questionHeaderBindingData, surveyPointWidthBindingData.questionHeaderBindingData) && Intrinsics.areEqual(this.commentHint, surveyPointWidthBindingData.commentHint) && this.screenWidth == surveyPointWidthBindingData.screenWidth;
    }

    public final int hashCode() {
        // Integer.hashCode returns the width itself, so the width is added to the combined hash of
        // the other three fields; surveyPoint and questionHeaderBindingData must be non-null here.
        return Integer.hashCode(this.screenWidth) + BundleUtils2.combine((this.questionHeaderBindingData.hashCode() + (this.surveyPoint.hashCode() * 31)) * 31, 31, this.commentHint);
    }

    public final String toString() {
        // Starts with the same BindingData( prefix as the plain variant and appends each field
        // after its name; the helper receives the width and the closing parenthesis.
        StringBuilder sb = new StringBuilder("BindingData(surveyPoint=");
        sb.append(this.surveyPoint);
        sb.append(", questionHeaderBindingData=");
        sb.append(this.questionHeaderBindingData);
        sb.append(", commentHint=");
        sb.append(this.commentHint);
        sb.append(", screenWidth=");
        return BundleUtils2.finishWithInt(sb, this.screenWidth, ')');
    }
}
