/*
 * Immutable pair of a Drawable and an enabled flag, with equality and hashing over both fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableWithFlag {
    public final Drawable drawable;
    public final boolean enabled;

    public DrawableWithFlag(Drawable drawable, boolean enabled) {
        this.drawable = drawable;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableWithFlag)) {
            return false;
        }
        DrawableWithFlag drawableWithFlag = (DrawableWithFlag) obj;
        // Two records are equal only when ArgChecks.areEqual accepts the drawables and the flags
        // match.
        return ArgChecks.areEqual(this.drawable, drawableWithFlag.drawable) && this.enabled == drawableWithFlag.enabled;
    }

    @Override
    public final int hashCode() {
        // The drawable's hash times 31, plus 1231 for true or 1237 for false; this dereferences
        // drawable, so hashing expects a non-null drawable.
        return Boolean.hashCode(this.enabled) + (this.drawable.hashCode() * 31);
    }
}
