/*
 * Tests a key name against the wrapped Bundle and returns true when the key is absent, as a
 * Function1 from String to Boolean.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleMissingKeyPredicate implements Function1 {
    public final int mode;
    public final Bundle bundle;

    public BundleMissingKeyPredicate(int mode, Bundle bundle) {
        this.mode = mode;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        String key = (String) o;
        boolean containsKey;
        // Both modes run the same containsKey test and differ only in the name passed to the null
        // check, argName for mode 0 and key for any other mode.
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(key, "argName");
                    BaseBundle source = this.bundle;
                    Intrinsics.checkNotNullParameter(source, "source");
                    containsKey = source.containsKey(key);
                    break;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(key, "key");
                    BaseBundle source = this.bundle;
                    Intrinsics.checkNotNullParameter(source, "source");
                    containsKey = source.containsKey(key);
                    break;
                }
        }
        // The result is inverted, so true means the bundle lacks the key.
        return !containsKey;
    }
}
