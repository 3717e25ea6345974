/*
 * Holds the fixed settings for a submit view: the back and submit button labels and four layout
 * flags. The type gives value equality, hashing and a readable string over all six fields, so two
 * instances with the same values can stand in for each other.
 */
package unnamed;

public final class SubmitViewConfiguration {
    public final String backButtonText;
    public final String submitButtonText;
    public final boolean hasNavigationButtons;
    public final boolean isFirstSurveyPoint;
    public final boolean isFirstPointForFirstTime;
    public final boolean forceCenter;
    /**
     * Both labels pass through requireParam before any field is set; the flags need no check.
     */
    public SubmitViewConfiguration(String backButtonText, String submitButtonText, boolean hasNavigationButtons, boolean isFirstSurveyPoint, boolean isFirstPointForFirstTime, boolean forceCenter) {
        MagicStringGH.requireParam(backButtonText, "backButtonText");
        MagicStringGH.requireParam(submitButtonText, "submitButtonText");
        this.backButtonText = backButtonText;
        this.submitButtonText = submitButtonText;
        this.hasNavigationButtons = hasNavigationButtons;
        this.isFirstSurveyPoint = isFirstSurveyPoint;
        this.isFirstPointForFirstTime = isFirstPointForFirstTime;
        this.forceCenter = forceCenter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SubmitViewConfiguration)) {
                return false;
            }
            SubmitViewConfiguration submitViewConfiguration = (SubmitViewConfiguration) obj;
            if (!MagicStringGH.isEqual(this.backButtonText, submitViewConfiguration.backButtonText)) {
                return false;
            }
            if (!MagicStringGH.isEqual(this.submitButtonText, submitViewConfiguration.submitButtonText)) {
                return false;
            }
            if (this.hasNavigationButtons != submitViewConfiguration.hasNavigationButtons) {
                return false;
            }
            if (this.isFirstSurveyPoint != submitViewConfiguration.isFirstSurveyPoint) {
                return false;
            }
            if (this.isFirstPointForFirstTime != submitViewConfiguration.isFirstPointForFirstTime) {
                return false;
            }
            if (this.forceCenter != submitViewConfiguration.forceCenter) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // combineHash gets the back label's hash already times 31 and the submit label; equal
        // objects have equal fields, so they hash alike as equals requires.
        int result = StringBuilderUtils.combineHash(this.backButtonText.hashCode() * 31, 31, this.submitButtonText);
        // Each flag adds 1 or 0 before the next multiply by 31; with a starting result of 0 and
        // flags true, false, true, false this gives 31, 961, 29822, then 29822.
        result = (result + (this.hasNavigationButtons ? 1 : 0)) * 31;
        result = (result + (this.isFirstSurveyPoint ? 1 : 0)) * 31;
        result = (result + (this.isFirstPointForFirstTime ? 1 : 0)) * 31;
        return result + (this.forceCenter ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The output reads SubmitViewConfiguration(backButtonText=..., submitButtonText=..., and
        // so on) with the fields in declaration order.
        StringBuilder sb = new StringBuilder("SubmitViewConfiguration(backButtonText=");
        sb.append(this.backButtonText);
        sb.append(", submitButtonText=");
        sb.append(this.submitButtonText);
        sb.append(", hasNavigationButtons=");
        sb.append(this.hasNavigationButtons);
        sb.append(", isFirstSurveyPoint=");
        sb.append(this.isFirstSurveyPoint);
        sb.append(", isFirstPointForFirstTime=");
        sb.append(this.isFirstPointForFirstTime);
        sb.append(", forceCenter=");
        // appendFlagAndFinish is handed the last flag and the closing parenthesis to end the text.
        return StringBuilderUtils.appendFlagAndFinish(sb, this.forceCenter, ')');
    }
}
