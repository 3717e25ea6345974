/*
 * Value object for one navigation action: an id, plus optional nav options and an argument bundle.
 * Equality and hashing compare the bundles by content, not by identity, so two actions built
 * separately with the same arguments compare equal.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationAction {

    public final int actionId;
    public NavOptionsData navOptions;
    public Bundle args;

    public NavigationAction(int actionId) {
        this.actionId = actionId;
        this.navOptions = null;
        this.args = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof NavigationAction)) {
            return false;
        } else {
            var other = (NavigationAction) o;
            if (this.actionId != other.actionId) {
                return false;
            } else if (!RuntimeUtils.areEqual(this.navOptions, other.navOptions)) {
                return false;
            } else {
                // Three outcomes for the arguments: both null or equal → equal; both present →
                // compared entry by entry; exactly one present → unequal.
                var thisArgs = this.args;
                var otherArgs = other.args;
                if (RuntimeUtils.areEqual(thisArgs, otherArgs)) {
                    return true;
                }
                if (thisArgs != null && otherArgs != null) {
                    return BundleUtils.contentEquals(thisArgs, otherArgs);
                }
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hash is (actionId*31 + optionsHash), then *31 + bundleHash only when args exist.
        // Example: actionId 5, no options, no args gives 155; with args it is 4805 + the bundle's
        // content hash.
        int hash = Integer.hashCode(this.actionId) * 31;
        var navOptions = this.navOptions;
        int navOptionsHash;
        if (navOptions != null) {
            navOptionsHash = navOptions.hashCode();
        } else {
            navOptionsHash = 0;
        }

        var result = hash + navOptionsHash;
        var bundle = this.args;
        if (bundle != null) {
            return BundleUtils.contentHashCode(bundle) + result * 31;
        }

        return result;
    }

    @Override
    public final String toString() {
        var builder = new StringBuilder();
        builder.append(NavigationAction.class.getSimpleName());
        builder.append("(0x");
        builder.append(Integer.toHexString(this.actionId));
        builder.append(")");
        if (this.navOptions != null) {
            builder.append(" navOptions=");
            builder.append(this.navOptions);
        }

        var text = builder.toString();
        RuntimeUtils.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
