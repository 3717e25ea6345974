/*
 * Builds window insets on top of the platform WindowInsets.Builder, converting each compat inset
 * value to platform insets before setting it. The builder starts empty or, when given existing
 * compat insets, from their platform form. build applies the inset types, builds the platform
 * insets, wraps them as compat insets and passes pendingInsets on as overridden insets.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        this.builder = new WindowInsets.Builder();
    }

    public InsetsBuilderImpl(CompatWindowInsets compatInsets) {
        super(compatInsets);
        WindowInsets insets = compatInsets.toWindowInsets();
        // Falls back to an empty builder when the compat insets have no platform form.
        this.builder = insets != null ? new WindowInsets.Builder(insets) : new WindowInsets.Builder();
    }

    @Override
    public void setMandatorySystemGestureInsets(CompatInsets insets) {
        this.builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(CompatInsets insets) {
        this.builder.setSystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(CompatInsets insets) {
        this.builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(CompatInsets insets) {
        this.builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    @Override
    public CompatWindowInsets build() {
        // Runs before the platform build, so whatever it applies to the builder is included in the
        // result.
        applyInsetTypes();
        CompatWindowInsets result = CompatWindowInsets.fromWindowInsets(null, this.builder.build());
        CompatInsets[] pendingInsets = this.pendingInsets;
        result.impl.setOverriddenInsets(pendingInsets);
        return result;
    }
}
