/*
 * Insets builder that converts a compat type mask and compat insets to their platform forms and
 * sets them on the inherited builder.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsBuilderImpl30 extends InsetsBuilderBase {
    @Override
    public void setInsets(int typeMask, InsetsCompat insetsCompat) {
        int platformType = InsetsTypes.toPlatformType(typeMask);
        Insets insets = insetsCompat.toPlatformInsets();
        InsetsBuilderCompat.setInsets(builder, platformType, insets);
    }

    public InsetsBuilderImpl30() {
    }

    /**
     * Starts from an existing set of insets instead of an empty builder.
     */
    public InsetsBuilderImpl30(WindowInsetsCompat insets) {
        super(insets);
    }
}
