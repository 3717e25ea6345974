/*
 * Immutable value holding the back and submit flags and labels plus a centering flag. Equality,
 * hashing and text form all use the same five fields, so equal states hash alike.
 */
package unnamed;

public final class NavigationState implements NavigationOptions {
    public final boolean backEnabled;
    public final String backText;
    public final boolean submitEnabled;
    public final String submitText;
    public final boolean forceCenter;

    /**
     * Both labels are checked against null before any field is set, so the string fields are
     * non-null afterwards.
     */
    public NavigationState(boolean backEnabled, String backText, boolean submitEnabled, String submitText, boolean forceCenter) {
        ArgChecks.checkNotNullParameter(backText, "backText");
        ArgChecks.checkNotNullParameter(submitText, "submitText");
        this.backEnabled = backEnabled;
        this.backText = backText;
        this.submitEnabled = submitEnabled;
        this.submitText = submitText;
        this.forceCenter = forceCenter;
    }

    /**
     * Only forceCenter is exposed through NavigationOptions; the other values are read from the
     * public fields.
     */
    @Override
    public final boolean isForceCenter() {
        return this.forceCenter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationState navigationState)) {
            return false;
        }
        if (this.backEnabled != navigationState.backEnabled) {
            return false;
        }
        // Labels are compared with ArgChecks.areEqual and booleans with ==; any single differing
        // field makes the states unequal.
        if (!ArgChecks.areEqual(this.backText, navigationState.backText)) {
            return false;
        }
        if (this.submitEnabled != navigationState.submitEnabled) {
            return false;
        }
        if (!ArgChecks.areEqual(this.submitText, navigationState.submitText)) {
            return false;
        }
        return this.forceCenter == navigationState.forceCenter;
    }

    @Override
    public final int hashCode() {
        // Each boolean counts as 1 or 0, and the running value is multiplied by 31 before each
        // label is folded in by PairUtils.hashCombine, so swapping two fields' values usually
        // changes the hash.
        int i = this.backEnabled ? 1 : 0;
        int h = PairUtils.hashCombine(i * 31, 31, this.backText);
        int h2 = PairUtils.hashCombine((h + (this.submitEnabled ? 1 : 0)) * 31, 31, this.submitText);
        return h2 + (this.forceCenter ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Builds text such as Navigation(backEnabled=true, backText=Back, submitEnabled=false,
        // submitText=Next, forceCenter=false), with the last value and ')' handed to
        // PairUtils.finishToString.
        StringBuilder sb2 = new StringBuilder("Navigation(backEnabled=");
        sb2.append(this.backEnabled);
        sb2.append(", backText=");
        sb2.append(this.backText);
        sb2.append(", submitEnabled=");
        sb2.append(this.submitEnabled);
        sb2.append(", submitText=");
        sb2.append(this.submitText);
        sb2.append(", forceCenter=");
        return PairUtils.finishToString(sb2, this.forceCenter, ')');
    }
}
