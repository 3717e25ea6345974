/*
 * Value holder that pairs an integer resource id with a list of arguments; equality, hash and text
 * are all built from these two fields.
 */
package unnamed;

import java.util.List;

public final class FooterPart {
    public final int resId;
    public final List args;

    public FooterPart(int resId, List args) {
        // A null args list is rejected at once, while resId takes any int.
        Intrinsics.checkNotNullParameter(args, "args");
        this.resId = resId;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof FooterPart) && this.resId == ((FooterPart) obj).resId && Intrinsics.areEqual(this.args, ((FooterPart) obj).args)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the resId hash plus the list hash. For example, resId 2 with an
        // empty list gives 62 + 1 = 63.
        return this.args.hashCode() + (Integer.hashCode(this.resId) * 31);
    }

    @Override
    public final String toString() {
        return "FooterPart(res=" + this.resId + ", args=" + this.args + ')';
    }
}
