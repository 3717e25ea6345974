/*
 * Immutable view data for an NPS question, bundling content, header and submit configuration with
 * footer and full-screen flags. The settings field is derived in the constructor from the content
 * data. Equality, hashing and toString therefore use only the five constructor values.
 */
package unnamed;

import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings;

public final class NpsBindingData {
    public final ContentBindingData contentBinding;
    public final boolean footerVisible;
    public final boolean fullScreen;
    public final SurveyNpsPointSettings settings;
    public final SurveyHeaderBindingData surveyHeaderBinding;
    public final SubmitViewConfig submitViewConfig;

    public NpsBindingData(ContentBindingData contentBindingData, SurveyHeaderBindingData surveyHeaderBindingData, SubmitViewConfig submitViewConfig, boolean footerVisible, boolean fullScreen) {
        this.contentBinding = contentBindingData;
        this.surveyHeaderBinding = surveyHeaderBindingData;
        this.submitViewConfig = submitViewConfig;
        this.footerVisible = footerVisible;
        this.fullScreen = fullScreen;
        // contentBindingData must be non-null, because its data is dereferenced here.
        this.settings = contentBindingData.data.getSettings();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NpsBindingData) {
            NpsBindingData otherData = (NpsBindingData) other;
            // settings is left out because it follows from contentBinding. ObjectChecks.areEqual
            // compares the three object fields.
            if (!ObjectChecks.areEqual(this.contentBinding, otherData.contentBinding) || !ObjectChecks.areEqual(this.surveyHeaderBinding, otherData.surveyHeaderBinding) || !ObjectChecks.areEqual(this.submitViewConfig, otherData.submitViewConfig) || this.footerVisible != otherData.footerVisible || this.fullScreen != otherData.fullScreen) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the five values by repeatedly multiplying by 31 and adding. For example, hashes
        // 1, 2 and 3 with footer true and fullScreen false give 986017. The three object fields
        // must be non-null here.
        return (31 * (((this.submitViewConfig.hashCode() + ((this.surveyHeaderBinding.hashCode() + (this.contentBinding.hashCode() * 31)) * 31)) * 31) + (this.footerVisible ? 1 : 0))) + (this.fullScreen ? 1 : 0);
    }

    public final String toString() {
        // The label reads BindingData and the flags print as isFooterVisible and isFullScreen.
        // appendAndBuild appends the last flag and the closing parenthesis, then builds the
        // string.
        return CodeHelpers.appendAndBuild(new StringBuilder("BindingData(contentBindingData=").append(this.contentBinding).append(", surveyHeaderBindingData=")
                .append(this.surveyHeaderBinding).append(", submitViewConfig=").append(this.submitViewConfig).append(", isFooterVisible=").append(this.footerVisible)
                .append(", isFullScreen="), this.fullScreen, ')');
    }
}
