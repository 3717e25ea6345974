/*
 * Immutable pair of a required source string and a skipped flag; equality, hashing and the string
 * form all depend on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AttributionSurveyResult {

    public final String source;

    public final boolean skipped;

    public AttributionSurveyResult(String source, boolean skipped) {
        // A null source throws here, so hashCode can call source.hashCode() directly.
        Intrinsics.checkNotNullParameter(source, "source");

        this.source = source;
        this.skipped = skipped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AttributionSurveyResult) {
                AttributionSurveyResult that = (AttributionSurveyResult) other;
                // Sources are compared with equals and the flags by value.
                if (Intrinsics.areEqual(this.source, that.source) && this.skipped == that.skipped) {
                    return true;
                }

                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with skipped true this is source.hashCode() * 31 + 1231.
        return this.source.hashCode() * 31 + java.lang.Boolean.hashCode(this.skipped);
    }

    @Override
    public final String toString() {
        return "AttributionSurveyResult(source=" + this.source + ", skipped=" + this.skipped + ")";
    }
}
